/*
 * Implements a display object that holds styled text: a string with one TextFormat per character,
 * laid out into lines of words, then painted, hit-tested and, when input is enabled, edited by
 * keyboard, mouse and touch with a blinking caret. Each text edit and each layout-affecting setter
 * ends in _updateLayout. It splits the text into words, resolves each word's direction, has
 * WordsPositioner place them, recomputes the scroll limits and rebuilds _lines, which caret
 * lookup, painting, outlines and hit tests then read. _text and _textFormats are rebuilt together
 * so they stay the same length. Edits request screen invalidation before the change so the old
 * area is redrawn, and move the caret to the end; _onInput then moves it back to the edit point.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bririvia.controls.Keyboard;
import bririvia.display.font.Glyph;
import bririvia.display.graphics.Buffer;
import bririvia.display.graphics.SolidPaint;
import bririvia.display.text.Caret;
import bririvia.display.text.Line;
import bririvia.display.text.Word;
import bririvia.display.text.WordsPositioner;
import bririvia.language.EventListenerInfo;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.AppManager;
import bririvia.platform.graphics.GraphicsManager;
import bririvia.platform.graphics.PaintObjectText;
import bririvia.util.Dictionary;

/**
 * Extends DisplayObject and overrides its outline, bitmap bounds, hit test, time, painting, mouse,
 * touch, invalidation and variable initialization hooks.
 */
public class Text extends DisplayObject {
	/**
	 * Alignment, vertical alignment and overflow constants use distinct values; the align switches
	 * below ignore any value they don't list, which leaves the offset at 0, the same as ALIGN_LEFT
	 * or VALIGN_TOP.
	 */
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_CENTER = 3;
	public static final int VALIGN_TOP = 4;
	public static final int VALIGN_BOTTOM = 5;
	public static final int VALIGN_MIDDLE = 6;
	public static final int OVERFLOW_EXPAND = 7;
	public static final int OVERFLOW_SHRINK = 8;
	public static final int OVERFLOW_HIDE = 9;

	/**
	 * Caret blink phases in milliseconds, compared with Date.getTime differences in
	 * _timePassedDisregardScale; one full blink cycle is their sum, 1000.
	 */
	private static final int CARET_SHOWTIME = 500;
	private static final int CARET_HIDETIME = 500;
	/**
	 * Width passed to Caret.getRectangle for painting, bitmap bounds and invalidation alike, so
	 * the area redrawn matches the area painted.
	 */
	private static final double CARET_THICKNESS = 2;
	private static final int CARET_COLOR = 0xff000000;

	/**
	 * Layout box limits; a value of 0 or less turns off the matching scroll limit, and both must
	 * be positive for clipping and for the strict box hit test.
	 */
	private double _maxWidth;
	private double _maxHeight;
	private int _align;
	private int _valign;
	private boolean _wrap;
	private boolean _singleLine;
	private int _overflow; // OVERFLOW_EXPAND, OVERFLOW_SHRINK, and OVERFLOW_HIDE
	private boolean _shrinkWidth;
	private boolean _boxAsHitArea;
	private boolean _maxBoxAsHitArea;
	private boolean _isInput;
	private String _inputtableCharacters; //only characters in this string can be input; if empty nothing can be input; if null anything can be input
	private boolean _isPassword; //makes all characters asterisks
	private int _maxLength; //-1 means no limit
	private double _maxScrollX; //computed value
	private double _maxScrollY; //computed value
	/**
	 * Shift the content left and up when painting, building the outline and hit testing; the
	 * setters clamp them into 0 to the computed maxima.
	 */
	private double _scrollX;
	private double _scrollY;
	private boolean _tabInputEnabled;
	/**
	 * Name passed to getDisplayObjectByNxName when tab is typed; focus moves to that object
	 * instead of inserting the tab.
	 */
	private String _tabFocus;
	private boolean _isRightToLeft;
	private String _rightToLeftDictionaryLanguage;
	/**
	 * Kept within 0 to _text.length() by _set_caretPosition.
	 */
	private int _caretPosition;
	private TextFormat _defaultTextFormat;
	/**
	 * _text and _textFormats are index-parallel; neighbouring entries may share one TextFormat
	 * object, and setTextFormat and _reinitializeVariables use that identity to find runs of one
	 * format.
	 */
	public String _text;
	public TextFormat[] _textFormats;
	/**
	 * Rebuilt by every _updateLayout call.
	 */
	private ArrayList<Line> _lines;
	/**
	 * Recomputed from _caretPosition when the caret moves or focus arrives; when non-null its
	 * rectangle is added to the bitmap bounds.
	 */
	private Caret _caret;

	public double _get_maxWidth() {
		return _maxWidth;
	}
	/**
	 * Layout setters share one pattern: return early on no change, invalidate the old screen area,
	 * store, then relayout so _lines and the scroll limits match the new value.
	 */
	public double _set_maxWidth(double value) {
		if (_maxWidth == value) return value;
		_invalidateScreen(true);
		_maxWidth = value;
		_updateLayout();
		return value;
	}

	public double _get_maxHeight() {
		return _maxHeight;
	}
	public double _set_maxHeight(double value) {
		if (_maxHeight == value) return value;
		_invalidateScreen(true);
		_maxHeight = value;
		_updateLayout();
		return value;
	}

	public int _get_align() {
		return _align;
	}
	public int _set_align(int value) {
		if (_align == value) return value;
		_invalidateScreen(true);
		_align = value;
		_updateLayout();
		return value;
	}

	public int _get_valign() {
		return _valign;
	}
	public int _set_valign(int value) {
		if (_valign == value) return value;
		_invalidateScreen(true);
		_valign = value;
		_updateLayout();
		return value;
	}

	public boolean _get_wrap() {
		return _wrap;
	}
	public boolean _set_wrap(boolean value) {
		if (_wrap == value) return value;
		_invalidateScreen(true);
		_wrap = value;
		_updateLayout();
		return value;
	}

	public boolean _get_singleLine() {
		return _singleLine;
	}
	public boolean _set_singleLine(boolean value) {
		if (_singleLine == value) return value;
		_invalidateScreen(true);
		_singleLine = value;
		_updateLayout();
		return value;
	}

	public int _get_overflow() {
		return _overflow;
	}
	public int _set_overflow(int value) {
		if (_overflow == value) return value;
		_invalidateScreen(true);
		_overflow = value;
		_updateLayout();
		return value;
	}

	public boolean _get_shrinkWidth() {
		return _shrinkWidth;
	}
	public boolean _set_shrinkWidth(boolean value) {
		if (_shrinkWidth == value) return value;
		_invalidateScreen(true);
		_shrinkWidth = value;
		_updateLayout();
		return value;
	}

	public boolean _get_boxAsHitArea() {
		return _boxAsHitArea;
	}
	/**
	 * Only read during hit testing, so neither invalidation nor relayout is needed.
	 */
	public boolean _set_boxAsHitArea(boolean value) {
		_boxAsHitArea = value;
		return value;
	}

	public boolean _get_maxBoxAsHitArea() {
		return _maxBoxAsHitArea;
	}
	public boolean _set_maxBoxAsHitArea(boolean value) {
		_maxBoxAsHitArea = value;
		return value;
	}

	public boolean _get_isInput() {
		return _isInput;
	}
	/**
	 * Turning input on also sets the cursor value and forces the max box hit area; turning it off
	 * leaves both as they are.
	 */
	public boolean _set_isInput(boolean value) {
		if (_isInput == value) return value;
		_invalidateScreen(true);
		_isInput = value;
		if (value) {
			_mouseCursor = 2;
			_maxBoxAsHitArea = true;
		}
		_updateLayout();
		return value;
	}

