/*
 * Holds a byte array that grows on demand: setByte and append copy it into a larger array,
 * zero-filling any gap, and getByte reads bytes back as unsigned values from 0 to 255, with 0 past
 * the end.
 */
package bririvia.core;

public class Bytes {
	public byte[] _bytes;
	
	public Bytes() {
		_bytes = new byte[0];
		
	}
	
	public Bytes(byte[] bytes) {
		_bytes = bytes;
	}

	public int _get_length() {
		return _bytes.length;
	}

	public int getByte(int index) {
		if (index >= _bytes.length) {
			return 0;
		} else {
			// Masking turns the signed byte -1 into 255.
			return (int) ((int) _bytes[index] & 0xFF);
		}
	}

	public void setByte(int index, int value) {
		ensureBytesLength(index + 1);
		// Only the low 8 bits are kept, so 300 is stored as 44.
		_bytes[index] = (byte) value;
	}
	
	public void append(int value) {
		ensureBytesLength(_bytes.length + 1);
		_bytes[_bytes.length - 1] = (byte) value;
	}

	private void ensureBytesLength(int length) {
		if (length <= _bytes.length) {
			return;
		}
		byte[] temp = new byte[length];
		for (int i = 0; i < _bytes.length; i ++) {
			temp[i] = _bytes[i];
		}
		_bytes = temp;
	}
}
