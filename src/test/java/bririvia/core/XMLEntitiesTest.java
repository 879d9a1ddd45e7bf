package bririvia.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XMLEntitiesTest {

	@Test
	public void namedAndNumericEntitiesAndCdataReadBackAsText() throws Exception {
		String source = "<font><glyph unicode=\"&#x41;&#66;&#x1F600;\" name=\"a&amp;b\"/>"
			+ "<t>&lt;x&gt; &quot;q&quot; &apos;s&apos; &#233; &copy;</t><c><![CDATA[<b> & 'c' &amp;]]></c></font>";
		XML xml = new XML(source);
		XML glyph = xml._get_firstChild();
		assertEquals("AB\uD83D\uDE00", glyph._get_attributes()._get("unicode"));
		assertEquals("a&b", glyph._get_attributes()._get("name"));
		// An entity XML does not define is left as written.
		assertEquals("<x> \"q\" 's' é &copy;", xml.getTextNode("t"));
		assertEquals("<b> & 'c' &amp;", xml.getTextNode("c"));

		// Written out and read again, every text comes back the same.
		XML again = new XML(xml.toString());
		assertEquals("a&b", again._get_firstChild()._get_attributes()._get("name"));
		assertEquals("<x> \"q\" 's' é &copy;", again.getTextNode("t"));
		assertEquals("<b> & 'c' &amp;", again.getTextNode("c"));
	}

}
