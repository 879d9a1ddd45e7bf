/*
 * Draws a rounded scroll thumb and moves it vertically so its y tracks how far content has
 * scrolled past a visible window. initialize must run first: it sizes the thumb from the
 * visible-to-content height ratio, sets its travel range from minY to maxY and draws it. updateY
 * then maps a scroll offset into that range, and getRatioFromCurrentPosition maps y back to a
 * ratio clamped to 0 to 1.
 */
package com.miritia.leaderboard;

import bririvia.display.Drawing;
import bririvia.display.Sprite;
import bririvia.language.Function;

public class Scrollbar
extends Sprite
{

	private double visibleTop;
	private double visibleBottom;

	private double barLength;
	public double minY;
	public double maxY;
	
	private Drawing bar;

	public Function _function_initialize = new Function( this )
	{
		public Object call( Object... $arguments )
		throws Exception
		{
			initialize( (Double)( $arguments[ 0 ] ), (Double)( $arguments[ 1 ] ), (Double)( $arguments[ 2 ] ), (Double)( $arguments[ 3 ] ) );
			
			return null;
		}
	};
	
	public void initialize( double visibleTop, double visibleBottom, double contentTop, double contentBottom )
	throws Exception
	{
		this.visibleTop = visibleTop;
		this.visibleBottom = visibleBottom;
		
		if ( contentBottom - contentTop <= visibleBottom - visibleTop ) { // content fits in the visible area
			_set_y( visibleTop );
			if ( bar != null ) bar.clear();
			return;
		}
		
		// With a 200-high window over 800 of content and a radius of 5, the body is (200 - 10) *
		// 0.25 = 47.5. minY is then visibleTop + 5 and maxY is visibleBottom - 52.5, so the caps,
		// drawn from -r to barLength + r, reach visibleTop and visibleBottom at the two ends of
		// travel.
		barLength = ( visibleBottom - visibleTop - Config.SCROLL_BARRADIUS * 2.0 ) * ( ( visibleBottom - visibleTop ) / ( contentBottom - contentTop ) );
		minY = visibleTop + Config.SCROLL_BARRADIUS;
		maxY = visibleBottom - Config.SCROLL_BARRADIUS - barLength;
		drawBar();
		updateY( contentTop, contentBottom );
	}
	
	public Function _function_updateY = new Function( this )
	{
		public Object call( Object... $arguments )
		throws Exception
		{
			updateY( (Double)( $arguments[ 0 ] ), (Double)( $arguments[ 1 ] ) );
			
			return null;
		}
	};
	
	public void updateY( double contentTop, double contentBottom )
	throws Exception
	{
		double ratio;
		
		// The ratio is the scrolled distance over the scrollable distance. With the content top
		// 300 above a 200-high window over 800 of content, 300 / 600 = 0.5 puts y halfway between
		// minY and maxY. The ratio is not clamped here.
		ratio = ( visibleTop - contentTop ) / ( ( contentBottom - contentTop ) - ( visibleBottom - visibleTop ) );
		_set_y( minY * ( 1.0 - ratio ) + maxY * ratio );
	}
	
	public Function _function_getRatioFromCurrentPosition = new Function( this )
	{
		public Object call( Object... $arguments )
		throws Exception
		{
			return getRatioFromCurrentPosition();
		}
	};
	
	public double getRatioFromCurrentPosition()
	throws Exception
	{
		double ratio;
		
		ratio = ( _get_y() - minY ) / ( maxY - minY );
		
		if ( ratio < 0.0 ) return 0.0;
		if ( ratio > 1.0 ) return 1.0;
		
		return ratio;
	}
	
	public Function _function_drawBar = new Function( this )
	{
		public Object call( Object... $arguments )
		throws Exception
		{
			drawBar();
			
			return null;
		}
	};
	
	private void drawBar()
	throws Exception
	{
		double r, ma, mb;
		
		if ( bar == null ) {
			bar = new Drawing();
			addChild( bar );
		}
		r = Config.SCROLL_BARRADIUS;
		// Each end cap is four quadratic curves of 45 degrees each. ma = r tan(22.5°) places each
		// control point on the tangent lines, and mb = r cos(45°) gives the circle point halfway
		// between the axes.
		ma = Math.tan( Math.PI / 8.0 ) * r;
		
		mb = 0.7071067811865475 * r;
		bar.clear();
		bar.beginFill( (int)( Config.SCROLL_BARCOLOR ) );
		bar.moveTo( -r, 0.0 );
		
		bar.curveTo( -r, -ma, -mb, -mb ); // top cap
		bar.curveTo( -ma, -r, 0.0, -r );
		bar.curveTo( ma, -r, mb, -mb );
		bar.curveTo( r, -ma, r, 0.0 );
		bar.lineTo( r, barLength ); // bar body
		
		bar.curveTo( r, barLength + ma, mb, barLength + mb ); // bottom cap
		bar.curveTo( ma, barLength + r, 0.0, barLength + r );
		bar.curveTo( -ma, barLength + r, -mb, barLength + mb );
		bar.curveTo( -r, barLength + ma, -r, barLength );
		
		bar.closePath();
		bar.endFill();
	}

	public Scrollbar()
	throws Exception
	{
	}

}
