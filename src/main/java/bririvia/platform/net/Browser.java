/*
 * Opens URLs and HTTP requests in a browser and runs JavaScript in the page that hosts the applet.
 * With no applet, openWindow hands the absolute URL to the desktop's default browser. With an
 * applet, openWindow and openHttpRequest build JavaScript source text and pass it to
 * runJavaScript, which evaluates it through the page's window object. runJavaScript then converts
 * the result with getBririviaObject, which parks values in two temporary window members so script
 * can inspect them, and removes those members afterwards. The only shared state read is
 * AppManager.appManager.applet.
 */
package bririvia.platform.net;

import java.awt.Desktop;
import java.net.URI;

import netscape.javascript.JSObject;

import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.encode.JavaScriptEncoder;
import bririvia.encode.UrlEncoder;
import bririvia.net.BrowserWindowFeatures;
import bririvia.net.HttpRequest;
import bririvia.platform.AppManager;

public class Browser {

    /**
     * Without an applet, target and features are ignored and only the absolute URL reaches the
     * desktop browser.
     */
    public static void openWindow(String url, String target, BrowserWindowFeatures features) {
        if (AppManager.appManager.applet == null) {
            try {
                String urlStr = bririvia.net.URL.getAbsoluteURL(url);
                Desktop.getDesktop().browse(new URI(urlStr));
            } catch (Exception ex) {
            }
        } else {
            String urlStr = bririvia.net.URL.getAbsoluteURL(url);
            StringBuffer tempSb = new StringBuffer();
            // Wrapping the call in void() makes the script yield undefined instead of the new
            // window object, so runJavaScript has no window object to convert.
            tempSb.append("void(window.open(");

            // The encoder output stands where a JavaScript string literal is expected, as the
            // quoted '_blank' alternative below also does.
            tempSb.append(JavaScriptEncoder.encodeForString(urlStr, true));
            tempSb.append(',');

            // A null target falls back to '_blank', which opens a new window.
            tempSb.append(target == null ? "'_blank'" : JavaScriptEncoder.encodeForString(target, true));
            // With null features only two arguments are passed, so the browser picks its own
            // window features.
            if (features != null) {
                tempSb.append(",'");

                StringBuffer featuresStr = new StringBuffer();
                // NaN marks an unset coordinate or size; set values are truncated, so an x of
                // 100.7 gives left=100.
                if (!Double.isNaN(features.x)) {
                    featuresStr.append("left=").append((int) features.x).append(',');
                }

                if (!Double.isNaN(features.y)) {
                    featuresStr.append("top=").append((int) features.y).append(',');
                }

                if (!Double.isNaN(features.width)) {
                    featuresStr.append("width=").append((int) features.width).append(',');
                }

                if (!Double.isNaN(features.height)) {
                    featuresStr.append("height=").append((int) features.height).append(',');
                }

                // The six yes/no flags are always written and the last one has no trailing comma,
                // so the list is well formed even when no position or size is set; with only width
                // 300 and all flags false it reads
                // "width=300,menubar=no,location=no,toolbar=no,status=no,scrollbars=no,resizable=no".
                featuresStr.append("menubar=").append(features.showMenu ? "yes" : "no").append(',');
                featuresStr.append("location=").append(features.showLocation ? "yes" : "no").append(',');
                featuresStr.append("toolbar=").append(features.showToolbar ? "yes" : "no").append(',');
                featuresStr.append("status=").append(features.showStatus ? "yes" : "no").append(',');
                featuresStr.append("scrollbars=").append(features.showScrollBars ? "yes" : "no").append(',');
                featuresStr.append("resizable=").append(features.resizable ? "yes" : "no");

                tempSb.append(featuresStr);
                tempSb.append("'");
            }

            tempSb.append("))");

            runJavaScript(tempSb.toString());
        }
    }

