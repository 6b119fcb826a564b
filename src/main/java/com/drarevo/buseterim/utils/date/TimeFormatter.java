/*
 * Turns the current time and stored timestamps into display text using string resources from the
 * held Context. getFormattedNow reads hour, minute, day and month from one Calendar and adds the
 * localized weekday and month names from getWeekdayName and getMonthName. parseDate and timeAgo
 * are static and need no instance.
 */
package com.drarevo.buseterim.utils.date;

import android.content.Context;

import com.drarevo.buseterim.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

	/**
	 * Used only to look up the localized weekday and month strings.
	 */
	private Context context;
	
	public TimeFormatter(Context context){
		this.context = context;
	}
	
	/**
	 * Parses date with the given SimpleDateFormat pattern in the default locale and returns epoch
	 * milliseconds. Any failure, including a bad pattern or unparsable text, yields 0, which
	 * timeAgo treats as never seen.
	 */
	public static long parseDate(String date, String format){

		long parsedTime = 0;

		try{
			parsedTime = new SimpleDateFormat(format).parse(date).getTime();
		} catch(Exception e){

		}

		return parsedTime;
	}
	
	public String getWeekdayName(){

		Date date = Calendar.getInstance().getTime();
		// Locale.US is fixed so the output matches the English names compared below whatever the
		// device language is.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.US); // the day of the week spelled out completely
		String now = simpleDateformat.format(date);

		// Each English name is swapped for its localized string resource.
		if(now.equals("Monday")){
			now = this.context.getString(R.string.monday);
		} else if(now.equals("Tuesday")){
			now = this.context.getString(R.string.tuesday);
		} else if(now.equals("Wednesday")){
			now = this.context.getString(R.string.wednesday);
		} else if(now.equals("Thursday")){
			now = this.context.getString(R.string.thursday);
		} else if(now.equals("Friday")){
			now = this.context.getString(R.string.friday);
		} else if(now.equals("Saturday")){
			now = this.context.getString(R.string.saturday);
		} else if(now.equals("Sunday")){
			now = this.context.getString(R.string.sunday);
		}

		return now;
	}

	/**
	 * month uses the zero-based Calendar constants, so 0 gives January and 11 gives December; any
	 * other value returns an empty string.
	 */
	public String getMonthName(int month){

		String monthName = "";
		switch(month){
			case Calendar.JANUARY:
				monthName = this.context.getString(R.string.january);
				break;
			case Calendar.FEBRUARY:
				monthName = this.context.getString(R.string.february);
				break;
			case Calendar.MARCH:
				monthName = this.context.getString(R.string.march);
				break;
			case Calendar.APRIL :
				monthName = this.context.getString(R.string.april);
				break;
			case Calendar.MAY:
				monthName = this.context.getString(R.string.may);
				break;
			case Calendar.JUNE:
				monthName = this.context.getString(R.string.june);
				break;
			case Calendar.JULY:
				monthName = this.context.getString(R.string.july);
				break;
			case Calendar.AUGUST:
				monthName = this.context.getString(R.string.august);
				break;
			case Calendar.SEPTEMBER:
				monthName = this.context.getString(R.string.september);
				break;
			case Calendar.OCTOBER :
				monthName = this.context.getString(R.string.october);
				break;
			case Calendar.NOVEMBER:
				monthName = this.context.getString(R.string.november);
				break;
			case Calendar.DECEMBER:
				monthName = this.context.getString(R.string.december);
				break;
		}

		return monthName;
	}

	/**
	 * milisecond is an epoch timestamp, and 0 means no time is known. The age in whole seconds
	 * picks a bucket, and the larger units are rounded to the nearest whole number, so 3590
	 * seconds gives round(59.83) = 60 minutes and 129600 seconds gives round(1.5) = 2 days. Months
	 * count as 30 days and years as 365.
	 */
	public static String timeAgo(Context context, long milisecond){
		String returnableString;
		if (milisecond == 0)
		{
			returnableString = context.getString(R.string.never_seen);
		}
			else
			{
				long lastTime = System.currentTimeMillis();
				// Integer division drops the leftover milliseconds; a timestamp in the future
				// gives a negative value and so falls into the time_now bucket.
				long difTime = (lastTime - milisecond) / 1000L;
				if (difTime < 60L) {
					returnableString = context.getString(R.string.time_now);
				}
				else if (difTime < 120L) {
					returnableString = context.getString(R.string.time_min);
				}
				else if (difTime < 3600L) {
					returnableString = context.getString(R.string.time_mins, new Object[] { Long.valueOf(Math.round(difTime / 60.0D)) });
				}
				else if (difTime < 7200L)  {
					returnableString = context.getString(R.string.time_hour);
				}
				else if (difTime < 86400L) {
					returnableString = context.getString(R.string.time_hours, new Object[] { Long.valueOf(Math.round(difTime / 3600.0D)) });
				}
				else if (difTime < 604800L) {
					returnableString = context.getString(R.string.time_days, new Object[] { Long.valueOf(Math.round(difTime / 86400.0D)) });
				}
				else if (difTime < 2592000L) {
					returnableString = context.getString(R.string.time_weeks, new Object[] { Long.valueOf(Math.round(difTime / 604800.0D)) });
				}
				else if (difTime < 31536000L) {
					returnableString = context.getString(R.string.time_months, new Object[] { Long.valueOf(Math.round(difTime / 2592000.0D)) });
				}
				else  {
					returnableString = context.getString(R.string.time_years, new Object[] { Long.valueOf(Math.round(difTime / 31536000.0D)) });
				}
			}
		return returnableString;
	}
	
	public String getFormattedNow(){
		
		Calendar calendar = Calendar.getInstance();
		int minute = calendar.get(Calendar.MINUTE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		String minuteString;
		
		// Minutes are zero-padded to two digits but the hour is not, e.g. 9:05 rather than 09:05.
		if(minute < 10)
			minuteString = "0" + minute;
		else
			minuteString = "" + minute;
					
		// The result reads like 14:07 / weekday, 3 month, with both names localized.
		return hour + ":" + minuteString + " / " + this.getWeekdayName() + ", " + day + " " + 
				this.getMonthName(month);
	}

}
