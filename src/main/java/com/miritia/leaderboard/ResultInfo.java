package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.language.Cast;
import bririvia.language.Function;
import bririvia.language.IntArray;

/**
 * Describes one kind of result: its key, its sort order, its star thresholds and how to display
 * it.
 */
public class ResultInfo
{

   // key of the result in the results hashtable
   public String id;

   // used as text display on the result itself
   public String name;

   // true for descending score (bigger is better) and false for ascending score (smaller is better)
   public boolean orderIsDescending;

   // thresholds of the star levels; null if the result gives no stars
   public Array<Integer> thresholds;

   // used to determine whether to show result at scoreboard or not
   public boolean showInResults;

   // display function is used for times and custom results output;
   // it is called with the value and whether it is a threshold, and returns the text to show
   public Function displayFunction;

   public ResultInfo(String id, String name)throws Exception
   {
      this(id, name, true, null, true, null);
   }

   public ResultInfo(String id, String name, boolean orderIsDescending)throws Exception
   {
      this(id, name, orderIsDescending, null, true, null);
   }

   public ResultInfo(String id, String name, boolean orderIsDescending, Array<Integer> thresholds)throws Exception
   {
      this(id, name, orderIsDescending, thresholds, true, null);
   }

   public ResultInfo(String id, String name, boolean orderIsDescending, Array<Integer> thresholds, boolean showInResults)throws Exception
   {
      this(id, name, orderIsDescending, thresholds, showInResults, null);
   }

   public ResultInfo(String id, String name, boolean orderIsDescending, Array<Integer> thresholds, boolean showInResults, Function displayFunction)throws Exception
   {
      this.id = id;
      this.name = name;
      this.orderIsDescending = orderIsDescending;
      this.thresholds = thresholds;
      this.showInResults = showInResults;
      this.displayFunction = displayFunction;
   }

   public Function _function_showThresholdValue = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return (String) ResultInfo.this.showThresholdValue((Integer) (_nxi_args[0]));
      }
   };

   /**
    * thresholdStars is used directly as a position in thresholds, and getStars reads position j as
    * the threshold for j + 2 stars.
    */
   public String showThresholdValue(int thresholdStars)throws Exception
   {
      if (this.displayFunction == null)
      {
         return Integer.toString(IntArray.get(this.thresholds, thresholdStars));
      }
      // The second argument true tells displayFunction that the value is a threshold.
      return (String) this.displayFunction.call(IntArray.get(this.thresholds, thresholdStars), true);
   }

   public Function _function_showResultValue = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return (String) ResultInfo.this.showResultValue((Integer) (_nxi_args[0]));
      }
   };

   public String showResultValue(int resultValue)throws Exception
   {
      if (this.displayFunction == null)
      {
         return ((Integer) resultValue).toString();
      }
      // false marks a result value rather than a threshold.
      return (String) this.displayFunction.call(resultValue, false);
   }

   public static Function _function_getStars = new Function()
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return (Integer) ResultInfo.getStars((Array) (_nxi_args[0]), (Hashtable) (_nxi_args[1]));
      }
   };

   // the stars are the lowest star level reached over all results with thresholds
   public static int getStars(Array<ResultInfo> resultsOrder, Hashtable<Object> results)throws Exception
   {
      // Starts at 5 stars. Each result with thresholds can only lower the count, because its
      // search starts at the current level.
      int resultValue = 0;
      int i = 0;
      int j = 0;
      int stars = 5;
      for (i = 0; i < resultsOrder._get_length(); i++)
      {
         if (resultsOrder._get(i).thresholds != null)
         {
            // Results whose thresholds are null give no stars and are skipped.
            resultValue = Cast.toInt(results._get(resultsOrder._get(i).id));
            // Position j holds the threshold for j + 2 stars, and the first thresholded result
            // reads position 3. For example, descending thresholds [10,20,30,40] with value 25
            // step down from 40 and 30, stop at 20 and give 3 stars.
            j = stars - 2;
            while (j >= 0 && ((resultsOrder._get(i).orderIsDescending && resultValue < IntArray.get(resultsOrder._get(i).thresholds, j)) || (!resultsOrder._get(i).orderIsDescending && resultValue > IntArray.get(resultsOrder._get(i).thresholds, j))))
            {
               j--;
            }
            stars = j + 2;
            // One star is the floor, so no later result can change the outcome. An empty
            // resultsOrder returns 5.
            if (stars == 1)
            {
               return stars;
            }
         }
      }
      return stars;
   }

}
