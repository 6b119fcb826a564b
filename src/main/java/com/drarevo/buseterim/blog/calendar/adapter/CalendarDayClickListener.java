/*
 * Handles a tap on one grid cell: it logs an analytics event, then opens the entry list for that
 * date only when some Calendar in the adapter falls on it.
 */
package com.drarevo.buseterim.blog.calendar.adapter;

import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.blog.calendar.fragment.CalendarListFragment;
import com.drarevo.buseterim.utils.date.StringReorderer;

class CalendarDayClickListener implements View.OnClickListener {
	final CalendarAdapter2 adapter;
	final String date;

	CalendarDayClickListener(CalendarAdapter2 adapter, String date) {
		this.adapter = adapter;
		this.date = date;
	}

	@Override
	public void onClick(View v) {
		adapter.tracker.trackEvent(adapter.context.getString(R.string.ga_screen_fashion_calendar),
				adapter.context.getString(R.string.ga_btn_fashion_calendar_select_date));
		for(int i=0;i<adapter.calendars.size();i++) {
			// Entry dates go through reorderSegments before the comparison, matching the padded
			// form set in getView; the first match opens the list and ends the scan.
			if(date.equals(new StringReorderer().reorderSegments(adapter.calendars.get(i).getDate(), "-", "-"))) {
				((BackStackFragment) adapter.fragment.getParentFragment()).showFragmentWithAnimation(CalendarListFragment.newInstance(date), false);
				break;
			}
		}
	}
}
