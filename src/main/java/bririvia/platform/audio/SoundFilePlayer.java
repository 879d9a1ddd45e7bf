/*
 * Plays one sound file on its own thread. play starts the thread, and run opens a SourceDataLine
 * in the file's target format. It then decodes the file repeatedly, once per loop, writing at most
 * about 0.1 seconds ahead of playback. stop, pause, unpause and updateVolume act from other
 * threads on the shared line and controls. When the line has no volume control, 16-bit samples are
 * scaled in software instead. sound._onEnded is called after playback finishes or opening the line
 * fails.
 */
package bririvia.platform.audio;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import bririvia.platform.io.IOManager;
import bririvia.sounds.Sound;

public class SoundFilePlayer implements Runnable {
    private static double SOURCEDATALINEBUFFERSECONDS = 0.1f;
    private static int BYTESBUFFERSIZE = 1024;

    private Sound sound;
    private SoundFileInfo soundFileInfo;
    private double volume;
    private int loops;
    private double startTime;
    private int _timesPlayed;
    private SourceDataLine _sourceDataLine;
    private FloatControl _volumeControl;
    private BooleanControl _muteControl;
    /**
     * _stopped is volatile because stop sets it on the caller's thread while run polls it in every
     * loop on the playback thread.
     */
    private volatile boolean _stopped;

    public SoundFilePlayer(Sound sound, SoundFileInfo soundFileInfo) {
        this.sound = sound;
        this.soundFileInfo = soundFileInfo;
        _timesPlayed = 0;
    }

    /**
     * Ignored once run has created the line. Otherwise it records the settings that run reads,
     * then starts the playback thread.
     */
    public void play(double volume, int loops, double startTime) {
        if (_sourceDataLine != null) return;
        this.volume = volume;
        this.loops = loops;
        this.startTime = startTime;
        (new Thread(this)).start();
    }

    /**
     * The flag ends run's loops. stop plus flush halts the line and discards queued audio, so the
     * buffering wait and the write loop both exit promptly.
     */
    public void stop() {
        _stopped = true;
        if (_sourceDataLine == null) return;
        _sourceDataLine.stop();
        _sourceDataLine.flush();
    }

    /**
     * Stopping the line keeps its queued data, so unpause resumes from the same point.
     */
    public void pause() {
        if (_sourceDataLine == null) return;
        _sourceDataLine.stop();
    }

    public void unpause() {
        if (_sourceDataLine == null) return;
        _sourceDataLine.start();
    }

    /**
     * The new volume goes to whichever controls exist. Otherwise run picks up this.volume for the
     * software scaling of the next buffer.
     */
    public void updateVolume(double volume) {
        this.volume = volume;
        if (_volumeControl != null) {
            _volumeControl.setValue((float)volume);
        }
        if (_muteControl != null) {
            _muteControl.setValue(volume == 0.0);
        }
    }

