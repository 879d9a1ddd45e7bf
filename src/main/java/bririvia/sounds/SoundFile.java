/*
 * Holds a sound file, the SoundFileInfo loaded from it and a default group index, and creates
 * Sound instances from them. The play overloads fill in defaults (start time 0, 1 loop, group -1)
 * and create a Sound that starts at once. The playDelayed overloads create an unstarted Sound and
 * hand it to a DisplayObject with the delay.
 */
package bririvia.sounds;

import bririvia.display.DisplayObject;
import bririvia.io.File;
import bririvia.platform.audio.SoundFileInfo;

public class SoundFile {

	private File _file;
	private int _defaultGroupIndex;
	private bririvia.platform.audio.SoundFileInfo _soundFileInfo;

	/**
	 * Leaves every field unset; _file stays null until one of the other constructors is used.
	 */
	public SoundFile() {}

	public SoundFile(File file) {
		this(file, 0);
	}

	public SoundFile(File file, int groupIndex) {
		_initialize(file, groupIndex);
	}

	public Sound play() {
		return play(0, 1, -1);
	}

	public Sound play(double startTime) {
		return play(startTime, 1, -1);
	}

	public Sound play(double startTime, int loops) {
		return play(startTime, loops, -1);
	}

	public Sound play(double startTime, int loops, int groupIndex) {
		// -1 means the group given to the constructor.
		if (groupIndex == -1) {
			groupIndex = _defaultGroupIndex;
		}

		return new Sound(_file, _soundFileInfo, startTime, loops, groupIndex);
	}

	public Sound playDelayed(DisplayObject currentDisplayObject, double delay) {
		return playDelayed(currentDisplayObject, delay, 0, 1, -1);
	}

	public Sound playDelayed(DisplayObject currentDisplayObject, double delay, double startTime) {
		return playDelayed(currentDisplayObject, delay, startTime, 1, -1);
	}

	public Sound playDelayed(DisplayObject currentDisplayObject, double delay, double startTime, int loops) {
		return playDelayed(currentDisplayObject, delay, startTime, loops, -1);
	}

	public Sound playDelayed(DisplayObject currentDisplayObject, double delay, double startTime, int loops, int groupIndex) {
		if (groupIndex == -1) {
			groupIndex = _defaultGroupIndex;
		}

		// インスタンスを作成して登録しておく
		// 呼び出し元に返す
		Sound sound = new Sound(_file, _soundFileInfo, startTime, loops, groupIndex, false);
		currentDisplayObject._registerPlayDelayedSoundFile(sound, delay);
		return sound;
	}

	public boolean equals(SoundFile soundFile) {
		// Compares only the files, and as an overload it is not used by collections that call
		// Object.equals.
		return _file.equals(soundFile._file);
	}

	private void _initialize(File file, int groupIndex) {
		_file = file;
		_defaultGroupIndex = groupIndex;
		try {
			// On failure the info is null, and that null is passed to every Sound this object
			// creates.
			_soundFileInfo = new SoundFileInfo(file);
		} catch (Exception e) {
			// サウンドファイルを読み込めなかった場合
			_soundFileInfo = null;
		}
	}

}