	public String _get_inputtableCharacters() {
		return _inputtableCharacters;
	}
	/**
	 * Checked only in _onInput when a typed character arrives; text set through _set_text or
	 * insertText is not filtered.
	 */
	public String _set_inputtableCharacters(String value) {
		_inputtableCharacters = value;
		return value;
	}

	public boolean _get_isPassword() {
		return _isPassword;
	}
	public boolean _set_isPassword(boolean value) {
		if (_isPassword == value) return value;
		_invalidateScreen(true);
		_isPassword = value;
		_updateLayout();
		return value;
	}

	public int _get_maxLength() {
		return _maxLength;
	}
	public int _set_maxLength(int value) {
		// Text is cut only when the new limit is non-negative, not above the current one (or there
		// was none) and shorter than the text: lowering 10 to 5 with 8 characters removes
		// characters 5 to 7.
		if (value >= 0 && (_maxLength < 0 || value <= _maxLength) && _text.length() > value) {
			removeText(value);
			_maxLength = value;
		} else {
			_maxLength = value;
		}
		return value;
	}

	public double _get_maxScrollX() {
		return _maxScrollX;
	}

	public double _get_maxScrollY() {
		return _maxScrollY;
	}

	public double _get_scrollX() {
		return _scrollX;
	}
	/**
	 * Clamps into 0 to _maxScrollX but returns the requested value: with _maxScrollX 50, setting
	 * 80 stores 50 and returns 80.
	 */
	public double _set_scrollX(double value) {
		double clamped = value;

		if (clamped < 0) {
			clamped = 0;
		} else if (clamped > _maxScrollX) {
			clamped = _maxScrollX;
		}
		// Invalidation before the change marks the old position; the flags set after ask for the
		// new one to be redrawn.
		if (clamped == _scrollX) return value;
		_invalidateScreen(true);
		_scrollX = clamped;
		_invalidateOutline();
		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		return value;
	}
	/**
	 * Returns the stored value after clamping, not the raw sum.
	 */
	public double _addAssign_scrollX(double value) {
		_set_scrollX(_scrollX + value);
		return _scrollX;
	}
	public double _subtractAssign_scrollX(double value) {
		_set_scrollX(_scrollX - value);
		return _scrollX;
	}

	public double _get_scrollY() {
		return _scrollY;
	}
	public double _set_scrollY(double value) {
		double clamped = value;

		if (clamped < 0) {
			clamped = 0;
		} else if (clamped > _maxScrollY) {
			clamped = _maxScrollY;
		}
		if (clamped == _scrollY) return value;
		_invalidateScreen(true);
		_scrollY = clamped;
		_invalidateOutline();
		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		return value;
	}
	public double _addAssign_scrollY(double value) {
		_set_scrollY(_scrollY + value);
		return _scrollY;
	}
	public double _subtractAssign_scrollY(double value) {
		_set_scrollY(_scrollY - value);
		return _scrollY;
	}

	public boolean _get_tabInputEnabled() {
		return _tabInputEnabled;
	}
	public boolean _set_tabInputEnabled(boolean value) {
		_tabInputEnabled = value;
		return value;
	}

	public String _get_tabFocus() {
		return _tabFocus;
	}
	public String _set_tabFocus(String value) {
		_tabFocus = value;
		return value;
	}

	public boolean _get_isRightToLeft() {
		return _isRightToLeft;
	}
	public boolean _set_isRightToLeft(boolean value) {
		if (_isRightToLeft == value) return value;
		_invalidateScreen(true);
		_isRightToLeft = value;
		_updateLayout();
		return value;
	}

	public String _get_rightToLeftDictionaryLanguage() {
		return _rightToLeftDictionaryLanguage;
	}
	public String _set_rightToLeftDictionaryLanguage(String value) {
		// Direction is right-to-left only when the language equals
		// Dictionary.getDefaultLanguage(); a null language turns it off. Direction is set before
		// the language is stored.
		_set_isRightToLeft(value == null ? false : value.equals(Dictionary.getDefaultLanguage()));
		_rightToLeftDictionaryLanguage = value;
		return value;
	}

	public int _get_caretPosition() {
		return _caretPosition;
	}
	/**
	 * Invalidates the old caret area before moving and the new one after, so both spots redraw;
	 * returns the requested value, not the clamped one. With text length 4, a value of 9 stores 4.
	 */
	public int _set_caretPosition(int value) {
		int position = value;

		if (_caret != null && _caret.isShowing) {
			_invalidateScreenForCaret(0);
		}
		if (position < 0) {
			position = 0;
		} else if (position > _text.length()) {
			position = _text.length();
		}
		_caretPosition = position;
		// _getCaret reads _lines, so the layout must already match _text when this runs.
		_caret = _getCaret(_caretPosition);
		if (_caret != null && _caret.isShowing) {
			_invalidateBitmapBoundsDisregardMaskFilters();
			_invalidateScreenForCaret(0);
		}
		return value;
	}

	public TextFormat _get_defaultTextFormat() {
		// Getter and setter both go through _clone, so the stored default is never the caller's
		// object.
		return _defaultTextFormat._clone();
	}
	public TextFormat _set_defaultTextFormat(TextFormat value) {
		_defaultTextFormat = value._clone();
		return value;
	}

	public String _get_text() {
		return _text;
	}
	public String _set_text(String value) {
		String newText;

		// Reference check first, then equals; a null value differs from the stored "" and
		// continues to become "".
		if (value == _text) return value;
		if (value != null && value.equals(_text)) return value;
		newText = value == null ? "" : value;
		// Truncation runs before the single-line strip: with _maxLength 5, "ab\ncdef" is cut to
		// "ab\ncd" and then stripped to "ab".
		if (_maxLength >= 0 && newText.length() > _maxLength) newText = newText.substring(0, _maxLength);
		_invalidateScreen(true);
		// Because "." does not match line terminators, each match runs from one break to the next,
		// so everything from the first \r or \n on is removed.
		if (_singleLine) newText = newText.replaceAll("(\\r|\\n).*", "");
		_text = newText;
		// Every character gets the same default object, so the whole text forms one run for
		// setTextFormat and _reinitializeVariables.
		_textFormats = new TextFormat[_text.length()];
		for (int i = 0; i < _textFormats.length; i++) _textFormats[i] = _defaultTextFormat;
		_updateLayout();
		_set_caretPosition(_text.length());
		// Tells the input manager about the change only when this field holds keyboard focus.
		if (this == Keyboard._get_focus()) AppManager.appManager.inputManager.inputTextWithFocusTextChanged(this);
		return value;
	}

	/**
	 * An index outside the text yields the default format rather than failing.
	 */
	public TextFormat getCharTextFormat(int charIndex) {
		if (charIndex >= 0 && charIndex < _text.length()) {
			return _textFormats[charIndex]._clone();
		} else {
			return _defaultTextFormat._clone();
		}
	}

	public void setTextFormat(TextFormat textFormat) {
		setTextFormat(textFormat, 0, -1);
	}

	public void setTextFormat(TextFormat textFormat, int beginIndex) {
		setTextFormat(textFormat, beginIndex, -1);
	}

	/**
	 * endIndex below 0 means up to the end of the text; begin below 0 is raised to 0.
	 */
	public void setTextFormat(TextFormat textFormat, int beginIndex, int endIndex) {
		int begin, end, i;
		TextFormat format;

		begin = beginIndex;
		end = endIndex;
		if (begin < 0) begin = 0;
		if (end < 0) end = _text.length();
		// nothing to do if the whole range already shares an equal format
		for (i = begin; i < end; i++) {
			if (i == begin) {
				if (!_textFormats[i].equals(textFormat)) break;
			} else {
				if (_textFormats[i] != _textFormats[i - 1]) break;
			}
		}
		// Returns early only when the first character's format equals textFormat and every later
		// one is the same object as its neighbour: for [A,A,A] with A equal to textFormat the loop
		// runs out and nothing changes.
		if (i >= end) return;
		// One clone is shared by the whole range, making it a single run.
		format = textFormat._clone();
		for (i = begin; i < end; i++) _textFormats[i] = format;
		_updateLayout();
	}

