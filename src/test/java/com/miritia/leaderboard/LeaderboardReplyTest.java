/*
 * Passes a literal server reply for loaded results to ResultsManagerHTTP's getRecordsInfo function
 * and checks the RecordsInfo it builds. The checks cover the range name mapped to a number, JSON
 * null mapped to Java null, decoded string escapes, and result arrays whose elements read back as
 * ints.
 */
package com.miritia.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bririvia.core.Array;
import bririvia.language.IntArray;

public class LeaderboardReplyTest {

	@Test
	public void aLoadResultsReplyDecodesToTheTypesItsParserCastsTo() throws Exception {
		Array<String> none = new Array<String>();
		// Empty arrays and an empty string are passed to the constructor, because only the reply
		// parser is used.
		ResultsManagerHTTP resultsManager = new ResultsManagerHTTP(none, none, none, none, none, none, none, none, none, none, "", false);
		String reply = "{\"success\": true, \"reason\": null, \"range\": \"thisDay\", \"playerIndex\": -1,\n"
			+ " \"resultsStartIndex\": 0, \"resultsEndIndex\": 2, \"resultsTotal\": 2, \"results\": [\n"
			+ "  {\"rank\": 1, \"name\": \"Ann \\\"A\\\\B\\\" \\/ \\u00e9\\n\", \"results\": [250, 3], \"stars\": 3, \"pictureURL\": null},\n"
			+ "  {\"rank\": 2, \"name\": \"Bo\\tC\", \"results\": [300, 2], \"stars\": 2, \"pictureURL\": \"http://h/p.png\"}]}";

		RecordsInfo recordsInfo = (RecordsInfo) resultsManager._function_getRecordsInfo.call(reply);

		assertTrue(recordsInfo.success);
		assertNull(recordsInfo.failReason);
		// The range "thisDay" is expected to map to 1.
		assertEquals(1, recordsInfo.range);
		assertEquals(-1, recordsInfo.playerRecordIndex);
		assertEquals(2, recordsInfo.records._get_length());
		Record first = recordsInfo.records._get(0);
		// Every escape in the first name has to be decoded to its character.
		assertEquals("Ann \"A\\B\" / é\n", first.name);
		assertNull(first.pictureURL);
		// A result read through IntArray must be an Integer.
		assertEquals(250, IntArray.get(first.results, 0));
		assertEquals(3, first.stars);
		Record second = recordsInfo.records._get(1);
		assertEquals("Bo\tC", second.name);
		assertEquals(2, second.rank);
		assertEquals(2, IntArray.get(second.results, 1));
	}

}
