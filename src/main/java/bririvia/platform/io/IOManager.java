/*
 * Static file layer over two kinds of source: source 1 is the program asset registry, backed by
 * class-path resources or an assets folder plus data written at runtime, and any other source is
 * the local file system, resolved against an optional working directory. Each operation switches
 * on the source, and getFile is where non-asset paths become java.io.File objects. Copy, move and
 * delete walk folders through the bririvia.io.File methods, and decoded bitmaps and SVGs are
 * cached per source and path until clearCache.
 */
package bririvia.platform.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import bririvia.core.Array;
import bririvia.core.Bytes;
import bririvia.core.XML;
import bririvia.net.HttpResponse;
import bririvia.platform.AppManager;
import bririvia.platform.graphics.Bitmap;
import bririvia.platform.graphics.svg.SVG;
import bririvia.util.Date;

public class IOManager
{   
    /**
     * The key joins the source with the path, so the same path under two sources is cached
     * separately.
     */
    private static Map<String, Bitmap> bitmapByFiles
        = new HashMap<String, Bitmap>();
    
    private static Map<String, SVG> svgByFiles
        = new HashMap<String, SVG>();
    
    /**
     * Always true, since browseFileToSave opens a Swing save dialog.
     */
    public static boolean getCanBrowseToSave()
    {
        return true;
    }
    
    /**
     * The dialog is parented to AppManager.appManager and prefilled with filename when one is
     * given. Cancelling returns quietly, and write exceptions are swallowed, so the caller cannot
     * tell whether the file was saved.
     */
    public static void browseFileToSave(Bytes data, String filename)
    {
        var fileChooser = new JFileChooser();
        
        if (filename != null)
        {
            fileChooser.setSelectedFile(new File(filename));
        }
        
        var result = fileChooser.showSaveDialog(AppManager.appManager);
        
        if (result != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        
        try (var fileOutputStream = new FileOutputStream(fileChooser.getSelectedFile())) {
            fileOutputStream.write(data._bytes);
        }
        
        catch (Exception e) {}
    }
    
    /**
     * Base for relative non-asset paths; while it is null, java.io.File resolves them against the
     * process's current directory. setWorkingDirectory ignores null, so a directory once set
     * cannot be cleared that way.
     */
    private static File workingDirectory;
    
    public static void setWorkingDirectory(String path)
    {
        if (path == null) return;
        
        IOManager.workingDirectory = new File(path);
    }
    
    public static InputStream getFileInputStream(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
            
                // An unknown asset path gives null, and data written at runtime takes precedence
                // over packaged data.
                var asset = assets.get(file.path);
                
                if (asset == null)
                {
                    return null;
                }
                
                if (asset.getWasWrittenTo())
                {
                    return asset.getInputStream();
                }
                
                else {
                    // Packaged assets come from the class path when an assets resource exists
                    // there, otherwise from a relative assets folder. Class-loader names use
                    // forward slashes, and the backslash conversion is applied only on the
                    // class-path branch.
                    if (IOManager.class.getClassLoader().getResource("assets") != null)
                    {
                        var classLoaderPath = file.path.replace('\\', '/');
                        return IOManager.class.getClassLoader().getResourceAsStream("assets/" + classLoaderPath);
                    }
                    
                    else {
                        return new FileInputStream("assets/" + file.path);
                    }
                }
            
            default:
            
                return new FileInputStream(getFile(file));
        }
    }
    