    @Override
    public void run() {
        byte[] bytes = null;
        ByteBuffer bytesBuffer = null;
        byte[] volumeBytes = null;
        ByteBuffer volumeBuffer = null;

        // sourceDataLine for playing sounds
        try {
            _sourceDataLine = AudioSystem.getSourceDataLine(soundFileInfo.targetAudioFormat);
            _sourceDataLine.open();
            _sourceDataLine.start();
            // A line may lack a VOLUME or MUTE control, so each lookup is tried separately. A
            // missing one is left null, and the code falls back to scaling samples or to no
            // muting.
            try {
                _volumeControl = (FloatControl)_sourceDataLine.getControl(FloatControl.Type.VOLUME);
                _volumeControl.setValue((float)volume);
            } catch (Exception e) {
                _volumeControl = null;
            }
            try {
                _muteControl = (BooleanControl)_sourceDataLine.getControl(BooleanControl.Type.MUTE);
                _muteControl.setValue(volume == 0.0);
            } catch (Exception e) {
                _muteControl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            sound._onEnded();
            return;
        }

        try {
            // no volumeControl, apply the volume to bytes in the buffer
            if (_volumeControl == null) {
                bytes = new byte[SoundFilePlayer.BYTESBUFFERSIZE];
                bytesBuffer = ByteBuffer.wrap(bytes);
                bytesBuffer.order(soundFileInfo.targetAudioFormat.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
                volumeBytes = new byte[bytes.length];
                volumeBuffer = ByteBuffer.wrap(volumeBytes);
                volumeBuffer.order(soundFileInfo.targetAudioFormat.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            } else {
                bytes = new byte[SoundFilePlayer.BYTESBUFFERSIZE];
            }

            long totalBytesWritten = 0;
            // A loops value of 0 or less repeats until stopped. A value of 3 gives three full
            // passes, counted by _timesPlayed.
            while (!_stopped && (loops <= 0 || _timesPlayed < loops)) {
                // Open soundFileInputStream
                InputStream soundFileInputStream = IOManager.getFileInputStream(soundFileInfo.file);
                try {
                AudioInputStream sourceAudioInputStream = AudioSystem.getAudioInputStream(new BufferedInputStream(soundFileInputStream));
                // Converts the decoded audio into targetAudioFormat, the same format the line was
                // opened with, so the bytes written match the line.
                AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(soundFileInfo.targetAudioFormat, sourceAudioInputStream);
                // on the first play, skip ahead to the start time
                if (_timesPlayed == 0 && this.startTime != 0.0) {
                    // Seconds are converted to bytes as frame rate times frame size. For example,
                    // 2.0 s at 44100 frames/s with 4-byte frames skips 352800 bytes, read and
                    // discarded in chunks of at most 1024.
                    long startPositionBytes = (long)(startTime * soundFileInfo.targetAudioFormat.getFrameRate() * soundFileInfo.targetAudioFormat.getFrameSize());
                    long currentPositionBytes = 0;
                    while (currentPositionBytes < startPositionBytes) {
                        int justReadCount = audioInputStream.read(bytes, 0, (int)Math.min(bytes.length, startPositionBytes - currentPositionBytes));
                        if (justReadCount == -1) break; // no bytes
                        currentPositionBytes += justReadCount;
                    }
                }
                // read from the audioInputStream and write to the sourceDataLine
                int maxBufferedBytes = (int)(soundFileInfo.targetAudioFormat.getFrameSize() * soundFileInfo.targetAudioFormat.getFrameRate() * SOURCEDATALINEBUFFERSECONDS);
                int bytesReadCount;
                // read into the bytes buffer
                while (!_stopped && (bytesReadCount = audioInputStream.read(bytes)) != -1) {
                    // so we don't buffer too much
                    while (!_stopped && totalBytesWritten - (_sourceDataLine.getLongFramePosition() * soundFileInfo.targetAudioFormat.getFrameSize()) > maxBufferedBytes) {
                        // Waits in 1 ms steps while bytes written minus bytes played exceeds
                        // maxBufferedBytes, keeping queued audio near SOURCEDATALINEBUFFERSECONDS.
                        // A stopped line plays nothing more, so stop ends the wait.
                        Thread.sleep(1);
                    }
                    // totalBytesWritten spans all loops, just as the line's frame position does,
                    // so the lead check stays valid across repeats.
                    totalBytesWritten += bytesReadCount;
                    // write to the _sourceDataLine
                    if (_volumeControl == null && this.volume != 1.0) {
                        int bytesReadCountShort = bytesReadCount / 2;
                        for (int i = 0; i < bytesReadCountShort; ++i) {
                            volumeBuffer.putShort(i * 2, (short)(bytesBuffer.getShort(i * 2) * this.volume));
                        }
                        _sourceDataLine.write(volumeBytes, 0, bytesReadCount);
                    } else {
                        _sourceDataLine.write(bytes, 0, bytesReadCount);
                    }
                }
                ++_timesPlayed;
                audioInputStream.close();
                } finally {
                    soundFileInputStream.close();
                }
            }
            // drain the buffer and end; drain is skipped once stop has been called
            if (!_stopped) _sourceDataLine.drain();
            _sourceDataLine.stop();
            _sourceDataLine.close();
            // Reached only after drain has blocked until all queued audio played, or after stop,
            // so _onEnded follows the audible end.
            sound._onEnded();
        } catch (Exception e) {
            e.printStackTrace();
            // Only the line is closed here, after any error during reading or writing.
            if (_sourceDataLine != null) _sourceDataLine.close();
        }
    }
}
