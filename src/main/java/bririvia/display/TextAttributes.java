/*
 * Holds text field settings and the styled runs of the initial text. Each optional setting records
 * whether it was set, either through a _defined flag raised by its setter or, for maxWidth and
 * maxHeight, through NaN meaning unset. The getInitial methods return the set value or the
 * matching default_ field. Settings without such a marker, such as the input options, are read
 * directly, and append collects text runs with their formats.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.List;

public class TextAttributes extends DisplayObjectAttributes
{
	/**
	 * NaN marks the value as unset, and getInitialMaxWidth then returns default_maxWidth, which is
	 * 0. Setting NaN explicitly also reads as unset.
	 */
	public double maxWidth = Double.NaN;
	public double maxHeight = Double.NaN;
	public int align = TextFormat.ALIGN_LEFT;
	public int valign = 4;
	public boolean wrap = true;
	public boolean singleLine = false;
	public int overflow = 7;
	public boolean shrinkWidth = false;
	
	public boolean boxAsHitArea = true;
	public boolean maxBoxAsHitArea = false;
	
	public boolean isInput = false;
	public String inputtableCharacters = null;
	public boolean isPassword = false;
	public boolean tabInputEnabled = false;
	public String tabFocus = null;
	public int maxLength = -1;
	
	public boolean isRightToLeft = false;
	public String rightToLeftDictionaryLanguage = null;
	
	/**
	 * Parallel lists: entry i of texts is styled by entry i of textFormats. Both stay null until
	 * the first append.
	 */
	public List<String> texts = null;
	public List<TextFormat> textFormats = null;
	
	public double default_maxWidth = 0;
	public double default_maxHeight = 0;
	public int default_align = TextFormat.ALIGN_LEFT;
	public int default_valign = 4;
	public boolean default_wrap = true;
	public boolean default_singleLine = false;
	public int default_overflow = 7;
	public boolean default_shrinkWidth = false;
	
	/**
	 * These flags are raised only by the matching setters. Assigning a public field directly
	 * leaves its flag false, so the getInitial methods ignore that value.
	 */
	public boolean align_defined = false;
	public boolean valign_defined = false;
	public boolean wrap_defined = false;
	public boolean singleLine_defined = false;
	public boolean overflow_defined = false;
	public boolean shrinkWidth_defined = false;
	
	public TextAttributes()
	{
		
	}
	
	public void setMaxWidth(double maxWidth)
	{
		this.maxWidth = maxWidth;
	}
	
	public void setMaxHeight(double maxHeight)
	{
		this.maxHeight = maxHeight;
	}
	
	public void setAlign(int align)
	{
		this.align = align;
		this.align_defined = true;
	}
	
	public void setValign(int valign)
	{
		this.valign = valign;
		this.valign_defined = true;
	}
	
	public void setWrap(boolean wrap)
	{
		this.wrap = wrap;
		this.wrap_defined = true;
	}
	
	public void setSingleLine(boolean singleLine)
	{
		this.singleLine = singleLine;
		this.singleLine_defined = true;
	}
	
	public void setOverflow(int overflow)
	{
		this.overflow = overflow;
		this.overflow_defined = true;
	}
	
	public void setShrinkWidth(boolean shrinkWidth)
	{
		this.shrinkWidth = shrinkWidth;
		this.shrinkWidth_defined = true;
	}
	
	public boolean getMaxWidthIsDefined()
	{
		// Any non-NaN value counts as defined, 0 included.
		return !Double.isNaN(this.maxWidth);
	}
	
	public boolean getMaxHeightIsDefined()
	{
		return !Double.isNaN(this.maxHeight);
	}
	
	public boolean getAlignIsDefined()
	{
		return this.align_defined;
	}
	
	public boolean getValignIsDefined()
	{
		return this.valign_defined;
	}
	
	public boolean getWrapIsDefined()
	{
		return this.wrap_defined;
	}
	
	public boolean getSingleLineIsDefined()
	{
		return this.singleLine_defined;
	}
	
	public boolean getOverflowIsDefined()
	{
		return this.overflow_defined;
	}
	
	public boolean getShrinkWidthIsDefined()
	{
		return this.shrinkWidth_defined;
	}
	
	public double getInitialMaxWidth()
	{
		return Double.isNaN(this.maxWidth) ? this.default_maxWidth : this.maxWidth;
	}
	
	public double getInitialMaxHeight()
	{
		return Double.isNaN(this.maxHeight) ? this.default_maxHeight : this.maxHeight;
	}
	
	/**
	 * If setAlign was never called this returns default_align, even when the align field was
	 * changed directly.
	 */
	public int getInitialAlign()
	{
		return this.align_defined ? this.align : this.default_align;
	}
	
	public int getInitialValign()
	{
		return this.valign_defined ? this.valign : this.default_valign;
	}
	
	public boolean getInitialWrap()
	{
		return this.wrap_defined ? this.wrap : this.default_wrap;
	}
	
	public boolean getInitialSingleLine()
	{
		return this.singleLine_defined ? this.singleLine : this.default_singleLine;
	}
	
	public int getInitialOverflow()
	{
		return this.overflow_defined ? this.overflow : this.default_overflow;
	}
	
	public boolean getInitialShrinkWidth()
	{
		return this.shrinkWidth_defined ? this.shrinkWidth : this.default_shrinkWidth;
	}
	
	/**
	 * Both lists are created together on first use and grow together in each call, so they keep
	 * the same length. A null text or format is stored as given.
	 */
	public void append(String text, TextFormat textFormat)
	{
		if(this.texts == null)
		{
			this.texts = new ArrayList<String>();
			this.textFormats = new ArrayList<TextFormat>();
		}
		
		this.texts.add(text);
		this.textFormats.add(textFormat);
	}
}
