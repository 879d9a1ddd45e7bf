/*
 * Turns one SVG path element into a PaintedPath with geometry, fill paint, stroke paint and stroke
 * settings taken from the element. The constructor merges the listed presentation attributes into
 * the style string, then getPaint and getStroke pull each property out of that string with regular
 * expressions. Bounds come from the geometry alone, and hit tests use only the fill.
 */
package bririvia.platform.graphics.svg;

import java.util.HashMap;
import java.util.regex.Pattern;

import bririvia.core.XML;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.SolidPaint;
import bririvia.display.graphics.Stroke;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.graphics.PaintedPath;

public class Path
    extends PaintedPath
    implements Paintable
{
    public Path(XML element, HashMap<String, Paint> gradients)
    {
        var style = (String)element._get_attributes()._get("style");
        
        if (style == null) style = "";
        
        // The listed names go to SVG.addAttributesToStyle, and every lookup below reads only the
        // string it returns.
        style = SVG.addAttributesToStyle(style, element,
        new String[]{
            // fill
            "fill",
            "fill-opacity",
            
            // stroke
            "stroke",
            "stroke-opacity",
            "opacity",
            "stroke-width",
            "stroke-linecap",
            "stroke-linejoin",
            "stroke-miterlimit",
            "stroke-dasharray",
            "stroke-dashoffset",
        });
        
        // With no style and no listed attributes, only the geometry is read and the path gets the
        // default opaque black fill.
        if (style.equals(""))
        {
            this.path = SVG.getPath(element);
            this.fillPaint = new SolidPaint(0xFF000000);
            return;
        }
        
        else {
            this.path = SVG.getPath(element);
            
            // Unlike the empty-style branch, a style with no fill property gives a null fill
            // rather than black; the stroke settings are built with their defaults even when no
            // stroke paint was found.
            this.fillPaint = this.getPaint(style, "fill", "fill-opacity", gradients);
            this.strokeColor = this.getPaint(style, "stroke", "stroke-opacity", gradients);
            this.stroke = this.getStroke(style);
        }
    }
    
    /**
     * Returns null when the property is absent, equals none, or holds a colour that SVG.parseColor
     * rejects. A url(#id) value is looked up by id in gradients and gives null for an unknown id.
     * Any other colour gets its alpha from opacityProp, else from opacity, else 255.
     */
    private Paint getPaint(String style, String prefix, String opacityProp, HashMap<String, Paint> gradients)
    {
        // The value is the shortest run up to the next semicolon or the end of the string:
        // "fill:#f00; stroke:none" gives "#f00" for fill.
        var regex = Pattern.compile("\\b" + prefix + "\\s*:\\s*(.+?)(;|$)");
        var match = regex.matcher(style);
        if (!match.find()) return null;
        var propVal = match.group(1);
        if (propVal.equals("none")) return null;
        
        // gradients
        regex = Pattern.compile("url\\s*\\(\\s*#(.*?)\\s*\\)");
        match = regex.matcher(propVal);
        if (match.find()) return gradients.get(match.group(1));
        
        // solid colors
        var solidColor = 0;
        var alpha = 255.0;
        
        // get the color
        try {
            solidColor = SVG.parseColor(propVal);
        }
        
        catch (Exception e)
        {
            return null;
        }
        
        // get the opacity
        regex = Pattern.compile("\\b" + opacityProp + "\\s*:\\s*(.+?)(;|$)");
        match = regex.matcher(style);
        
        if (match.find())
        {
            // The factor is scaled to a byte: fill-opacity:0.5 gives 127.5, which the int cast
            // below truncates to 127 before it is shifted into the top eight bits. A non-numeric
            // value throws out of the constructor.
            alpha = Double.parseDouble(match.group(1)) * 255.0;
        }
        
        else {
            // Anchored on the start, whitespace or a semicolon instead of a word boundary, because
            // a boundary would also match inside fill-opacity or stroke-opacity, where a hyphen
            // comes before opacity.
            regex = Pattern.compile("(^|\\s|;)opacity\\s*:\\s*(.+?)(;|$)");
            match = regex.matcher(style);
            
            if (match.find())
                alpha = Double.parseDouble(match.group(2)) * 255.0;
        }
        
        // combine the color and opacity
        return new SolidPaint(((int)alpha << 24) | solidColor);
    }
    
    /**
     * Each missing property takes a default: width 1, butt caps, miter joins, miter limit 4, no
     * dashes and offset 0.
     */
    private Stroke getStroke(String style)
    {
        // stroke-width
        var regex = Pattern.compile("\\bstroke-width\\s*:\\s*(.+?)(;|$)");
        var match = regex.matcher(style);
        var width = 1.0;
        
        if (match.find())
            width = Double.parseDouble(match.group(1).trim().replaceAll("[a-zA-Z%]+$", ""));
        
        // stroke-linecap: 1 butt, 2 round, 3 square
        regex = Pattern.compile("\\bstroke-linecap\\s*:\\s*(.+?)(;|$)");
        match = regex.matcher(style);
        var cap = 0;
        
        if (match.find())
        {
            var capStr = match.group(1);
            
            if (capStr.equals("butt"))
            {
                cap = 1;
            }
            
            else if (capStr.equals("round"))
            {
                cap = 2;
            }
            
            else if (capStr.equals("square"))
            {
                cap = 3;
            }
            
            else {
                // An unrecognised keyword falls back to butt, the same as a missing property.
                cap = 1;
            }
        }
        
        else {
            cap = 1;
        }
        
        // stroke-linejoin: 1 miter, 2 round, 3 bevel
        regex = Pattern.compile("\\bstroke-linejoin\\s*:\\s*(.+?)(;|$)");
        match = regex.matcher(style);
        var join = 0;
        
        if (match.find())
        {
            var joinStr = match.group(1);
            
            if (joinStr.equals("miter"))
            {
                join = 1;
            }
            
            else if (joinStr.equals("round"))
            {
                join = 2;
            }
            
            else if (joinStr.equals("bevel"))
            {
                join = 3;
            }
            
            else {
                // An unrecognised keyword falls back to miter, the same as a missing property.
                join = 1;
            }
        }
        
        else {
            join = 1;
        }
        
        // stroke-miterlimit
        regex = Pattern.compile("\\bstroke-miterlimit\\s*:\\s*(.+?)(;|$)");
        match = regex.matcher(style);
        var miterLimit = 4.0;
        
        if (match.find())
        {
            // Parsed without the unit stripping used for width, so a value such as "4px" throws.
            miterLimit = Double.parseDouble(match.group(1));
        }
        
        // stroke-dasharray
        regex = Pattern.compile("\\bstroke-dasharray\\s*:\\s*(.+?)(;|$)");
        match = regex.matcher(style);
        var dashArray = (double[])null;
        
        if (match.find())
        {
            var dashArrayStr = match.group(1);
            
            if (!dashArrayStr.equals("none"))
            {
                // Commas with optional spaces and runs of whitespace both separate entries, so "5,
                // 3 2" becomes {5, 3, 2}; each entry then loses its unit suffix.
                var dashArrayStrArr = dashArrayStr.split("\\s*,\\s*|\\s+");
                dashArray = new double[dashArrayStrArr.length];
                
                for (var dashi = 0; dashi < dashArray.length; dashi++)
                {
                    dashArray[dashi] = Double.parseDouble(dashArrayStrArr[dashi].replaceAll("[a-zA-Z%]+$", ""));
                }
            }
        }
        
        // stroke-dashoffset
        regex = Pattern.compile("\\bstroke-dashoffset\\s*:\\s*(.+?)(;|$)");
        match = regex.matcher(style);
        var dashOffset = 0.0;
        
        if (match.find())
        {
            dashOffset = Double.parseDouble(match.group(1).trim().replaceAll("[a-zA-Z%]+$", ""));
        }
        
        // create the stroke
        return new Stroke(width, cap, join, miterLimit, dashArray, dashOffset);
    }
    
    public Rectangle getTransformedBounds()
    {
        return this.getTransformedBounds(null);
    }
    
    public Rectangle getTransformedBounds(Matrix transform)
    {
        // Computed from the geometry alone; the stroke settings are not passed in.
        return this.path.getBounds(transform);
    }
    
    public boolean hitTestPoint(double x, double y)
    {
        // A path with no fill never reports a hit, even when stroked, and the point is tested
        // against the geometry with no stroke width added.
        if (this.fillPaint == null) return false;
        return this.path.containsPoint(new Point(x, y));
    }
}