	/**
	 * Scrolls so character charIndex lands at (x, y) in view coordinates, aligned by its left,
	 * right or centre and top, bottom or middle; only under OVERFLOW_HIDE, since other modes have
	 * no scroll range.
	 */
	public void scrollCharTo(int charIndex, double x, double y, int alignX, int alignY) {
		Word word;
		TextFormat format;
		double left, right, top, bottom;
		double newScrollX, newScrollY;

		if (_overflow != OVERFLOW_HIDE) return;
		if (charIndex < 0 || charIndex >= _text.length()) return;
		_invalidateScreen(true);
		word = _getCharWord(charIndex);
		format = _textFormats[charIndex];
		left = word.x + word.getCharStartX(charIndex - word.beginIndex);
		right = word.x + word.getCharStartX(charIndex - word.beginIndex + 1);
		// Top is the baseline minus the font ascent scaled from font units to the format size:
		// ascent 800, unitsPerEM 1000, size 20, scale 1 puts top 16 above the baseline and bottom
		// 4 below it.
		top = word.y - format.font._getAscent() * format.size / format.font._getUnitsPerEM() * word.scale;
		bottom = top + format.size * word.scale;
		newScrollX = 0;
		newScrollY = 0;
		// An unlisted align value leaves the scroll at 0 on that axis.
		switch (alignX) {
			case ALIGN_LEFT :
				newScrollX = left - x;
				break;
			case ALIGN_RIGHT :
				newScrollX = right - x;
				break;
			case ALIGN_CENTER :
				newScrollX = (left + right) / 2 - x;
				break;
		}
		switch (alignY) {
			case VALIGN_TOP :
				newScrollY = top - y;
				break;
			case VALIGN_BOTTOM :
				newScrollY = bottom - y;
				break;
			case VALIGN_MIDDLE :
				newScrollY = (top + bottom) / 2 - y;
				break;
		}
		// Clamped like the setters: with ALIGN_LEFT, left 300 and x 20 gives 280, which becomes
		// _maxScrollX if that is smaller.
		if (newScrollX < 0) {
			newScrollX = 0;
		} else if (newScrollX > _maxScrollX) {
			newScrollX = _maxScrollX;
		}
		if (newScrollY < 0) {
			newScrollY = 0;
		} else if (newScrollY > _maxScrollY) {
			newScrollY = _maxScrollY;
		}
		if (newScrollX == _scrollX && newScrollY == _scrollY) return;
		_scrollX = newScrollX;
		_scrollY = newScrollY;
		_invalidateOutline();
		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
	}

	public void appendText(String newText) {
		appendText(newText, null);
	}

	public void appendText(String newText, TextFormat textFormat) {
		insertText(newText, _text.length(), textFormat);
	}

	public void insertText(String newText, int index) {
		insertText(newText, index, null);
	}

	/**
	 * The index is clamped into the text; a null format means the default format.
	 */
	public void insertText(String newText, int index, TextFormat textFormat) {
		String insertedText;
		TextFormat format;
		int i, allowedLength, position;
		TextFormat[] formats;

		insertedText = newText;
		format = textFormat;
		if (_singleLine) {
			insertedText = insertedText.replaceAll("(\\r|\\n).*", "");
			// In single-line mode, text that begins with a line break inserts nothing.
			if (insertedText.length() == 0) return;
		}
		// Trims to the remaining room: with _maxLength 10 and 8 characters, inserting "abcd" keeps
		// "ab"; with no room left nothing is inserted.
		if (_maxLength >= 0 && insertedText.length() + _text.length() > _maxLength) {
			allowedLength = _maxLength - _text.length();
			if (allowedLength <= 0) return;
			insertedText = insertedText.substring(0, allowedLength);
		}
		_invalidateScreen(true);
		if (format == null) format = _defaultTextFormat;
		position = index;
		if (index < 0) {
			position = 0;
		} else if (index > _text.length()) {
			position = _text.length();
		}
		// Formats are spliced the same way as the text: "abc" with [A,A,B], inserting "xy" at 1
		// with F, gives [A,F,F,A,B].
		_text = _text.substring(0, position) + insertedText + _text.substring(position);
		formats = new TextFormat[_text.length()];
		for (i = 0; i < position; i++) formats[i] = _textFormats[i];
		for (i = position; i < position + insertedText.length(); i++) formats[i] = format;
		for (; i < formats.length; i++) formats[i] = _textFormats[i - insertedText.length()];
		_textFormats = formats;
		_updateLayout();
		// Caret moves to the end of the text, not to the end of the insertion.
		_set_caretPosition(_text.length());
		if (this == Keyboard._get_focus()) AppManager.appManager.inputManager.inputTextWithFocusTextChanged(this);
	}

	public void removeText(int beginIndex) {
		removeText(beginIndex, Integer.MAX_VALUE);
	}

	/**
	 * Removes length characters from beginIndex, clamped to the text; nothing happens when
	 * beginIndex is at or past the end or the range is empty.
	 */
	public void removeText(int beginIndex, int length) {
		long requestedEnd;
		int begin, end, i;
		TextFormat[] formats;

		// Computed as long so removeText(beginIndex) with Integer.MAX_VALUE cannot overflow;
		// removeText(3) on 8 characters ends at 8.
		requestedEnd = (long)beginIndex + (long)length;
		if (beginIndex >= _text.length()) return;
		begin = beginIndex;
		if (begin < 0) begin = 0;
		if (requestedEnd < 0) {
			end = 0;
		} else if (requestedEnd > _text.length()) {
			end = _text.length();
		} else {
			end = (int)requestedEnd;
		}
		if (end <= begin) return;
		_invalidateScreen(true);
		_text = _text.substring(0, begin) + _text.substring(end);
		formats = new TextFormat[_text.length()];
		for (i = 0; i < begin; i++) formats[i] = _textFormats[i];
		// Formats after the cut shift left by its length: removing 2..4 from 6 characters copies
		// entries 4 and 5 into slots 2 and 3.
		for (; i < formats.length; i++) formats[i] = _textFormats[i + end - begin];
		_textFormats = formats;
		_updateLayout();
		_set_caretPosition(_text.length());
		if (this == Keyboard._get_focus()) AppManager.appManager.inputManager.inputTextWithFocusTextChanged(this);
	}

	public void replaceText(String findText, String replaceWithText) {
		replaceText(findText, replaceWithText, -1, null);
	}

	public void replaceText(String findText, String replaceWithText, int maxReplacements) {
		replaceText(findText, replaceWithText, maxReplacements, null);
	}

