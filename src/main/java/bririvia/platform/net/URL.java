package bririvia.platform.net;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class URL {

    /**
     * Form encoding: spaces become '+'.
     */
    public static String encode(String uriStr) throws Exception {
        return URLEncoder.encode(uriStr, "UTF-8");
    }

    public static String decode(String uriStr) throws Exception {
        return URLDecoder.decode(uriStr, "UTF-8");
    }

    public static String getSelfURL() {
        // Inside a jar the path looks like "file:/x/app.jar!/bririvia", which gives
        // "file:/x/app.jar". A path without '!' makes substring throw.
        String file = URL.class.getClassLoader().getResource("bririvia").getFile();
        return file.substring(0, file.lastIndexOf("!"));
    }

}
