/*
 * Sound asset that plays soundMasteryUp.mp3 through the shared sound-file base class.
 */
package com.miritia.leaderboard.sounds;

public class SoundMasteryUp extends bririvia.sounds.SoundFile {

	public SoundMasteryUp() throws Exception {
		super(new bririvia.io.File("soundMasteryUp.mp3"), 0);
	}

}
