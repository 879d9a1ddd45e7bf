package bririvia.display;

import bririvia.core.Event;

/**
 * Carries a timer's timing data. The elapsed fields are computed once at construction and do not
 * follow later field changes.
 */
public class TimerEvent extends Event
{
  /**
   * Event type of a timer event.
  **/
  public static final int TIME = 1;
  
  /**
   * The ID of the timer that this event is associated with.
  **/
  public int timerID;
  
  /**
   * The time that the timer was started.
  **/
  public double startTime;
  
  /**
   * The time that this event was previously fired.
  **/
  public double lastTime;
  
  /**
   * The current time.
  **/
  public double time;
  
  /**
   * The progress (0 to 1) through this Timer's delay.
  **/
  public double progress;
  
  /**
   * The number of times this Timer has been fired including this one.
  **/
  public int fireCount;
  
  /**
   * The time elapsed since the timer was started.
  **/
  public double timeSinceStart;
  
  /**
   * The time elapsed since the timer was last fired.
  **/
  public double timeSinceLast;
  
  public TimerEvent(int type, int timerID, double startTime, double lastTime, double time, double progress, int fireCount)
  {
    super(type);
    
    // Clamped to the range 0 to 1, so a progress of 1.2 is stored as 1.
    if (progress < 0) { progress = 0; }
    else if (progress > 1) { progress = 1; }
    
    this.timerID = timerID;
    this.startTime = startTime;
    this.lastTime = lastTime;
    this.time = time;
    this.progress = progress;
    this.fireCount = fireCount;
    
    // Both are measured back from the given time. For example, start 100 and time 250 give 150.
    timeSinceStart = time - startTime;
    timeSinceLast = time - lastTime;
  }
  
}
