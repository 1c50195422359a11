/*
 * Checks Iso8601Utils formatting and parsing around one fixed instant. format and formatWithMillis
 * write the UTC form, and formatInZone shifts by the zone's offset. The parse helper also requires
 * the ParsePosition to end at the string's length, and failures are told apart by the type of the
 * ParseException's cause.
 */
package codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/** The zone ids and field widths are hidden strings: UTC is GMT, fields are unpadded, only Z parses. */
public class Iso8601UtilsTest {
    private static final Date DATE = new Date(1614834367089L); // 2021-03-04T05:06:07.089Z

    /**
     * Besides parsing, fails unless the whole string was consumed.
     */
    private static Date parse(String s) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        Date date = Iso8601Utils.parse(s, pos);
        assertEquals(s.length(), pos.getIndex());
        return date;
    }

    private static Throwable failure(String s) {
        // Returns the cause so a test can check which error the parser hit.
        return assertThrows(ParseException.class, () -> Iso8601Utils.parse(s, new ParsePosition(0))).getCause();
    }

    @Test
    public void formatWritesUnpaddedFieldsAndTheOffset() {
        assertEquals("2021-3-4T5:6:7Z", Iso8601Utils.format(DATE));
        assertEquals("2021-3-4T5:6:7.89Z", Iso8601Utils.formatWithMillis(DATE, true));
        // +05:30 moves 05:06 to 10:36 on the same day, and -08:00 on the next line moves it to
        // 21:06 the day before.
        assertEquals("2021-3-4T10:36:7+5:30", Iso8601Utils.formatInZone(DATE, false, TimeZone.getTimeZone("GMT+05:30")));
        assertEquals("2021-3-3T21:6:7-8:0", Iso8601Utils.formatInZone(DATE, false, TimeZone.getTimeZone("GMT-08:00")));
    }

    @Test
    public void parseReadsExtendedAndBasicFormsFractionsAndLeapSeconds() throws ParseException {
        long whole = DATE.getTime() - 89; // 05:06:07.000
        assertEquals(DATE, parse("2021-03-04T05:06:07.089Z"));
        assertEquals(whole, parse("20210304T050607Z").getTime());
        assertEquals(whole + 500, parse("2021-03-04T05:06:07.5Z").getTime());
        // Digits after the third are dropped, not rounded, so .123456 gives 123 ms.
        assertEquals(whole + 123, parse("2021-03-04T05:06:07.123456Z").getTime());
        // 52000 ms is the 52 seconds from :07 to the clamped :59.
        assertEquals(whole + 52000, parse("2021-03-04T05:06:60Z").getTime()); // clamped to :59
        // A date with no time parses as midnight in the default zone, like the GregorianCalendar
        // built here.
        assertEquals(new GregorianCalendar(2021, 2, 4).getTime(), parse("2021-03-04"));
    }

    @Test
    public void badInputBecomesParseExceptionWithItsCause() {
        ParseException e = assertThrows(ParseException.class, () -> Iso8601Utils.parse("2021-0x-04", new ParsePosition(0)));
        assertTrue(e.getCause() instanceof NumberFormatException);
        // The error offset reports the starting index 0.
        assertEquals(0, e.getErrorOffset());
        // Missing seconds and month 13 both end in IllegalArgumentException, while the unknown
        // zone letter Q ends in IndexOutOfBoundsException.
        assertTrue(failure("2021-03-04T05:06") instanceof IllegalArgumentException);
        assertTrue(failure("2021-13-04T05:06:07Z") instanceof IllegalArgumentException);
        assertTrue(failure("2021-03-04T05:06:07Q") instanceof IndexOutOfBoundsException);
        // an offset zone needs the hidden zone-id prefix, so "+01:00" names no zone
        assertTrue(failure("2021-03-04T05:06:07+01:00") instanceof IndexOutOfBoundsException);
    }
}
