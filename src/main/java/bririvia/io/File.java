package bririvia.io;

import bririvia.core.Array;
import bririvia.core.Bytes;
import bririvia.core.XML;
import bririvia.display.Image;
import bririvia.net.HttpResponse;
import bririvia.platform.io.IOManager;
import bririvia.util.Date;

/**
 * Represents a file or folder (directory).
 */
public class File {

	/**
	 * The source is compared in equals, so the same path under another source is a different file.
	 */
	public static final int SOURCE_PROGRAMASSETS = 1;
	public static final int SOURCE_LOCALFILESYSTEM = 2;
	public static final int SOURCE_GLOBALFILESYSTEM = 3;

	public static final int TYPE_NONE = 0;
	public static final int TYPE_FILE = 1;
	public static final int TYPE_FOLDER = 2;

	/**
	 * Path of the file or folder (root is /)
	 */
	public String path;

	/**
	 * Either File.SOURCE_PROGRAMASSETS, File.SOURCE_LOCALFILESYSTEM or File.SOURCE_GLOBALFILESYSTEM
	 */
	public int source;

	/**
	 * Creates a new File, defaults to File.SOURCE_PROGRAMASSETS.
	 */
	public File(String path) {
		// A path given without a source resolves against the program assets.
		this(path, SOURCE_PROGRAMASSETS);
	}

	/**
	 * Creates a new File
	 */
	public File(String path, int source) {
		this.path = path;
		this.source = source;
	}

	/**
	 * Whether the file or folder exist.
	 */
	public boolean exists() { return IOManager.getFileExists(this); }

	/**
	 * Type of the file object, either File.TYPE_FILE, File.TYPE_FOLDER or File.TYPE_NONE.
	 */
	public int getType() {
		return IOManager.getFileType(this);
	}

	/**
	 * Name of the file or folder
	 */
	public String getName() {
		if (this.path == null) return null;
		// Scans back to the last separator, taking both '/' and '\\'. Example: "a/b\\c.txt" gives
		// "c.txt", "a/b/" gives "", and a path with no separator comes back whole.
		for (int index = this.path.length() - 1; index >= 0; index--) {
			char character = this.path.charAt(index);
			if (character == '/' || character == '\\') return this.path.substring(index + 1);
		}
		return this.path;
	}

	/**
	 * Extension of the file or null if none
	 */
	public String getExtension() {
		if (this.path == null) return null;
		// The scan stops at the first separator, so a dot in a folder name is never used. Example:
		// "a/b.tar.gz" gives "gz", "v1.2/readme" gives null, "a/file." gives "".
		for (int index = this.path.length() - 1; index >= 0; index--) {
			char character = this.path.charAt(index);
			if (character == '.') return this.path.substring(index + 1);
			if (character == '/' || character == '\\') break;
		}
		return null;
	}

	/**
	 * Gets the parent directory
	 */
	public File getParent() {
		if (this.path == null) return null;
		// Strips the last name segment with at most one separator on each side. Example: "a/b/c"
		// and "a/b/c/" both give "a/b", "c" and "/c" give "", and "/" has no name segment so it
		// comes back unchanged.
		return new File(this.path.replaceAll("[\\\\/]?[^\\\\/]+[\\\\/]?$", ""), this.source);
	}

	/**
	 * Gets the child
	 */
	public File getChild(String childName) {
		if (childName == null) return null;
		// A null or empty path yields the bare child name, keeping the source.
		if (this.path == null || this.path.length() == 0) {
			return new File(childName, this.source);
		} else {
			// A trailing separator is reused so none is doubled; otherwise '/' is added, even to
			// paths that use '\\'.
			char ending = this.path.charAt(this.path.length() - 1);
			if (ending == '/' || ending == '\\') {
				return new File(this.path + childName, this.source);
			} else {
				return new File(this.path + '/' + childName, this.source);
			}
		}
	}

	/**
	 * Creates the file
	 * @throws Exception
	 */
	public void createFile() throws Exception {
		IOManager.createFile(this);
	}

	/**
	 * Creates the folder
	 * @throws Exception
	 */
	public void createFolder() throws Exception {
		IOManager.createFolder(this);
	}

	/**
	 * Gets the files and folders in the folder object. Not recursive.
	 * @throws Exception File doesn't exist, File is empty, File is not a folder, Folder not found
	 */
	public Array<File> getFolderContents() throws Exception {
		return this.getFolderContents(false);
	}

	/**
	 * Gets the files and folders in the folder object.
	 * @param recursive Whether to get contents of nested folders as well
	 * @throws Exception File doesn't exist, File is empty, File is not a folder, Folder not found
	 */
	public Array<File> getFolderContents(boolean recursive) throws Exception {
		return IOManager.getFolderContents(this, recursive);
	}

	/**
	 * Gets the size of the file in bytes
	 * @throws Exception File doesn't exist
	 */
	public int getSize() throws Exception {
		return IOManager.getFileSize(this);
	}

	/**
	 * Gets the creation date of the file object
	 * @throws Exception File doesn't exist
	 */
	public Date getCreationDate() throws Exception {
		return IOManager.getCreationDate(this);
	}

	/**
	 * Gets the last modified date of the file object
	 * @throws Exception File doesn't exist
	 */
	public Date getLastModifiedDate() throws Exception {
		return IOManager.getLastModifiedDate(this);
	}

