/*
 * Loads buttonSoundClick.mp3 as a SoundFile, passing 0 to the base constructor.
 */
package com.miritia.spgames.lightning.sounds;

import bririvia.io.File;
import bririvia.sounds.SoundFile;

public class ButtonSoundClick extends SoundFile
{
    public ButtonSoundClick() throws Exception
    {
        super(new File("buttonSoundClick.mp3"), 0);
    }
}
