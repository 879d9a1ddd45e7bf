package bririvia.display;

/**
 * Both getters always return -1, so byte counts are always unknown.
 */
public class LoaderInfo
{
	//The number of bytes total in the image. Returns -1 if the number of bytes total is unknown. Type: Integer = -1
	public int _get_bytesTotal() { return -1; }

	//The number of bytes loaded so far. Returns -1 if the number of total bytes is unknown. Type: Integer = -1
	public int _get_bytesLoaded() { return -1; }
}
