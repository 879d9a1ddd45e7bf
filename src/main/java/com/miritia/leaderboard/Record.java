/*
 * Holds one leaderboard entry: a rank, a name and picture, three social IDs, star counts and a
 * per-result value array. `getResultsAreSame` decides whether two entries have equal results by
 * comparing the result values pairwise and then the star subtotals. `toString` wraps the string
 * builder so it cannot throw a checked exception.
 */
package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.language.Function;
import bririvia.language.IntArray;

public class Record
{

   // record rank at online leaderboard
   public int rank;

   // user's name
   public String name;

   // URL of the user's picture
   public String pictureURL;

   // user's Facebook ID
   public String facebookUserID;

   // user's Twitter ID
   public String twitterUserID;

   // user's Google ID
   public String googleUserID;

   // number of total stars the player has achieved
   public int totalStars;

   // player's results
   public Array<Integer> results;

   // number of stars achieved in the current game
   public int stars;

   // stars subtotal, also compared when checking whether results are the same
   public int subTotalStars;

   /**
    * Leaves the subtotal at 0 for entries that do not carry one; two such entries still compare
    * equal on the subtotal in `getResultsAreSame`.
    */
   public Record(int rank, String name, String pictureURL, String facebookUserID, String twitterUserID, String googleUserID, int totalStars, Array<Integer> results, int stars)throws Exception
   {
      this(rank, name, pictureURL, facebookUserID, twitterUserID, googleUserID, totalStars, results, stars, 0);
   }

   public Record(int rank, String name, String pictureURL, String facebookUserID, String twitterUserID, String googleUserID, int totalStars, Array<Integer> results, int stars, int subTotalStars)throws Exception
   {
      this.rank = rank;
      this.name = name;
      this.pictureURL = pictureURL;
      this.facebookUserID = facebookUserID;
      this.twitterUserID = twitterUserID;
      this.googleUserID = googleUserID;
      this.totalStars = totalStars;
      this.results = results;
      this.stars = stars;
      this.subTotalStars = subTotalStars;
   }

   /**
    * Adapter for generic calls; it casts argument 0 to `Record` and returns the boxed boolean.
    */
   public Function _function_getResultsAreSame = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return Record.this.getResultsAreSame((Record) (_nxi_args[0]));
      }
   };

   /**
    * Compares only as many values as this record holds, so extra values in the other record are
    * ignored. For example, [3, 5] against [3, 5, 9] with equal subtotals gives true. When this
    * record's results are null, only the subtotals decide.
    */
   public boolean getResultsAreSame(Record record)throws Exception
   {
      int i = 0;
      if (this.results != null)
      {
         for (; i < this.results._get_length(); i++)
         {
            if (IntArray.get(this.results, i) != IntArray.get(record.results, i))
            {
               return false;
            }
         }
      }
      // Runs only after every compared value matched, so equal results with different subtotals
      // still count as different.
      if (this.subTotalStars != record.subTotalStars)
      {
         return false;
      }
      return true;
   }

   public String __toString()throws Exception
   {
      // Renders a brace-delimited key list. `subTotalStars` is not included, and null strings are
      // printed inside the quotes as `null`.
      return "{rank:" + rank + "," + "name:\"" + name + "\"," + "pictureURL:\"" + pictureURL + "\"," + "facebookUserID:\"" + facebookUserID + "\"," + "twitterUserID:\"" + twitterUserID + "\"," + "googleUserID:\"" + googleUserID + "\"," + "totalStars:" + totalStars + "," + "results:" + results + "," + "stars:" + stars + "}";
   }

   public String toString()
   {
      try
      {
         return this.__toString();
      }
      catch (Exception _nxi_exception)
      {
         // Any exception from `__toString` becomes a null return, because `toString` cannot
         // declare a checked exception.
         return null;
      }
   }

}
