/*
 * Detects two kinds of suspect behavior and fires CHEATDETECTED events to listeners registered on
 * the detector. One check looks for drift between an alterable clock and a reference clock beyond
 * a threshold; the other looks for too many mouse presses in a short span. A detector joins a
 * shared static list while either check is active, and leaves it only when both are stopped. The
 * static _onTimeStatic and _onMouseDownStatic entry points forward each time reading or press to
 * every listed detector.
 */
package bririvia.util;

import java.util.ArrayList;
import java.util.List;

import bririvia.language.EventListenerInfo;

public class CheatDetector {

	/**
	 * Created lazily on the first add; null and empty are both treated as having no detectors.
	 */
	private static List<CheatDetector> _cheatDetectors;

	private boolean _isDetectingTimeChange;
	private double _timeDifferenceThreshold;
	private long _startUncheatableTime;
	private long _startCheatableTime;
	private boolean _isDetectingFastMouseDown;
	private int _mouseDownCount;
	private double _mouseDownsTimeThreshold;
	private long[] _mouseDownTimes;
	private int _mouseDownTimeIndex;

	public void startDetectingTimeChange() {
		startDetectingTimeChange(1000);
	}

	public void startDetectingTimeChange(double timeDifferenceThreshold) {
		_isDetectingTimeChange = true;
		_timeDifferenceThreshold = timeDifferenceThreshold;
		// Zero marks that no baseline exists yet; the next _onTime call records one.
		_startUncheatableTime = 0;
		_startCheatableTime = 0;
		_addToCheatDetectors(this);
	}

	public void stopDetectingTimeChange() {
		_isDetectingTimeChange = false;
		// The detector stays listed while fast mouse-down detection is still active.
		if (!_isDetectingFastMouseDown) {
			_removeFromCheatDetectors(this);
		}
	}

	public void startDetectingFastMouseDown() {
		startDetectingFastMouseDown(5, 300);
	}

	public void startDetectingFastMouseDown(int mouseDownCount) {
		startDetectingFastMouseDown(mouseDownCount, 300);
	}

	public void startDetectingFastMouseDown(int mouseDownCount, double mouseDownsTimeThreshold) {
		_isDetectingFastMouseDown = true;
		_mouseDownCount = mouseDownCount;
		_mouseDownsTimeThreshold = mouseDownsTimeThreshold;
		// Ring buffer of the last mouseDownCount press times, where 0 marks a slot not yet filled.
		_mouseDownTimes = new long[mouseDownCount];
		for (int i = 0; i < mouseDownCount; ++i) {
			_mouseDownTimes[i] = 0;
		}
		_mouseDownTimeIndex = 0;
		_addToCheatDetectors(this);
	}

	public void stopDetectingFastMouseDown() {
		_isDetectingFastMouseDown = false;
		if (!_isDetectingTimeChange) {
			_removeFromCheatDetectors(this);
		}
	}

	/**
	 * Example with threshold 1000: baseline (10000, 10000), then a reading of (15000, 17000) gives
	 * elapsed times 5000 and 7000, a difference of 2000, and fires. The baseline is never reset,
	 * so later readings keep firing while the drift stays above the threshold.
	 */
	public void _onTime(long uncheatableTime, long cheatableTime) {
		if (!_isDetectingTimeChange) {
			return;
		}
		if (_startUncheatableTime == 0) {
			_startUncheatableTime = uncheatableTime;
			_startCheatableTime = cheatableTime;
			return;
		}
		long uncheatableTimeDifferent = uncheatableTime - _startUncheatableTime;
		long cheatableTimeDifferent = cheatableTime - _startCheatableTime;
		double timeDifference = cheatableTimeDifferent - uncheatableTimeDifferent;
		if (Math.abs(timeDifference) <= _timeDifferenceThreshold) {
			return;
		}
		// 時計をいじっていた
		CheatDetectorEvent event = new CheatDetectorEvent(CheatDetectorEvent.CHEATDETECTED);
		event.cheatType = CheatDetectorEvent.TYPE_TIMECHANGE;
		event.timeDifference = timeDifference;
		try {
			// Exceptions from listeners are swallowed so that detection continues.
			EventListenerInfo.fireEvent(this, event);
		} catch (Exception e) {
		}
	}

	public void _onMouseDown(long uncheatableTime) {
		if (!_isDetectingFastMouseDown) {
			return;
		}
		// After the index advances, it points at the oldest stored press, the one mouseDownCount
		// presses back.
		_mouseDownTimes[_mouseDownTimeIndex] = uncheatableTime;
		_mouseDownTimeIndex++;
		_mouseDownTimeIndex %= _mouseDownCount;
		// Until the buffer has filled once, the oldest slot is still 0 and no check is made.
		if (_mouseDownTimes[_mouseDownTimeIndex] == 0) {
			return;
		}
		// Example with count 5 and threshold 300: presses at 100, 150, 200, 250 and 350 give a
		// span of 350 - 100 = 250 at the fifth press, which is under 300 and fires.
		double mouseDownsTime = uncheatableTime - _mouseDownTimes[_mouseDownTimeIndex];
		if (!(mouseDownsTime < _mouseDownsTimeThreshold)) {
			return;
		}
		// ファストクリックをしていた
		CheatDetectorEvent event = new CheatDetectorEvent(CheatDetectorEvent.CHEATDETECTED);
		event.cheatType = CheatDetectorEvent.TYPE_FASTMOUSEDOWN;
		event.mouseDownsTime = mouseDownsTime;
		try {
			EventListenerInfo.fireEvent(this, event);
		} catch (Exception e) {
		}
	}

	private static void _addToCheatDetectors(CheatDetector cheatDetector) {
		if (_cheatDetectors == null) {
			_cheatDetectors = new ArrayList<CheatDetector>();
		}
		// Prevents double listing, so each detector is called once per tick or press.
		if (_cheatDetectors.contains(cheatDetector)) {
			return;
		}
		_cheatDetectors.add(cheatDetector);
	}

	private static void _removeFromCheatDetectors(CheatDetector cheatDetector) {
		if (_cheatDetectors == null) {
			return;
		}
		_cheatDetectors.remove(cheatDetector);
	}

	public static void _onTimeStatic(long uncheatableTime, long cheatableTime) {
		if (_cheatDetectors == null || _cheatDetectors.size() == 0) {
			return;
		}
		// Iterating a copy lets detectors start or stop during dispatch without changing the list
		// being looped over.
		for (CheatDetector cheatDetector : new ArrayList<CheatDetector>(_cheatDetectors)) {
			cheatDetector._onTime(uncheatableTime, cheatableTime);
		}
	}

	public static void _onMouseDownStatic(long uncheatableTime) {
		if (_cheatDetectors == null || _cheatDetectors.size() == 0) {
			return;
		}
		for (CheatDetector cheatDetector : new ArrayList<CheatDetector>(_cheatDetectors)) {
			cheatDetector._onMouseDown(uncheatableTime);
		}
	}

}
