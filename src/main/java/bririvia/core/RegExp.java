/*
 * Compiles a pattern once, turning the class's bit flags into java.util.regex flags, e.g.
 * FLAG_IGNORECASE | FLAG_MULTILINE (0x05) becomes CASE_INSENSITIVE | MULTILINE. test scans with a
 * fresh matcher each call, while match keeps one matcher so repeated calls step through successive
 * matches.
 */
package bririvia.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExp {
	public static final int FLAG_IGNORECASE = 0x01;
	public static final int FLAG_DOTALL = 0x02;
	public static final int FLAG_MULTILINE = 0x04;

	private String pattern;
	private int flags;
	public Pattern _pattern;
	public Matcher _matcher;

	public RegExp(String pattern) {
		this(pattern, 0);
	}

	public RegExp(String pattern, int flags) {
		this.pattern = pattern;
		this.flags = flags;

		int javaRegexFlags = 0;
		if ((flags & FLAG_IGNORECASE) != 0) {
			javaRegexFlags |= Pattern.CASE_INSENSITIVE;
		}
		if ((flags & FLAG_DOTALL) != 0) {
			javaRegexFlags |= Pattern.DOTALL;
		}
		if ((flags & FLAG_MULTILINE) != 0) {
			javaRegexFlags |= Pattern.MULTILINE;
		}
		_pattern = Pattern.compile(pattern, javaRegexFlags);
	}
	
	public boolean test(String input) {
		Matcher matcher = _pattern.matcher(input);
		return matcher.find();
	}
	
	public RegExpResult match(String input) {
		// The matcher is built from the first input only; later calls continue in that input and
		// ignore their argument, returning null once no match remains.
		if (_matcher == null) {
			_matcher = _pattern.matcher(input);
		}
		if (! _matcher.find()) { return null; }
		return new RegExpResult(_matcher);
	}
}
