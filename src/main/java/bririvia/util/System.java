package bririvia.util;

import bririvia.platform.AppManager;

/** System-level operations. */

public class System
   {
    //========================================================================================
    // PUBLIC METHODS

    /** Terminates the application immediately, returning the specified status code to the system. */

    public static void exit(int inStatusCode)
       {
        // Delegates to the shared AppManager instance, which handles the exit.
        AppManager.appManager.exit(inStatusCode);
       }
   }
