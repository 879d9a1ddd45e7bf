/*
 * Describes one program asset by a type code and a path, and can hold contents written at runtime
 * in memory in place of the packaged data.
 */
package bririvia.platform.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Asset
{
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_FONT = 2;
    public static final int TYPE_SOUND = 3;
    public static final int TYPE_DICTIONARY = 4;
    public static final int TYPE_SPLASHSCREEN = 5;
    public static final int TYPE_FOLDER = 6;
    public static final int TYPE_FILE = 7;
    
    public Asset(int type, String path)
    {
        this.type = type;
        this.path = path;
    }
    
    public int type;
    public String path;
    
    private ByteArrayOutputStream byteArrayOutputStream;
    private byte[] bytes;
    
    public boolean getWasWrittenTo()
    {
        return this.byteArrayOutputStream != null;
    }
    
    /**
     * Each call starts an empty buffer and drops the cached snapshot, discarding anything written
     * before.
     */
    public OutputStream getOutputStream()
    {
        this.byteArrayOutputStream = new ByteArrayOutputStream();
        this.bytes = null;
        
        return this.byteArrayOutputStream;
    }
    
    /**
     * Takes a snapshot on the first read and reuses it until the next getOutputStream; the buffer
     * is null until getOutputStream has been called.
     */
    public InputStream getInputStream()
    {
        if (this.bytes == null)
        {
            this.bytes = this.byteArrayOutputStream.toByteArray();
        }
        
        return new ByteArrayInputStream(this.bytes);
    }
}
