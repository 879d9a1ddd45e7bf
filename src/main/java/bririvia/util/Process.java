package bririvia.util;

import bririvia.platform.util.ProcessHandler;

/** Allows a user to spawn a new process (as long as those resources are available on the current system). */

public class Process
   {
    //=====
    //
    //==== PUBLIC PROPERTIES
    //
    //======================================================================

    /** The command that will be run.*/

    public String command;

    //=====
    //
    //==== PRIVATE PROPERTIES
    //
    //======================================================================

    private ProcessHandler processHandler;

    //=====
    //
    //==== CONSTRUCTOR
    //
    //======================================================================

    /** Create a new process with the specified command. */

    public Process(String inCommand)
       {
        // The command is only stored. Nothing runs until start().
        this.command = inCommand;
       }

    //=====
    //
    //==== PUBLIC METHODS
    //
    //======================================================================

    /** Start the process running. */

    public void start()
       {
        // Each call makes a new handler and drops the reference to the previous one.
        processHandler = new ProcessHandler(this);
        processHandler.start();
       }

    //==========================================================================================
    /** Write to the standard input of the created process. */

    public void writeToStandardInput(String inString)
       {
        // Must follow start(), since processHandler is null until then.
        processHandler.writeToStandardInput(inString);
       }

    //==========================================================================================
    /** Kill the process. */

    public void kill()
       {
        // Must follow start(), since processHandler is null until then.
        processHandler.kill();
       }
   }