    /**
     * Only GET and POST are handled; any other method does nothing.
     */
    public static void openHttpRequest(HttpRequest httpRequest, String target) {
        if ("GET".equalsIgnoreCase(httpRequest._method)) {
            try {
                // A '?' is always added before the encoded parameters, and the URL goes through
                // openWindow with default features.
                String fullUrlStr = httpRequest._get_url() + "?" + UrlEncoder.encodeParameters(httpRequest._getParameters);
                openWindow(fullUrlStr, target, null);
            } catch (Exception ex) {
            }
        } else if ("POST".equalsIgnoreCase(httpRequest._method)) {
            // A POST is sent by building a hidden form in the page and submitting it.
            String urlStr = bririvia.net.URL.getAbsoluteURL(httpRequest._get_url());

            Hashtable tempPostParam = httpRequest._postParameters;
            Array keys = tempPostParam.getKeys();

            StringBuffer tempSb = new StringBuffer();
            String cr = "\r\n";
            String tab = "\t";
            // The function expression keeps form and input local, so no globals are left in the
            // page.
            tempSb.append("(function() {").append(cr);
            tempSb.append(tab).append("var form;").append(cr);
            tempSb.append(tab).append("var input;").append(cr);
            tempSb.append(tab).append("var i;").append(cr);
            tempSb.append(cr);

            tempSb.append(tab).append("form = document.createElement('form');").append(cr);
            tempSb.append(tab).append("form.action = ").append(JavaScriptEncoder.encodeForString(urlStr, true)).append(";").append(cr);
            tempSb.append(tab).append("form.method = 'POST';").append(cr);
            tempSb.append(tab).append("form.target = ").append(target == null ? "'_blank'" : JavaScriptEncoder.encodeForString(target, true)).append(";").append(cr);
            tempSb.append(cr);

            // Each non-null parameter becomes one hidden input; keys and values must be Strings,
            // as both are cast.
            for (int i = 0; i < keys._get_length(); i++) {
                // A null value is left out, as HttpRequest leaves it out of a request it sends.
                if (tempPostParam._get((String) keys._get(i)) == null) continue;
                tempSb.append(tab).append("input = document.createElement('input');").append(cr);
                tempSb.append(tab).append("input.type = 'hidden';").append(cr);
                tempSb.append(tab).append("input.name = ").append(JavaScriptEncoder.encodeForString((String) keys._get(i), true)).append(";").append(cr);
                tempSb.append(tab).append("input.value = ").append(JavaScriptEncoder.encodeForString((String) tempPostParam._get((String) keys._get(i)), true)).append(";").append(cr);

                tempSb.append(tab).append("form.appendChild(input);").append(cr);
                tempSb.append(cr);
            }

            // The form is attached to the document before submit() is called.
            tempSb.append(tab).append("document.documentElement.appendChild(form);").append(cr);
            tempSb.append(cr);
            tempSb.append(tab).append("form.submit();").append(cr);
            tempSb.append("})()").append(cr);

            // The script's result is not used.
            runJavaScript(tempSb.toString());
        }
    }

