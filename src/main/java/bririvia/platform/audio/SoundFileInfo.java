package bririvia.platform.audio;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import bririvia.io.File;
import bririvia.platform.io.IOManager;

/**
 * A sound file and the PCM format SoundFilePlayer converts it to: 16-bit signed little-endian
 * samples with the file's sample rate and channels.
 */
public class SoundFileInfo {

    public File file;
    public AudioFormat targetAudioFormat;

    /**
     * Throws when the file cannot be read as audio, or cannot be converted to the target format.
     */
    public SoundFileInfo(File file) throws Exception {
        this.file = file;
        InputStream inputStream = IOManager.getFileInputStream(file);
        AudioInputStream sourceAudioInputStream;
        try {
            sourceAudioInputStream = AudioSystem.getAudioInputStream(new BufferedInputStream(inputStream));
        } catch (Exception e) {
            inputStream.close();
            throw e;
        }
        AudioFormat sourceAudioFormat = sourceAudioInputStream.getFormat();
        sourceAudioInputStream.close();
        // The MP3 reader gives no frame size and counts its frame rate in MP3 frames, so both are
        // set here: a PCM frame holds one 2-byte sample per channel, at the sample rate.
        int channels = sourceAudioFormat.getChannels();
        float sampleRate = sourceAudioFormat.getSampleRate();
        targetAudioFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sampleRate, 16, channels, channels * 2, sampleRate, false);
        if (!AudioSystem.isConversionSupported(targetAudioFormat, sourceAudioFormat)) {
            throw new Exception("Cannot convert " + sourceAudioFormat + " to " + targetAudioFormat);
        }
    }

}
