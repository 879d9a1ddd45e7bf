package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.language.Function;

/**
 * A page of leaderboard records plus the player's before-and-after values. records[0] stands for
 * absolute index resultsStartIndex.
 */
public class RecordsInfo
{

   // loading successful
   public boolean success;

   // the reason the request failed, as passed by the server
   public String failReason;

   // range of the records received
   public int range;

   // records received start date
   public String fromDateString;

   // records received end date
   public String toDateString;

   // records received category ID
   public String categoryID;

   // an array that contains all player records data received
   public Array<Record> records;

   // record index of current player regardless to current received records range
   public int playerRecordIndex;

   // player position increase from last record received entry (may be negative)
   public int playerPositionIncrease;

   // player total accumulated stars from last record received entry
   public int playerOldStars;

   // number of total stars the player had before current information was recorded
   public int playerOldAllTimeStars;

   // player coins owned before the update
   public int playerOldCoins;

   // player coins owned after the update
   public int playerNewCoins;

   // start index of returned records (assuming started at 0)
   public int resultsStartIndex;

   // the number of all records (ignoring resultsStartIndex)
   public int resultsTotal;

   /**
    * -1 marks values not received yet. The getters that use playerRecordIndex need it set to a
    * loaded index first.
    */
   public RecordsInfo()throws Exception
   {
      this.success = true;
      this.failReason = null;
      this.range = -1;
      this.fromDateString = null;
      this.toDateString = null;
      this.records = new Array<Record>();
      this.playerRecordIndex = -1;
      this.playerPositionIncrease = -1;
      this.playerOldStars = -1;
      this.playerOldAllTimeStars = -1;
      this.playerOldCoins = 0;
      this.playerNewCoins = 0;
      this.resultsStartIndex = 0;
      this.resultsTotal = 0;
   }

   public Function _function_setRecords = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         RecordsInfo.this.setRecords((Array) (_nxi_args[0]), (Integer) (_nxi_args[1]), (Integer) (_nxi_args[2]), (Integer) (_nxi_args[3]));
         return null;
      }
   };

   /**
    * Splices clientRecords around a gap [serverRecordsStartIndex, serverRecordsEndIndex) that is
    * filled with nulls. For example, with resultsStartIndex 0, start 2, end 5, length 7 and client
    * records [a,b,c,d], the result is [a,b,null,null,null,c,d].
    */
   public void setRecords(Array<Record> clientRecords, int serverRecordsStartIndex, int serverRecordsEndIndex, int serverRecordsLength)throws Exception
   {
      int i = 0;
      // A negative start, or a start of 0 with no gap after it, means there is nothing to splice,
      // so the client list is used as is.
      if (serverRecordsStartIndex < 0 || (serverRecordsStartIndex == 0 && serverRecordsEndIndex <= 0))
      {
         this.records = clientRecords.clone();
         return;
      }

      this.records = new Array<Record>();
      for (i = this.resultsStartIndex; i < serverRecordsStartIndex; i++)
      {
         this.records.push(clientRecords._get(i - this.resultsStartIndex));
      }
      for (i = serverRecordsStartIndex; i < serverRecordsEndIndex; i++)
      {
         this.records.push(null);
      }
      for (i = serverRecordsEndIndex; i < serverRecordsLength; i++)
      {
         this.records.push(clientRecords._get(i - serverRecordsEndIndex + serverRecordsStartIndex - this.resultsStartIndex));
      }
   }

   public Function _function_getPlayerAllTimeStarsIncrease = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return RecordsInfo.this.getPlayerAllTimeStarsIncrease();
      }
   };

   /**
    * Subtracts the old all-time total from the record's totalStars. The player's record must lie
    * inside the loaded range.
    */
   public int getPlayerAllTimeStarsIncrease()throws Exception
   {
      return this.records._get(this.playerRecordIndex - this.resultsStartIndex).totalStars - this.playerOldAllTimeStars;
   }

   public Function _function_getPlayerTotalStars = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return RecordsInfo.this.getPlayerTotalStars();
      }
   };

   public int getPlayerTotalStars()throws Exception
   {
      return this.records._get(this.playerRecordIndex - this.resultsStartIndex).totalStars;
   }

   public Function _function_getRecord = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         return RecordsInfo.this.getRecord((Integer) (_nxi_args[0]));
      }
   };

   /**
    * recordIndex is absolute. For example, with resultsStartIndex 20, getRecord(23) reads
    * records[3].
    */
   public Record getRecord(int recordIndex)throws Exception
   {
      return this.records._get(recordIndex - this.resultsStartIndex);
   }

   public Function _function_merge = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         RecordsInfo.this.merge((RecordsInfo) (_nxi_args[0]));
         return null;
      }
   };

   /**
    * Widens this range to cover clientInfo's, padding with nulls, then lets client records
    * overwrite. For example, this 10..14 with client 8..11 unshifts 2 nulls, the start becomes 8
    * and positions 0..3 are replaced. A gap between disjoint ranges stays null.
    */
   public void merge(RecordsInfo clientInfo)throws Exception
   {
      int i = 0;
      if (clientInfo.resultsStartIndex < this.resultsStartIndex)
      {
         for (i = clientInfo.resultsStartIndex; i < this.resultsStartIndex; i++)
         {
            this.records.unshift(null);
         }
         this.resultsStartIndex = clientInfo.resultsStartIndex;
      }
      if (clientInfo.resultsStartIndex + clientInfo.records._get_length() > this.resultsStartIndex + this.records._get_length())
      {
         for (i = this.resultsStartIndex + this.records._get_length(); i < clientInfo.resultsStartIndex + clientInfo.records._get_length(); i++)
         {
            this.records.push(null);
         }
      }
      for (i = 0; i < clientInfo.records._get_length(); i++)
      {
         this.records._set(i + clientInfo.resultsStartIndex - this.resultsStartIndex, clientInfo.records._get(i));
      }
   }

}