    /**
     * Evaluates the script in the page and converts the result with getBririviaObject. Without an
     * applet, or without a Java plug-in that gives the page's window, the script is not run and
     * null is returned.
     */
    public static Object runJavaScript(String script) {
        AppManager appManager = AppManager.appManager;
        if (appManager.applet == null) {
            return null;
        }

        // JDK 9 and later dropped JSObject.getWindow; a browser's Java plug-in still provides it.
        JSObject window;
        try {
            // getWindow is static, so it is invoked with a null receiver; any reflection failure
            // returns null before the script runs.
            window = (JSObject) JSObject.class.getMethod("getWindow", java.applet.Applet.class).invoke(null, appManager.applet);
        } catch (Exception ex) {
            return null;
        }
        // The script runs once, before the temporary names are chosen, whatever happens during
        // conversion.
        Object returnObj = window.eval(script);

        // find two unused window member names for temporary values
        int i = 0;
        String bririviaTemp1;
        while (true) {
            bririviaTemp1 = ("bririviaTemp" + i);
            // i moves past the chosen name before the second search, so the two names always
            // differ. For example, if bririviaTemp0 is free, the second search starts at bririviaTemp1.
            i++;
            try {
                // A name counts as free only when getMember throws for it.
                window.getMember(bririviaTemp1);
            } catch (Exception ex) {
                break;
            }
        }

        String bririviaTemp2;
        // Here i advances only while names are taken; if bririviaTemp0 and bririviaTemp1 exist,
        // the first name is bririviaTemp2 and the search resumes at bririviaTemp3.
        while (true) {
            bririviaTemp2 = ("bririviaTemp" + i);
            try {
                window.getMember(bririviaTemp2);
                i++;
            } catch (Exception ex) {
                break;
            }
        }

        // The same two names serve every nested level of the conversion.
        Object result = getBririviaObject(returnObj, window, bririviaTemp1, bririviaTemp2);

        // Each removal has its own try, so a failure on the first still lets the second run.
        try {
            window.removeMember(bririviaTemp1);
        } catch (Exception ex) {
        }

        try {
            window.removeMember(bririviaTemp2);
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Gives the applet's document base, or null when no applet is running.
     */
    public static String getPageURL() {
        AppManager appManager = AppManager.appManager;
        if (appManager.applet == null) {
            return null;
        } else {
            return appManager.applet.getDocumentBase().toString();
        }
    }

    /**
     * Converts a JavaScript value to bririvia types. Numbers always come back as Double, arrays as
     * Array, and other objects as Hashtable of their for-in keys, including inherited enumerable
     * ones. Other types, and any failure during conversion, give null.
     */
    private static Object getBririviaObject(Object obj, JSObject window, String bririviaTemp1, String bririviaTemp2) {
        if (obj == null) {
            return obj;
        } else if (obj instanceof String) {
            return obj;
        } else if (obj instanceof Double) {
            return obj;
        } else if (obj instanceof Integer) {
            return new Double(((Integer) obj).doubleValue());
        } else if (obj instanceof Boolean) {
            return obj;
        } else if (obj instanceof JSObject) {
            try {
                JSObject jsObj = (JSObject) obj;

                // The value is parked in a window member so script can test instanceof Array.
                window.setMember(bririviaTemp1, obj);
                Boolean isArray = (Boolean) window.eval("window." + bririviaTemp1 + " instanceof Array");

                if (isArray) {
                    Array<Object> array = new Array<Object>();
                    // The plug-in may report length as Double or Integer; any other type throws
                    // and the whole value converts to null.
                    Object lengthObj = jsObj.getMember("length");
                    int length = 0;
                    if (lengthObj instanceof Double) {
                        length = ((Double) lengthObj).intValue();
                    } else if (lengthObj instanceof Integer) {
                        length = ((Integer) lengthObj).intValue();
                    } else {
                        throw new Exception("Unexpected type in length");
                    }

                    for (int i = 0; i < length; i++) {
                        Object originalItem = jsObj.getSlot(i);
                        // A nested value that fails catches its own exception and becomes null,
                        // while its parent still converts.
                        Object item = getBririviaObject(originalItem, window, bririviaTemp1, bririviaTemp2);
                        array._set(i, item);
                    }
                    return array;
                } else {
                    Hashtable table = new Hashtable();

                    window.setMember(bririviaTemp1, obj);

                    // The for-in keys are gathered into an array in the second temporary member.
                    window.eval("window." + bririviaTemp2 + " = []; for(var k in window." + bririviaTemp1 + ") { window." + bririviaTemp2 + ".push(k); }");
                    // The keys array is held in Java before the recursion, so nested calls that
                    // overwrite the temporary members do not disturb this loop.
                    JSObject keysObj = (JSObject) window.getMember(bririviaTemp2);
                    Object lengthObj = keysObj.getMember("length");
                    int length = 0;
                    if (lengthObj instanceof Double) {
                        length = ((Double) lengthObj).intValue();
                    } else if (lengthObj instanceof Integer) {
                        length = ((Integer) lengthObj).intValue();
                    } else {
                        throw new Exception("Unexpected type in length");
                    }

                    for (int i = 0; i < length; i++) {
                        String key = (String) keysObj.getSlot(i);
                        Object originalItem = jsObj.getMember(key);
                        Object item = getBririviaObject(originalItem, window, bririviaTemp1, bririviaTemp2);
                        table._set(key, item);
                    }

                    return table;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

}
