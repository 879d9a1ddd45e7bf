/*
 * Parses an SVG document into this Group in two passes. The constructor first turns every
 * linearGradient and radialGradient element into a Paint and keeps it in a map by id. Only then
 * does it hand the root element and that map to the inherited parseElement, which builds the drawn
 * content. Stop colours pass through addAttributesToStyle and parseColor, and gradient matrices
 * through parseTransform. The static helpers keep no state and work on any XML element or colour
 * string.
 */
package bririvia.platform.graphics.svg;

import java.util.HashMap;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

import bririvia.core.Bytes;
import bririvia.core.XML;
import bririvia.display.graphics.LinearGradientPaint;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.RadialGradientPaint;
import bririvia.display.graphics.SolidPaint;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.platform.io.IOManager;

/**
 * A whole SVG document: the root "svg" element read as a group, with the document's gradients
 * collected by id so that paths can refer to them with url(#id).
 */
public class SVG
    extends Group
{
    /**
     * Reads the whole file into memory, then parses the bytes like the byte-array constructor.
     */
    public SVG(File file)
        throws Exception
    {
        this(IOManager.readFileAsBytes(file)._bytes);
    }
    
    public SVG(byte[] bytes)
        throws Exception
    {
        // Read like IOManager.readFileAsXML(file, true): UTF-8, whitespace between tags dropped.
        var root = new XML(bririvia.language.String.fromUtf8Bytes(new Bytes(bytes)), true);
        // Filled before any shape is read, so a shape can refer to a gradient that appears later
        // in the document.
        var gradients = new HashMap<String, Paint>();
        
        // Linear gradients come first in the list and radial ones after. If two gradients share an
        // id, the later put wins, so the radial one wins.
        var gradientElements = root.getDescendantsByTagName("linearGradient").concat(root.getDescendantsByTagName("radialGradient"));
        
        for (var gradient : gradientElements.list)
        {
            // The number lambda below captures these attributes, so it reads the current
            // gradient's values.
            var attributes = gradient._get_attributes();
            // A coordinate attribute as a number, a percentage as a fraction ("50%" gives 0.5),
            // or the default when it is missing.
            BiFunction<String, Double, Double> number = (name, defaultValue) -> {
                var value = attributes._get(name);
                if (value == null) return defaultValue;
                value = value.trim();
                // "20" gives 20.0 and "50%" gives 0.5. A value with units, such as "10px", makes
                // parseDouble throw NumberFormatException and ends the whole constructor.
                return value.endsWith("%") ? Double.parseDouble(value.substring(0, value.length() - 1)) / 100.0 : Double.parseDouble(value);
            };
            // Only direct stop children count, in document order. That order is also the order of
            // the fractions.
            var stops = gradient.getChildrenByTagName("stop");
            
            // AWT gradients need two colours. SVG paints a single stop as a solid colour, and a
            // gradient without stops as no paint.
            if (stops._get_length() == 0) continue;
            
            // Parallel arrays: index i holds stop i's offset and its ARGB colour.
            var fractions = new double[stops._get_length()];
            var colours = new int[stops._get_length()];
            
            for (var stopi = 0; stopi < fractions.length; stopi++)
            {
                var stop = stops._get(stopi);
                var style = stop._get_attributes()._get("style");
                if (style == null) style = "";
                // A style property comes before the appended attribute of the same name, so the
                // regexes below find the style's value first.
                style = SVG.addAttributesToStyle(style, stop, new String[]{ "stop-color", "stop-opacity" });
                
                // The offset is a number or a percentage, clamped to 0..1. For example, "50%"
                // gives 0.5.
                var offset = stop._get_attributes()._get("offset");
                // A stop with no offset attribute sits at 0.
                var fraction = 0.0;
                
                if (offset != null)
                {
                    offset = offset.trim();
                    fraction = offset.endsWith("%") ? Double.parseDouble(offset.substring(0, offset.length() - 1)) / 100.0 : Double.parseDouble(offset);
                }
                
                fractions[stopi] = Math.max(0.0, Math.min(1.0, fraction));
                
                // A missing stop-color is black and a missing stop-opacity is 1.
                var match = Pattern.compile("\\bstop-color\\s*:\\s*(.+?)(;|$)").matcher(style);
                // For the style "stop-color:red;stop-opacity:.5" the lazy group captures "red",
                // and the stop-opacity match below captures ".5".
                var colour = match.find() ? SVG.parseColor(match.group(1)) : 0x000000;
                
                match = Pattern.compile("\\bstop-opacity\\s*:\\s*(.+?)(;|$)").matcher(style);
                // An opacity of 0.5 gives 127.5, which the int cast below truncates to 127.
                var alpha = match.find() ? Double.parseDouble(match.group(1).trim()) * 255.0 : 255.0;
                
                // Alpha goes in the top byte, and parseColor returns no alpha, so the two never
                // overlap: 127 with 0xFF0000 gives 0x7FFF0000.
                colours[stopi] = ((int)alpha << 24) | colour;
            }
            
            // The cast makes var infer Paint, so either gradient type can be assigned below.
            var paint = (Paint)null;
            
            // This check comes before the name test, so a one-stop radial gradient also becomes
            // solid.
            if (fractions.length == 1)
            {
                paint = new SolidPaint(colours[0]);
            }
            
            // Coordinates are read as user-space numbers; the defaults are SVG's own (x2 = 1, and
            // cx = cy = r = 0.5 with the focus on the centre).
            else if (gradient._get_name().equals("linearGradient"))
            {
                paint = new LinearGradientPaint(
                    number.apply("x1", 0.0),
                    number.apply("y1", 0.0),
                    number.apply("x2", 1.0),
                    number.apply("y2", 0.0),
                    fractions, colours, SVG.parseTransform(gradient));
            }
            
            else {
                // Without units, these defaults count in the same user-space numbers as the
                // attributes.
                var centre = new Point(number.apply("cx", 0.5), number.apply("cy", 0.5));
                // The centre is computed first so that a missing fx or fy falls back to cx or cy.
                var focus = new Point(number.apply("fx", centre.x), number.apply("fy", centre.y));
                
                paint = new RadialGradientPaint(centre, number.apply("r", 0.5), focus,
                    fractions, colours, SVG.parseTransform(gradient));
            }
            
            // A gradient without an id is stored under the null key, which HashMap allows.
            gradients.put(attributes._get("id"), paint);
        }
        
        // Runs only once every gradient is in the map.
        this.parseElement(root, gradients);
    }
    
    /**
     * The element's transform list, composed left to right, so the last function is applied to
     * points first: "translate(50,0) scale(2)" maps (1, 1) to (52, 2). Gradients keep theirs in
     * gradientTransform. Returns null when the element has no transform.
     */
    public static Matrix parseTransform(XML element)
    {
        // linearGradient and radialGradient both end in "Gradient", so both read
        // gradientTransform, and every other element reads transform.
        var value = element._get_attributes()._get(element._get_name().endsWith("Gradient") ? "gradientTransform" : "transform");
        if (value == null) return null;
        
        var transform = new Matrix();
        // Captures a function name and its parenthesised arguments. Commas and spaces between
        // functions are skipped, and an unknown name such as "foo(1)" matches but adds nothing in
        // the switch.
        var match = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(value);
        
        while (match.find())
        {
            // Arguments are separated by commas and/or whitespace. Angles are in degrees.
            var argumentStrings = match.group(2).trim().split("\\s*,\\s*|\\s+");
            var args = new double[argumentStrings.length];
            
            for (var argi = 0; argi < args.length; argi++)
            {
                // An empty list such as "rotate()" trims and splits to one empty string, which
                // parseDouble rejects.
                args[argi] = Double.parseDouble(argumentStrings[argi]);
            }
            
            // Each case composes onto the running matrix in reading order, which gives the
            // left-to-right order the method's comment describes.
            switch (match.group(1))
            {
                case "matrix":
                    // The six arguments go in SVG's a-to-f order. Fewer than six throw
                    // ArrayIndexOutOfBoundsException.
                    transform.concatenate(new Matrix(args[0], args[1], args[2], args[3], args[4], args[5]));
                    break;
                
                // A missing ty is 0.
                case "translate":
                    transform.translate(args[0], args.length > 1 ? args[1] : 0.0);
                    break;
                
                // A missing sy equals sx.
                case "scale":
                    transform.scale(args[0], args.length > 1 ? args[1] : args[0]);
                    break;
                
                // With a centre, the rotation is about (cx, cy) instead of the origin.
                case "rotate":
                    // Translate, rotate, translate back. By the composition order,
                    // "rotate(90,10,0)" first moves (10, 0) to the origin, turns it there and
                    // moves it back, so (10, 0) stays put.
                    if (args.length > 2) transform.translate(args[1], args[2]);
                    transform.rotate(Math.toRadians(args[0]));
                    if (args.length > 2) transform.translate(-args[1], -args[2]);
                    break;
                
                case "skewX":
                    // The tangent sits in the third, c, entry. skewX(45) has a tangent of 1, so
                    // (0, 1) maps to (1, 1).
                    transform.concatenate(new Matrix(1.0, 0.0, Math.tan(Math.toRadians(args[0])), 1.0, 0.0, 0.0));
                    break;
                
                case "skewY":
                    // The tangent sits in the second, b, entry, so y shifts by x times it.
                    transform.concatenate(new Matrix(1.0, Math.tan(Math.toRadians(args[0])), 0.0, 1.0, 0.0, 0.0));
                    break;
            }
        }
        
        return transform;
    }
    
    /**
     * Appends "name:value;" for each listed attribute the element has. They go after the style's
     * own properties, which are found first and so take precedence.
     */
    public static String addAttributesToStyle(String style, XML element, String[] attributeNames)
    {
        // Attributes are appended in the order of attributeNames.
        for (var attributeName : attributeNames)
        {
            var value = element._get_attributes()._get(attributeName);
            if (value == null) continue;
            
            // A style that does not end in ";" gets one, so the new property starts cleanly.
            if (!style.equals("") && !style.endsWith(";")) style += ";";
            
            // For example, "fill:red" with stop-color="blue" becomes "fill:red;stop-color:blue;".
            style += attributeName + ":" + value + ";";
        }
        
        return style;
    }
    
    public static bririvia.math.Path getPath(XML element)
    {
        // The d attribute goes to the Path constructor unparsed. When d is missing, null is
        // passed.
        return new bririvia.math.Path(element._get_attributes()._get("d"));
    }
    
    /**
     * Reads "#rgb", "#rrggbb", "rgb(r,g,b)" with numbers 0 to 255 or percentages, and the SVG
     * colour names, as 0xRRGGBB with no alpha. Anything else throws.
     */
    public static int parseColor(String color)
        throws Exception
    {
        color = color.trim();
        
        // "#f80" doubles each digit, giving 0xFF8800.
        if (color.matches("#[0-9a-fA-F]{3}"))
        {
            return Integer.parseInt("" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3), 16);
        }
        
        if (color.matches("#[0-9a-fA-F]{6}"))
        {
            // "#FF8800" gives 0xFF8800. Other digit counts, such as "#ff88", fall through to the
            // name lookup and throw.
            return Integer.parseInt(color.substring(1), 16);
        }
        
        // Each component is lazily trimmed and cannot contain a comma. "rgb(255, 0, 0)" matches,
        // but "rgba(...)" does not and ends at the default below.
        var match = Pattern.compile("rgb\\(\\s*([^,]+?)\\s*,\\s*([^,]+?)\\s*,\\s*([^,]+?)\\s*\\)").matcher(color);
        
        if (match.matches())
        {
            var output = 0;
            
            for (var componenti = 1; componenti <= 3; componenti++)
            {
                // A percentage is of 255 and rounded, so "50%" gives 128. Values are clamped to
                // 0..255.
                var component = match.group(componenti);
                var componentValue = component.endsWith("%") ? Math.round(Double.parseDouble(component.substring(0, component.length() - 1)) * 255.0 / 100.0) : Math.round(Double.parseDouble(component));
                
                // Each component is shifted in after the previous ones, so red, green and blue end
                // up as 0xRRGGBB. "rgb(300,0,0)" clamps to 0xFF0000.
                output = (output << 8) | (int)Math.max(0, Math.min(255, componentValue));
            }
            
            return output;
        }
        
        // Names match exactly after the trim above, so the lookup is case-sensitive: "Red" throws
        // and "red" does not.
        return switch (color)
        {
            case "aliceblue" -> 0xF0F8FF;
            case "antiquewhite" -> 0xFAEBD7;
            case "aqua" -> 0x00FFFF;
            case "aquamarine" -> 0x7FFFD4;
            case "azure" -> 0xF0FFFF;
            case "beige" -> 0xF5F5DC;
            case "bisque" -> 0xFFE4C4;
            case "black" -> 0x000000;
            case "blanchedalmond" -> 0xFFEBCD;
            case "blue" -> 0x0000FF;
            case "blueviolet" -> 0x8A2BE2;
            case "brown" -> 0xA52A2A;
            case "burlywood" -> 0xDEB887;
            case "cadetblue" -> 0x5F9EA0;
            case "chartreuse" -> 0x7FFF00;
            case "chocolate" -> 0xD2691E;
            case "coral" -> 0xFF7F50;
            case "cornflowerblue" -> 0x6495ED;
            case "cornsilk" -> 0xFFF8DC;
            case "crimson" -> 0xDC143C;
            case "cyan" -> 0x00FFFF;
            case "darkblue" -> 0x00008B;
            case "darkcyan" -> 0x008B8B;
            case "darkgoldenrod" -> 0xB8860B;
            case "darkgray" -> 0xA9A9A9;
            case "darkgreen" -> 0x006400;
            case "darkgrey" -> 0xA9A9A9;
            case "darkkhaki" -> 0xBDB76B;
            case "darkmagenta" -> 0x8B008B;
            case "darkolivegreen" -> 0x556B2F;
            case "darkorange" -> 0xFF8C00;
            case "darkorchid" -> 0x9932CC;
            case "darkred" -> 0x8B0000;
            case "darksalmon" -> 0xE9967A;
            case "darkseagreen" -> 0x8FBC8F;
            case "darkslateblue" -> 0x483D8B;
            case "darkslategray" -> 0x2F4F4F;
            case "darkslategrey" -> 0x2F4F4F;
            case "darkturquoise" -> 0x00CED1;
            case "darkviolet" -> 0x9400D3;
            case "deeppink" -> 0xFF1493;
            case "deepskyblue" -> 0x00BFFF;
            case "dimgray" -> 0x696969;
            case "dimgrey" -> 0x696969;
            case "dodgerblue" -> 0x1E90FF;
            case "firebrick" -> 0xB22222;
            case "floralwhite" -> 0xFFFAF0;
            case "forestgreen" -> 0x228B22;
            case "fuchsia" -> 0xFF00FF;
            case "gainsboro" -> 0xDCDCDC;
            case "ghostwhite" -> 0xF8F8FF;
            case "gold" -> 0xFFD700;
            case "goldenrod" -> 0xDAA520;
            case "gray" -> 0x808080;
            case "grey" -> 0x808080;
            case "green" -> 0x008000;
            case "greenyellow" -> 0xADFF2F;
            case "honeydew" -> 0xF0FFF0;
            case "hotpink" -> 0xFF69B4;
            case "indianred" -> 0xCD5C5C;
            case "indigo" -> 0x4B0082;
            case "ivory" -> 0xFFFFF0;
            case "khaki" -> 0xF0E68C;
            case "lavender" -> 0xE6E6FA;
            case "lavenderblush" -> 0xFFF0F5;
            case "lawngreen" -> 0x7CFC00;
            case "lemonchiffon" -> 0xFFFACD;
            case "lightblue" -> 0xADD8E6;
            case "lightcoral" -> 0xF08080;
            case "lightcyan" -> 0xE0FFFF;
            case "lightgoldenrodyellow" -> 0xFAFAD2;
            case "lightgray" -> 0xD3D3D3;
            case "lightgreen" -> 0x90EE90;
            case "lightgrey" -> 0xD3D3D3;
            case "lightpink" -> 0xFFB6C1;
            case "lightsalmon" -> 0xFFA07A;
            case "lightseagreen" -> 0x20B2AA;
            case "lightskyblue" -> 0x87CEFA;
            case "lightslategray" -> 0x778899;
            case "lightslategrey" -> 0x778899;
            case "lightsteelblue" -> 0xB0C4DE;
            case "lightyellow" -> 0xFFFFE0;
            case "lime" -> 0x00FF00;
            case "limegreen" -> 0x32CD32;
            case "linen" -> 0xFAF0E6;
            case "magenta" -> 0xFF00FF;
            case "maroon" -> 0x800000;
            case "mediumaquamarine" -> 0x66CDAA;
            case "mediumblue" -> 0x0000CD;
            case "mediumorchid" -> 0xBA55D3;
            case "mediumpurple" -> 0x9370DB;
            case "mediumseagreen" -> 0x3CB371;
            case "mediumslateblue" -> 0x7B68EE;
            case "mediumspringgreen" -> 0x00FA9A;
            case "mediumturquoise" -> 0x48D1CC;
            case "mediumvioletred" -> 0xC71585;
            case "midnightblue" -> 0x191970;
            case "mintcream" -> 0xF5FFFA;
            case "mistyrose" -> 0xFFE4E1;
            case "moccasin" -> 0xFFE4B5;
            case "navajowhite" -> 0xFFDEAD;
            case "navy" -> 0x000080;
            case "oldlace" -> 0xFDF5E6;
            case "olive" -> 0x808000;
            case "olivedrab" -> 0x6B8E23;
            case "orange" -> 0xFFA500;
            case "orangered" -> 0xFF4500;
            case "orchid" -> 0xDA70D6;
            case "palegoldenrod" -> 0xEEE8AA;
            case "palegreen" -> 0x98FB98;
            case "paleturquoise" -> 0xAFEEEE;
            case "palevioletred" -> 0xDB7093;
            case "papayawhip" -> 0xFFEFD5;
            case "peachpuff" -> 0xFFDAB9;
            case "peru" -> 0xCD853F;
            case "pink" -> 0xFFC0CB;
            case "plum" -> 0xDDA0DD;
            case "powderblue" -> 0xB0E0E6;
            case "purple" -> 0x800080;
            case "red" -> 0xFF0000;
            case "rosybrown" -> 0xBC8F8F;
            case "royalblue" -> 0x4169E1;
            case "saddlebrown" -> 0x8B4513;
            case "salmon" -> 0xFA8072;
            case "sandybrown" -> 0xF4A460;
            case "seagreen" -> 0x2E8B57;
            case "seashell" -> 0xFFF5EE;
            case "sienna" -> 0xA0522D;
            case "silver" -> 0xC0C0C0;
            case "skyblue" -> 0x87CEEB;
            case "slateblue" -> 0x6A5ACD;
            case "slategray" -> 0x708090;
            case "slategrey" -> 0x708090;
            case "snow" -> 0xFFFAFA;
            case "springgreen" -> 0x00FF7F;
            case "steelblue" -> 0x4682B4;
            case "tan" -> 0xD2B48C;
            case "teal" -> 0x008080;
            case "thistle" -> 0xD8BFD8;
            case "tomato" -> 0xFF6347;
            case "turquoise" -> 0x40E0D0;
            case "violet" -> 0xEE82EE;
            case "wheat" -> 0xF5DEB3;
            case "white" -> 0xFFFFFF;
            case "whitesmoke" -> 0xF5F5F5;
            case "yellow" -> 0xFFFF00;
            case "yellowgreen" -> 0x9ACD32;
            // Reached by anything unmatched above, such as "hsl(...)" or a misspelt name.
            default -> throw new Exception("Unknown colour: " + color);
        };
    }
}
