package bririvia.net;

import bririvia.core.Bytes;
import bririvia.core.Hashtable;
import bririvia.platform.net.HttpRequestSender;

////////////////////////////////////
// Class: bririvia.net.HttpRequest //
//////////////////////////////

public class HttpRequest
{
	// Method
	public /* internal */String _method;
	
	// URL
	// - File path can be either relative to base, absolute, or starting
	//   with `/` (site root)
	public /* internal */String _url;
	
	public /* internal */String _get_url()
	{
		return _url;
	}
	
	// Parameters
	public /* internal */Hashtable<String> _getParameters;
	public /* internal */Hashtable<String> _postParameters;
	
	public /* internal */Hashtable<String> _get_parameters()
	{
		// Any method other than "GET", including an unset one, returns the POST parameters.
		return "GET".equals(_method) ? _getParameters : _postParameters;
	}
	
	// Raw Post Content
	public /* internal */String _postContentType;
	public /* internal */Bytes _postData;
	
	// For interactions with other domains
	public /* internal */boolean _requireCrossDomainCredentials;
	
	// Expected Return Type
	public /* internal */ int _expectedType;
	
	/**
	 * Passed as the last argument of setGet, setPost or setPostRaw; the short overloads use
	 * TYPE_UNKNOWN.
	 */
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_IMAGE =   1;
	public static final int TYPE_AUDIO =   2;
	
	
	// Headers
	public /* internal */Hashtable<String> _headers;
	
	/*

	Setters
	-------
	
	*/
	
	// Setup as GET
	public void setGet(/* String */String url)
		{ this.setGet(url, null, /* boolean */false, TYPE_UNKNOWN); }
	public void setGet(/* String */String url, Hashtable<String> params)
		{ this.setGet(url, params, /* boolean */false, TYPE_UNKNOWN); }
	public void setGet(/* String */String url, Hashtable<String> params, boolean creds)
		{ this.setGet(url, params, creds, TYPE_UNKNOWN); }
	public void setGet(/* String */String url, Hashtable<String> params, boolean creds, /* int */int expected)
	{
		this._method = "GET";
		this._url = url;
		// Only GET fields change here, so POST parameters and raw data from an earlier setPost
		// call stay on the object.
		this._getParameters = params;
		this._requireCrossDomainCredentials = creds;
		this._expectedType = expected;
	}

	// Setup as POST
	public void setPost(/* String */String url)
		{ this.setPost(url, null, /* boolean */false, TYPE_UNKNOWN); }
	public void setPost(/* String */String url, Hashtable<String> params)
		{ this.setPost(url, params, /* boolean */false, TYPE_UNKNOWN); }
	public void setPost(/* String */String url, Hashtable<String> params, boolean creds)
		{ this.setPost(url, params, creds, TYPE_UNKNOWN); }
	public void setPost(/* String */String url, Hashtable<String> params, boolean creds,  /* int */int expected)
	{
		this._method = "POST";
		this._url = url;
		this._postParameters = params;
		// The raw content is cleared so a form POST does not also carry data from an earlier
		// setPostRaw.
		this._postContentType = null;
		this._postData = null;
		this._requireCrossDomainCredentials = creds;
		this._expectedType = expected;
	}
	
	
	// Setup as POST with raw content
	public void setPostRaw(/* String */String url, /* String */String contentType, Bytes data)
		{ setPostRaw(url, contentType, data, /* boolean */false, TYPE_UNKNOWN); }
	public void setPostRaw(/* String */String url, /* String */String contentType, Bytes data, boolean creds)
		{ setPostRaw(url, contentType, data, creds, TYPE_UNKNOWN); }
	public void setPostRaw(/* String */String url, /* String */String contentType, Bytes data, boolean creds,  /* int */int expected)
	{
		this._method = "POST";
		this._url = url;
		// The form parameters are cleared so only the raw body is carried.
		this._postParameters = null;
		this._postContentType = contentType;
		this._postData = data;
		this._requireCrossDomainCredentials = creds;
		this._expectedType = expected;
	}
	
	// Header setting (no native calls)
	public void setHeader(/* String */String key, /* String */String value)
	{
		// Created lazily; null means no header was ever set.
		if (this._headers == null)
			this._headers = new Hashtable<String>();
		
		this._headers._set(key, value);
	}
	
	private HttpRequestSender sender;


	public void send () {

		// Each send makes a new sender, so cancel reaches only the latest one.
		sender = new HttpRequestSender(this);
		sender.send();
	}

	public void cancel()
	{
		// Throws NullPointerException if send has not been called yet.
		sender.cancel();
	}
}
