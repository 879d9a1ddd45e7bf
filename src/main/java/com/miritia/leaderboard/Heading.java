/*
 * Lays out a row of column headings between startX and endX, centring each in a slot of its own
 * width plus padding on each side. If the row at full size is too wide, layoutHeadings tries
 * wrapping headings onto more lines, then scales every heading's text by one shared factor and
 * re-places them. _function_layoutHeadings exposes the same layout as a generic Function call.
 */
package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.language.Function;

/**column heading text */
public class Heading extends Sprite{
	//heading text
	public Text text;
	
	//function to lay out a list of headings
	public static Function _function_layoutHeadings = new Function(){public Object call(Object... arguments) throws Exception {
		// Arguments must arrive as headings, startX, endX, padding, heightLimit, with the four
		// numbers boxed as Double; the call always returns null.
		layoutHeadings((Array<Heading>)arguments[0],(Double)arguments[1],(Double)arguments[2],(Double)arguments[3],(Double)arguments[4]);
		return null;
	}};

	public Heading() throws Exception{
	}

	public static void layoutHeadings(Array<Heading> headings,double startX,double endX,double padding,double heightLimit) throws Exception{
		//List has width endX-startX
		
		int i;
		double totalWidth = 0;
		boolean flag;
		
		//multiline test
		double oldHeight;
		boolean singleLine;
		double myMax;
		
		//vertical scale multiple
		double heightScale;
		double minVertScale;
		
		//placement
		double x;
		double offset;
		
		//set layout attributes
		for (i=0; i < headings._get_length();i++){
			headings._get(i).text._set_singleLine(true);
			headings._get(i).text._set_scaleX(1);
			headings._get(i).text._set_scaleY(1);
			
			// x is the heading's centre: the running width plus padding plus half its width, and
			// the next slot begins two paddings after this heading's width.
			headings._get(i)._set_x(startX+totalWidth+ headings._get(i)._get_width()/2 + padding);
			totalWidth+=headings._get(i)._get_width() + 2 * padding;
		}
		if (totalWidth > endX-startX){
			
			// Each pass computes offset, the scale that fits the content into the width left after
			// padding: with 300 available, three headings of width 100 and padding 10, offset is
			// (300-60)/(360-60) = 0.8.
			while (true){
				//get size ratios
				offset = ((endX-startX)-(2*padding*headings._get_length()))/(totalWidth - 2*padding*headings._get_length());
					
				//test and reset counter variables
				flag = false;
				minVertScale = 1;
				
				for (i=0; i < headings._get_length();i++){
					oldHeight = headings._get(i).text._get_height();
					
					//check multiline
					singleLine = headings._get(i).text._get_singleLine();
					myMax=headings._get(i).text._get_maxWidth();
					
					// Trial wrap: maxWidth is cut by one and multiline is allowed; the wrap is
					// kept only if the text gets taller without needing a vertical shrink stronger
					// than offset, otherwise the old settings return.
					headings._get(i).text._set_maxWidth(headings._get(i).text._get_width()-1);
					headings._get(i).text._set_singleLine(false);
					if (headings._get(i).text._get_height() <= oldHeight){
						headings._get(i).text._set_singleLine(singleLine);
						headings._get(i).text._set_maxWidth(myMax);
						continue;
					}
					else if (headings._get(i).text._get_height() > heightLimit && heightLimit/headings._get(i).text._get_height() < offset){
						headings._get(i).text._set_singleLine(singleLine);
						headings._get(i).text._set_maxWidth(myMax);
						continue;
					}
					
					flag=true;
					
					heightScale = heightLimit/headings._get(i).text._get_height();
					if (heightScale<minVertScale)
						minVertScale=heightScale;
				}
				
				if (!flag)
					//size okay
					break;
					
				//check total width at the smallest vertical scale
				totalWidth=0;
				for (i=0; i<headings._get_length();i++)
					totalWidth += minVertScale*headings._get(i)._get_width() + 2*padding;
				
				// If the wrapped row, shrunk to the tightest vertical scale, fits, that scale
				// becomes the final factor; otherwise widths are re-measured at scale 1 and
				// another pass runs.
				if (totalWidth <= endX-startX){
					offset = minVertScale;
					break;
				}
				
				//calculate width with new size
				totalWidth = 0;
				for (i=0;i<headings._get_length();i++)
					totalWidth += headings._get(i)._get_width() + 2*padding;
			}
			
			x=0;
			for (i=0;i<headings._get_length();i++){
				headings._get(i).text._set_scaleX(offset);
				headings._get(i).text._set_scaleY(offset);
				
				headings._get(i)._set_x(startX+x+ headings._get(i)._get_width()/2 + padding);
				x+= headings._get(i)._get_width() + 2*padding;
			}

		}
	}
	
}
