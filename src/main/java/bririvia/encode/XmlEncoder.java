package bririvia.encode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Escapes the five XML special characters, and turns the five named entities and numeric
 * character references back. Any other entity is left as written.
 */
public class XmlEncoder {

	private static final Pattern ENTITY = Pattern.compile("&(?:(amp|lt|gt|quot|apos)|#(\\d+)|#[xX]([0-9a-fA-F]+));");

	public static String encode(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': result.append("&amp;"); break;
				case '<': result.append("&lt;"); break;
				case '>': result.append("&gt;"); break;
				case '"': result.append("&quot;"); break;
				case '\'': result.append("&apos;"); break;
				default: result.append(c);
			}
		}
		return result.toString();
	}

	public static String decode(String text) {
		Matcher matcher = ENTITY.matcher(text);
		StringBuilder result = new StringBuilder();
		int index = 0;
		while (matcher.find()) {
			result.append(text, index, matcher.start());
			if (matcher.group(1) != null) {
				switch (matcher.group(1)) {
					case "amp": result.append('&'); break;
					case "lt": result.append('<'); break;
					case "gt": result.append('>'); break;
					case "quot": result.append('"'); break;
					default: result.append('\'');
				}
			} else {
				// Code points above U+FFFF, e.g. &#x1F600;, become a surrogate pair.
				result.appendCodePoint(matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : Integer.parseInt(matcher.group(3), 16));
			}
			index = matcher.end();
		}
		result.append(text, index, text.length());
		return result.toString();
	}

}
