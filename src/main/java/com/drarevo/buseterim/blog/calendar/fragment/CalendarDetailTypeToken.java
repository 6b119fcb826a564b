/*
 * Carries the Calendar type for Gson, so CalendarDetailFragment.onResponse can turn the detail
 * JSON object into a Calendar.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.calendar.object.Calendar;

class CalendarDetailTypeToken extends TypeToken<Calendar> {
	final CalendarDetailFragment fragment;

	CalendarDetailTypeToken(CalendarDetailFragment fragment) {
		this.fragment = fragment;
	}
}