	/**
	 * Gets the last access date of the file object
	 * @throws Exception File doesn't exist
	 */
	public Date getLastAccessDate() throws Exception {
		return IOManager.getLastAccessDate(this);
	}

	////////////////
	// Read Files //
	////////////////

	/**
	 * Reads the file as bytes
	 * @throws Exception File doesn't exist
	 */
	public Bytes readAsBytes() throws Exception {
		return IOManager.readFileAsBytes(this);
	}

	/**
	 * Reads the file as a string (UTF-8)
	 * @throws Exception File doesn't exist
	 */
	public String readAsString() throws Exception {
		return IOManager.readFileAsString(this);
	}

	/**
	 * Reads the file as a read-only Image
	 */
	public Image readAsImage() {
		return new Image(this);
	}

	/**
	 * Reads the file as XML. Ignores whitespace.
	 * @throws Exception File doesn't exist
	 * @throws Exception XML parse error
	 */
	public XML readAsXML() throws Exception {
		return this.readAsXML(false);
	}

	/**
	 * Reads the file as XML
	 * @param keepWhitespace Whether whitespace should be preserved
	 * @throws Exception File doesn't exist
	 * @throws Exception XML parse error
	 */
	public XML readAsXML(boolean keepWhitespace) throws Exception {
		return IOManager.readFileAsXML(this, keepWhitespace);
	}

	/////////////////
	// Write Files //
	/////////////////

	/**
	 * Writes bytes to the file
	 * @throws Exception File doesn't exist
	 */
	public void writeBytes(Bytes bytes) throws Exception {
		// All writeBytes overloads end in the three-argument form; the shorter forms pass count -1
		// when no count is given.
		this.writeBytes(bytes, 0, -1);
	}

	/**
	 * Starts writing bytes to the file at position
	 * @throws Exception File doesn't exist
	 */
	public void writeBytes(Bytes bytes, int start) throws Exception {
		this.writeBytes(bytes, start, -1);
	}

	/**
	 * Writes bytes to the file
	 * @throws Exception File doesn't exist
	 */
	public void writeBytes(Bytes bytes, int start, int count) throws Exception {
		IOManager.writeBytesToFile(this, bytes._bytes, start, count);
	}

	/**
	 * Writes string to the file (UTF-8)
	 * @throws Exception File doesn't exist
	 */
	public void writeString(String string) throws Exception {
		// Encoded as UTF-8 to match readAsString; a null string throws NullPointerException before
		// IOManager is reached.
		IOManager.writeBytesToFile(this, string.getBytes("UTF-8"), 0, -1);
	}

	/**
	 * Writes XML to the file
	 * @throws Exception File doesn't exist
	 */
	public void writeXML(XML xml) throws Exception {
		this.writeXML(xml, false, false);
	}

	/**
	 * Writes XML to the file. If formatted, includes \n's and \t's for readability.
	 * @throws Exception File doesn't exist
	 */
	public void writeXML(XML xml, boolean formatted) throws Exception {
		this.writeXML(xml, formatted, false);
	}

	/**
	 * Writes XML to the file. If formatted, includes \n's and \t's for readability.
	 * @throws Exception File doesn't exist
	 */
	public void writeXML(XML xml, boolean formatted, boolean addDeclaration) throws Exception {
		// The declaration is followed by CRLF and is written only when asked for; the whole
		// document then goes out as one UTF-8 string.
		String str = (addDeclaration ? "<?xml version=\"1.0\" standalone=\"yes\"?>\r\n" : "");
		str += xml.toString(formatted);
		this.writeString(str);
	}

	/**
	 * Writes HttpResponse to the file if response contains a file.
	 * @throws Exception File doesn't exist
	 */
	public void writeHttpResponse(HttpResponse response) throws Exception {
		IOManager.writeHttpResponseToFile(this, response);
	}

	/**
	 * Copies the file to copyToFile
	 * @throws Exception File doesn't exist
	 */
	public void copyTo(File copyToFile) throws Exception {
		IOManager.copyFile(this, copyToFile);
	}

	/**
	 * Deletes the file
	 * @throws Exception File doesn't exist
	 */
	public void deleteFile() throws Exception {
		IOManager.deleteFile(this);
	}

	/**
	 * Moves the file to moveToFile
	 * @throws Exception File doesn't exist
	 */
	public void moveTo(File moveToFile) throws Exception {
		IOManager.moveFile(this, moveToFile);
	}

	/**
	 * Whether the file objects are equal
	 */
	public boolean equals(File other) {
		// Paths are compared as exact text, so "a/b" and "a\\b" differ. Throws
		// NullPointerException if this path or other is null. Being an overload for File, it is
		// not used by equals(Object), hashing or collections.
		return this.path.equals(other.path) && this.source == other.source;
	}

	///////////////////////////////
	// Platform-Dependent Crappy //
	///////////////////////////////

	public static boolean getCanBrowseToSave() {
		return IOManager.getCanBrowseToSave();
	}

	public static void browseToSave(Bytes bytes) {
		// A null default name is passed through to IOManager.
		File.browseToSave(bytes, null);
	}

	public static void browseToSave(Bytes bytes, String defaultName) {
		IOManager.browseFileToSave(bytes, defaultName);
	}

}
