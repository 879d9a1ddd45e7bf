/*
 * Loads buttonSoundOver.mp3 as a SoundFile, passing 0 to the base constructor.
 */
package com.miritia.spgames.lightning.sounds;

import bririvia.io.File;
import bririvia.sounds.SoundFile;

public class ButtonSoundOver extends SoundFile
{
    public ButtonSoundOver() throws Exception
    {
        super(new File("buttonSoundOver.mp3"), 0);
    }
}
