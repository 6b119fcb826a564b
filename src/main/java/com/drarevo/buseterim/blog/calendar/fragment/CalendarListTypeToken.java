/*
 * Carries the ArrayList of Calendar type for Gson, so CalendarListFragment.onResponse can turn the
 * calendars JSON array into a list.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.calendar.object.Calendar;

import java.util.ArrayList;

class CalendarListTypeToken extends TypeToken<ArrayList<Calendar>> {
	final CalendarListFragment fragment;
	
	CalendarListTypeToken(CalendarListFragment fragment) {
		this.fragment = fragment;
	}
}
