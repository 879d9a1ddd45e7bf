/*
 * Records a caret's x position and vertical span, stamps its creation time in epoch milliseconds
 * and starts it shown; getRectangle centres a box of the given width on x, so width 2 at x 10
 * gives a left edge of 9 and a height of bottomY minus topY.
 */
package bririvia.display.text;

import java.util.Date;

import bririvia.math.Rectangle;

public class Caret {
    public double x;
    public double topY;
    public double bottomY;
    public long startTime;
    public boolean isShowing;
    
    public Caret (double x, double topY, double bottomY) {
        this.x = x;
        this.topY = topY;
        this.bottomY = bottomY;
        this.startTime = (new Date()).getTime();
        isShowing = true;
    }
    
    public Rectangle getRectangle (double width) {
        return new Rectangle(x - width / 2, topY, width, bottomY - topY);
    }
}
