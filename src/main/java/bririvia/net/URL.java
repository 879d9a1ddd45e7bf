package bririvia.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bririvia.util.Parameters;

///////////////////////////////
// Class: bririvia.net.URL //
/////////////////////////

public class URL
{
	
	// The base URL used to resolve relative URLs. If not set, it is read
	// from the "base" parameter.
	private static String _base;
	public static void setBase(String base)
	{
		URL._base = base;
	}
	public static String getBase()
	{
		// The parameter is read once and cached. A null result is read again on the next call.
		if (URL._base == null)
			URL._base = Parameters.getParameter("base");
		
		return URL._base;
	}
	
	
	// The URL of the Bririvia page.
	// * Note: the base property does not affect this.
	public static String getSelfURL()
	{
		return bririvia.platform.net.URL.getSelfURL();
	}
	
	
	// The directory URL of the Bririvia page:
	//   ex: "http://example.com/path/filepath.html"
	//   getDirectoryURL() will be "http://example.com/path/"
	// It not blank, always ends with a slash.
	// Optional url parameter will use that for value.
	public static String getDirectoryURL()
	{
		return getDirectoryURL(null);
	}
	public static String getDirectoryURL(String url)
	{
		if (url == null)
			url = getSelfURL();

		// Keeps everything up to and including the last '/'; a URL with no '/' gives "".
		return url.substring(0, url.lastIndexOf('/') + 1);
	}
	
	
	// The protocol used for the document:
	//   ex: "http://example.com/file-path/inner.html"
	//   getProtocol() is "http"
	// Optional url parameter will use that for value.
	public static String getProtocol()
	{
		return getProtocol(null);
	}
	public static String getProtocol(String url)
	{
		if (url == null)
			url = getSelfURL();
		
		// Only file:, http: and https: count as absolute; anything else is first resolved against
		// the base or the page.
		if (!URL.getURLIsAbsolute(url))
			url = URL.getAbsoluteURL(url);
		
		// Throws if the resolved URL contains no ':'.
		return url.substring(0, url.indexOf(':'));
	}
	
	
	// The domain name:
	//   ex: "http://example.com/directory/filepath.html"
	//   getHost() will be "example.com"
	// Optional url parameter will use that for value.
	public static String getHost()
	{
		return getHost(null);
	}
	public static String getHost(String url)
	{
		if (url == null)
			url = getSelfURL();
		
		if (!URL.getURLIsAbsolute(url))
			url = URL.getAbsoluteURL(url);
		
		Matcher m = Pattern.compile(".*?//?([^/]*)").matcher(url);
		if (!m.find()) return null;
		return m.group(1);
	}
	

	// The document root.
	//   ex: "http://example.com/directory/filepath.html"
	//   getSiteRootURL() is "http://example.com/"
	// It not blank, always ends with a slash.
	// Optional url parameter will use that for value.
	public static String getSiteRootURL()
	{
		return getSiteRootURL(null);
	}
	public static String getSiteRootURL(String url)
	{
		if (url == null)
			url = URL.getSelfURL();
		
		if (!URL.getURLIsAbsolute(url))
			url = URL.getAbsoluteURL(url);
		
		// Same match as getHost but without the capture, so the root keeps any port.
		Matcher m = Pattern.compile(".*?//?[^/]*").matcher(url);
		if (!m.find()) return null;
		return m.group() + "/";
	}
	
	
	// Resolve a URL:
	// 1. If it's absolute, return it as is.
	// 2. If it's protocol relative, prepend the protocol of the self URL.
	// 3. Otherwise resolve it against the base (if set) or the self URL,
	//    either from the site root or from the directory.
	public static String getAbsoluteURL(String url)
	{
		// Sanitize
		if (url == null) return null;
		
		// Easy way out
		if (URL.getURLIsAbsolute(url)) return url;
		
		// Protocol relative: reuse the protocol of the self URL
		if (URL.getURLIsProtocolRelative(url))
		{
			String src = URL.getSelfURL();
			return src.substring(0, src.indexOf(':') + 1) + url;
		}
		
		// Doesn't look absolute; check if it starts with a "/" (site root)
		boolean isSiteRootRelative = URL.getURLIsSiteRootRelative(url);


		// Set self/base
		String base = URL.getBase();
		if (base == null)
		{
			// Self, not base
			if (isSiteRootRelative)
				return URL.getSiteRootURL() + url.substring(1);
			
			return URL.getDirectoryURL() + url;
		}
		
		// base is absolute
		if (URL.getURLIsAbsolute(base))
		{
			// base, site root
			if (isSiteRootRelative)
				return URL.getSiteRootURL(base) + url.substring(1);
			
			// base, directory
			int pos = base.lastIndexOf('/');
			return base.substring(0, pos + 1) + url;
		}
		
		// Self is relative not site root or base
		if (isSiteRootRelative)
			return URL.getSiteRootURL() + url.substring(1);
		
		// Relative is a directory/filepath, so correct that
		String newPath;
		// A relative base is joined to the URL with exactly one '/'. The result is resolved
		// against the page, e.g. "/assets" and "x.png" give "/assets/x.png" under the site root.
		if (base.length() > 0 && (base.charAt(base.length() - 1) == '/'))
			newPath = base + url;
		else
			newPath = base + '/' + url;
		
		if (URL.getURLIsSiteRootRelative(newPath))
			return URL.getSiteRootURL() + newPath.substring(1);
		
		return URL.getDirectoryURL() + newPath;
	}
	
	
	// Absolute URLs:
	//   "http://example.com/"
	//   "https://example.com/"
	//   "file:///my/path/filepath.html"
	public static boolean getURLIsAbsolute(String url)
	{
		// Sanitize
		if (url == null) return false;
		
		// Check for obvious absolutes
		if ((url.length() > 6) && (url.substring(0, 6).equals("file:/")))
			return true;
		else if ((url.length() > 6) && (url.substring(0, 6).equals("http:/")))
			return true;
		else if ((url.length() > 7) && (url.substring(0, 7).equals("https:/")))
			return true;
		else
			return false;
	}
	
	
	// Protocol URLs:
	//   "//example.com/"
	//   "//example.com/asdf.gif"
	//   "//sub1.example.com/mypath/filepath.html"
	public static boolean getURLIsProtocolRelative(String url)
	{
		// Sanitize
		if (url == null) return false;
		
		// Check for a leading "//"
		if ((url.length() > 1) && url.substring(0, 2).equals("//"))
			return true;
		else
			return false;
	}
	
	
	// Relative URLs such as "/path/filepath.html"
	public static boolean getURLIsSiteRootRelative(String url)
	{
		// Check for obvious absolutes
		if (url == null) return false;
		
		// Is relative to site root?
		if (url.length() > 0)
		{
			// A second leading '/' makes the URL protocol relative, not site-root relative.
			if (url.charAt(0) != '/') return false;
			// But not if it is protocol relative
			if ((url.length() > 1) && (url.charAt(1) == '/'))
				return false;
		}
		else
			return false;
		
		// Else, it is site-root relative
		return true;
	}
}