	/**
	 * A negative maxReplacements means no limit, zero replaces nothing, and an empty findText
	 * returns without change.
	 */
	public void replaceText(String findText, String replaceWithText, int maxReplacements, TextFormat replaceWithTextFormat) {
		int maxCount;
		int findLength, replaceLength;
		List<Integer> positions;
		int found, position;
		StringBuffer buffer;
		TextFormat[] formats;
		TextFormat format;
		int i, j, previousEnd;

		maxCount = maxReplacements;
		if (maxCount == 0) return;
		if (maxCount < 0) maxCount = Integer.MAX_VALUE;
		findLength = findText.length();
		if (findLength == 0) return;
		replaceLength = replaceWithText.length();
		positions = new ArrayList<Integer>();
		// Matching resumes after each match, so matches never overlap: "aaa" with "aa" matches
		// only at 0.
		for (previousEnd = 0; positions.size() < maxCount && (found = _text.indexOf(findText, previousEnd)) != -1; previousEnd = found + findLength) positions.add(found);
		if (positions.size() == 0) return;
		_invalidateScreen(true);
		buffer = new StringBuffer();
		previousEnd = 0;
		// Each match changes the length by replaceLength - findLength: "abcab" replacing "ab" with
		// "x" gives 5 + (1 - 2) * 2 = 3 slots.
		formats = new TextFormat[_textFormats.length + (replaceLength - findLength) * positions.size()];
		for (j = 0; j < positions.size(); j++) {
			position = positions.get(j);
			buffer.append(_text.substring(previousEnd, position));
			buffer.append(replaceWithText);
			// Target indices are shifted by j times the length change; in "abcab" the 'c' at 2
			// lands in slot 2 - 1 = 1 after the first match.
			for (i = previousEnd; i < position; i++) formats[i + j * (replaceLength - findLength)] = _textFormats[i];
			// Without an explicit format the replacement takes the format of the match's first
			// character.
			format = replaceWithTextFormat == null ? _textFormats[position] : replaceWithTextFormat;
			for (i = position; i < position + replaceLength; i++) formats[i + j * (replaceLength - findLength)] = format;
			previousEnd = position + findLength;
		}
		buffer.append(_text.substring(previousEnd));
		// After the loop j equals the match count, so the tail gets the full accumulated shift.
		for (i = previousEnd; i < _textFormats.length; i++) formats[i + j * (replaceLength - findLength)] = _textFormats[i];
		_text = buffer.toString();
		_textFormats = formats;
		_updateLayout();
		_set_caretPosition(_text.length());
		if (this == Keyboard._get_focus()) AppManager.appManager.inputManager.inputTextWithFocusTextChanged(this);
	}

	/**
	 * Rebuilds the layout from _text and _textFormats and must follow every change to text,
	 * formats or layout settings, since caret, paint and hit-test code read only _lines.
	 */
	private void _updateLayout() {
		List<List<Word>> positionedLines;

		positionedLines = WordsPositioner.positionWords(_getAllWords(), _maxWidth, _maxHeight, _align, _valign, _wrap, _singleLine, _overflow == OVERFLOW_SHRINK, _shrinkWidth, _isRightToLeft);
		// Scroll limits exist only under OVERFLOW_HIDE with a positive limit: total height 300 and
		// _maxHeight 200 give _maxScrollY 100; content smaller than the box gives 0. An axis whose
		// limit is 0 keeps its previous value.
		if (_overflow == OVERFLOW_HIDE && (_maxWidth > 0 || _maxHeight > 0)) {
			if (_maxWidth > 0) {
				_maxScrollX = WordsPositioner.getTotalWidth(positionedLines) - _maxWidth;
				if (_maxScrollX < 0) _maxScrollX = 0;
			}
			if (_maxHeight > 0) {
				_maxScrollY = WordsPositioner.getTotalHeight(positionedLines) - _maxHeight;
				if (_maxScrollY < 0) _maxScrollY = 0;
			}
		} else {
			_maxScrollX = 0;
			_maxScrollY = 0;
		}
		_lines = new ArrayList<Line>();
		for (List<Word> words : positionedLines) {
			// Each line takes its char index and baseline from its first word, so every positioned
			// line must hold at least one word.
			_lines.add(new Line(words, words.get(0).beginIndex, words.get(0).y, words.get(0).y - WordsPositioner.getLineAscent(words), words.get(0).y - WordsPositioner.getLineDescent(words)));
		}
		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		// Notifies the outline, parent and mirrors, then refreshes the platform paint object when
		// painting works by objects.
		_layoutChanged();
		if (GraphicsManager.getPaintTypeIsObject() && paintObject != null) {
			((PaintObjectText)paintObject).update();
		}
	}

	//
	// Words
	//

	private List<Word> _getAllWords() {
		// Splits the text into words, or into one word when masking as a password so boundaries
		// stay hidden, then gives each word the directions of its nearest directional neighbours
		// before returning them for positioning.
		List<Word> words;
		List<Integer> firstDirections, lastDirections;
		Word word;
		int begin, end;
		int previousDirection, nextDirection;

		words = new ArrayList<Word>();
		firstDirections = new ArrayList<Integer>();
		lastDirections = new ArrayList<Integer>();
		word = null;
		if (!_get_isPassword()) {
			for (begin = 0; begin < _text.length(); begin = end) {
				end = _getNextWordEndIndex(_text, begin);
				word = new Word(this, begin, end);
				words.add(word);
			}
			// Adds an empty word when the text produced none or the last word has type 4, so even
			// empty text yields a word.
			if (word == null || word.type == 4) words.add(new Word(this, begin, begin));
		} else {
			words.add(new Word(this, 0, _text.length()));
		}
		for (int i = 0; i < words.size(); i++) {
			word = words.get(i);
			firstDirections.add(word.getFirstDirectionalCharDirection());
			lastDirections.add(word.getLastDirectionalCharDirection());
		}
		// each word gets the direction of the nearest directional neighbours; 0 is neutral, 1 left-to-right, 2 right-to-left
		for (int i = 0; i < words.size(); i++) {
			word = words.get(i);
			// Falls back to the field's own direction, 2 when right-to-left and 1 otherwise, when
			// no neighbour on that side has a directional character.
			previousDirection = _isRightToLeft ? 2 : 1;
			nextDirection = previousDirection;
			for (int j = i - 1; j >= 0; j--) {
				if (lastDirections.get(j) != 0) {
					previousDirection = lastDirections.get(j);
					break;
				}
			}
			for (int j = i + 1; j < words.size(); j++) {
				if (firstDirections.get(j) != 0) {
					nextDirection = firstDirections.get(j);
					break;
				}
			}
			word.initialize(previousDirection, nextDirection);
		}
		return words;
	}

	/**
	 * Returns the end index of the word starting at beginIndex. For "ab cd" the first word stops
	 * before the space at 2, the space is a word of its own ending at 3, and "cd" ends at the last
	 * character, 5. A \r\n pair stays in one word.
	 */
	private int _getNextWordEndIndex(String text, int beginIndex) {
		int i;
		char current, next;

		for (i = beginIndex; i < text.length(); i++) {
			if (i == text.length() -1) return i + 1; // current word is last in text
			current = text.charAt(i);
			next = text.charAt(i + 1);
			if (current == '\r') {
				if (next == '\n') return i + 2; // \r\n ends the word
				return i + 1; // \r ends the word
			} else {
				if (_mustBeWordEnd(current)) return i + 1;
				if (_mustBeWordBegin(next)) return i + 1;
			}
		}
		return i;
	}

	/**
	 * Unlike _mustBeWordBegin this leaves out '\r', which _getNextWordEndIndex handles itself so a
	 * following \n can stay in the same word.
	 */
	private boolean _mustBeWordEnd(char c) {
		if (c == ' ') return true; // halfwidth space
		if (c == '\t') return true;
		if (c == '\n') return true;
		return _isSingleCharWord(c);
	}

	private boolean _mustBeWordBegin(char c) {
		if (c == ' ') return true; // halfwidth space
		if (c == '\t') return true;
		if (c == '\n') return true;
		if (c == '\r') return true;
		return _isSingleCharWord(c);
	}

	/**
	 * Characters in these ranges each form a one-character word, so lines can break between any
	 * two of them.
	 */
	private boolean _isSingleCharWord(char c) {
		if (c >= 0x2e80 && c <= 0x2fef) return true; // CJK
		if (c >= 0x3000 && c <= 0x30ff) return true; // CJK
		if (c >= 0x3400 && c <= 0x9fff) return true; // CJK
		if (c >= 0xf900 && c <= 0xfaff) return true; // CJK
		if (c >= 0xff00 && c <= 0xffef) return true; // fullwidth forms
		return false;
	}

