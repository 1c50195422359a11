/*
 * Writes Date values as ISO 8601-style text and reads such text back into a Date. Formatting emits
 * year, month, day, 'T', hour, minute and second, optional milliseconds, then 'Z' or a signed
 * hours:minutes offset. Parsing walks a ParsePosition over fixed-width digit groups with optional
 * separators and accepts a bare date, or a time with optional seconds and fraction followed by a
 * required zone designator. Any IndexOutOfBounds, NumberFormat or IllegalArgument failure is
 * rethrown as a ParseException whose cause is the original exception.
 */
package codec;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;


public class Iso8601Utils {
   private static final String utcZoneId = StringDecoder.decode(new byte[]{}, "");
   private static final TimeZone utcZone = TimeZone.getTimeZone(StringDecoder.decode(new byte[]{}, ""));

   public static String format(Date date) {
      return formatInZone(date, false, utcZone);
   }

   public static String formatWithMillis(Date date, boolean millis) {
      return formatInZone(date, millis, utcZone);
   }

   public static String formatInZone(Date date, boolean millis, TimeZone zone) {
      Calendar calendar = new GregorianCalendar(zone, Locale.US);
      calendar.setTime(date);
      // The capacity is only a sizing hint for the StringBuilder, so a wrong estimate costs a
      // resize and never changes the output.
      int capacity = StringDecoder.decode(new byte[]{}, "").length() + (millis ? StringDecoder.decode(new byte[]{}, "").length() : 0) + (zone.getRawOffset() == 0 ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "")).length();
      StringBuilder formatted = new StringBuilder(capacity);
      padInt(formatted, calendar.get(Calendar.YEAR), StringDecoder.decode(new byte[]{}, "").length());
      formatted.append('-');
      padInt(formatted, calendar.get(Calendar.MONTH) + 1, StringDecoder.decode(new byte[]{}, "").length());
      formatted.append('-');
      padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), StringDecoder.decode(new byte[]{}, "").length());
      formatted.append('T');
      padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), StringDecoder.decode(new byte[]{}, "").length());
      formatted.append(':');
      padInt(formatted, calendar.get(Calendar.MINUTE), StringDecoder.decode(new byte[]{}, "").length());
      formatted.append(':');
      padInt(formatted, calendar.get(Calendar.SECOND), StringDecoder.decode(new byte[]{}, "").length());
      if (millis) {
         formatted.append('.');
         padInt(formatted, calendar.get(Calendar.MILLISECOND), StringDecoder.decode(new byte[]{}, "").length());
      }

      // Uses the offset at this instant, which includes daylight saving, rather than the raw
      // offset used for the capacity.
      int offset = zone.getOffset(calendar.getTimeInMillis());
      if (offset != 0) {
         // With an offset of -19800000 ms, dividing by 60000 gives -330 minutes, so hours is 5,
         // minutes is 30 and the sign is '-'.
         int hours = Math.abs(offset / 60000 / 60);
         int minutes = Math.abs(offset / 60000 % 60);
         formatted.append(offset < 0 ? '-' : '+');
         padInt(formatted, hours, StringDecoder.decode(new byte[]{}, "").length());
         formatted.append(':');
         padInt(formatted, minutes, StringDecoder.decode(new byte[]{}, "").length());
      } else {
         formatted.append('Z');
      }

      return formatted.toString();
   }

   public static Date parse(String date, ParsePosition pos) throws ParseException {
      Exception fail = null;

      try {
         int offset = pos.getIndex();
         // Each separator is optional, so both dashed dates and runs of bare digits parse.
         int year = parseInt(date, offset, offset + 4);
         if (checkChar(date, offset + 4, '-')) {
            ++offset;
         }

         // The compound assignment runs before offset + 2 is evaluated, so both bounds use the
         // moved offset.
         int month = parseInt(date, offset += 4, offset + 2);
         if (checkChar(date, offset + 2, '-')) {
            ++offset;
         }

         int day = parseInt(date, offset += 2, offset + 2);
         boolean hasT = checkChar(date, offset + 2, 'T');
         // A date with no 'T' that ends right after the day returns midnight in the default zone.
         // If more text follows instead, it falls through to zone parsing with a zero time.
         if (!hasT && date.length() <= offset + 2) {
            Calendar calendar1 = new GregorianCalendar(year, month - 1, day);
            pos.setIndex(offset + 2);
            return calendar1.getTime();
         }

         offset += 2;
         int hour = 0;
         int minutes = 0;
         int second = 0;
         int milliseconds = 0;
         if (hasT) {
            hour = parseInt(date, offset += 1, offset + 2);
            if (checkChar(date, offset + 2, ':')) {
               ++offset;
            }

            minutes = parseInt(date, offset += 2, offset + 2);
            if (checkChar(date, offset + 2, ':')) {
               ++offset;
            }

            offset += 2;
            // Seconds are optional: when the next character starts a zone designator, seconds and
            // fraction stay 0.
            if (date.length() > offset) {
               char nextFirst = date.charAt(offset);
               if (nextFirst != 'Z' && nextFirst != '+' && nextFirst != '-') {
                  second = parseInt(date, offset, offset + 2);
                  // leap seconds are clamped to 59
                  if (second > 59 && second < 63) {
                     second = 59;
                  }

                  offset += 2;
                  if (checkChar(date, offset, '.')) {
                     ++offset;
                     // Digits are read only up to three places, but the offset moves past all of
                     // them. ".5" gives 500, ".12" gives 120, and ".123456" gives 123 with all six
                     // digits consumed.
                     int endOffset = skipDigits(date, offset + 1);
                     int parseEndOffset = Math.min(endOffset, offset + 3);
                     int fraction = parseInt(date, offset, parseEndOffset);
                     // one or two fraction digits are scaled up to milliseconds
                     switch (parseEndOffset - offset) {
                        case 1:
                           fraction *= 100;
                           break;
                        case 2:
                           fraction *= 10;
                           break;
                     }

                     milliseconds = fraction;
                     offset = endOffset;
                  }
               }
            }
         }

         // Every form except the bare date needs a zone designator, so text that ends after the
         // time fails here.
         if (date.length() <= offset) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
         }

         TimeZone timezone;
         char timezoneIndicator = date.charAt(offset);
         if (timezoneIndicator == 'Z') {
            timezone = utcZone;
            ++offset;
         } else {
            if (timezoneIndicator != '+' && timezoneIndicator != '-') {
               throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, "") + timezoneIndicator + StringDecoder.decode(new byte[]{}, ""));
            }

            // The offset text runs to the end of the input. Anything shorter than 5 characters
            // gets a suffix appended before the lookup.
            String timezoneOffset = date.substring(offset);
            if (timezoneOffset.length() < 5) {
               timezoneOffset = timezoneOffset + StringDecoder.decode(new byte[]{}, "");
            }

            offset += timezoneOffset.length();
            if (StringDecoder.decode(new byte[]{}, "").equals(timezoneOffset)
                    || StringDecoder.decode(new byte[]{}, "").equals(timezoneOffset)) {
               timezone = utcZone;
            } else {
               String timezoneId = StringDecoder.decode(new byte[]{}, "") + timezoneOffset;
               // TimeZone.getTimeZone falls back to GMT for IDs it does not recognise, so the ID
               // check below rejects offsets it could not resolve.
               timezone = TimeZone.getTimeZone(timezoneId);
               String act = timezone.getID();
               if (!act.equals(timezoneId) && !act.replace(StringDecoder.decode(new byte[]{}, ""), "").equals(timezoneId)) {
                  throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, "") + timezoneId + StringDecoder.decode(new byte[]{}, "") + timezone.getID());
               }
            }
         }

         Calendar calendar = new GregorianCalendar(timezone);
         // When getTime is called, a non-lenient calendar throws IllegalArgumentException for
         // out-of-range fields such as month 13, and that exception is caught below.
         calendar.setLenient(false);
         calendar.set(Calendar.YEAR, year);
         calendar.set(Calendar.MONTH, month - 1);
         calendar.set(Calendar.DAY_OF_MONTH, day);
         calendar.set(Calendar.HOUR_OF_DAY, hour);
         calendar.set(Calendar.MINUTE, minutes);
         calendar.set(Calendar.SECOND, second);
         calendar.set(Calendar.MILLISECOND, milliseconds);
         pos.setIndex(offset);
         return calendar.getTime();
      } catch (IndexOutOfBoundsException e) {
         fail = e;
      } catch (NumberFormatException e) {
         fail = e;
      } catch (IllegalArgumentException e) {
         fail = e;
      }

      String input = date == null ? null : "" + date + "";
      String msg = fail.getMessage();
      // If the cause has no message, one is built from the exception's class name.
      if (msg == null || msg.isEmpty()) {
         msg = StringDecoder.decode(new byte[]{}, "") + fail.getClass().getName() + StringDecoder.decode(new byte[]{}, "");
      }

      // pos only moves on success, so for failures before the final position update the error
      // offset is the starting index.
      ParseException ex = new ParseException(StringDecoder.decode(new byte[]{}, "") + input + StringDecoder.decode(new byte[]{}, "") + msg, pos.getIndex());
      ex.initCause(fail);
      throw ex;
   }

   /**
    * Returns the index of the first non-digit at or after pos1, or the string length if there is
    * none.
    */
   private static int skipDigits(String s, int pos1) {
      while (pos1 < s.length()) {
         char c = s.charAt(pos1);
         if (c < '0' || c > '9') {
            return pos1;
         }

         ++pos1;
      }

      return s.length();
   }

   /**
    * Rejects ranges outside the string or with reversed bounds. An empty range returns 0, and
    * Character.digit accepts any Unicode decimal digit.
    */
   private static int parseInt(String s, int pos1, int pos2) throws NumberFormatException {
      if (pos1 >= 0 && pos2 <= s.length() && pos1 <= pos2) {
         int i = pos1;
         // digits are accumulated as a negative value and negated at the end
         int result = 0;
         if (i < pos2) {
            int digit = Character.digit(s.charAt(i++), 10);
            if (digit < 0) {
               throw new NumberFormatException(StringDecoder.decode(new byte[]{}, "") + s.substring(pos1, pos2));
            }

            result = -digit;
         }

         while (i < pos2) {
            int digit = Character.digit(s.charAt(i++), 10);
            if (digit < 0) {
               throw new NumberFormatException(StringDecoder.decode(new byte[]{}, "") + s.substring(pos1, pos2));
            }

            // Parsing "0730" over [0, 2) gives -0, then -7, and the method returns 7.
            result = result * 10 - digit;
         }

         return -result;
      } else {
         throw new NumberFormatException(s);
      }
   }

   /**
    * Left-pads with '0' up to length. A longer value, such as 2024 with length 2, is appended
    * unchanged.
    */
   private static void padInt(StringBuilder buffer, int value, int length) {
      String strValue = Integer.toString(value);

      for(int i = length - strValue.length(); i > 0; --i) {
         buffer.append('0');
      }

      buffer.append(strValue);
   }

   /**
    * Returns false past the end instead of throwing, which lets optional separators be probed
    * safely.
    */
   private static boolean checkChar(String input, int offset, char checkAgainst) {
      return (offset < input.length()) && (input.charAt(offset) == checkAgainst);
   }
}
