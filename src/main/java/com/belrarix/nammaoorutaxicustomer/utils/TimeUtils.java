/*
 * Converts between date-time text, Date objects and epoch milliseconds, mostly with
 * SimpleDateFormat in the device's default zone, with a few methods that force UTC or GMT. Most
 * parsing helpers catch their own errors and fall back to an empty string, zero or the current
 * time, depending on the method. alertDetail and dateDetails use Joda-Time to place a due time
 * relative to today, and return a phrase or the date text. scheduleRemainder asks JobScheduler to
 * start DailyRemainderService at the next 10:00.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.localcalltaxi.nammaoorutaxi.R;
import com.belrarix.nammaoorutaxicustomer.services.DailyRemainderService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtils {
 /**
  * Patterns shared with formatDateTime and dateDetails; hh is a 12-hour clock and HH a 24-hour
  * clock.
  */
 public static final String UNIT_12_TIME_hh_mm_a = "hh:mm a";
 public static final
 String UNIT_12_DATE_TIME_dd_MMM_yyyy_hh_mm_a="dd MMM yyyy hh:mm a";
 public static final
 String UNIT_24_DATE_TIME_yyyy_MM_dd_HH_mm="yyyy-MM-dd HH:mm";
  /**
   * Package-private pattern used by convertUTCintoLocalTime and stringToMilliSecondsDate.
   */
  static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
 
  /**
   * Turns a 24-hour hour and minute into 12-hour text: 15 and 30 give PM and hour - 12, so 3:30
   * PM; 0 and 5 raise the hour to 12 with AM, giving 12:05 AM; 12 and 0 give 12:00 PM.
   */
  public String FormatTime(int hour, int minute) {
 String time;
  String timeSet = "";
  if (hour > 12) {
   timeSet = "PM";
  } else if (hour == 0) {
   hour += 12;
   timeSet = "AM";
  } else if (hour == 12)
   timeSet = "PM";
  else
   timeSet = "AM";
 String minutes = "";
  // Integer division gives zero for minutes 0 to 9, which then get a leading zero, so 7 becomes
  // 07.
  if (minute / 10 == 0) {
   minutes = "0" + minute;
  } else {
   minutes = "" + minute;
   }
  // The hour is never 0 here, because the first branch has already raised 0 to 12.
  if (hour == 0) {
   time = "12" + ":" + minutes + " " + timeSet;
  } else if (hour < 12) {
   time = hour + ":" + minutes + " " + timeSet;
  } else if (hour == 12) {
   time = "12" + ":" + minutes + " " + timeSet;
  } else {
   time = (hour - 12) + ":" + minutes + " " + timeSet;
   }

  return time;
 }

  /**
   * Uses the default zone and locale, gives the same output as notificationDate, and matches the
   * input pattern of requestConvertHumandetailsDate.
   */
  public static String checkvalidateDate(Date date) {
   String pattern = "dd-MM-yyyy hh:mm a";
   SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
  return simpleDateFormat.format(date);
  }

  public static String notificationDate(Date date) {
   String pattern = "dd-MM-yyyy hh:mm a";
   SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
  return simpleDateFormat.format(date);
  }
  /**
   * Prints the zone's display name to standard output and returns the zone ID.
   */
  public String getCurrentTimeZone(){
   Calendar calendar = Calendar.getInstance();
   java.util.TimeZone tz = calendar.getTimeZone();
   System.out.println( tz.getDisplayName() );
   return tz.getID();
  }

  /**
   * Reads the text as UTC wall time and writes it in the device zone with the same pattern; on a
   * device at UTC+05:30, 10:00:00 becomes 15:30:00. A parse failure or null input returns an empty
   * string.
   */
  public static String convertUTCintoLocalTime(String requestPlacedTime) {

   String LTime = "";
   try {
    SimpleDateFormat dateFormatter = new SimpleDateFormat(
      DATE_FORMAT);
    dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date myDate = dateFormatter.parse(requestPlacedTime);
    SimpleDateFormat timeFormatter = new SimpleDateFormat(DATE_FORMAT);
    timeFormatter.setTimeZone(TimeZone.getDefault());
    LTime = timeFormatter.format(myDate);

   } catch (Exception e) {
    e.printStackTrace();
   }

   return LTime;

  }
 /**
  * Drops the seconds, so 18:05:42 becomes 18:05; parsing uses English and the default zone, and a
  * failure returns an empty string.
  */
 public static String ConvertServerDateTimeToDataTimeData(String dateStr) {
  String convertedTime = "";
  try {
   String DATE_FORMAT_I = "yyyy-MM-dd HH:mm:ss";
   String DATE_FORMAT_O = "yyyy-MM-dd HH:mm";
   SimpleDateFormat sdf = new SimpleDateFormat (DATE_FORMAT_I, Locale.ENGLISH);
   SimpleDateFormat sdfoutput = new SimpleDateFormat (DATE_FORMAT_O);
   Date date = sdf.parse(dateStr);
   convertedTime = sdfoutput.format (date);

  } catch (Exception ex) {
   ex.printStackTrace();
  }

  return convertedTime;
 }
 /**
  * Parses in the default zone; text that cannot be parsed gives 0 instead of an exception.
  */
 public static long stringToMilliSecondsDate(String scheduledTime) {
  SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
  Date date = null;
  try {
   date = formatter.parse(scheduledTime);
  } catch (ParseException e) {
   e.printStackTrace();
  }
  return date == null ? 0 : date.getTime();
 }
  public static Date ConvertToDateSeconds(String dueDate) {
   SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
     "yyyy-MM-dd HH:mm:ss");
   // This current time is returned when parsing fails, so bad text looks the same as now.
   Date date1 = new Date();
   try {
    date1 = simpleDateFormat.parse(dueDate);
   } catch (ParseException e) {
    e.printStackTrace();
   }
   return date1;
  }
  public static Date ConvertToDate(String dueDate) {
   SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
     "yyyy-MM-dd HH:mm");
   Date date1 = new Date();
   try {
    date1 = simpleDateFormat.parse(dueDate);
   } catch (ParseException e) {
    e.printStackTrace();
   }
   return date1;
  }
  /**
   * Formats the milliseconds in UTC whatever the device zone is, and prints the result to standard
   * output.
   */
  public static String UTCConvertion(long l) {

   Calendar cal = Calendar.getInstance();
   SimpleDateFormat sdf = new SimpleDateFormat(
     "yyyy-MM-dd HH:mm:ss");
   Date currenttime = cal.getTime();
   sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
   String formattedDate = sdf.format(l);
   System.out.println("UTC Time is " + formattedDate);
   return formattedDate;
  }
  public static String datetoStringConvert(Date date) {
   String pattern = "yyyy-MM-dd hh:mm";
   SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
   return simpleDateFormat.format(date);
  }
  /**
   * Parses the due time in the default zone and compares calendar dates only. minusDays with a
   * negative count moves forward, so the variables hold today plus 7 down to today plus 1. A due
   * date of today gives today., a date one to seven days ahead gives the matching phrase, and
   * anything else, past dates included, returns the input unchanged. Text that cannot be parsed
   * makes Joda-Time throw instead of returning.
   */
  public static String alertDetail(String dueDate) {
   DateTime currentDate, currentYesterday, nextDueDate, nxtDuedate2, nxtDueDate3, nxtDueDate4, nxtDueDate5, nxtDueDate6, nxtDueDate7;
   DateTimeFormatter format = DateTimeFormat.forPattern(
     "yyyy-MM-dd HH:mm");
   nextDueDate= format.parseDateTime(dueDate);
   currentDate=new DateTime();
   nxtDuedate2 = currentDate.minusDays(-7);
   nxtDueDate3 = currentDate.minusDays(-6);
   nxtDueDate4 = currentDate.minusDays(-5);
   nxtDueDate5 = currentDate.minusDays(-4);
   nxtDueDate6 = currentDate.minusDays(-3);
   nxtDueDate7 = currentDate.minusDays(-2);
   currentYesterday=currentDate.minusDays(-1);
   if (nextDueDate.toLocalDate().equals(
     currentDate.toLocalDate())) {
    return "today" + ".";
   }
   else if(nextDueDate.toLocalDate().equals(
     nxtDuedate2.toLocalDate())) {
    return "in next 7 days" + ".";
   }
   else if(nextDueDate.toLocalDate().equals(
     nxtDueDate3.toLocalDate())) {
    return "in next 6 days" + ".";
   }
   else if(nextDueDate.toLocalDate().equals(
     nxtDueDate4.toLocalDate())) {
    return "in next 5 days" + ".";
   }
   else if(nextDueDate.toLocalDate().equals(
     nxtDueDate5.toLocalDate())) {
    return "in next 4 days" + ".";
   }
   else if(nextDueDate.toLocalDate().equals(
     nxtDueDate6.toLocalDate())) {
    return "in next 3 days" + ".";
   }
   else if(nextDueDate.toLocalDate().equals(
     nxtDueDate7.toLocalDate())) {
    return "in next 2 days" + ".";
   }

   else if(nextDueDate.toLocalDate().equals(
     currentYesterday.toLocalDate())) {
    return "tomorrow" + ".";
   }
   else {

    return dueDate;
   }

  }
 /**
  * Rewrites server text in a day-first 12-hour form, so 18:05:00 becomes 06:05 PM; the output is
  * the input pattern of requestConvertHumandetailsDate. A failure returns an empty string.
  */
 public static String requestConvertServerDate(String dateStr) {
  String convertedTime = "";
  try {
   String DATE_FORMAT_I = "yyyy-MM-dd HH:mm:ss";
   String DATE_FORMAT_O = "dd-MM-yyyy hh:mm a";
   SimpleDateFormat sdf = new SimpleDateFormat (DATE_FORMAT_I, Locale.getDefault());
   SimpleDateFormat sdfoutput = new SimpleDateFormat (DATE_FORMAT_O, Locale.getDefault());
   Date date = sdf.parse(dateStr);
   convertedTime = sdfoutput.format (date);

  } catch (Exception ex) {
   ex.printStackTrace();
  }

  return convertedTime;
 }

  /**
   * Reparses day-first numeric text and writes the month as its short name in the default locale;
   * input that doesn't match returns an empty string.
   */
  public static String requestConvertHumandetailsDate(String dateStr) {
   String convertedTime = "";
   try {
    String DATE_FORMAT_I = "dd-MM-yyyy hh:mm a";
    String DATE_FORMAT_O = "dd MMM yyyy hh:mm a";
    SimpleDateFormat sdf = new SimpleDateFormat (DATE_FORMAT_I, Locale.getDefault());
    SimpleDateFormat sdfoutput = new SimpleDateFormat (DATE_FORMAT_O, Locale.getDefault());
    Date date = sdf.parse(dateStr);
    convertedTime = sdfoutput.format (date);

   } catch (Exception ex) {
    ex.printStackTrace();
   }

   return convertedTime;
  }
 public static String notificationTimeonly(Date date) {
  String pattern = "hh:mm a";
  SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
  return simpleDateFormat.format(date);
 }
 /**
  * Shifts the instant by gmt hours and then formats it in GMT, so the printed clock shows that
  * offset's local time. Epoch 0 with gmt 5 adds 18,000,000 ms and prints 05:00:00 followed by (GMT
  * 5).
  */
 public static String getSpecificGmtDate(long timeInMillis, int gmt) {
  String pattern = "yyyy-MM-dd HH:mm:ss";
  SimpleDateFormat simpleDateFormat = new SimpleDateFormat (pattern);
  simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

  Date date = new Date(timeInMillis+(gmt * 1000 * 60 * 60));
  String time = simpleDateFormat.format(date) + " (GMT " + gmt + ")";
  return time;
 }
 /**
  * Gives the same value as System.currentTimeMillis(), read through a Calendar.
  */
 public static long getCurrentDateSecondsTime()
 {
  Calendar cal = Calendar.getInstance();
  long longTime = cal.getTimeInMillis();
  return longTime;
 }
 /**
  * Parses with the caller's pattern in the default locale and zone; a ParseException gives 0.
  */
 public static long parseTimeString(String timeString, String timeFormat) {
  SimpleDateFormat formatter = new SimpleDateFormat(timeFormat, Locale.getDefault());
  Date date = null;
  try {
   date = formatter.parse(timeString);
  } catch (ParseException e) {
   e.printStackTrace();
  }

  if (date == null) {
   return 0;
  } else {
   return date.getTime();
  }
 }
