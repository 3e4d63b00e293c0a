/*
 * Turns epoch times into display strings, parses "yyyy-MM-dd HH:mm:ss" text into shorter forms,
 * and builds lists of 15-minute order slots. Each call creates its own SimpleDateFormat, so no
 * formatter is shared between threads. Most output uses the device's default zone and locale,
 * while getRelativeDayLabel compares calendar fields in a fixed GMT+05:30 zone. Methods that parse
 * or may throw return an empty string on any exception. The short methods near the end forward to
 * a few core formatters.
 */
package com.Bralenor.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.Bralenor.MyApplication;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.cart.AdvanceOrderTime;
import com.bralenor.srilanka.R;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static boolean isBeforeNow(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        calendar.setTimeInMillis(timestamp);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // Calendar.before compares instants, so the result is true exactly when the timestamp is
        // earlier than the moment of the call.
        return calendar.before(currentTime);
    }

    public static String formatDateWithYear(long timestamp) {
        return new SimpleDateFormat("dd MMM yyyy")
                .format(new Date(timestamp));
    }

    public static String formatTime12h(long timestamp) {
        return new SimpleDateFormat("hh:mm a")
                .format(new Date(timestamp));
    }

    public static String formatDayOfMonth(long timestamp) {
        return new SimpleDateFormat("dd")
                .format(new Date(timestamp));
    }

    public static String formatDateTimeWithSeconds(long timestamp) {
        return new SimpleDateFormat("dd MMM yyyy | HH:mm:ss")
                .format(new Date(timestamp));
    }

    public static String formatDateTime24h(long timestamp) {
        return new SimpleDateFormat("dd MMM yyyy HH:mm")
                .format(new Date(timestamp));
    }

    public static String formatDayMonth(long timestamp) {
        return new SimpleDateFormat("dd MMM")
                .format(new Date(timestamp));
    }

    /**
     * @param timestamp millis
     * @return the today or tomorrow label, or "dd MMM"
     */
    public static String getRelativeDayLabel(long timestamp) {
        // Needs the application instance to exist; the today and tomorrow labels come from its
        // resources, so they follow the app's language.
        Context ctx = MyApplication.getInstance().getApplicationContext();
        DateFormat dateFormat = new SimpleDateFormat("dd MMM");
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        Calendar slotCal = Calendar.getInstance();
        slotCal.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        // Both calendars use GMT+05:30, so the date, month and year compared below are the
        // calendar day in that zone.
        slotCal.setTimeInMillis(timestamp);

        if (todayCal.get(Calendar.DATE) == slotCal.get(Calendar.DATE)
                && todayCal.get(Calendar.MONTH) == slotCal.get(Calendar.MONTH)
                && todayCal.get(Calendar.YEAR) == slotCal.get(Calendar.YEAR)) {
            return ctx.getString(R.string.today);
        }
        // Adding a day rolls month and year as needed, so on the last day of December the second
        // check looks for the first of January of the next year.
        todayCal.add(Calendar.DATE, 1);
        if (todayCal.get(Calendar.DATE) == slotCal.get(Calendar.DATE)
                && todayCal.get(Calendar.MONTH) == slotCal.get(Calendar.MONTH)
                && todayCal.get(Calendar.YEAR) == slotCal.get(Calendar.YEAR)) {
            return ctx.getString(R.string.tomorrow);
        }
        // Neither today nor tomorrow: falls back to day and month, formatted in the device's
        // default zone.
        return dateFormat.format(slotCal.getTime());
    }

    public static String formatTimeFromString(String dateString) {
        try {
            // Parses from the start of the text; unparseable or null text throws and becomes ""
            // below. A time part of 19:30:00 prints as "07:30 PM".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            return new SimpleDateFormat("hh:mm a").format(date);
        } catch (Exception e) {
            return "";
        }
    }




    public static String formatWithPattern(long timestamp, String pattern) {
        // The caller's pattern is used as is; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException, which is not caught here.
        return new SimpleDateFormat(pattern)
                .format(new Date(timestamp));
    }


    public static String formatTimeFromStringAmPm(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            // Same parse as formatTimeFromString with an "aa" marker in the output pattern;
            // failures also give "".
            return new SimpleDateFormat("hh:mm aa").format(date);
        } catch (Exception e) {
            return "";
        }
    }



    public static Date addDays(long timestamp, int days) {
        try {
            // The calendar works in the device's default zone and adds calendar days, so across a
            // daylight-saving change the shift need not be a multiple of 24 hours. Negative days
            // move backward.
            Timestamp stamp = new Timestamp(new Date(timestamp).getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(stamp);
            cal.add(Calendar.DATE, days);
            return new Date(cal.getTime().getTime());
        } catch (Exception e) {
            // Any exception yields the current date rather than a shifted one.
            return new Date();
        }
    }

    public static String formatDayAndMonth(long timestamp) {
        // Produces the same text as formatDayMonth.
        return new SimpleDateFormat("dd MMM")
                .format(new Date(timestamp));
    }

    public static String formatUnixSecondsSlash(long unixSeconds) {
        // Takes epoch seconds: 1,700,000,000 becomes 1,700,000,000,000 milliseconds before
        // formatting.
        return new SimpleDateFormat("yyyy/MM/dd | hh:mm a")
                .format(new Date(unixSeconds * 1000L));
    }

    /** Same as {@link #formatUnixSecondsSlash} but accepts epoch <strong>milliseconds</strong>. */
    public static String formatSlashDateTime(long epochMillis) {
        return new SimpleDateFormat("yyyy/MM/dd | hh:mm a")
                .format(new Date(epochMillis));
    }

    public static String formatShortSlashDate(long timestamp) {
        return new SimpleDateFormat("dd/MM/yy")
                .format(new Date(timestamp));
    }

    /**
     * 12-hour slash date-time with <strong>three spaces</strong> around {@code |}.
     */
    public static String formatSlashDateTimeSpaced(long epochMillis) {
        return new SimpleDateFormat("yyyy/MM/dd   |   hh:mm a")
                .format(new Date(epochMillis));
    }

    /**
     * Accepts epoch seconds or milliseconds; values below 10^10 are treated as seconds.
     */
    public static String formatEpochDate(long timestamp) {
        try {
            // Example: 1,700,000,000 is below 10,000,000,000 and is scaled by 1000, while
            // 1,700,000,000,000 is used as is. Millisecond values below the threshold, within
            // about 116 days after the epoch, are treated as seconds.
            long millis = timestamp < 10000000000L ? timestamp * 1000L : timestamp;
            // Locale.ENGLISH keeps month names in English whatever the device language.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new Date(millis));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Day of month with its English ordinal suffix, e.g. "21st March - 07:30 PM".
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatOrdinalDateTime(long timestamp) {
        Calendar cal = Calendar.getInstance();
        Date date = new Date(timestamp);
        cal.setTime(date);
        // The day is read in the device's default zone, the same zone the formatter prints in, so
        // the suffix matches the printed day.
        int day = cal.get(Calendar.DATE);
        // 11, 12 and 13 end in 1, 2 and 3 but take "th", so they are caught before the last-digit
        // switch.
        if (day >= 11 && day <= 13) {
            return new SimpleDateFormat("d'th' MMMM '-' hh:mm aa").format(date);
        }
        // The last digit picks the suffix: 21 % 10 = 1 gives "21st", 22 gives "nd", 23 gives "rd",
        // and 30 falls to the default "th".
        switch (day % 10) {
            case 1:
                return new SimpleDateFormat("d'st' MMMM '-' hh:mm aa").format(date);
            case 2:
                return new SimpleDateFormat("d'nd' MMMM '-' hh:mm aa").format(date);
            case 3:
                return new SimpleDateFormat("d'rd' MMMM '-' hh:mm aa").format(date);
            default:
                return new SimpleDateFormat("d'th' MMMM '-' hh:mm aa").format(date);
        }
    }

    public static String formatTimeFromCalendar(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        cal.setTimeInMillis(timestamp);
        // Hour without a leading zero, e.g. "7:30 PM".
        return new SimpleDateFormat("h:mm a")
                .format(cal.getTime());
    }

    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("h:mm a")
                .format(new Date(timestamp));
    }

    public static String formatTime24hSpaced(long timestamp) {
        // Two-digit 24-hour clock with spaces around the colon, e.g. "19 : 30".
        return new SimpleDateFormat("HH : mm")
                .format(new Date(timestamp));
    }

    /**
     * Expects startTime and endTime in epoch seconds and returns one slot every 15 minutes from
     * start to end inclusive, each carrying the given store.
     */
    public static ArrayList<AdvanceOrderTime.Data> generateTimeSlots(
            AdvanceOrderTime.Data slotsData,
            StoreResponse processedStore) {
        AdvanceOrderTime advanceOrderTime = new AdvanceOrderTime();
        advanceOrderTime.data = new ArrayList<>();

        // Example: start 36,000 and end 37,800 seconds are 30 minutes apart, giving slots at 0, 15
        // and 30 minutes after the start; a start after the end gives an empty list.
        long currentTime = slotsData.startTime * 1000L;
        long endTime = slotsData.endTime * 1000L;
        // This is 900,000 ms; when the range is not a multiple of it, the last slot is the one at
        // or before the end.
        long fifteenMin = 15 * 60 * 1000;

        while (currentTime <= endTime) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
            cal.setTimeInMillis(currentTime);

            AdvanceOrderTime.Data slot = new AdvanceOrderTime.Data();
            slot.storeResponse = processedStore;
            // The day field holds the formatted time of day, e.g. "7:30 PM", in the device zone,
            // and conVertedTime stores the slot start back in seconds.
            slot.day = formatTime(currentTime);
            slot.conVertedTime = currentTime / 1000L;
            advanceOrderTime.data.add(slot);

            currentTime += fifteenMin;
        }
        return advanceOrderTime.data;
    }

    // The formats under the names the screens call them by. Order times read
    // "yyyy/MM/dd | hh:mm a", times of advance orders "21st March - 07:30 PM".

    public static String formatDate(long timestamp) {
        return formatSlashDateTime(timestamp);
    }

    public static String formatOrderDate(long timestamp) {
        return formatSlashDateTime(timestamp);
    }

    public static String formatOrderTime(long timestamp) {
        // Overloads are picked by argument type: a long comes here for the slash format, while a
        // String goes to the overload below that parses text and prints "dd MMM yyyy | hh:mm a".
        return formatSlashDateTime(timestamp);
    }

    public static String formatOrderDateTime(long timestamp) {
        return formatSlashDateTime(timestamp);
    }

    public static String formatOrderTimeStamp(long timestamp) {
        return formatSlashDateTime(timestamp);
    }

    public static String formatTimeStamp(long timestamp) {
        return formatSlashDateTime(timestamp);
    }

    public static String getDateFromMilliseconds(long timestamp) {
        // Uses the spaced variant, with three spaces on each side of the bar, unlike the
        // formatDate group above.
        return formatSlashDateTimeSpaced(timestamp);
    }

    public static String getFormattedDate(long timestamp) {
        return formatSlashDateTimeSpaced(timestamp);
    }

    public static String getOrderDate(long timestamp) {
        return formatSlashDateTimeSpaced(timestamp);
    }

    public static String formatDayDate(long timestamp) {
        return formatOrdinalDateTime(timestamp);
    }

    public static String formatDeliveryDate(long timestamp) {
        return formatOrdinalDateTime(timestamp);
    }

    public static String formatDeliveryTime(long timestamp) {
        return formatOrdinalDateTime(timestamp);
    }

    public static String formatOrdinalDate(long timestamp) {
        return formatOrdinalDateTime(timestamp);
    }

    public static String getOrderDateFromMilliseconds(long timestamp) {
        // Unlike getDateFromMilliseconds, this prints the ordinal form, not the slash form.
        return formatOrdinalDateTime(timestamp);
    }

    public static String formatDateEnglish(long timestamp) {
        // Keeps formatEpochDate's seconds-or-milliseconds rule.
        return formatEpochDate(timestamp);
    }

    /** "Today", "Tomorrow" or "dd MMM" for an advance-order slot. */
    public static String getDayFromTimestamp(long timestamp) {
        return getRelativeDayLabel(timestamp);
    }

    public static String getTimeFromMillisecondsAdvanceOrder(long timestamp) {
        return formatTimeFromCalendar(timestamp);
    }

    /** The day of the month, so two times on the same day of a month give the same key. */
    public static String getDateKey(long timestamp) {
        // Month and year play no part, so the 5th of two different months both give "05".
        return formatDayOfMonth(timestamp);
    }

    /** "yyyy-MM-dd HH:mm:ss" text as its time of day, e.g. "07:30 PM". */
    public static String formatDateTime(String dateString) {
        return formatTimeFromString(dateString);
    }

    /** "yyyy-MM-dd HH:mm:ss" text as "dd MMM yyyy"; "" when it does not parse. */
    public static String formatExpiryDate(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            return new SimpleDateFormat("dd MMM yyyy").format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" text as "dd MMM yyyy | hh:mm a"; "" when it does not parse. */
    public static String formatOrderTime(String dateString) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            return new SimpleDateFormat("dd MMM yyyy | hh:mm a").format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /** Slots every 15 minutes from start to end (epoch milliseconds), with no store attached. */
    public static ArrayList<AdvanceOrderTime.Data> getTimeSlots(long startMillis, long endMillis) {
        AdvanceOrderTime.Data range = new AdvanceOrderTime.Data();
        // Division truncates, dropping sub-second parts; 36,000,500 ms becomes 36,000 s.
        range.startTime = startMillis / 1000L;
        range.endTime = endMillis / 1000L;
        // A null store leaves storeResponse null in every slot.
        return generateTimeSlots(range, null);
    }
}
