/*
 * Sound asset that plays soundStarAll.mp3 through the shared sound-file base class.
 */
package com.miritia.leaderboard.sounds;

public class SoundStarAll extends bririvia.sounds.SoundFile {

	public SoundStarAll() throws Exception {
		super(new bririvia.io.File("soundStarAll.mp3"), 0);
	}

}
