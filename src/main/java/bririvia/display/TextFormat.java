/*
 * Describes the style of a run of text: font, size, color, alignment, spacing and line
 * decorations. Each shorter constructor forwards to the next longer one with one default added, so
 * every path ends in the full constructor. That constructor replaces a null font with a new Font.
 * equals compares every field, and _clone copies them into a new instance.
 */
package bririvia.display;

public class TextFormat
{
	public Font font;
	public double size;
	public int color;
	public int align;
	public double letterSpacing;
	public double lineSpacing;
	public boolean strikethrough;
	public boolean underline;
	public boolean overline;
	
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 3;
	public static final int ALIGN_JUSTIFY = 4;
	
	public TextFormat()
	{
		// Defaults gathered along the chain are size 12, color 0xFF000000, ALIGN_LEFT, zero letter
		// and line spacing, and no decorations.
		this(null, 12);
	}
	
	public TextFormat(Font font)
	{
		this(font, 12);
	}
	
	public TextFormat(Font font, double size)
	{
		this(font, size, 0xFF000000);
	}
	
	public TextFormat(Font font, double size, int color)
	{
		this(font, size, color, ALIGN_LEFT);
	}
	
	public TextFormat(Font font, double size, int color, int align)
	{
		this(font, size, color, align, 0);
	}
	
	public TextFormat(Font font, double size, int color, int align, double letterSpacing)
	{
		this(font, size, color, align, letterSpacing, 0);
	}
	
	public TextFormat(Font font, double size, int color, int align, double letterSpacing, double lineSpacing)
	{
		this(font, size, color, align, letterSpacing, lineSpacing, false);
	}
	
	public TextFormat(Font font, double size, int color, int align, double letterSpacing, double lineSpacing, boolean strikethrough)
	{
		this(font, size, color, align, letterSpacing, lineSpacing, strikethrough, false);
	}
	
	public TextFormat(Font font, double size, int color, int align, double letterSpacing, double lineSpacing, boolean strikethrough, boolean underline)
	{
		this(font, size, color, align, letterSpacing, lineSpacing, strikethrough, underline, false);
	}
	
	public TextFormat(Font font, double size, int color, int align, double letterSpacing, double lineSpacing, boolean strikethrough, boolean underline, boolean overline)
	{
		// Replacing null keeps font non-null, which equals relies on when it calls
		// this.font.equals.
		if(font == null)
			{ font = new Font(); }
		this.font = font;
		
		this.size = size;
		this.color = color;
		this.align = align;
		this.letterSpacing = letterSpacing;
		this.lineSpacing = lineSpacing;
		this.strikethrough = strikethrough;
		this.underline = underline;
		this.overline = overline;
	}
	
	/**
	 * This overloads Object.equals rather than overriding it, so it is chosen only when the
	 * argument's static type is TextFormat; collections and Object-typed calls compare by
	 * identity. Sizes and spacings compare with !=, so a NaN never equals itself. A null argument
	 * throws NullPointerException when its font is read.
	 */
	public boolean equals(TextFormat textFormat)
	{
		if(!this.font.equals(textFormat.font))
			{ return false; }
		
		if(this.size != textFormat.size)
			{ return false; }
		
		if(this.color != textFormat.color)
			{ return false; }
		
		if(this.align != textFormat.align)
			{ return false; }
		
		if(this.letterSpacing != textFormat.letterSpacing)
			{ return false; }
		
		if(this.lineSpacing != textFormat.lineSpacing)
			{ return false; }
		
		if(this.strikethrough != textFormat.strikethrough)
			{ return false; }
		
		if(this.underline != textFormat.underline)
			{ return false; }
		
		if(this.overline != textFormat.overline)
			{ return false; }
		
		return true;
	}
	
	/**
	 * Copies the fields into a new TextFormat that shares the same Font object, so changes to that
	 * font show in both.
	 */
	public TextFormat _clone()
	{
		return new TextFormat(this.font, this.size, this.color, this.align, this.letterSpacing, this.lineSpacing, this.strikethrough, this.underline, this.overline);
	}
}
