/*
 * Loads musicGame.mp3 as a SoundFile, passing 1 where the others pass 0.
 */
package com.miritia.spgames.lightning.sounds;

import bririvia.io.File;
import bririvia.sounds.SoundFile;

public class MusicGame extends SoundFile
{
    public MusicGame() throws Exception
    {
        super(new File("musicGame.mp3"), 1);
    }
}
