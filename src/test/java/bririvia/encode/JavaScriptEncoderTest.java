package bririvia.encode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JavaScriptEncoderTest {

	@Test
	public void textBecomesOneStringLiteralThatCannotEndTheScript() {
		// Browser builds window.open and document.cookie calls from such literals.
		assertEquals("'a\\'b\\\"c\\\\d\\r\\n<\\/script> 1/2'", JavaScriptEncoder.encodeForString("a'b\"c\\d\r\n</script> 1/2", true));
		assertEquals("it\\'s", JavaScriptEncoder.encodeForString("it's", false));
	}

}
