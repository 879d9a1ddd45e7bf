/*
 * Checks that playing an MP3 asset through SoundFile gives a 16-bit signed PCM target format whose
 * channels and sample rate are those of the MP3 itself. It also checks that the frame size and
 * frame rate are PCM values, comparing them with the format AudioSystem reports when it reads the
 * resource directly.
 */
package bririvia.sounds;

import static org.junit.Assert.assertEquals;

import java.io.BufferedInputStream;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

import bririvia.io.File;
import bririvia.platform.AppManager;
import bririvia.platform.io.Asset;
import bririvia.platform.io.IOManager;

public class SoundFileTest {

	@Test
	public void anMp3AssetIsPlayedAs16BitPcmAtItsOwnRate() throws Exception {
		// An AppManager is created before the sound is read, and the instance is not kept.
		new AppManager(new int[] { 800 }, new int[] { 600 }, new boolean[] { true }, 0xff000000, 0xff000000, false, true, false, false, false, false, 1.0);
		// info.xml lists the sounds; here only the one read is registered.
		if (IOManager.assets == null) IOManager.assets = new HashMap<String, Asset>();
		// Only the asset read here is registered, under the name that the File is given.
		IOManager.assets.put("soundStar.mp3", new Asset(Asset.TYPE_SOUND, "soundStar.mp3"));

		AudioFormat format = new SoundFile(new File("soundStar.mp3")).play()._soundFileInfo.targetAudioFormat;

		// AudioSystem needs a stream that supports mark and reset, which the BufferedInputStream
		// provides.
		AudioFormat source = AudioSystem.getAudioInputStream(new BufferedInputStream(getClass().getResourceAsStream("/assets/soundStar.mp3"))).getFormat();
		assertEquals(AudioFormat.Encoding.PCM_SIGNED, format.getEncoding());
		assertEquals(16, format.getSampleSizeInBits());
		assertEquals(source.getChannels(), format.getChannels());
		assertEquals(source.getSampleRate(), format.getSampleRate(), 0);
		// SoundFilePlayer sizes its buffer from these two, which the MP3 reader does not give in PCM frames.
		assertEquals(source.getChannels() * 2, format.getFrameSize());
		// For PCM, one frame is one sample per channel, so the frame rate equals the sample rate.
		assertEquals(source.getSampleRate(), format.getFrameRate(), 0);
	}

}
