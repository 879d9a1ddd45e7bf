/*
 * Reads the groups and bounds of a match from the Matcher it was given, so its values follow that
 * matcher's most recent find, which a later RegExp.match call advances.
 */
package bririvia.core;

import java.util.regex.Matcher;

public class RegExpResult {
	private Matcher _matcher;

	public RegExpResult(Matcher matcher) {
		_matcher = matcher;
	}

	public String getMatchedSubstring() {
		return this.getMatchedSubstring(0);
	}

	public String getMatchedSubstring(int group) {
		return _matcher.group(group);
	}

	public int getMatchedStartIndex() {
		return this.getMatchedStartIndex(0);
	}

	public int getMatchedStartIndex(int group) {
		return _matcher.start(group);
	}

	public int getMatchedEndIndex() {
		return this.getMatchedEndIndex(0);
	}

	public int getMatchedEndIndex(int group) {
		return _matcher.end(group);
	}
}
