/*
 * Holds the source that a Mirror reads when it initializes.
 */
package bririvia.display;

public class MirrorAttributes extends DisplayObjectAttributes {

    public MirrorAttributes() {
        super();
    }

    public DisplayObject source = null;
}
