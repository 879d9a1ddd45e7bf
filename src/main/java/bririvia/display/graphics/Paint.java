/*
 * Base type for paints; type holds one of the TYPE_ constants, set by the subclass constructors.
 */
package bririvia.display.graphics;

public class Paint
{
	public static final int TYPE_SOLID = 1;
	public static final int TYPE_LINEARGRADIENT = 2;
	public static final int TYPE_RADIALGRADIENT = 3;
	public static final int TYPE_TEXTURE = 4;
	public int type;
	public Paint(int type)
	{
		this.type = type;
	}
}