	//
	// Caret
	//

	private Caret _getCaret(int index) {
		// Builds the caret for a position: at the end of the text on an empty last line it sits at
		// x 0 with that line's top and bottom; otherwise at the start of the character's glyph,
		// with the height from the format size and the top from the scaled ascent, as in
		// scrollCharTo.
		Word word;
		TextFormat format;
		double x, top, bottom;

		if (index == _text.length() && _lines.get(_lines.size() - 1).words.size() == 0) {
			return new Caret(0, _lines.get(_lines.size() - 1).topY, _lines.get(_lines.size() - 1).bottomY);
		} else {
			word = _getCharWord(index);
			if (word != null) {
				format = _textFormats[index];
			} else {
				// At the end of the text no word contains the index, so the caret follows the last
				// word using the last character's format, or the default for empty text.
				word = _getLastWord();
				format = _textFormats.length > 0 ? _textFormats[_textFormats.length - 1] : _defaultTextFormat;
			}
			x = word.x + word.getCharStartX(index - word.beginIndex);
			top = word.y - format.font._getAscent() * format.size / format.font._getUnitsPerEM() * word.scale;
			bottom = top + format.size * word.scale;
			return new Caret(x, top, bottom);
		}
	}

	private Word _getCharWord(int charIndex) {
		for (Line line : _lines) {
			for (Word word : line.words) {
				if (word.beginIndex <= charIndex && word.endIndex > charIndex) return word;
			}
		}
		return null;
	}

	/**
	 * Any exception, such as an empty line list, is ignored and yields null.
	 */
	private Word _getLastWord() {
		try {
			return _lines.get(_lines.size() - 1).getLastWord();
		} catch (Exception exception) {
		}
		return null;
	}

	//
	// Glyphs
	//

	public Glyph _getGlyph(int charIndex) {
		// In password mode every character uses the '*' glyph of its own format's font.
		return !_get_isPassword() ?
			_textFormats[charIndex].font._getGlyph(_text.charAt(charIndex)) :
			_textFormats[charIndex].font._getGlyph('*');
	}

	/**
	 * Groups the range into runs whose formats are equal by equals and fetches each run's glyphs
	 * from that run's font: for [A,A,B] over 0..3, font A serves 0..2 and font B serves 2..3.
	 */
	public List<Glyph> _getGlyphs(int beginIndex, int endIndex) {
		List<Glyph> glyphs;
		int runBegin, runEnd, i;

		glyphs = new ArrayList<Glyph>();
		for (runBegin = beginIndex; runBegin < endIndex; runBegin = runEnd) {
			// find the run of characters sharing the same format
			for (i = runBegin + 1; i < endIndex; i++) {
				if (!_textFormats[runBegin].equals(_textFormats[i])) break;
			}
			runEnd = i;
			if (!_get_isPassword()) {
				glyphs.addAll(_textFormats[runBegin].font._getGlyphs(_text, runBegin, runEnd));
			} else {
				for (i = runBegin; i < runEnd; i++) glyphs.add(_textFormats[runBegin].font._getGlyph('*'));
			}
		}
		return glyphs;
	}

	//
	// Internal events
	//

	public void _onFocusIn() {
		// Rebuilds the caret, scrolls it into view and redraws it when focus arrives.
		_caret = _getCaret(_caretPosition);
		scrollToCaretPosition();
		_invalidateBitmapBoundsDisregardMaskFilters();
		_invalidateScreenForCaret(0);
	}

	public void _onFocusOut() {
		if (_caret != null && _caret.isShowing) {
			_invalidateBitmapBoundsDisregardMaskFilters();
			_invalidateScreenForCaret(0);
		}
	}

	/**
	 * Applies one key press at the caret, moves the caret, scrolls it into view and fires a
	 * TextEvent; any exception from the listeners is ignored.
	 */
	public void _onInput(int keyCode, int charCode) {
		int position, newPosition;

		position = _caretPosition;
		switch (keyCode) {
			case 46 : // delete
				if (_caretPosition == _text.length()) return;
				// Outside password mode a \r\n pair counts as one character for delete, backspace
				// and the arrows.
				if (!_get_isPassword() && _getNextCharIsCRLF(_caretPosition)) {
					removeText(_caretPosition, 2);
					newPosition = position;
				} else {
					removeText(_caretPosition, 1);
					newPosition = position;
				}
				break;
			case 8 : // backspace
				if (_caretPosition == 0) return;
				if (!_get_isPassword() && _getPreviousCharIsCRLF(_caretPosition)) {
					removeText(_caretPosition - 2, 2);
					newPosition = position - 2;
				} else {
					removeText(_caretPosition - 1, 1);
					newPosition = position - 1;
				}
				break;
			case 37 : // left arrow
				if (_caretPosition <= 0) return;
				if (!_get_isPassword() && _getPreviousCharIsCRLF(_caretPosition)) {
					newPosition = position - 2;
				} else {
					newPosition = position - 1;
				}
				break;
			case 39 : // right arrow
				if (_caretPosition >= _text.length()) return;
				if (!_get_isPassword() && _getNextCharIsCRLF(_caretPosition)) {
					newPosition = position + 2;
				} else {
					newPosition = position + 1;
				}
				break;
			default :
				if (charCode <= 0) return;
				if (!_getCanInput(charCode)) return;
				// Tab either moves focus to the named object, ignoring a failed lookup, or inserts
				// a tab if tab input is enabled; otherwise it is dropped.
				if (keyCode == 9) { // tab
					if (_tabFocus == null && !_tabInputEnabled) return;
					if (_tabFocus != null) {
						try {
							Keyboard._set_focus(_nxSprite.getDisplayObjectByNxName(_tabFocus));
						} catch (Exception exception) {
						}
						return;
					}
				}
				// insertText puts the caret at the end, so the length before and after decides
				// where it goes: if a character was added, one past the old position; if
				// _maxLength blocked it, the old position.
				newPosition = _text.length();
				insertText((char)charCode + "", position);
				newPosition = _text.length() > newPosition ? position + 1 : position;
				break;
		}
		_set_caretPosition(newPosition);
		scrollToCaretPosition();
		try {
			EventListenerInfo.fireEvent(this, new TextEvent(3));
		} catch (Exception exception) {
		}
	}

	/**
	 * Under OVERFLOW_HIDE, shifts the scroll just enough to bring the caret inside the box placed
	 * by the alignment; horizontally by how far the caret lies past the nearer edge.
	 */
	private void scrollToCaretPosition() {
		double left, top, right, bottom;
		Caret caret;
		double caretX, caretTop, caretBottom;
		double newScrollX, newScrollY;
		double overshoot;

		if (_overflow != OVERFLOW_HIDE) return;
		_invalidateScreen(true);
		caret = _getCaret(_caretPosition);
		caretX = caret.x - _scrollX;
		caretTop = caret.topY - _scrollY;
		caretBottom = caret.bottomY - _scrollY;
		left = 0;
		top = 0;
		switch (_align) {
			case ALIGN_LEFT :
				left = 0;
				break;
			case ALIGN_RIGHT :
				left = -_maxWidth;
				break;
			case ALIGN_CENTER :
				left = -_maxWidth / 2;
				break;
		}
		switch (_valign) {
			case VALIGN_TOP :
				top = 0;
				break;
			case VALIGN_BOTTOM :
				top = -_maxHeight;
				break;
			case VALIGN_MIDDLE :
				top = -_maxHeight / 2;
				break;
		}
		right = left + _maxWidth;
		bottom = top + _maxHeight;
		newScrollX = _scrollX;
		if (caretX < left) {
			newScrollX = _scrollX + caretX - left;
		} else if (caretX > right) {
			newScrollX = _scrollX + caretX - right;
		}
		newScrollY = _scrollY;
		// The bottom edge is fixed first and the top check runs after it, so when the caret is
		// taller than the box its top wins.
		if (caretBottom > bottom) newScrollY = _scrollY + caretBottom - bottom;
		// Box 0..100, scrollY 50, caret 160..180: bottom 130 exceeds 100, so scrollY becomes 80,
		// and the top, 160 - 80 = 80, is inside.
		overshoot = caretTop + _scrollY - newScrollY;
		if (overshoot < top) {
			newScrollY += overshoot - top;
		}
		if (newScrollX == _scrollX && newScrollY == _scrollY) return;
		_scrollX = newScrollX;
		_scrollY = newScrollY;
		_invalidateOutline();
		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
	}

