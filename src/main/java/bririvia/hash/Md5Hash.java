/*
 * Computes an MD5 hash string for raw bytes, or for a string's UTF-8 bytes, through Util.getMD5.
 */
package bririvia.hash;

import bririvia.core.Bytes;
import bririvia.platform.Util;

public class Md5Hash {

	public static String getHash(Bytes bytes) {
		return Util.getMD5(bytes._bytes);
	}

	public static String getHashForString(String string) {
		return getHash(bririvia.language.String.getUtf8Bytes(string));
	}

}