    public static OutputStream getFileOutputStream(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            // Asset writes never reach disk: the first write to an unknown path registers a
            // TYPE_FILE entry, and each call returns a fresh in-memory stream whose contents
            // replace the asset's earlier data for later reads.
            case 1:
            
                var asset = assets.get(file.path);
                
                if (asset == null)
                {
                    asset = new Asset(Asset.TYPE_FILE, file.path);
                    assets.put(file.path, asset);
                }
                
                return asset.getOutputStream();
            
            default:
            
                return new FileOutputStream(getFile(file));
        }
    }
    
    /**
     * Returns null for assets, so the other methods call it only outside source 1. A relative path
     * with working directory /data, such as save/a.txt, becomes /data/save/a.txt; absolute paths,
     * and any path while no working directory is set, are used unchanged.
     */
    public static java.io.File getFile(bririvia.io.File file)
    {
        switch (file.source)
        {
            case 1:
                
                return null; // program assets do not have a file path
            
            default:
            
                var ioFile = new java.io.File(file.path);
                
                if (workingDirectory == null || ioFile.isAbsolute())
                    return ioFile;
                
                else return new java.io.File(workingDirectory, file.path);
        }
    }
    
    public static boolean getFileExists(bririvia.io.File file)
    {
        switch (file.source)
        {
            case 1:
            
                var path = file.path;
                
                // The empty path is the asset root and counts as existing even when no assets are
                // registered.
                return path.equals("")
                     || assets.containsKey(path);
            
            default:
            
                return getFile(file).exists();
        }
    }
    
    // returns 0 for none, 1 for a file, 2 for a folder
    public static int getFileType(bririvia.io.File file)
    {
        switch (file.source)
        {
            case 1:
            
                var path = file.path;
                
                if (path.equals(""))
                {
                    return 2;
                }
                
                var asset = assets.get(path);
                
                if (asset == null)
                {
                    return 0;
                }
                
                // Only TYPE_FOLDER entries count as folders; every other asset type is reported as
                // a file.
                return asset.type == Asset.TYPE_FOLDER ? 2 : 1;
            
            default:
            
                var ioFile = getFile(file);
                
                if (ioFile.isFile())
                {
                    return 1;
                }
                
                else if (ioFile.isDirectory())
                {
                    return 2;
                }
                
                else {
                    return 0;
                }
        }
    }
    
    /**
     * Does nothing for assets or an existing path; otherwise it creates any missing parent
     * folders, then an empty file by opening and closing an output stream.
     */
    public static void createFile(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
                return;
            
            default:
            
                var ioFile = getFile(file);
                
                if (ioFile.exists())
                {
                    return;
                }
                
                var parentFolder = ioFile.getParentFile();
                if (parentFolder != null) parentFolder.mkdirs();
                new FileOutputStream(ioFile).close();
        }
    }
    
    public static void createFolder(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
                return;
            
            default:
            
                var ioFile = getFile(file);
                
                if (ioFile.exists())
                {
                    return;
                }
                
                // Also creates missing parents; the boolean result is not checked, so a folder
                // that could not be made is not reported here.
                ioFile.mkdirs();
        }
    }
    
    public static Array<bririvia.io.File> getFolderContents(bririvia.io.File file)
        throws Exception
    {
        return getFolderContents(file, false);
    }
    
    /**
     * Lists direct children, or every descendant when subfolders is set, then sorts by path string
     * so the order depends neither on HashMap iteration nor on the directory listing.
     */
    public static Array<bririvia.io.File> getFolderContents(bririvia.io.File file, boolean subfolders)
        throws Exception
    {
        var contents = new Array<bririvia.io.File>();
        
        switch (file.source)
        {
            case 1:
            
                var path = file.path;
                // The trailing slash keeps folder img from matching images/x. For img, img/a.png
                // is always listed and img/ui/b.png only with subfolders; for the root, the empty
                // prefix matches every asset.
                var matchingPath = path.equals("") ? path : (path + '/');
                
                for (var asset : assets.values())
                {
                    // A folder's own entry is not one of its children.
                    if (asset.path.equals(path)) continue;
                    if (asset.path.length() < matchingPath.length()) continue;
                    
                    var matchingSubstring = asset.path.substring(0, matchingPath.length());
                    
                    if (matchingSubstring.equals(matchingPath))
                    {
                        if (subfolders)
                        {
                            var subFile = new bririvia.io.File(asset.path);
                            contents.push(subFile);
                            continue;
                        }
                        
                        var endingPart = asset.path.substring(matchingPath.length());
                        
                        if (endingPart.indexOf('/') == -1)
                        {
                            var subFile = new bririvia.io.File(asset.path);
                            contents.push(subFile);
                            continue;
                        }
                    }
                }
            
                break;
            
            default:
            
                var localFolder = getFile(file);
                
                // list() returns null unless the path is an existing folder, so this branch
                // expects one.
                for (var subpath : localFolder.list())
                {
                    if (".".equals(subpath)) continue;
                    if ("..".equals(subpath)) continue;
                    
                    var subFile = file.getChild(subpath);
                    contents.push(subFile);
                    
                    // Each subfolder's entries are added right after the subfolder itself, depth
                    // first, before the final sort reorders everything.
                    if (subfolders && subFile.getType() == 2)
                        contents.pushAll(getFolderContents(subFile, true));
                }
                
                break;
        }
        
        // String compareTo orders by UTF-16 code units, so upper-case names sort before lower-case
        // ones.
        java.util.Collections.sort(contents.list, new Comparator<bririvia.io.File>() {
            public int compare(bririvia.io.File f1, bririvia.io.File f2) {
                return f1.path.compareTo(f2.path);
            }
        });
        
        return contents;
    }
    
    public static int getFileSize(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
                // Asset sizes are not known here, so -1 is returned.
                return -1;
                
            default:
                // The long length is narrowed to int, so only sizes up to 2^31 - 1 bytes come back
                // intact.
                return (int)getFile(file).length();
        }
    }
    
    /**
     * Null for assets; for local files the creation time is read from the basic file attributes
     * and stored as epoch milliseconds in the Date's calendar.
     */
    public static Date getCreationDate(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
                return null;
            
            default:
            
                var localFile = getFile(file);
                var path = localFile.toPath();
                
                var attributes = Files.readAttributes(path, BasicFileAttributes.class);
                var timeMilliseconds = attributes.creationTime().toMillis();
                
                var date = new Date();
                date._calendar.setTimeInMillis(timeMilliseconds);
                return date;
        }
    }

    /**
     * Same steps as getCreationDate, using the last-modified time.
     */
    public static Date getLastModifiedDate(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
                return null;
            
            default:
            
                var localFile = getFile(file);
                var path = localFile.toPath();
                
                var attributes = Files.readAttributes(path, BasicFileAttributes.class);
                var timeMilliseconds = attributes.lastModifiedTime().toMillis();
                
                var date = new Date();
                date._calendar.setTimeInMillis(timeMilliseconds);
                return date;
        }
    }

    /**
     * Same steps as getCreationDate, using the last-access time.
     */
    public static Date getLastAccessDate(bririvia.io.File file)
        throws Exception
    {
        switch (file.source)
        {
            case 1:
                return null;
            
            default:
            
                var localFile = getFile(file);
                var path = localFile.toPath();
                
                var attributes = Files.readAttributes(path, BasicFileAttributes.class);
                var timeMilliseconds = attributes.lastAccessTime().toMillis();
                
                var date = new Date();
                date._calendar.setTimeInMillis(timeMilliseconds);
                return date;
        }
    }
    
    public static Bytes readFileAsBytes(bririvia.io.File file)
        throws Exception
    {
        // Copies the stream into memory in 1024-byte chunks until read returns -1; the try block
        // closes the stream even when a read throws.
        var buffer = new byte[1024];
        var byteArrayOutputStream = new ByteArrayOutputStream();
        
        try (var fileInputStream = getFileInputStream(file))
        {
            for (int length; (length = fileInputStream.read(buffer)) != -1;)
            {
                byteArrayOutputStream.write(buffer, 0, length);
            }
        }
        
        return new Bytes(byteArrayOutputStream.toByteArray());
    }
    
    public static String readFileAsString(bririvia.io.File file)
        throws Exception
    {
        return bririvia.language.String.fromUtf8Bytes(readFileAsBytes(file));
    }
    
    public static XML readFileAsXML(bririvia.io.File file, boolean ignoreWhitespace)
        throws Exception
    {
        return new XML(bririvia.language.String.fromUtf8Bytes(readFileAsBytes(file)), ignoreWhitespace);
    }
    
    public static Bitmap readFileAsBitmap(bririvia.io.File file)
        throws Exception
    {
        return IOManager.readFileAsBitmap(file, false);
    }
    
    public static Bitmap readFileAsBitmap(bririvia.io.File file, boolean forceReload)
        throws Exception
    {
        // Unless forceReload is set, a cached bitmap is returned without touching the file; a
        // reload replaces the cached entry.
        if (!forceReload && bitmapByFiles.containsKey(file.source + file.path))
        {
            return bitmapByFiles.get(file.source + file.path);
        }
        
        Bitmap bitmap;
        
        try (var fileInputStream = IOManager.getFileInputStream(file))
        {
            var image = ImageIO.read(fileInputStream);
            bitmap = new Bitmap(image);
        }
        
        bitmapByFiles.put(file.source + file.path, bitmap);
        
        return bitmap;
    }
    
    public static SVG readFileAsSVG(bririvia.io.File file)
        throws Exception
    {
        return IOManager.readFileAsSVG(file, false);
    }
    
    public static SVG readFileAsSVG(bririvia.io.File file, boolean forceReload)
        throws Exception
    {
        if (!forceReload && svgByFiles.containsKey(file.source + file.path))
        {
            return svgByFiles.get(file.source + file.path);
        }
        
        var svg = (SVG)null;
        
        // Any exception while building the SVG is swallowed and null is cached, so later calls
        // return null without retrying until forceReload or clearCache.
        try {
            svg = new SVG(file);
        }
        
        catch (Exception e) {}
        
        svgByFiles.put(file.source + file.path, svg);
        
        return svg;
    }
    
    public static void clearCache()
    {
        // New maps replace the old ones; objects already handed out stay usable but are no longer
        // returned from the cache.
        IOManager.bitmapByFiles = new HashMap<String, Bitmap>();
        IOManager.svgByFiles = new HashMap<String, SVG>();
    }
    
    public static void writeBytesToFile(bririvia.io.File file, byte[] data, int start, int end)
        throws Exception
    {
        // An end above 0 is an exclusive end index, and anything else means up to the end of data:
        // with 10 bytes and start 2, end 6 writes 4 bytes and end 0 writes 8.
        var length = end > 0 ? (end - start) : (data.length - start);
        
        try (var fileOutputStream = getFileOutputStream(file))
        {
            fileOutputStream.write(data, start, length);
        }
    }
    
    public static void writeHttpResponseToFile(bririvia.io.File file, HttpResponse response)
        throws Exception
    {
        var bytes = response._get_content()._bytes;
        
        // An empty response passes end 0, which takes the to-the-end branch and still writes 0
        // bytes.
        IOManager.writeBytesToFile(file, bytes, 0, bytes.length);
    }
    
    /**
     * getType codes are 0 missing, 1 file and 2 folder, and a missing source throws. A file copied
     * to a missing destination first gets its parent folder created; copied onto a folder it lands
     * inside under its own name; copied onto a file it overwrites it. A folder is recreated at the
     * destination, and each child is copied into it through copyTo.
     */
    public static void copyFile(bririvia.io.File from, bririvia.io.File to)
        throws Exception
    {
        var fromType = from.getType();
        
        if (fromType == 0)
        {
            throw new Exception("Copy from file cannot be read");
        }
        
        var toType = to.getType();
        
        if (fromType == 1)
        {
            // The source is opened before the destination is adjusted, and nested try blocks close
            // both buffered streams; bytes pass one at a time through the buffers.
            try (var fileInputStream = new BufferedInputStream(getFileInputStream(from)))
            {
                switch (toType)
                {
                    case 0:
                        to.getParent().createFolder();
                    break;
                    
                    case 2:
                        to = to.getChild(from.getName());
                    break;
                }
                
                try (var fileOutputStream = new BufferedOutputStream(getFileOutputStream(to)))
                {
                    var nextByte = 0;
                    
                    while ((nextByte = fileInputStream.read()) != -1)
                    {
                        fileOutputStream.write(nextByte);
                    }
                }
            }
        }
        
        else if (fromType == 2)
        {
            if (toType == 1)
            {
                throw new Exception("Cannot copy a folder to a file");
            }
            
            to.createFolder();
            var subfiles = from.getFolderContents();
            
            for (var subfilei = 0; subfilei < subfiles._get_length(); subfilei++)
            {
                var subfile = (bririvia.io.File)subfiles._get(subfilei);
                
                // Each child keeps its name under the destination, and subfolders recurse through
                // copyTo.
                subfile.copyTo(to.getChild(subfile.getName()));
            }
        }
    }
    
    public static void deleteFile(bririvia.io.File file)
        throws Exception
    {
        // Assets are rejected before getType is consulted.
        if (file.source == 1)
        {
            throw new Exception("Cannot delete program assets");
        }
        
        var fileType = file.getType();
        
        switch (fileType)
        {
            case 1:
                
                getFile(file).delete();
                break;
            
            case 2:
                
                // Children are removed first because java.io.File.delete removes only empty
                // directories; a missing path (type 0) matches no case and nothing is deleted. The
                // boolean results of delete are not checked.
                var subfiles = file.getFolderContents();
                
                for (var subfilei = 0; subfilei < subfiles._get_length(); subfilei++)
                {
                    var subfile = (bririvia.io.File)subfiles._get(subfilei);
                    
                    subfile.deleteFile();
                }
                
                getFile(file).delete();
                break;
        }
    }
    
    /**
     * Both ends must be local. A file follows the same destination rules as copyFile and is moved
     * with renameTo, throwing when that reports false. A folder is recreated at the destination,
     * its children are moved one by one, and the emptied source is removed with deleteFile.
     */
    public static void moveFile(bririvia.io.File from, bririvia.io.File to)
        throws Exception
    {
        if (from.source == 1)
        {
            throw new Exception("Cannot move from program assets");
        }
        
        if (to.source == 1)
        {
            throw new Exception("Cannot move to program assets");
        }
        
        var fromType = from.getType();
        
        if (fromType == 0)
        {
            throw new Exception("Move from file cannot be read");
        }
        
        var toType = to.getType();
        
        if (fromType == 1)
        {
            switch (toType)
            {
                case 0:
                    to.getParent().createFolder();
                break;
                
                case 2:
                    to = to.getChild(from.getName());
                break;
            }
            
            if (!getFile(from).renameTo(getFile(to)))
            {
                throw new Exception("File could not be moved");
            }
        }
        
        else if (fromType == 2)
        {
            if (toType == 1)
            {
                throw new Exception("Cannot move a folder to a file");
            }
            
            to.createFolder();
            var subfiles = from.getFolderContents();
            
            for (var subfilei = 0; subfilei < subfiles._get_length(); subfilei++)
            {
                var subfile = (bririvia.io.File)subfiles._get(subfilei);
                
                subfile.moveTo(to.getChild(subfile.getName()));
            }
            
            from.deleteFile();
        }
    }
    
    /**
     * Asset registry keyed by path, with no initializer, so it must be assigned before any
     * source-1 call. getFolderContents reads each Asset's own path while the other methods look up
     * by key, so entries should carry their key as their path, as getFileOutputStream creates
     * them.
     */
    public static Map<String, Asset> assets;
}
