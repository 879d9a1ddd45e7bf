package bririvia.util;

import bririvia.core.Event;
import bririvia.core.Hashtable;

/** Dispatched by Bririvia to indicate some event from the host environment. */
public class ExternalEvent extends Event
   {
    /**
     * Type codes passed to the Event constructor.
     */
    public static final int MESSAGE = 1;
    public static final int PAUSED = 2;
    public static final int UNPAUSED = 3;

    public ExternalEvent(int inType)
       {
        super(inType);
       }

    /**
     * message, parameters and returnValue are null until something assigns them.
     */
    public String message;
    public Hashtable<Object> parameters;
    public Object returnValue;
   }
