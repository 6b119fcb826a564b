/*
 * Moves the fragment's shared month forward one step, wrapping from 12 to 1 and raising the year,
 * then redraws through showMonth.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.view.View;

class NextMonthListener implements View.OnClickListener{
	private final CalendarFragment fragment;

	NextMonthListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Above 11 means December, so month 12 of year Y becomes month 1 of Y+1.
		if(fragment.month > 11){
			fragment.month = 1;
			fragment.year++;
		}else{
			fragment.month++;
		}
		fragment.showMonth(fragment.month, fragment.year);
		
	}
	
}