/*
* convert milliseconds to string time
* format = UNIT_12_TIME_hh_mm_a = "hh:mm a"
*          UNIT_24_DATE_TIME_yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm"
*/
 public static String formatDateTime(long timeInMilliSeconds, String timeFormat) {
  // The calendar uses the default zone, so the same instant prints differently on devices in
  // different zones.
  Calendar cal = Calendar.getInstance();
  cal.setTimeInMillis(timeInMilliSeconds);
  return formatDateTime(cal.getTime(), timeFormat);
 }

 public static String formatDateTime(Date date, String timeFormat) {
  return new SimpleDateFormat(timeFormat, Locale.getDefault()).format(date);
 }
 /**
  * Aims at 10:00:00 today, or tomorrow if that moment has passed; run at 14:30, the date moves on
  * one day and the latency is about 19.5 hours.
  */
 public static void scheduleRemainder(Context context) {
  Calendar calendar = Calendar.getInstance();
  Calendar now = Calendar.getInstance();
  calendar.set(Calendar.HOUR_OF_DAY, 10);
  calendar.set(Calendar.MINUTE, 0);
  calendar.set(Calendar.SECOND, 0);
  if (calendar.compareTo(now) < 0) {
   calendar.add(Calendar.DATE, 1);
   Log.d("add_day", "Added a day");
  }

  ComponentName serviceName = new ComponentName(context,
    DailyRemainderService.class);
  // The job ID is fixed at 0, so scheduling again replaces the pending job with that ID instead of
  // adding a second one.
  JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
  // latency is the delay from now until the next 10:00
  builder.setMinimumLatency(calendar.getTimeInMillis() - now.getTimeInMillis());


  JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
  // Only a minimum delay is set, so the system may start the job later than 10:00.
  jobScheduler.schedule(builder.build());
 }
 /**
  * Same classification as alertDetail, but the due time arrives as epoch milliseconds and the
  * phrases come from string resources. The milliseconds are formatted to minute text and then
  * parsed again, both in the default zone, so the seconds are dropped before the dates are
  * compared.
  */
 public static String dateDetails(Context context, long time) {
  String dueDate= formatDateTime(time, UNIT_24_DATE_TIME_yyyy_MM_dd_HH_mm);
  DateTime currentDate, currentYesterday, nextDueDate, nxtDuedate2, nxtDueDate3, nxtDueDate4, nxtDueDate5, nxtDueDate6, nxtDueDate7;
   nextDueDate = DateTimeFormat.forPattern(UNIT_24_DATE_TIME_yyyy_MM_dd_HH_mm).parseDateTime(dueDate);
  currentDate=new DateTime();
  nxtDuedate2 = currentDate.minusDays(-7);
  nxtDueDate3 = currentDate.minusDays(-6);
  nxtDueDate4 = currentDate.minusDays(-5);
  nxtDueDate5 = currentDate.minusDays(-4);
  nxtDueDate6 = currentDate.minusDays(-3);
  nxtDueDate7 = currentDate.minusDays(-2);
  currentYesterday=currentDate.minusDays(-1);
  if (nextDueDate.toLocalDate().equals(
    currentDate.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_today) + ".";
  }
  else if(nextDueDate.toLocalDate().equals(
    nxtDuedate2.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_nxt_7_days) + ".";
  }
  else if(nextDueDate.toLocalDate().equals(
    nxtDueDate3.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_nxt_6_days) + ".";
  }
  else if(nextDueDate.toLocalDate().equals(
    nxtDueDate4.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_nxt_5_days) + ".";
  }
  else if(nextDueDate.toLocalDate().equals(
    nxtDueDate5.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_nxt_4_days) + ".";
  }
  else if(nextDueDate.toLocalDate().equals(
    nxtDueDate6.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_nxt_3_days) + ".";
  }
  else if(nextDueDate.toLocalDate().equals(
    nxtDueDate7.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_nxt_2_days) + ".";
  }

  else if(nextDueDate.toLocalDate().equals(
    currentYesterday.toLocalDate())) {
   return context.getResources().getString(R.string.text_ride_later_tomorrow) + ".";
  }
  else {

   // Past dates and dates more than seven days ahead fall through to the formatted minute text.
   return dueDate;
  }
 }
}
