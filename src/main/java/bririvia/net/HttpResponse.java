package bririvia.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bririvia.core.Bytes;
import bririvia.core.Hashtable;
import bririvia.core.XML;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;

//////////////////////////////////////
// Class: bririvia.net.HttpResponse //
////////////////////////////////

public class HttpResponse
{
	// Request
	public /* internal */ HttpRequest _request;

	// Response Code, e.g. 200, 403, 404
	public /* internal */ int _responseCode = 0;

	// Message
	public /* internal */ String _responseMessage = null;

	// Response Headers
	public /* internal */ Hashtable<String> _headers = new Hashtable<String>();

	// Response Content
	public /* internal */ Bytes _content = new Bytes();


	/*

	Getters
	-------

	*/

	public /* internal */ HttpRequest _get_request()
	{
		return _request;
	}

	public /* internal */ int _get_responseCode()
	{
		return _responseCode;
	}

	public /* internal */ String _get_responseMessage()
	{
		return _responseMessage;
	}

	public /* internal */ Hashtable<String> _get_headers()
	{
		return _headers;
	}

	public /* internal */ Bytes _get_content()
	{
		return _content;
	}

	/*

	Methods
	-------

	*/

	// Methods on content
	public String getContentAsString()
	{
		// Determine encoding
		String encoding = "UTF-8";
		// HttpRequestSender stores header names lower-cased.
		String contentType = this._headers._get("content-type");
		if (contentType != null)
		{
			// Take the charset from the Content-Type header
			Pattern pattern = Pattern.compile("\\bcharset\\s*=\\s*\"?([^\";\\s]+)");
			Matcher matcher = pattern.matcher(contentType);
			if (matcher.find())
			{
				encoding = matcher.group(1);
			}
		}

		// Skip BOM if present
		int offset = 0;
		byte[] b = this._content._bytes;
		// Only a complete mark at the start is skipped: the UTF-8 mark (EF BB BF) and the
		// UTF-16 marks (FE FF, FF FE).
		if (b.length >= 3 && (b[0] & 0xff) == 0xef && (b[1] & 0xff) == 0xbb && (b[2] & 0xff) == 0xbf)
		{
			offset = 3;
		}
		else if (b.length >= 2 && (((b[0] & 0xff) == 0xfe && (b[1] & 0xff) == 0xff) || ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xfe)))
		{
			offset = 2;
		}

		// Convert encoding
		try {
			// An unknown charset name throws, and the method then returns null.
			return new String(this._content._bytes, offset, this._content._bytes.length - offset, encoding);
		} catch (Exception e) { }
		return null;
	}
	public Image getContentAsImage()
	{
		ImageAttributes atts = new ImageAttributes();
		atts.httpResponse = this;
		return new Image();
	}
	public XML getContentAsXML() { return this.getContentAsXML(false); }
	public XML getContentAsXML(boolean trimWhitespace)
	{
		try {
			// Always decoded as UTF-8, whatever the Content-Type charset; a parse failure returns
			// null.
			return new XML(bririvia.language.String.fromUtf8Bytes(this._content), trimWhitespace);
		} catch (Exception e) { }
		return null;
	}
}
