package bririvia.util;

import bririvia.core.Event;

/** Dispatched by a Process instance. */

public class ProcessEvent extends Event
   {
    /** The process could not be run. */

    public static final int ERROR = 1;

    /** The process sent a message to its normal output stream.

        <p>The &quot;output&quot; property will indicate the message sent to stdout.</p> */

    public static final int OUTPUTRECEIVED = 2;

    /** The process sent a message to its error stream.

        <p>The &quot;output&quot; property will indicate the message sent to stderr.</p> */

    public static final int ERRORRECEIVED = 3;

    /** The process finished running.

        <p>The exitValue property will indicate the exit value of the process.</p> */

    public static final int FINISHED = 4;

    /** Creates an event of the specified type. */

    public ProcessEvent(int inName)
       {
        // inName is one of ERROR, OUTPUTRECEIVED, ERRORRECEIVED or FINISHED. output starts as null
        // and exitValue as 0 until they are assigned.
        super(inName);
       }

    /** Contains the output from the running process, depending on the type of the event. */

    public String output;

    /** Returns the exit value of the running process. Only has value when the event is FINISHED. */

    public int exitValue;
   }
