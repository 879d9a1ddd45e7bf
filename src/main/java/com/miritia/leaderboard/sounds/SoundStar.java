/*
 * Sound asset that plays soundStar.mp3 through the shared sound-file base class.
 */
package com.miritia.leaderboard.sounds;

public class SoundStar extends bririvia.sounds.SoundFile {

	public SoundStar() throws Exception {
		super(new bririvia.io.File("soundStar.mp3"), 0);
	}

}
