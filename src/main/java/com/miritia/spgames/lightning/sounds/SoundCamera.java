/*
 * Loads soundCamera.mp3 as a SoundFile, passing 0 to the base constructor.
 */
package com.miritia.spgames.lightning.sounds;

import bririvia.io.File;
import bririvia.sounds.SoundFile;

public class SoundCamera extends SoundFile
{
    public SoundCamera() throws Exception
    {
        super(new File("soundCamera.mp3"), 0);
    }
}
