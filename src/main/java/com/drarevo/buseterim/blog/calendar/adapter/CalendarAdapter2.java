/*
 * Builds a month grid of day cells for an Android adapter and styles each cell from a list of
 * Calendar entries. The constructor runs fillMonth once, which appends one encoded string per cell
 * to days: the closing days of the previous month, then each day of the requested month, then
 * opening days of the next month. Days of the requested month get their tag from a matching
 * Calendar entry found through findCalendarByDate. getView splits each string back apart, shows
 * the day number, tags the cell with a zero-padded day-month-year date, colours it by its tag and
 * attaches a CalendarDayClickListener, which reads calendars, context, tracker and fragment from
 * this adapter.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarFragment;
import com.drarevo.buseterim.blog.calendar.object.Calendar;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.date.StringReorderer;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarAdapter2 extends BaseAdapter {
	final Context context;
	private final List<String> days;
	/**
	 * Month lengths indexed 0 for January to 11 for December; February is 28 here and fillMonth
	 * adds the leap day itself.
	 */
	private final int[] DAYS_IN_MONTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * Left package-private, like tracker, context and fragment, because CalendarDayClickListener
	 * reads it straight from the adapter.
	 */
	ArrayList<Calendar> calendars;
	AnalyticsTracker tracker;
	CalendarFragment fragment;
	
	public CalendarAdapter2(Context context, ArrayList<Calendar> calendars, int month, int year, CalendarFragment fragment) {
		this.calendars = calendars;
		this.context = context;
		this.days = new ArrayList<String>();
		tracker = new AnalyticsTracker(context);
		this.fragment = fragment;
		fillMonth(month, year);
	}
	
	/**
	 * Takes a 0-based month; an index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	private int getDaysInMonth(int month) {
		return DAYS_IN_MONTH[month];
	}
	
	/**
	 * Returns the first entry whose date, after reorderSegments, equals date exactly, or null.
	 * fillMonth passes zero-padded keys such as 05-03-2015, so a stored date only matches if it
	 * reorders to that form.
	 */
	public Calendar findCalendarByDate(String date) {
		Calendar tmp = null;
		for(int i=0;i<calendars.size();i++) {
			if(new StringReorderer().reorderSegments(calendars.get(i).getDate(), "-", "-").equals(date)) {
				tmp = calendars.get(i);
				break;
			}
		}
		return tmp;
	}

	public String getDayLabel(int position) {
		return days.get(position);
	}

	// Each cell is encoded as "day-COLOR-month-year".
	public void fillMonth(int month, int year) {
		int prevMonth;
		// month arrives 1-based; referenceMonth is the 0-based index used for the array and
		// GregorianCalendar.
		int referenceMonth = month - 1;
		int prevYear;
		int nextYear;
		int newMonth = 0;
		int daysInMonth = getDaysInMonth(referenceMonth);
		int currentYear = year;
		int preMonthDays;
		GregorianCalendar cal = new GregorianCalendar(currentYear, referenceMonth, 0);
		// December sends the next-month cells to January of year + 1 with newMonth left at 0;
		// January takes its leading cells from December of year - 1.
		if (referenceMonth == 11) {
			prevMonth   = referenceMonth - 1;
			preMonthDays  = getDaysInMonth(prevMonth);
			nextYear  = currentYear + 1;
			prevYear = currentYear;
			} else if (referenceMonth == 0) {
				prevMonth   = 11;
				prevYear  = currentYear - 1;
				nextYear  = currentYear;
				preMonthDays  = getDaysInMonth(prevMonth);
				newMonth  = 1;
			} else {
				prevMonth   = referenceMonth - 1;
				prevYear  = currentYear;
				nextYear  = currentYear;
				preMonthDays  = getDaysInMonth(prevMonth);
				newMonth  = referenceMonth + 1;
		}
		// Day 0 rolls back, under lenient GregorianCalendar rules, to the last day of the previous
		// month, so weeks in the grid start on Monday. If the 1st is a Wednesday, the day before
		// is a Tuesday (DAY_OF_WEEK 3), giving 2 leading cells, for Monday and Tuesday.
		int currentWeekDay = cal.get(GregorianCalendar.DAY_OF_WEEK) - 1;
		// For January, cal holds 31 December of the year before, so leap refers to that year; this
		// only matters when referenceMonth or prevMonth is February, and in both cases cal stays
		// in the requested year.
		boolean leap = cal.isLeapYear(cal.get(GregorianCalendar.YEAR));
		if (leap && referenceMonth == 1) {
			++daysInMonth;
		}
		if (leap && prevMonth == 1) {
			++preMonthDays;
		}

	    // Leading cells count up to the previous month's last day: with 30 days and 2 leading
	    // cells they read 29 and 30.
	    for (int i = 0; i < currentWeekDay; i++) {
	        days.add(String.valueOf((preMonthDays - currentWeekDay + 1) + i)
	        			+ "-GREY" + "-" + (prevMonth + 1) + "-" + prevYear);
	    }
		                 
	    for (int i = 1; i <= daysInMonth; i++) {
			String tmp = padTwoDigits(String.valueOf(i));
			Calendar temp = findCalendarByDate(tmp + "-" + padTwoDigits(String.valueOf(referenceMonth+1)) + "-" + year);
			if(temp != null) {
				// is_gone equal to 1 tags the day BUSE, any other value DOT; a day with no entry
				// is BLACK.
				if(temp.getIs_gone() == 1)
					days.add(String.valueOf(i) + "-BUSE" + "-" + (referenceMonth+1) + "-" + year);
				else
					days.add(String.valueOf(i) + "-DOT" + "-" + (referenceMonth+1) + "-" + year);
			} else
				days.add(String.valueOf(i) + "-BLACK" + "-" + (referenceMonth+1) + "-" + year);
		}
	    
		// These cells number from 1 and carry the next month, 1-based, and nextYear.
		for(int i=0; i < (days.size() % 7); i++){
			days.add(String.valueOf(i+1) + "-GREY" + "-" + (newMonth+1) + "-" + nextYear);
		}
	}
	
	/**
	 * Prefixes a zero below 10, so "7" becomes "07"; the text must parse as an int or
	 * NumberFormatException is thrown.
	 */
	public String padTwoDigits(String integer) {
		if(Integer.parseInt(integer) < 10)
			return "0" + integer;
		return integer;
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return getDayLabel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.gridcell_calendar_day, parent, false);
		}

		Button day_btn = (Button) view.findViewById(R.id.calendar_day_gridcell);
		// Splitting on "-" yields day, tag, month and year in that order, so a tag must never
		// contain a hyphen.
		String[] day_color = days.get(position).split("-");
		String theDay = day_color[0];
		String theMonth = day_color[2];
		String theYear = day_color[3];
		// The button shows the unpadded day while the tag is padded: "3-DOT-5-2015" shows 3 and
		// tags 03-05-2015.
		day_btn.setText(theDay);

		theDay = String.format("%02d", Integer.parseInt(theDay));
		theMonth = String.format("%02d", Integer.parseInt(theMonth));
		theYear = String.format("%04d", Integer.parseInt(theYear));

		String date = theDay + "-" + theMonth + "-" + theYear;
		// CalendarDayClickListener compares this same padded date with the reordered entry dates.
		view.setTag(date);
		day_btn.setTag(date);
		// A recycled cell drops the event drawable of the day it showed before.
		day_btn.setBackgroundColor(Color.TRANSPARENT);
		// Each tag that fillMonth produces sets the text colour, so a recycled cell never keeps
		// the colour of the day it showed before.
		if (day_color[1].equals("GREY")) {
			day_btn.setTextColor(Color.LTGRAY);
		}
		if (day_color[1].equals("BLACK")) {
			day_btn.setTextColor(Color.DKGRAY);
		}
		if (day_color[1].equals("RED")) {
			day_btn.setTextColor(Color.LTGRAY);
		}
		if(day_color[1].equals("DOT")) {
			day_btn.setBackgroundResource(R.drawable.calendar_current_select_t);
			day_btn.setTextColor(Color.WHITE);
		}
		if(day_color[1].equals("BUSE")) {
			day_btn.setBackgroundResource(R.drawable.b_date);
			// Transparent text, so only the drawable shows.
			day_btn.setTextColor(Color.TRANSPARENT);
		}
		
		day_btn.setOnClickListener(new CalendarDayClickListener(this, date));
		return view;
	}
}
