package bririvia.net;

import bririvia.encode.JavaScriptEncoder;
import bririvia.encode.UrlEncoder;
import bririvia.util.Date;

////////////////////////////
// Class: bririvia.net.Browser //
//////////////////////////

public class Browser
{
	/**
	 * Every constructor call overwrites this, so it holds the most recently built Browser.
	 */
	private static Browser _browser;

	// A Browser object is not usually required, since its methods are static.
	public Browser()
	{
		// Store a reference to this object in `_browser`.
		_browser = this;
	}

	// Internal function that either returns the current instantiated Browser,
	// or instantiates a new one.
	public static Browser _get_browser()
	{
		// When no instance exists, the constructor stores the new one here, so later calls return
		// that same object.
		return _browser == null ? new Browser() : _browser;
	}

	// Open a URL in the browser. _target_ is a string such as `_blank` (the
	// default), `_self` to use the existing window, or the name of a window.
	public static void open(String url)
	{
		// Goes through openWindow with no window features.
		open(url, "_blank");
	}
	
	public static void open(String url, String target)
	{
		openWindow(url, target);
	}

	// Open a URL in a browser window, optionally with a
	// BrowserWindowFeatures instance describing the window.
	public static void openWindow(String url)
	{
		openWindow(url, null, null);
	}

	public static void openWindow(String url, String target)
	{
		openWindow(url, target, null);
	}

	public static void openWindow(String url, String target, BrowserWindowFeatures features)
	{
		bririvia.platform.net.Browser.openWindow(url, target, features);
	}
	
	public static void openHttpRequest(HttpRequest request)
	{
		openHttpRequest(request, "_blank");
	}

	// Open an HttpRequest in the given target window (`_blank` by default).
	public static void openHttpRequest(HttpRequest request, String target)
	{
		bririvia.platform.net.Browser.openHttpRequest(request, target);
	}
	
	// Executes JavascriptCode argument, and returns the result, if any
	public static Object runJavaScript(String s)
	{
		return bririvia.platform.net.Browser.runJavaScript(s);
	}
	
	// Get the user agent (the user's browser version)
	public static String getUserAgent()
	{
		Object o = runJavaScript("navigator.userAgent");
		return o == null ? null : o.toString();
	}

	// Get the absolute URL of the current page.
	public static String getPageURL()
	{
		return bririvia.platform.net.Browser.getPageURL();
	}
	
	// Get the URL of the previous page the user was on.
	public static String getPageReferrerURL()
	{
		Object o = runJavaScript("document.referrer");
		return o == null ? null : o.toString();
	}
	
	// Set the value of a cookie. The arguments _value_, _expires_, _path_,
	// _domain_ and _secure_ are optional.
	public static void setCookie(String name)
	{
		setCookie(name, null, null, null, null, false);
	}
	public static void setCookie(String name, String value)
	{
		setCookie(name, value, null, null, null, false);
	}
	public static void setCookie(String name, String value, Date expires)
	{
		setCookie(name, value, expires, null, null, false);
	}
	public static void setCookie(String name, String value, Date expires, String path)
	{
		setCookie(name, value, expires, path, null, false);
	}
	public static void setCookie(String name, String value, Date expires, String path, String domain)
	{
		setCookie(name, value, expires, path, domain, false);
	}
	public static void setCookie(String name, String value, Date expires, String path, String domain, boolean secure)
	{
		// The name and path are written as given; only the value and domain are URL encoded.
		String cookie = name + "=";
		
		// The cookie value must be URL encoded, if provided.
		if (value != null) try { cookie += UrlEncoder.encode(value); } catch (Exception e) { }
		
		// Expires must always be GMT
		if (expires != null)
		{
			Date d = expires.clone();
			// The offset is set to zero so the formatted time matches the literal " GMT" suffix.
			d.setUTCOffset(0);
			cookie += ";expires=" + d.format("w, D o Y H:N:S") + " GMT";
		}
		
		// If encoding fails, the attribute is left out and the rest of the cookie is still
		// written.
		if (path != null) try { cookie += ";path=" + path; } catch (Exception e) { }
		if (domain != null) try { cookie += ";domain=" + UrlEncoder.encode(domain); } catch (Exception e) { }
		if (secure) cookie += ";secure";
		
		// The cookie goes in as an escaped JavaScript string literal, so it becomes one string
		// value in the assignment.
		runJavaScript("document.cookie = " + JavaScriptEncoder.encodeForString(cookie, true));
	}
	
	// Unset (remove) a cookie.
	public static void unsetCookie(String name)
	{
		Date date = null;
		try
		{
			// An expiry at the epoch is already past, so the browser drops the cookie. If parsing
			// fails, date stays null and an empty session cookie is written instead.
			date = Date.fromString("1970 01 01 00:00:00", "Y M D H:N:S");
			date.setUTCOffset(0);
		} catch (Exception e) { }
		
		setCookie(name, null, date);
	}
	
	// Get the value of a cookie, or null if the cookie was not found.
	public static String getCookie(String name) throws Exception
	{
		// The cast throws ClassCastException if the script returns something other than a String.
		String cookies = (String) runJavaScript("document.cookie");
		if (cookies == null) return null;
		
		// Iterate through each cookie looking for a match.
		String[] all = cookies.split(";");
		for (int i = 0; i < all.length; i++)
		{
			// Splitting at the first "=" keeps the whole value, e.g. "a=x=y" returns
			// "x=y". A name with no "=" returns "".
			String[] parts = bririvia.language.String.trim(all[i]).split("=", 2);
			if (parts[0].equals(name))
				return parts.length > 1 ? UrlEncoder.decode(parts[1]) : "";
		}
		
		// The cookie was not found.
		return null;
	}

}
