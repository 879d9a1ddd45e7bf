package bririvia.util;

import java.util.Calendar;
import java.util.TimeZone;

/** A date object that can be spliced together from individual date/time units. */
public class Date
   {
    //=====
    //
    //==== PUBLIC PROPERTIES
    //
    //======================================================================

    public Calendar _calendar = Calendar.getInstance();

//=========
//
//===== PUBLIC METHODS
//
//===========================================================================================

    //===========================================================================
    /** Helpers for individual accessors. See the doc for <code>format()</code> for more info. */

    public int _get_year() { return _calendar.get(Calendar.YEAR); }
    /**
     * Calendar.MONTH counts from 0, so 1 is added to make January 1 and December 12. fromString
     * subtracts the 1 again before calling set().
     */
    public int _get_month() { return _calendar.get(Calendar.MONTH) + 1; }
    public int _get_day() { return _calendar.get(Calendar.DAY_OF_MONTH); }
    /**
     * HOUR_OF_DAY runs 0 to 23, so 'H' and 'h' always give 24-hour values.
     */
    public int _get_hour() { return _calendar.get(Calendar.HOUR_OF_DAY); }
    public int _get_minute() { return _calendar.get(Calendar.MINUTE); }
    public int _get_second() { return _calendar.get(Calendar.SECOND); }
    public int _get_millisecond() { return _calendar.get(Calendar.MILLISECOND); }

    //===========================================================================
    /** Advances the time (or moves it back, if negative) by the specified number of milliseconds. */

    public void addTime(int inMilliseconds)
       {
        // The sum is done in long, so only the step is limited to int. One call can move at most
        // about 24.8 days (2^31 - 1 ms) either way.
        _calendar.setTimeInMillis(_calendar.getTimeInMillis() + inMilliseconds);
       }

    //===========================================================================
    /** Returns the number of milliseconds between this object and UTC (not adjusted for daylight savings). */

    public int getUTCOffset()
       {
        // The raw offset leaves out daylight saving. For example, a zone five hours behind UTC
        // gives -18000000 all year.
        return _calendar.getTimeZone().getRawOffset();
       }

    //===========================================================================
    /** Sets the number of milliseconds between this object and UTC (not adjusted for daylight savings). */

    public void setUTCOffset(int inMilliseconds)
       {
        // Get the timezone object, modify it, and reset it on the internal calendar object.
        TimeZone cvTimeZone = _calendar.getTimeZone();
        // Setting the zone on the calendar again makes it use the changed offset when it next
        // computes its fields.
        cvTimeZone.setRawOffset(inMilliseconds);
        _calendar.setTimeZone(cvTimeZone);
       }

    //===========================================================================
    /** Returns a string representation of this date, formatted according to the specified string.

        <p>Format characters are:</p>

        <ul>
        <li><code>Y</code> - 4-digit year</li>
        <li><code>y</code> - 2-digit year</li>
        <li><code>M</code> - 2-digit month</li>
        <li><code>m</code> - Minimum-digit month</li>
        <li><code>O</code> - Month name (i.e. &quot;January&quot;)</li>
        <li><code>o</code> - 3-character month name (i.e. &quot;Jan&quot;)</li>
        <li><code>D</code> - 2-digit day (i.e. &quot;01&quot; for the first day of the month)</li>
        <li><code>d</code> - 1 or 2-digit day (i.e. &quot;1&quot; for the first day of the month)</li>
        <li><code>H</code> - 2-digit hour</li>
        <li><code>h</code> - 1 or 2-digit hour (i.e. &quot;8&quot; for 8:00 am)</li>
        <li><code>N</code> - 2-digit minute</li>
        <li><code>n</code> - 1 or 2-digit minute (i.e. &quot;9&quot; for &quot;1:09am&quot;)</li>
        <li><code>S</code> - 2-digit second</li>
        <li><code>s</code> - 1 or 2-digit second (i.e. &quot;8&quot; for &quot;1:01:08pm&quot;)</li>
        <li><code>W</code> - Day-of-week name (i.e. &quot;Monday&quot;)</li>
        <li><code>w</code> - 3-character day-of-week name (i.e. &quot;Mon&quot;)</li>
        <li><code>I</code> - 3-digit millisecond</li>
        <li><code>i</code> - Minimum-digit millisecond</li>
        </ul>

        <p>All other characters produce literal output.</p>

        <p>For fixed-width numbers, zeros are put in front of the value as needed.</p>

        <p>Example:</p>

        <pre>
        Date cvDate = new Date();
        System.out.println(cvDate.format("M/d/y H:N:S"));
        System.out.println(cvDate.format("MM/DD/YYYY"));
        System.out.println(cvDate.format("Y-M-D"));
        </pre> */

    public String format(String inString)
       {
        // Cycle through the format characters.
        StringBuffer cvBuffer = new StringBuffer();
        // An empty format gives an empty string. There is no escape character, so a letter from
        // the table above is always replaced. For example, "Day" gives the day, then 'a', then the
        // 2-digit year.
        for (int i = 0; i < inString.length(); i++)
           {
            //--- Pull out the character. If it matches one of the format characters, insert the equivalent value.
            //    Otherwise, insert the character, itself.
            char cvChar = inString.charAt(i);
            switch (cvChar)
               {
                case 'Y':
                    // Both year widths go through _getFormattedNumber, which cuts digits from the
                    // front. For 2024, 'y' gives "24", and year 12345 with 'Y' gives "2345".
                    cvBuffer.append(_getFormattedNumber(_get_year(), 4));
                    break;
                case 'y':
                    cvBuffer.append(_getFormattedNumber(_get_year(), 2));
                    break;
                case 'M':
                    cvBuffer.append(_getFormattedNumber(_get_month(), 2));
                    break;
                case 'm':
                    cvBuffer.append(_get_month());
                    break;
                case 'O':
                    cvBuffer.append(_getMonthName(true));
                    break;
                case 'o':
                    cvBuffer.append(_getMonthName(false));
                    break;
                case 'D':
                    cvBuffer.append(_getFormattedNumber(_get_day(), 2));
                    break;
                case 'd':
                    cvBuffer.append(_get_day());
                    break;
                case 'H':
                    cvBuffer.append(_getFormattedNumber(_get_hour(), 2));
                    break;
                case 'h':
                    cvBuffer.append(_get_hour());
                    break;
                case 'N':
                    cvBuffer.append(_getFormattedNumber(_get_minute(), 2));
                    break;
                case 'n':
                    cvBuffer.append(_get_minute());
                    break;
                case 'S':
                    cvBuffer.append(_getFormattedNumber(_get_second(), 2));
                    break;
                case 's':
                    cvBuffer.append(_get_second());
                    break;
                case 'W':
                    cvBuffer.append(_getDayOfWeek(true));
                    break;
                case 'w':
                    cvBuffer.append(_getDayOfWeek(false));
                    break;
                case 'I':
                    // Padded to 3 digits, so 7 ms gives "007".
                    cvBuffer.append(_getFormattedNumber(_get_millisecond(), 3));
                    break;
                case 'i':
                    cvBuffer.append(_get_millisecond());
                    break;
                default:
                    cvBuffer.append(cvChar);
                    break;
                }
           }
        return cvBuffer.toString();
       }

    //===========================================================================
    /** Compares this date to another date. */

    public double compareTo(Date inDate)
       {
        // Returns a double rather than an int. It is positive when this date is later, 0 when
        // equal and negative when earlier.
        return getMillisecondsAfter(inDate);
       }

    //==========================================================================================
    /** Return the number of milliseconds after the specified date. */

    public double getMillisecondsAfter(Date inDate)
       {
        // The difference is taken in long and then widened to double. It is exact for any span
        // below 2^53 ms.
        return _calendar.getTimeInMillis() - inDate._calendar.getTimeInMillis();
       }

    //===========================================================================
    /** Returns a fresh copy of this instance. */

    @Override
    public Date clone()
       {
        Date cvDate = new Date();
        // The copy gets its own calendar, so addTime or set calls on one instance don't move the
        // other.
        cvDate._calendar = (Calendar)_calendar.clone();
        return cvDate;
       }

    //===========================================================================
    /** Generate a new date instance from the specified date string/format pair. See the docs for
        <code>format()</code> for a list of valid format characters. For the variable-width format
        values (d, h, m, n, s, i), the widest run of digits that forms a valid value is used, and
        otherwise fewer digits. Due to this, formats that contain adjacent variable-width values
        may parse unexpectedly. */

    public static Date fromString(String inString, String inFormat)
       throws Exception
       {
        //--- Set up the defaults.
        int fiYear = 0;
        int fiMonth = 0;
        int fiDay = 0;
        int fiHour = 0;
        int fiMinute = 0;
        int fiSecond = 0;
        int fiMilliseconds = 0;

        //--- Cycle through the format characters and extract the information.
        int cvOffset = 0;
        // Parsing is driven by the format only, so input left over after the last format character
        // is ignored. A short input makes substring or charAt throw, and a non-numeric field makes
        // parseInt throw. These exceptions reach the caller.
        for (int i = 0; i < inFormat.length(); i++)
           {
            //--- Pull out the character. If it matches one of the format characters, read the equivalent value.
            //    Otherwise, the character must appear literally in the input.
            char cvChar = inFormat.charAt(i);
            switch (cvChar)
               {
                case 'Y':
                    fiYear = Integer.parseInt(inString.substring(cvOffset, cvOffset + 4));
                    cvOffset += 4;
                    break;
                case 'y':
                    // A 2-digit year is always read as 2000 to 2099, so "99" gives 2099.
                    fiYear = 2000 + Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                    cvOffset += 2;
                    break;
                case 'M':
                    fiMonth = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                    cvOffset += 2;
                    break;
                case 'm': // 1 or 2 digits
                    try
                       {
                        // Tries two digits first. It falls back to one digit when the pair isn't a
                        // number from 1 to 12 or the input ends. "12" gives 12, but "13" gives 1
                        // and leaves "3" for the next field.
                        fiMonth = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                        if (!(fiMonth >= 1 && fiMonth <= 12)) throw new Exception();
                        cvOffset += 2;
                       }
                    catch (Exception e)
                       {
                        fiMonth = Integer.parseInt(inString.substring(cvOffset, cvOffset + 1));
                        cvOffset++;
                       }
                    break;
                case 'O':
                    fiMonth = _parseMonthString(inString, cvOffset, true);
                    if (fiMonth == 0) throw new Exception();
                    switch (fiMonth)
                       {
                        // The offset moves by the length of the full name that matched.
                        case 1: cvOffset += "January".length();
                            break;
                        case 2: cvOffset += "February".length();
                            break;
                        case 3: cvOffset += "March".length();
                            break;
                        case 4: cvOffset += "April".length();
                            break;
                        case 5: cvOffset += "May".length();
                            break;
                        case 6: cvOffset += "June".length();
                            break;
                        case 7: cvOffset += "July".length();
                            break;
                        case 8: cvOffset += "August".length();
                            break;
                        case 9: cvOffset += "September".length();
                            break;
                        case 10: cvOffset += "October".length();
                            break;
                        case 11: cvOffset += "November".length();
                            break;
                        case 12: cvOffset += "December".length();
                            break;
                       }
                    break;
                case 'o':
                    fiMonth = _parseMonthString(inString, cvOffset, false);
                    if (fiMonth == 0) throw new Exception();
                    // All short month names are 3 characters, so the offset always moves by 3.
                    cvOffset += 3;
                    break;
                case 'D':
                    fiDay = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                    cvOffset += 2;
                    break;
                case 'd': // 1 or 2
                    try
                       {
                        fiDay = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                        // The 1 to 31 check doesn't depend on the month, so "31" is taken as two
                        // digits even for February.
                        if (!(fiDay >= 1 && fiDay <= 31)) throw new Exception();
                        cvOffset += 2;
                       }
                    catch (Exception e)
                       {
                        fiDay = Integer.parseInt(inString.substring(cvOffset, cvOffset + 1));
                        cvOffset++;
                       }
                    break;
                case 'H':
                    fiHour = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                    cvOffset += 2;
                    break;
                case 'h': // 1 or 2
                    try
                       {
                        fiHour = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                        // Hours accept 0 to 23. "24" is split into 2 followed by "4".
                        if (!(fiHour >= 0 && fiHour < 24)) throw new Exception();
                        cvOffset += 2;
                       }
                    catch (Exception e)
                       {
                        fiHour = Integer.parseInt(inString.substring(cvOffset, cvOffset + 1));
                        cvOffset++;
                       }
                    break;
                case 'N':
                    fiMinute = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                    cvOffset += 2;
                    break;
                case 'n': // 1 or 2
                    try
                       {
                        fiMinute = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                        if (!(fiMinute >= 0 && fiMinute < 60)) throw new Exception();
                        cvOffset += 2;
                       }
                    catch (Exception e)
                       {
                        fiMinute = Integer.parseInt(inString.substring(cvOffset, cvOffset + 1));
                        cvOffset++;
                       }
                    break;
                case 'S':
                    fiSecond = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                    cvOffset += 2;
                    break;
                case 's': // 1 or 2
                    try
                       {
                        fiSecond = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                        if (!(fiSecond >= 0 && fiSecond < 60)) throw new Exception();
                        cvOffset += 2;
                       }
                    catch (Exception e)
                       {
                        fiSecond = Integer.parseInt(inString.substring(cvOffset, cvOffset + 1));
                        cvOffset++;
                       }
                    break;
                case 'W':
                    // The weekday name is only stepped over and sets no field. The resulting
                    // weekday comes from the year, month and day.
                    cvOffset += _skipDayOfWeekString(inString, cvOffset, true);
                    break;
                case 'w':
                    cvOffset += _skipDayOfWeekString(inString, cvOffset, false);
                    break;
                case 'I':
                    fiMilliseconds = Integer.parseInt(inString.substring(cvOffset, cvOffset + 3));
                    cvOffset += 3;
                    break;
                case 'i': // 1 to 3 digits
                    try
                       {
                        // Tries three digits, then two, then one. The digits are taken as a count
                        // of milliseconds, so ".45" gives 45 ms, not 450.
                        fiMilliseconds = Integer.parseInt(inString.substring(cvOffset, cvOffset + 3));
                        if (!(fiMilliseconds >= 0 && fiMilliseconds < 1000)) throw new Exception();
                        cvOffset += 3;
                       }
                    catch (Exception e)
                       {
                        try
                           {
                            fiMilliseconds = Integer.parseInt(inString.substring(cvOffset, cvOffset + 2));
                            if (!(fiMilliseconds >= 0 && fiMilliseconds < 1000)) throw new Exception();
                            cvOffset += 2;
                           }
                        catch (Exception e2)
                           {
                            fiMilliseconds = Integer.parseInt(inString.substring(cvOffset, cvOffset + 1));
                            cvOffset++;
                           }
                       }
                    break;
                default:
                    // Any other format character must match the input character exactly.
                    if (inString.charAt(cvOffset) != cvChar) throw new Exception();
                    cvOffset++;
                    break;
                }
           }

        //--- Return date.
        Date cvDate = new Date();
        // This leaves the MILLISECOND field equal to fiMilliseconds in any zone whose offset is a
        // whole number of seconds. set() below rewrites year through second but not MILLISECOND,
        // so this call has to come first.
        cvDate._calendar.setTimeInMillis(fiMilliseconds);
        // The month goes back to Calendar's 0-based index, so January (1) is passed as 0.
        cvDate._calendar.set(fiYear, fiMonth - 1, fiDay, fiHour, fiMinute, fiSecond);
        return cvDate;
       }
    
//===========================================================================================
//
//===== PRIVATE METHODS
//
//===========================================================================================

    //===========================================================================
    // inNumber: Number to convert
    // inLength: Required length of the string
    // This method returns the number as a string, padding it with zeros or cutting off
    // leading digits as necessary.

    private StringBuffer _getFormattedNumber(int inNumber, int inLength)
       {
        //--- Convert to string.
        StringBuffer cvBuffer = new StringBuffer();
        cvBuffer.append(inNumber);

        //--- Add zeros to beginning until we reach inLength characters.
        while (cvBuffer.length() < inLength)
           {
            // Pads on the left, so 7 with length 3 becomes "007".
            cvBuffer.insert(0, '0');
           }

        //--- Cut off excess lengths from the beginning.
        if (cvBuffer.length() > inLength)
           {
            // Keeps the last inLength characters, so 2024 with length 2 becomes "24".
            return new StringBuffer(cvBuffer.substring(cvBuffer.length() - inLength));
           }

        return cvBuffer;
       }

    //===========================================================================
    // This function returns the month of the specified date as a string
    // inLong: Whether to use the full name (true) or short (false) (e.g. "January" or "Jan")

    private String _getMonthName(boolean inLong)
       {
        // _get_month() is 1-based, so case 1 is January.
        switch (_get_month())
           {
            case 1: return inLong ? "January" : "Jan";
            case 2: return inLong ? "February" : "Feb";
            case 3: return inLong ? "March" : "Mar";
            case 4: return inLong ? "April" : "Apr";
            // The short form of May is the same as the full name.
            case 5: return inLong ? "May" : "May";
            case 6: return inLong ? "June" : "Jun";
            case 7: return inLong ? "July" : "Jul";
            case 8: return inLong ? "August" : "Aug";
            case 9: return inLong ? "September" : "Sep";
            case 10: return inLong ? "October" : "Oct";
            case 11: return inLong ? "November" : "Nov";
            case 12: return inLong ? "December" : "Dec";
           }

        return null;
       }

    //===========================================================================
    // This function returns the day of week of the specified date as a string
    // inLong: Whether to return as a long description ("Monday") or short ("Mon")

    private String _getDayOfWeek(boolean inLong)
       {
        switch (_calendar.get(Calendar.DAY_OF_WEEK))
           {
            case Calendar.SUNDAY: return inLong ? "Sunday" : "Sun";
            case Calendar.MONDAY: return inLong ? "Monday" : "Mon";
            case Calendar.TUESDAY: return inLong ? "Tuesday" : "Tue";
            case Calendar.WEDNESDAY: return inLong ? "Wednesday" : "Wed";
            case Calendar.THURSDAY: return inLong ? "Thursday" : "Thu";
            case Calendar.FRIDAY: return inLong ? "Friday" : "Fri";
            case Calendar.SATURDAY: return inLong ? "Saturday" : "Sat";
           }
        return null;
       }

    //===========================================================================
    // This function parses a string and grabs the number of the month from
    // the given string.
    // inString: String to parse
    // inOffset: Position of the month name within the string
    // inLong: Whether to match full names (true) or 3-character names (false)
    // returns: The number representing the month (i.e. 1 for January), or 0 if not recognized

    private static int _parseMonthString(String inString, int inOffset, boolean inLong)
       {
        String[] evLongs = { "January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October",
            "November", "December" };
        String[] evShorts = { "Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct",
            "Nov", "Dec" };
        String[] evValues = inLong ? evLongs : evShorts;
        for (int i = 0; i < evValues.length; i++)
           {
            // The match is exact and case-sensitive, so "jan" matches nothing. The 1-based result
            // lines up with _get_month().
            if (inString.startsWith(evValues[i], inOffset))
               {
                return i + 1;
               }
           }

        //--- String not recognized.
        return 0;
       }

    //===========================================================================
    // Returns the length of the day-of-week name found at inOffset, or 0 if none matches.

    private static int _skipDayOfWeekString(String inString, int inOffset, boolean inLong)
       {
        String[] evLongs = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
        String[] evShorts = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
        String[] evValues = inLong ? evLongs : evShorts;
        for (int i = 0; i < evValues.length; i++)
           {
            int fiLength = evValues[i].length();
            // The returned length is what the caller adds to its offset. 0 means nothing was
            // consumed.
            if (inString.startsWith(evValues[i], inOffset))
               {
                return fiLength;
               }
           }

        //--- String not recognized.
        return 0;
       }
    }
