package bririvia.util;

import bririvia.core.Array;
import bririvia.platform.AppManager;

/** Contains methods that retrieve information from the host.  */
public class Parameters
   {
    /**
     * Stays null until _setCommandLineArguments is called.
     */
    private static String[] commandLineArguments = null;

    //=========================================================================================================
    // PUBLIC METHODS

    /** Returns the parameter with the specified name. */

    public static String getParameter(String inKey)
       {
        // Reads from the shared AppManager.appManager instance.
        return AppManager.appManager.getParameter(inKey);
       }

    //=========================================================================================================
    /** Returns the arguments passed via the command line. */

    public static Array<String> getCommandLineArguments()
       {
        // Wraps whatever array was last passed to _setCommandLineArguments.
        return Array._newArray(commandLineArguments);
       }

    //=========================================================================================================
    // INTERNAL METHODS

    public static void _setCommandLineArguments(String[] inArguments)
       {
        commandLineArguments = inArguments;
       }
   }
