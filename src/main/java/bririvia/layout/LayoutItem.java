/*
 * Fits a content box into a container Rectangle. The caller sets left, top, right and bottom to
 * the content's unscaled bounds, calls fitInRect, then reads scaleX, scaleY, x and y. A content
 * point p then lands at x + p * scaleX horizontally and y + p * scaleY vertically. The shorter
 * overloads default to centered, middle, SCALEMODE_MIN and unbounded scale limits.
 */
package bririvia.layout;

import bririvia.math.Rectangle;

public class LayoutItem
{
   /**
    * When an alignment code is not handled by its switch, x or y keeps its previous value.
    */
   public static final int ALIGN_LEFT = 1;
   public static final int ALIGN_RIGHT = 2;
   public static final int ALIGN_CENTER = 3;
   public static final int VALIGN_TOP = 4;
   public static final int VALIGN_BOTTOM = 5;
   public static final int VALIGN_MIDDLE = 6;
   /**
    * SCALEMODE_NORMAL, like any other mode the switch does not handle, keeps the two axes scaled
    * independently.
    */
   public static final int SCALEMODE_NORMAL = 1;
   public static final int SCALEMODE_MIN = 2;
   public static final int SCALEMODE_MAX = 3;
   public static final int SCALEMODE_X = 4;
   public static final int SCALEMODE_Y = 5;

   /**
    * These bounds are NaN until set. fitInRect does nothing while any of them is NaN, because the
    * derived width or height is then NaN.
    */
   public double left;
   public double top;
   public double right;
   public double bottom;

   public double x;
   public double y;

   public double scaleX;
   public double scaleY;

   public LayoutItem()
   {
      left = Double.NaN;
      top = Double.NaN;
      right = Double.NaN;
      bottom = Double.NaN;
   }

   public void fitInRect(Rectangle containerRect)
   {
      fitInRect(containerRect, LayoutItem.ALIGN_CENTER, LayoutItem.VALIGN_MIDDLE,
                LayoutItem.SCALEMODE_MIN, 0, Double.POSITIVE_INFINITY, 0,
                Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign)
   {
      fitInRect(containerRect, horizontalAlign, LayoutItem.VALIGN_MIDDLE, LayoutItem.SCALEMODE_MIN,
                0, Double.POSITIVE_INFINITY, 0, Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign, int verticalAlign)
   {
      fitInRect(containerRect, horizontalAlign, verticalAlign, LayoutItem.SCALEMODE_MIN, 0,
                Double.POSITIVE_INFINITY, 0, Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign, int verticalAlign,
                         int scaleMode)
   {
      fitInRect(containerRect, horizontalAlign, verticalAlign, scaleMode, 0, Double.POSITIVE_INFINITY,
                0, Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign, int verticalAlign,
                         int scaleMode, double minScale)
   {
      fitInRect(containerRect, horizontalAlign, verticalAlign, scaleMode, minScale,
                Double.POSITIVE_INFINITY, 0, Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign, int verticalAlign,
                         int scaleMode, double minScale, double maxScale)
   {
      fitInRect(containerRect, horizontalAlign, verticalAlign, scaleMode, minScale, maxScale, 0,
                Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign, int verticalAlign,
                         int scaleMode, double minScaleX, double maxScaleX, double minScaleY)
   {
      fitInRect(containerRect, horizontalAlign, verticalAlign, scaleMode, minScaleX, maxScaleX,
                minScaleY, Double.POSITIVE_INFINITY);
   }

   public void fitInRect(Rectangle containerRect, int horizontalAlign, int verticalAlign,
                         int scaleMode, double minScaleX, double maxScaleX, double minScaleY,
                         double maxScaleY)
   {
      double width = right - left;
      double height = bottom - top;
      // A negative or NaN size returns before any output is written, so x, y and both scales keep
      // their previous values.
      if (Double.isNaN(width) || width < 0) return;
      if (Double.isNaN(height) || height < 0) return;
      // The scale is container size over content size. An axis of zero size uses 1 to avoid
      // dividing by zero.
      scaleX = (width == 0) ? 1 : containerRect._get_width() / width;
      scaleY = (height == 0) ? 1 : containerRect._get_height() / height;
      // The per-axis limits are applied before the scale mode couples the axes. SCALEMODE_MIN can
      // therefore end below minScaleX when the clamped scaleY is lower.
      scaleX = Math.max(scaleX, minScaleX);
      scaleX = Math.min(scaleX, maxScaleX);
      scaleY = Math.max(scaleY, minScaleY);
      scaleY = Math.min(scaleY, maxScaleY);
      switch (scaleMode)
      {
         // Takes the uniform scale that fits both axes. For example, 200 / 50 = 4 across and 100 /
         // 50 = 2 down gives 2 for both.
         case LayoutItem.SCALEMODE_MIN:
            scaleX = Math.min(scaleX, scaleY);
            scaleY = scaleX;
            break;
         // Takes the uniform scale that fills the container; the other axis may then overflow it.
         case LayoutItem.SCALEMODE_MAX:
            scaleX = Math.max(scaleX, scaleY);
            scaleY = scaleX;
            break;
         case LayoutItem.SCALEMODE_X:
            scaleY = scaleX;
            break;
         case LayoutItem.SCALEMODE_Y:
            scaleX = scaleY;
            break;
      }
      switch (horizontalAlign)
      {
         case LayoutItem.ALIGN_LEFT:
            x = containerRect._get_left() - left * scaleX;
            break;
         case LayoutItem.ALIGN_RIGHT:
            x = containerRect._get_right() - right * scaleX;
            break;
         case LayoutItem.ALIGN_CENTER:
            // Centers the scaled width, then subtracts left * scaleX so the content's left edge
            // lands there. A container left of 0 and width of 200, with content from 10 to 60 at
            // scale 2, gives x = (200 - 100) / 2 - 20 = 30, so the content spans 50 to 150.
            x = containerRect._get_left() + (containerRect._get_width() - width * scaleX) / 2.0
                - left * scaleX;
            break;
      }
      switch (verticalAlign)
      {
         case LayoutItem.VALIGN_TOP:
            y = containerRect._get_top() - top * scaleY;
            break;
         case LayoutItem.VALIGN_BOTTOM:
            y = containerRect._get_bottom() - bottom * scaleY;
            break;
         case LayoutItem.VALIGN_MIDDLE:
            // Centers vertically in the same way, using top and height.
            y = containerRect._get_top() + (containerRect._get_height() - height * scaleY) / 2.0
                - top * scaleY;
            break;
      }
   }
}