	/**
	 * True when the two characters before charIndex are \r\n: "a\r\n" at 3 is true, at 1 false.
	 */
	private boolean _getPreviousCharIsCRLF(int charIndex) {
		if (charIndex <= 1) return false;
		if (_text.charAt(charIndex - 1) != '\n') return false;
		if (_text.charAt(charIndex - 2) != '\r') return false;
		return true;
	}

	/**
	 * True when \r\n starts at charIndex, which needs at least two characters left.
	 */
	private boolean _getNextCharIsCRLF(int charIndex) {
		if (charIndex > _text.length() - 2) return false;
		if (_text.charAt(charIndex) != '\r') return false;
		if (_text.charAt(charIndex + 1) != '\n') return false;
		return true;
	}

	/**
	 * Single-line fields reject line breaks; a null set accepts anything else, and an empty set
	 * accepts nothing.
	 */
	private boolean _getCanInput(int charCode) {
		if (_singleLine && charCode == '\r') return false;
		if (_singleLine && charCode == '\n') return false;
		if (_inputtableCharacters == null) return true;
		for (int i = 0; i < _inputtableCharacters.length(); i++) {
			if (_inputtableCharacters.charAt(i) == charCode) return true;
		}
		return false;
	}

	//
	// Outline and bitmap bounds
	//

	@Override
	protected void _createOutline() {
		// The outline is made of the paths of type 1 words only, moved by the scroll so it matches
		// the painted content.
		Path outline;

		outline = new Path();
		for (Line line : _lines) {
			for (Word word : line.words) {
				if (word.type != 1) continue;
				outline.addPath(word.path.transform(word.matrix, true));
			}
		}
		outline.transform(new Matrix(1, 0, 0, 1, -_scrollX, -_scrollY), false);
		_outline = outline;
	}

