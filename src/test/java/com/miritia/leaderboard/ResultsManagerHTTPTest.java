/*
 * Parses a leaderboard reply whose records carry no rank field, using the parser a
 * ResultsManagerHTTP holds, and checks the ranks it assigns to them.
 */
package com.miritia.leaderboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import bririvia.core.Array;

public class ResultsManagerHTTPTest {

	@Test
	public void recordsWithoutRanksAreRankedByPlaceAndEqualResultsShareARank() throws Exception {
		Array<String> none = new Array<String>();
		ResultsManagerHTTP resultsManager = new ResultsManagerHTTP(none, none, none, none, none, none, none, none, none, none, "", false);
		String reply = "{\"success\": true, \"range\": \"allTime\", \"playerIndex\": -1, \"resultsStartIndex\": 0, \"resultsEndIndex\": 3,"
			+ " \"resultsTotal\": 3, \"results\": [{\"name\": \"A\", \"results\": [1, 150]}, {\"name\": \"B\", \"results\": [1, 150]}, {\"name\": \"C\", \"results\": [1, 250]}]}";

		RecordsInfo recordsInfo = (RecordsInfo) resultsManager._function_getRecordsInfo.call(reply);

		// A and B have the same results [1, 150], so both rank 1. C is third in the list and gets
		// rank 3 even though its 250 is larger, so rank follows list position, and the shared
		// first rank uses up place 2.
		assertEquals(1, recordsInfo.records._get(0).rank);
		assertEquals(1, recordsInfo.records._get(1).rank);
		assertEquals(3, recordsInfo.records._get(2).rank);
	}

}
