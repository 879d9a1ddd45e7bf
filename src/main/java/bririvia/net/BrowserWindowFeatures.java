package bririvia.net;

////////////////////////////////////////////////
// Class: bririvia.net.BrowserWindowFeatures //
//////////////////////////////////////////

// How Browser.openWindow opens a new window. A position or size left at NaN is left to the
// browser; the bars and resizing are off unless set.
public class BrowserWindowFeatures
{
	public double x = Double.NaN;
	public double y = Double.NaN;
	public double width = Double.NaN;
	public double height = Double.NaN;

	public boolean showMenu;
	public boolean showLocation;
	public boolean showToolbar;
	public boolean showStatus;
	public boolean showScrollBars;
	public boolean resizable;
}
