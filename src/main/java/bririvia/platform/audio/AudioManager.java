/*
 * Holds the sound-availability flag given at construction and reports it through
 * getSoundIsAvailable.
 */
package bririvia.platform.audio;

import bririvia.platform.AppManager;

public class AudioManager {
    private AppManager appManager;
    private boolean hasSound;

    public AudioManager(AppManager appManager, boolean hasSound) {
        this.appManager = appManager;
        this.hasSound = hasSound;
    }

    public boolean getSoundIsAvailable() {
        return this.hasSound;
    }
}