	/**
	 * Cached per transform and filter scale; a miss rebuilds from type 1 words plus the caret
	 * rectangle, then clears the two derived caches so they are recomputed from this one.
	 */
	@Override
	protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix matrix, double filterScale) {
		Path path;
		Matrix transform;
		Rectangle bounds;
		List<Rectangle> boundsList;

		if (_bitmapBoundsDisregardMaskFilters != null && matrix.equals(_bitmapBoundsUsingTransform) && filterScale == _bitmapBoundsUsingFilterScale) {
			return _bitmapBoundsDisregardMaskFilters;
		}
		path = new Path();
		for (Line line : _lines) {
			for (Word word : line.words) {
				if (word.type != 1) continue;
				path.addPath(word.path.transform(word.matrix, true));
			}
		}
		// Added whenever a caret exists, shown or not, so blinking doesn't change the bounds.
		if (_caret != null) path.addRectangle(_caret.getRectangle(CARET_THICKNESS));
		transform = matrix.clone();
		transform.concatenate(new Matrix(1, 0, 0, 1, -_scrollX, -_scrollY));
		bounds = path.getBitmapBounds(transform, 0);
		// A path without bounds gives an empty list rather than null.
		if (bounds == null) {
			boundsList = new ArrayList<Rectangle>();
		} else {
			boundsList = new ArrayList<Rectangle>();
			boundsList.add(bounds);
		}
		_bitmapBoundsDisregardMaskFilters = boundsList;
		_bitmapBoundsUsingTransform = matrix.clone();
		_bitmapBoundsUsingFilterScale = filterScale;
		_bitmapBounds = null;
		_bitmapBoundsDisregardMask = null;
		return boundsList;
	}

	/**
	 * Tests a point in local coordinates in one of three ways: the aligned max box, the bounds of
	 * the text outline, or the glyph paths themselves.
	 */
	@Override
	protected boolean _hitTestPointDisregardMask(double x, double y) {
		double left, top;
		double right, bottom;

		left = 0;
		top = 0;
		// The box is placed by the alignment: ALIGN_CENTER with _maxWidth 200 spans -100 to 100.
		switch (_align) {
			case ALIGN_LEFT :
				left = 0;
				break;
			case ALIGN_RIGHT :
				left = -_maxWidth;
				break;
			case ALIGN_CENTER :
				left = -_maxWidth / 2;
				break;
		}
		switch (_valign) {
			case VALIGN_TOP :
				top = 0;
				break;
			case VALIGN_BOTTOM :
				top = -_maxHeight;
				break;
			case VALIGN_MIDDLE :
				top = -_maxHeight / 2;
				break;
		}
		right = left + _maxWidth;
		bottom = top + _maxHeight;
		if (_get_maxBoxAsHitArea()) {
			// When the text can spill out of the box, the hit area is the union of the outline
			// bounds and the box.
			if (_overflow == OVERFLOW_EXPAND || _maxWidth <= 0 || _maxHeight <= 0) {
				Path outline = _getOutline();
				Rectangle bounds;
				if (outline != null && (bounds = outline.getBounds()) != null) {
					bounds.addPoint(new Point(left, top));
					bounds.addPoint(new Point(right, bottom));
				} else {
					bounds = new Rectangle(left, top, right - left, bottom - top);
				}
				return bounds.containsPoint(new Point(x, y));
			} else {
				return x >= left && x < right && y >= top && y < bottom;
			}
		} else if (_get_boxAsHitArea()) {
			Path outline = _getOutline();
			Rectangle bounds;
			if (outline == null) return false;
			bounds = outline.getBounds();
			if (bounds == null) return false;
			// Under OVERFLOW_HIDE the outline bounds are cut to the visible box, so hidden text is
			// not hit.
			if (_overflow == OVERFLOW_HIDE && _maxWidth > 0 && _maxHeight > 0) {
				bounds = Rectangle.getIntersection(bounds, new Rectangle(left, top, _maxWidth, _maxHeight));
			}
			return bounds != null && bounds.containsPoint(new Point(x, y));
		} else {
			// Under OVERFLOW_HIDE with both limits positive, a point outside the aligned max box
			// never hits hidden text.
			if (_overflow == OVERFLOW_HIDE && _maxWidth > 0 && _maxHeight > 0) {
				if (x < left || x >= right || y < top || y >= bottom) return false;
			}
			for (Line line : _lines) {
				for (Word word : line.words) {
					if (word.type != 1) continue;
					if (word.matrixInverse == null) continue;
					// The scroll is added back before mapping into each word's own space,
					// reversing the shift applied when painting.
					if (word.path.containsPoint(word.matrixInverse.transform(new Point(x + _scrollX, y + _scrollY)))) return true;
				}
			}
			return false;
		}
	}

	//
	// Time passed
	//

	@Override
	public double _timePassedDisregardScale(double value) throws Exception {
		// After the base class, toggles the caret blink for a focused input field and redraws the
		// caret when its phase changes; a zero base result stops here.
		double result;
		long now;
		boolean showing;

		result = super._timePassedDisregardScale(value);
		if (result == 0) return 0;
		if (!_isInput) return result;
		if (Keyboard._get_focus() != this) return result;
		if (_caret == null) return result;
		now = new Date().getTime();
		// Phase comes from time since the caret was created: 1250 ms gives 1250 % 1000 = 250,
		// under 500, so it shows.
		showing = (now - _caret.startTime) % (CARET_SHOWTIME + CARET_HIDETIME) < CARET_SHOWTIME;
		if (showing == _caret.isShowing) return result;
		_caret.isShowing = showing;
		_invalidateBitmapBoundsDisregardMaskFilters();
		_invalidateScreenForCaret(0);
		return result;
	}

	//
	// Paint to Buffer
	//

	@Override
	protected void _paintContent(Buffer buffer, Rectangle regionOfInterest) {
		// Paints the words and caret inside save/restore so clip and translation don't leak to
		// other objects.
		double left, top;
		Path clip;

		buffer.save();
		// Clips to the aligned box only when both limits are positive under OVERFLOW_HIDE.
		if (_maxWidth > 0 && _maxHeight > 0 && _overflow == OVERFLOW_HIDE) {
			left = 0;
			top = 0;
			switch (_align) {
				case ALIGN_LEFT :
					left = 0;
					break;
				case ALIGN_RIGHT :
					left = -_maxWidth;
					break;
				case ALIGN_CENTER :
					left = -_maxWidth / 2;
					break;
			}
			switch (_valign) {
				case VALIGN_TOP :
					top = 0;
					break;
				case VALIGN_BOTTOM :
					top = -_maxHeight;
					break;
				case VALIGN_MIDDLE :
					top = -_maxHeight / 2;
					break;
			}
			clip = new Path();
			clip.addRectangle(new Rectangle(left, top, _maxWidth, _maxHeight));
			buffer.clip(clip);
		}
		// Translation follows the clip, so the clip stays fixed while the content scrolls under
		// it.
		if (_scrollX != 0 || _scrollY != 0) buffer.translate(-_scrollX, -_scrollY);
		for (Line line : _lines) {
			for (Word word : line.words) {
				word._paintContent(buffer);
			}
		}
		_paintCaret(buffer);
		buffer.restore();
	}

	/**
	 * The caret is drawn only for a focused input field in its visible blink phase.
	 */
	private void _paintCaret(Buffer buffer) {
		Rectangle rectangle;
		Path path;

		if (!_isInput) return;
		if (Keyboard._get_focus() != this) return;
		if (_caret == null) return;
		if (!_caret.isShowing) return;
		buffer.save();
		buffer.setFillPaint(new SolidPaint(CARET_COLOR));
		rectangle = _caret.getRectangle(CARET_THICKNESS);
		path = new Path();
		path.addRectangle(new Rectangle(rectangle._get_x(), rectangle._get_y(), rectangle._get_width(), rectangle._get_height()));
		buffer.fill(path);
		buffer.restore();
	}

	//
	// Mouse events
	//

	@Override
	protected boolean _getRespondsToMouseEvent(int eventType) {
		// Input fields also respond to event type 1, whatever the base class answers.
		if (super._getRespondsToMouseEvent(eventType)) return true;
		if (!_isInput) return false;
		if (eventType == 1) return true;
		return false;
	}

	/**
	 * For an input field, action type 3 inside the field puts the caret under the pointer and then
	 * gives this field focus.
	 */
	@Override
	public void _sendMouseActionEvents(int actionType, boolean outside, double scroll, boolean wasLastDown) throws Exception {
		super._sendMouseActionEvents(actionType, outside, scroll, wasLastDown);

		if (!_isInput) return;
		if (actionType != 3) return;
		if (outside) return;
		_putCaretToMousePosition();
		Keyboard._set_focus(this);
	}

	//
	// Touch events
	//

	@Override
	public void _sendTouchActionEvents(int actionType, List<Integer> touchIds, boolean outside, boolean fromStageChanged) throws Exception {
		// Touches are handled like mouse actions and use the same mouse position.
		super._sendTouchActionEvents(actionType, touchIds, outside, fromStageChanged);

		if (!_isInput) return;
		if (actionType != 3) return;
		if (outside) return;
		_putCaretToMousePosition();
		Keyboard._set_focus(this);
	}

	//
	// Put Caret at Mouse Position
	//

	private void _putCaretToMousePosition() {
		// Maps the pointer position to a caret index: above the first line gives 0, below the last
		// gives the text length, otherwise the nearest line and the nearest character boundary in
		// it.
		Line line;
		double mouseX, mouseY;
		int lineIndex, foundLineIndex;
		Line nextLine;
		int charIndex;
		int i, lastChar;

		line = null;
		// Scroll is added so the position is in content coordinates like the words.
		mouseX = _get_mouseX() + _scrollX;
		mouseY = _get_mouseY() + _scrollY;
		if (_lines.size() == 0) {
			_set_caretPosition(0);
			return;
		}
		if (mouseY < _lines.get(0).topY) {
			_set_caretPosition(0);
			return;
		}
		if (mouseY > _lines.get(_lines.size() - 1).bottomY) {
			_set_caretPosition(_text.length());
			return;
		}
		for (lineIndex = 0; lineIndex < _lines.size(); lineIndex++) {
			line = _lines.get(lineIndex);
			if (lineIndex == _lines.size() - 1) break;
			nextLine = _lines.get(lineIndex + 1);
			// The line boundary is the midpoint of the gap: a line ending at 20 and the next
			// starting at 30 split at 25.
			if (mouseY <= (line.bottomY + nextLine.topY) / 2) break;
		}
		foundLineIndex = lineIndex;
		charIndex = line.charIndex;
		for (Word word : line.words) {
			for (i = 0; i < word.endIndex - word.beginIndex; i++) {
				// The caret goes before a character when the pointer is left of its midpoint.
				if (mouseX < word.x + (word.getCharStartX(i) + word.getCharEndX(i)) / 2) {
					_set_caretPosition(charIndex + i);
					return;
				}
			}
			charIndex += word.endIndex - word.beginIndex;
		}
		// Past the last character the caret goes to the line's end; on earlier lines it steps back
		// before a trailing space, tab or line break, or two for \r\n, so it stays on the clicked
		// line.
		if (foundLineIndex >= _lines.size() - 1) {
			_set_caretPosition(charIndex);
		} else {
			// keep the caret before the line's trailing whitespace or line break
			if (_getPreviousCharIsCRLF(charIndex)) {
				_set_caretPosition(charIndex - 2);
				return;
			}
			lastChar = _text.charAt(charIndex - 1);
			if (lastChar == ' ') {
				_set_caretPosition(charIndex - 1);
			} else if (lastChar == '\t') {
				_set_caretPosition(charIndex - 1);
			} else if (lastChar == '\r') {
				_set_caretPosition(charIndex - 1);
			} else if (lastChar == '\n') {
				_set_caretPosition(charIndex - 1);
			} else {
				_set_caretPosition(charIndex);
			}
		}
	}

	//
	// Screen Invalidation
	//

	@Override
	protected void _invalidateScreen(boolean affectsMouseEnterLeaveEvents, DisplayObject source, Path sourceOutlineOfChangedArea, int sourceOutlineChangedAreaPadding, Matrix matrixToAppliedNxObject, List<Filter> filtersOfAppliedNxObject, List<OutlineEffect> outlineEffectsOfAppliedNxObject) {
		// Skipped when painting works by objects; input fields also invalidate the caret area with
		// the same transform, filters and effects.
		if (GraphicsManager.getPaintTypeIsObject()) return;
		super._invalidateScreen(affectsMouseEnterLeaveEvents, source, sourceOutlineOfChangedArea, sourceOutlineChangedAreaPadding, matrixToAppliedNxObject, filtersOfAppliedNxObject, outlineEffectsOfAppliedNxObject);
		if (_isInput) {
			_invalidateScreenForCaret(sourceOutlineChangedAreaPadding, matrixToAppliedNxObject, filtersOfAppliedNxObject, outlineEffectsOfAppliedNxObject);
		}
	}

	/**
	 * Invalidates only the caret rectangle, as a changed area of this object; does nothing without
	 * a caret.
	 */
	private void _invalidateScreenForCaret(int sourceOutlineChangedAreaPadding) {
		_invalidateScreenForCaret(sourceOutlineChangedAreaPadding, null, null, null);
	}

	private void _invalidateScreenForCaret(int sourceOutlineChangedAreaPadding, Matrix matrixToAppliedNxObject, List<Filter> filtersOfAppliedNxObject, List<OutlineEffect> outlineEffectsOfAppliedNxObject) {
		Rectangle rectangle;
		Path path;

		if (_caret == null) return;
		rectangle = _caret.getRectangle(CARET_THICKNESS);
		path = new Path();
		path.addRectangle(new Rectangle(rectangle._get_x(), rectangle._get_y(), rectangle._get_width(), rectangle._get_height()));
		super._invalidateScreen(true, this, path, sourceOutlineChangedAreaPadding, matrixToAppliedNxObject, filtersOfAppliedNxObject, outlineEffectsOfAppliedNxObject);
	}

	//
	// Layout changed
	//

	private void _layoutChanged() {
		// Invalidates the outline and tells the parent and every mirror that this content changed.
		_invalidateOutline();
		if (_parent != null) _parent._descendantContentChanged();
		for (Mirror mirror : _mirrors) {
			mirror._sourceContentChanged();
		}
	}

	//
	// Variables
	//

	@Override
	protected void _initializeVariables() {
		// Attributes are read before the super call, with defaults when none are set; _text and
		// _textFormats start empty so appendText can build the initial text run by run.
		TextAttributes attributes;

		attributes = (TextAttributes)DisplayObjectAttributes.currentDisplayObjectAttributes;
		super._initializeVariables();
		_maxWidth = attributes == null ? 0 : attributes.getInitialMaxWidth();
		_maxHeight = attributes == null ? 0 : attributes.getInitialMaxHeight();
		_align = attributes == null ? ALIGN_LEFT : attributes.getInitialAlign();
		_valign = attributes == null ? VALIGN_TOP : attributes.getInitialValign();
		_overflow = attributes == null ? OVERFLOW_EXPAND : attributes.getInitialOverflow();
		_shrinkWidth = attributes == null ? false : attributes.getInitialShrinkWidth();
		_wrap = attributes == null ? true : attributes.getInitialWrap();
		_singleLine = attributes == null ? false : attributes.getInitialSingleLine();
		_boxAsHitArea = attributes == null ? true : attributes.boxAsHitArea;
		_maxBoxAsHitArea = attributes == null ? false : attributes.maxBoxAsHitArea;
		_isInput = attributes == null ? false : attributes.isInput;
		_inputtableCharacters = attributes == null ? null : attributes.inputtableCharacters;
		_isPassword = attributes == null ? false : attributes.isPassword;
		_maxLength = attributes == null ? -1 : attributes.maxLength;
		_maxScrollX = 0;
		_maxScrollY = 0;
		_scrollX = 0;
		_scrollY = 0;
		_tabInputEnabled = attributes == null ? false : attributes.tabInputEnabled;
		_tabFocus = attributes == null ? null : attributes.tabFocus;
		_isRightToLeft = attributes == null ? false : attributes.isRightToLeft;
		// A dictionary language overrides the isRightToLeft attribute.
		if (attributes != null && attributes.rightToLeftDictionaryLanguage != null) {
			_rightToLeftDictionaryLanguage = attributes.rightToLeftDictionaryLanguage;
			_isRightToLeft = _rightToLeftDictionaryLanguage.equals(Dictionary.getDefaultLanguage());
		} else {
			_rightToLeftDictionaryLanguage = null;
		}
		_caretPosition = 0;
		_lines = null;
		_caret = null;
		_text = "";
		_textFormats = new TextFormat[0];
		if (_isInput) {
			_mouseCursor = 2;
			_maxBoxAsHitArea = true;
		}
		if (attributes == null || attributes.texts == null) {
			_defaultTextFormat = new TextFormat();
		} else {
			// The first attribute format becomes the default, and each text piece is appended with
			// its own format.
			_defaultTextFormat = attributes.textFormats.get(0);
			for (int i = 0; i < attributes.texts.size(); i++) {
				appendText(attributes.texts.get(i), attributes.textFormats.get(i));
			}
		}
		// Runs even when text was appended, so an empty field also gets its lines.
		_updateLayout();
		if (GraphicsManager.getPaintTypeIsObject()) {
			paintObject = new PaintObjectText(this);
		}
	}

	/**
	 * Reapplies only attributes marked as defined, through the setters so layout and invalidation
	 * follow; does nothing unless resetTimelineChild is true and attributes exist.
	 */
	@Override
	public void _reinitializeVariables(boolean resetTimelineChild) {
		TextAttributes attributes;
		int runBegin, formatIndex;

		attributes = (TextAttributes)DisplayObjectAttributes.currentDisplayObjectAttributes;
		super._reinitializeVariables(resetTimelineChild);
		if (!resetTimelineChild) return;
		if (attributes == null) return;
		if (attributes.getMaxWidthIsDefined()) _set_maxWidth(attributes.maxWidth);
		if (attributes.getMaxHeightIsDefined()) _set_maxHeight(attributes.maxHeight);
		if (attributes.getAlignIsDefined()) _set_align(attributes.align);
		if (attributes.getValignIsDefined()) _set_valign(attributes.valign);
		if (attributes.getOverflowIsDefined()) _set_overflow(attributes.overflow);
		if (attributes.getShrinkWidthIsDefined()) _set_shrinkWidth(attributes.shrinkWidth);
		if (attributes.getWrapIsDefined()) _set_wrap(attributes.wrap);
		if (attributes.getSingleLineIsDefined()) _set_singleLine(attributes.singleLine);
		_set_boxAsHitArea(attributes.boxAsHitArea);
		_set_maxBoxAsHitArea(attributes.maxBoxAsHitArea);
		_set_isInput(attributes.isInput);
		_set_inputtableCharacters(attributes.inputtableCharacters);
		_set_isPassword(attributes.isPassword);
		_set_maxLength(attributes.maxLength);
		_set_tabInputEnabled(attributes.tabInputEnabled);
		_set_tabFocus(attributes.tabFocus);
		_set_isRightToLeft(attributes.isRightToLeft);
		// Runs after _set_isRightToLeft and resets the direction from the language only when one
		// is given; with a null language attributes.isRightToLeft is kept.
		if (attributes.rightToLeftDictionaryLanguage != null) {
			_set_rightToLeftDictionaryLanguage(attributes.rightToLeftDictionaryLanguage);
		} else {
			_rightToLeftDictionaryLanguage = null;
		}
		if (_isInput) {
			_mouseCursor = 2;
			_maxBoxAsHitArea = true;
		}
		if (attributes.texts == null) return;
		_defaultTextFormat = attributes.textFormats.get(0);
		formatIndex = 0;
		runBegin = 0;
		// apply the attribute formats to the existing runs of equal formats, in order
		for (int i = 0; i < _textFormats.length; i++) {
			// Attribute formats go to the runs in order, and the last one repeats for extra runs:
			// formats [A,A,B] with [X,Y] become X on 0..2 and Y on 2..3.
			if (!(i < _textFormats.length - 1) || _textFormats[i] != _textFormats[i + 1]) {
				setTextFormat(attributes.textFormats.get(formatIndex), runBegin, i + 1);
				if (formatIndex < attributes.textFormats.size() - 1) formatIndex++;
				runBegin = i + 1;
			}
		}
	}
}
