/*
 * Represents one playing instance of a sound, combining its own volume and mute with static base
 * volume and mute values kept for each group index. The constructor creates a SoundFilePlayer. It
 * returns early, leaving the sound unregistered and not started, when audio is unavailable or the
 * group is disabled. Otherwise it adds the sound to _allSounds and, unless told not to, starts it.
 * Changing a group's base volume or mute pushes the recomputed volume to every registered sound of
 * that group. A sound leaves the registry through stop() or _onEnded().
 */
package bririvia.sounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bririvia.io.File;
import bririvia.platform.AppManager;
import bririvia.platform.audio.SoundFileInfo;
import bririvia.platform.audio.SoundFilePlayer;

public class Sound {

	public File _file;
	public SoundFileInfo _soundFileInfo;
	public double _startTime;
	public int _loops;

	private int _groupIndex;
	private double _volume;
	private boolean _isMute;
	private SoundFilePlayer _soundFilePlayer;

	/**
	 * Indexed by group; grown on demand with 1.0 entries, and indices past the end read as 1.
	 */
	private static ArrayList<Double> _baseVolumes = new ArrayList<Double>();
	/**
	 * Indexed by group; grown on demand with false entries, and indices past the end read as
	 * unmuted.
	 */
	private static ArrayList<Boolean> _baseIsMutes = new ArrayList<Boolean>();
	/**
	 * When true, getEnabled returns false for every group, whatever _disabledGroupIndices holds.
	 */
	private static boolean _allGroupsDisabled = false;
	// disabledにされてるgroupIndexのセット
	private static Set<Integer> _disabledGroupIndices = new HashSet<Integer>();

	/**
	 * Only sounds registered here are reached by base volume or mute changes.
	 */
	private static List<Sound> _allSounds = new ArrayList<Sound>();

	public Sound(File file, SoundFileInfo soundFileInfo, double startTime, int loops, int groupIndex) {
		this(file, soundFileInfo, startTime, loops, groupIndex, true);
	}

	public Sound(File file, SoundFileInfo soundFileInfo, double startTime, int loops, int groupIndex, boolean autoStart) {
		_file = file;
		_soundFileInfo = soundFileInfo;
		_startTime = startTime;
		_loops = loops;
		_groupIndex = groupIndex;
		_volume = 1;
		_isMute = false;

		// The player is created before the early returns, so the volume setters always have a
		// player to update.
		_soundFilePlayer = new SoundFilePlayer(this, _soundFileInfo);

		if (!AppManager.appManager.audioManager.getSoundIsAvailable()) {
			return;
		}
		if (!getEnabled(groupIndex)) {
			return;
		}

		_allSounds.add(this);

		// Soundを開始する
		if (autoStart) {
			// Delayed playback passes false and calls start() later.
			start();
		}
	}

	/**
	 * Example: base 0.5 and own volume 0.8 give 0.4; either mute flag gives 0.
	 */
	public double _getResultVolume() {
		if (getBaseIsMute(_groupIndex)) {
			return 0.0;
		}
		if (_isMute) {
			return 0.0;
		}
		return getBaseVolume(_groupIndex) * _volume;
	}

	// #########################################
	// Getters & Setters
	// #########################################

	public int _get_groupIndex() {
		return _groupIndex;
	}

	public double _get_volume() {
		return _volume;
	}

	/**
	 * Clamps to the range 0 to 1 (1.5 stores 1, -0.2 stores 0) but returns the argument as passed.
	 */
	public double _set_volume(double volume) {
		double resultVolume;
		if (volume < 0) {
			resultVolume = 0;
		} else if (volume > 1) {
			resultVolume = 1;
		} else {
			resultVolume = volume;
		}
		_volume = resultVolume;

		// update
		_volumeUpdated();

		return volume;
	}

	private void _volumeUpdated() {
		double resultVolume = _getResultVolume();
		_soundFilePlayer.updateVolume(resultVolume);
	}

