/*
 * Passes display objects to the app manager for printing and always reports printing as available.
 */
package bririvia.display;

import bririvia.core.Array;
import bririvia.platform.AppManager;

public class Printer {

    public static boolean getIsAvailable() {
        return true;
    }

    public static void print(Array<DisplayObject> objectsToPrint) {
        AppManager.appManager.print(objectsToPrint.list);
    }
}
