/*
 * Event subtype carrying int codes END (1) and ALLEND (2) for animations.
 */
package bririvia.animation;

import bririvia.core.Event;

public class AnimationEvent extends Event
{
    public static final int END = 1;
    public static final int ALLEND = 2;

    public AnimationEvent(int type)
    {
        super(type);
    }
}
