/*
 * Sound asset that plays soundRankUp.mp3 through the shared sound-file base class.
 */
package com.miritia.leaderboard.sounds;

public class SoundRankUp extends bririvia.sounds.SoundFile {

	public SoundRankUp() throws Exception {
		super(new bririvia.io.File("soundRankUp.mp3"), 0);
	}

}
