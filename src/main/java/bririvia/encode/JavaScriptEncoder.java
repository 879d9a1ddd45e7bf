package bririvia.encode;

/**
 * Makes text safe inside a JavaScript string literal, in single or double quotes and inside an
 * HTML script element.
 */
public class JavaScriptEncoder {

	public static String encodeForString(String text, boolean quote) {
		StringBuilder result = new StringBuilder();
		if (quote) result.append('\'');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '\\': result.append("\\\\"); break;
				case '\'': result.append("\\'"); break;
				case '"': result.append("\\\""); break;
				case '\r': result.append("\\r"); break;
				case '\n': result.append("\\n"); break;
				// "</" would end a script element early, so it is written "<\/".
				case '/': result.append(i > 0 && text.charAt(i - 1) == '<' ? "\\/" : "/"); break;
				default: result.append(c);
			}
		}
		if (quote) result.append('\'');
		return result.toString();
	}

}
