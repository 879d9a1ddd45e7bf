/*
 * Event sent by the screen. RESIZED is its only type.
 */
package bririvia.display;

import bririvia.core.Event;

public class ScreenEvent extends Event {

    public static final int RESIZED = 1;

    public ScreenEvent(int type) {
        super(type);
    }
}
