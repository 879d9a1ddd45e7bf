/*
 * A callback timer driven by polling. The owner calls checkFire with the current time, and the
 * callback receives a TimerEvent once at least delay has passed since the last firing.
 */
package bririvia.language;

import bririvia.display.TimerEvent;

public class Timer
{
   private int timerID;
   private double startTime;
   private double lastTime;
   private Function callbackFunction;
   private double delay;
   private int repeatCount;
   private double duration;
   private int fireCount;

   public Timer(int timerID, double startTime, Function callbackFunction, double delay,
                int repeatCount, double duration)
   {
      this.timerID = timerID;
      this.startTime = startTime;
      this.lastTime = startTime;
      this.callbackFunction = callbackFunction;
      this.delay = delay;
      this.repeatCount = repeatCount;
      this.duration = duration;
      fireCount = 0;
   }

   public void offsetStartTime(double milliseconds)
   {
      startTime += milliseconds;
      lastTime += milliseconds;
   }

   /**
    * Returns true when the timer is done, either when duration has elapsed since startTime or
    * after repeatCount firings; a repeatCount of 0 sets no count limit. Progress is elapsed time
    * over duration and is not clamped: a start of 0, a duration of 1000 and a current time of 250
    * give 0.25.
    */
   public boolean checkFire(double currentTime) throws Exception
   {
      if (currentTime - lastTime < delay) return false;
      callbackFunction.call(new TimerEvent(1, timerID, startTime, lastTime,
                                           currentTime, (duration == 0) ? 0 :
                                                           ((currentTime - startTime) / duration),
                                           ++fireCount));
      lastTime = currentTime;
      if (duration != 0 && currentTime - startTime >= duration) return true;
      if (repeatCount == 0) return false;
      if (fireCount >= repeatCount) return true;
      return false;
   }
}
