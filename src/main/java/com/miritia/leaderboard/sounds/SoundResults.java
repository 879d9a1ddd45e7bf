/*
 * Sound asset that plays soundResults.mp3 through the shared sound-file base class.
 */
package com.miritia.leaderboard.sounds;

public class SoundResults extends bririvia.sounds.SoundFile {

	public SoundResults() throws Exception {
		super(new bririvia.io.File("soundResults.mp3"), 0);
	}

}
