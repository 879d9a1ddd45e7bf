/*
 * Sound asset that plays soundButton.mp3 through the shared sound-file base class.
 */
package com.miritia.leaderboard.sounds;

public class SoundButton extends bririvia.sounds.SoundFile {

	public SoundButton() throws Exception {
		super(new bririvia.io.File("soundButton.mp3"), 0);
	}

}
