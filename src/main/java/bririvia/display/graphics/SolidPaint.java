package bririvia.display.graphics;

/**
 * A solid-color paint represents fills with a single solid color.
 *
 */
public class SolidPaint extends Paint {
    public int colour;
    public SolidPaint (int colour) {
        // Passes 1 to the Paint constructor, where TexturePaint passes 4.
        super(1);
        this.colour = colour;
    }
}