	public boolean _get_isMute() {
		return _isMute;
	}

	public boolean _set_isMute(boolean isMute) {
		_isMute = isMute;
		_volumeUpdated();
		return isMute;
	}

	// #########################################
	// Methods
	// #########################################

	public void start() {
		// The volume is computed at the moment of the call from the current base and own settings.
		_soundFilePlayer.play(_getResultVolume(), _loops, _startTime);
	}

	public void stop() {
		_soundFilePlayer.stop();
		// Once removed, later base volume or mute changes no longer reach this sound.
		_allSounds.remove(this);
	}

	public void pause() {
		_soundFilePlayer.pause();
	}

	public void unpause() {
		_soundFilePlayer.unpause();
	}

	public void _onEnded() {
		_allSounds.remove(this);
	}

	// #########################################
	// Static Methods
	// #########################################

	public static boolean getIsAvailable() {
		return AppManager.appManager.audioManager.getSoundIsAvailable();
	}

	public static void setBaseVolume(double volume) {
		setBaseVolume(volume, 0);
	}

	/**
	 * Example: groupIndex 3 with an empty list pads indices 0 to 2 with 1.0, then stores the
	 * clamped value at 3.
	 */
	public static void setBaseVolume(double volume, int groupIndex) {
		double resultVolume;
		if (volume < 0) {
			resultVolume = 0;
		} else if (volume > 1) {
			resultVolume = 1;
		} else {
			resultVolume = volume;
		}

		while (groupIndex >= _baseVolumes.size()) {
			_baseVolumes.add(1.0);
		}
		_baseVolumes.set(groupIndex, resultVolume);

		_updateAllSoundsVolumes(groupIndex);
	}

	public static double getBaseVolume() {
		return getBaseVolume(0);
	}

	public static double getBaseVolume(int groupIndex) {
		if (groupIndex >= _baseVolumes.size()) {
			return 1;
		} else {
			return _baseVolumes.get(groupIndex);
		}
	}

	public static void setBaseIsMute(boolean isMute) {
		setBaseIsMute(isMute, 0);
	}

	public static void setBaseIsMute(boolean isMute, int groupIndex) {
		while (groupIndex >= _baseIsMutes.size()) {
			_baseIsMutes.add(false);
		}
		_baseIsMutes.set(groupIndex, isMute);

		_updateAllSoundsVolumes(groupIndex);
	}

	public static boolean getBaseIsMute() {
		return getBaseIsMute(0);
	}

	public static boolean getBaseIsMute(int groupIndex) {
		if (groupIndex >= _baseIsMutes.size()) {
			return false;
		} else {
			return _baseIsMutes.get(groupIndex);
		}
	}

	public static void setEnabled(boolean isEnabled) {
		// -1 selects the global switch and leaves the per-group set unchanged.
		setEnabled(isEnabled, -1);
	}

	/**
	 * Re-enabling one group has no effect while the global switch is off, because getEnabled
	 * checks that switch first.
	 */
	public static void setEnabled(boolean isEnabled, int groupIndex) {
		if (groupIndex == -1) {
			_allGroupsDisabled = !isEnabled;
		} else {
			if (!isEnabled) {
				_disabledGroupIndices.add(groupIndex);
			} else {
				_disabledGroupIndices.remove(groupIndex);
			}
		}
	}

	/**
	 * Only checked when a Sound is constructed, so disabling a group does not stop sounds already
	 * playing.
	 */
	public static boolean getEnabled(int groupIndex) {
		if (_allGroupsDisabled) {
			return false;
		}
		return !_disabledGroupIndices.contains(groupIndex);
	}

	private static void _updateAllSoundsVolumes(int groupIndex) {
		for (Sound sound : _allSounds) {
			if (sound._groupIndex != groupIndex) {
				continue;
			}
			sound._volumeUpdated();
		}
	}

}
