/*
 * Builds a tree of drawable SVG nodes from an XML group element and answers painting, outline,
 * bounds and hit-test queries for it. parseElement reads the group's transform and turns each
 * child named g or path into a nested Group or a Path, passing the same gradients map down the
 * whole subtree. Every query walks the children in document order and folds in the group's
 * optional transform: pushed onto the buffer for painting, applied to the merged outline,
 * concatenated onto the caller's matrix for bounds, or inverted for hit tests.
 */
package bririvia.platform.graphics.svg;

import java.util.ArrayList;
import java.util.HashMap;

import bririvia.core.XML;
import bririvia.display.graphics.Buffer;
import bririvia.display.graphics.Paint;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;

public class Group
    implements Paintable
{
    /**
     * Children in document order, filled only by parseElement; an instance made with the
     * no-argument constructor needs this assigned before any query, since every method reads its
     * length.
     */
    public Paintable[] elements;
    /**
     * May be null, as returned by SVG.parseTransform; every method then skips its transform step.
     */
    private Matrix transform;
    
    public Group(){}
    
    public Group(XML element, HashMap<String, Paint> gradients)
    {
        this.parseElement(element, gradients);
    }
    
    protected void parseElement(XML element, HashMap<String, Paint> gradients)
    {
        this.transform = SVG.parseTransform(element);
        
        var subelement = (XML)null;
        var elements = new ArrayList<Object>();
        
        for (subelement = element._get_firstChild(); subelement != null; subelement = subelement._get_nextSibling())
        {
            // Nodes without a name are skipped, and so are named children other than g and path,
            // so neither is drawn or counted in bounds.
            if (subelement._get_name() == null)
            {
                //do nothing
            }
            else {
                var subelementName = subelement._get_name();
                
                if (subelementName.equals("g"))
                {
                    // Recursing through the constructor parses nested groups depth first with the
                    // same gradients map.
                    elements.add(new Group(subelement, gradients));
                }
                
                else if (subelementName.equals("path"))
                {
                    elements.add(new Path(subelement, gradients));
                }
            }
        }
        
        this.elements = (Paintable[])elements.toArray(new Paintable[0]);
    }
    
    public void paint(Buffer buffer)
    {
        if (this.transform != null)
        {
            // save and restore sit under the same null check, so they stay paired and this group's
            // matrix is not left on the buffer for whatever is drawn next.
            buffer.save();
            buffer.transform(this.transform);
        }
        
        var element = (Paintable)null;
        
        for (var elementi = 0; elementi < this.elements.length; elementi++)
        {
            element = this.elements[elementi];
            
            element.paint(buffer);
        }
        
        if (this.transform != null)
        {
            buffer.restore();
        }
    }
    
    public bririvia.math.Path getOutline()
    {
        var output = new bririvia.math.Path();
        
        var element = (Paintable)null;
        
        for (var elementi = 0; elementi < this.elements.length; elementi++)
        {
            element = this.elements[elementi];
            
            output.addPath(element.getOutline());
        }
        
        if (this.transform != null)
        {
            // Outlines are merged in local space and mapped once; the path returned by transform
            // replaces output.
            output = output.transform(this.transform);
        }
        
        return output;
    }
    
    public Rectangle getTransformedBounds()
    {
        return this.getTransformedBounds(null);
    }
    
    /**
     * A null argument means only this group's own matrix, possibly null, is used; otherwise the
     * caller's matrix is cloned before ours is concatenated, leaving the caller's object
     * unchanged. Returns null when there are no children.
     */
    public Rectangle getTransformedBounds(Matrix transform)
    {
        var bounds = (Rectangle)null;
        var finaltransform = transform;
        
        if (finaltransform == null)
        {
            finaltransform = this.transform;
        }
        
        else if (this.transform != null)
        {
            finaltransform = transform.clone();
            finaltransform.concatenate(this.transform);
        }
        
        var element = (Paintable)null;
        
        for (var elementi = 0; elementi < this.elements.length; elementi++)
        {
            element = this.elements[elementi];
            
            // The first child's rectangle becomes the accumulator, and later ones are merged into
            // it.
            if (bounds == null)
            {
                bounds = element.getTransformedBounds(finaltransform);
            }
            
            else {
                bounds.addRectangle(element.getTransformedBounds(finaltransform));
            }
        }
        
        return bounds;
    }
    
    /**
     * Builds the matrix as getTransformedBounds does, but skips children that report null; the
     * result is null when all did or there are none.
     */
    public Rectangle getBitmapBounds(Matrix transform, int margins)
    {
        var bounds = (Rectangle)null;
        var finaltransform = transform;
        
        if (finaltransform == null)
        {
            finaltransform = this.transform;
        }
        
        else if (this.transform != null)
        {
            finaltransform = transform.clone();
            finaltransform.concatenate(this.transform);
        }
        
        var element = (Paintable)null;
        var elementbounds = (Rectangle)null;
        
        for (var elementi = 0; elementi < this.elements.length; elementi++)
        {
            element = this.elements[elementi];
            
            elementbounds = element.getBitmapBounds(finaltransform, margins);
            
            if (elementbounds != null)
            {
                if (bounds == null)
                {
                    bounds = elementbounds;
                }
                
                else {
                    bounds.addRectangle(elementbounds);
                }
            }
        }
        
        return bounds;
    }
    
    public boolean hitTestPoint(double x, double y)
    {
        if (this.transform != null)
        {
            // Mapping the point through the inverse puts it in the children's coordinates; a
            // matrix with no inverse makes the whole group a miss.
            var inverse = this.transform.createInverse();
            
            if (inverse == null) return false;
            
            var point = inverse.transform(new Point(x, y));
            
            x = point.x;
            y = point.y;
        }
        
        var element = (Paintable)null;
        
        for (var elementi = 0; elementi < this.elements.length; elementi++)
        {
            element = this.elements[elementi];
            
            // Stops at the first child that reports a hit.
            if (element.hitTestPoint(x, y)) return true;
        }
        
        return false;
    }
}
