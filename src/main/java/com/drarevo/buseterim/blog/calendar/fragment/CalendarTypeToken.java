/*
 * Gson type token for an ArrayList of calendar entries, so the fragment can parse the response
 * array into typed objects.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.calendar.object.Calendar;

import java.util.ArrayList;

class CalendarTypeToken extends TypeToken<ArrayList<Calendar>> {
	private final CalendarFragment fragment;

	CalendarTypeToken(CalendarFragment fragment) {
		this.fragment = fragment;
	}
}
