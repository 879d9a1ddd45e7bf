/*
 * Loads soundThunder.mp3 as a SoundFile, passing 0 to the base constructor.
 */
package com.miritia.spgames.lightning.sounds;

import bririvia.io.File;
import bririvia.sounds.SoundFile;

public class SoundThunder extends SoundFile
{
    public SoundThunder() throws Exception
    {
        super(new File("soundThunder.mp3"), 0);
    }
}
