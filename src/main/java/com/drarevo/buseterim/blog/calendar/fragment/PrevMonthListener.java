/*
 * Moves the fragment's shared month back one step, wrapping from 1 to 12 and lowering the year,
 * then redraws through showMonth.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.view.View;

class PrevMonthListener implements View.OnClickListener{
	private final CalendarFragment fragment;

	PrevMonthListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// January of year Y becomes month 12 of Y-1.
		if(fragment.month <= 1){
			fragment.month = 12;
			fragment.year--;
		}else{
			fragment.month--;
		}
		fragment.showMonth(fragment.month, fragment.year);
		
	}
	
}
