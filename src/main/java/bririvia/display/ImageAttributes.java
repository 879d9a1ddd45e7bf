/*
 * Holds the values an Image reads when it is initialized or reinitialized: a scale mode, slice
 * lists and an optional HTTP response to load from, plus defaults for values that are not defined.
 * The scale mode needs the scaleMode_defined flag because an int cannot be null, while slice lists
 * count as defined when they are non-null.
 */
package bririvia.display;

import bririvia.core.Array;
import bririvia.net.HttpResponse;

public class ImageAttributes extends DisplayObjectAttributes
{
	public int scaleMode;
	public Array<Double> sliceXs;
	public Array<Double> sliceYs;
	public HttpResponse httpResponse;

	//Defaults:
	public double default_offsetX;
	public double default_offsetY;
	public double default_imageScaleX;
	public double default_imageScaleY;

	public int default_scaleMode;
	public Array<Double> default_sliceXs;
	public Array<Double> default_sliceYs;

	/**
	 * Set only by setScaleMode; assigning the public scaleMode field directly leaves this false,
	 * and the assigned value is then ignored.
	 */
	public boolean scaleMode_defined;


	public ImageAttributes()
	{
		scaleMode = Image.SCALEMODE_NORMAL;
		scaleMode_defined = false;
		sliceXs = null;
		sliceYs = null;
		httpResponse = null;

		default_offsetX = 0.0;
		default_offsetY = 0.0;
		default_imageScaleX = 1.0;
		default_imageScaleY = 1.0;
		default_scaleMode = Image.SCALEMODE_NORMAL;
		default_sliceXs = null;
		default_sliceYs = null;
	}


	public void setScaleMode(int scaleMode)
	{
		this.scaleMode = scaleMode;
		scaleMode_defined = true;
	}


	public void setSliceXs(Array<Double> sliceXs)
	{
		this.sliceXs = sliceXs;
	}


	public void setSliceYs(Array<Double> sliceYs)
	{
		this.sliceYs = sliceYs;
	}


	public boolean getScaleModeIsDefined()
	{
		return scaleMode_defined;
	}


	public boolean getSliceXsIsDefined()
	{
		return sliceXs != null;
	}


	public boolean getSliceYsIsDefined()
	{
		return sliceYs != null;
	}


	public int getInitialScaleMode()
	{
		return scaleMode_defined ? scaleMode : default_scaleMode;
	}


	public Array<Double> getInitialSliceXs()
	{
		return sliceXs == null ? default_sliceXs : sliceXs;
	}


	public Array<Double> getInitialSliceYs()
	{
		return sliceYs == null ? default_sliceYs : sliceYs;
	}
}
