/*
 * Lists the Calendar entries of one date, given through newInstance. onCreate reads the date and
 * sets needsLoad, and onCreateView creates query. onViewCreated sets up the toolbar and runs
 * setupList, which attaches a CalendarAdapter to the calendars list and sends the list request
 * only for the first view. onResponse parses the calendars array, appends it to that same list and
 * refreshes the adapter.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.blog.calendar.adapter.CalendarAdapter;
import com.drarevo.buseterim.blog.calendar.object.Calendar;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.date.StringReorderer;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarListFragment extends BaseFragment {

	/**
	 * Shared with the adapter and kept when the view is recreated; responses are appended to it,
	 * and it is only assigned while null.
	 */
	private ArrayList<Calendar> calendars;
	private ListView listView;
	private CalendarAdapter adapter;
	private boolean needsLoad;
	/**
	 * The padded day-month-year string from CalendarDayClickListener; reorderSegments reshapes it
	 * before it is sent.
	 */
	private String date;
	/**
	 * Recreated in setupList, so loadCalendars must run after it.
	 */
	private Map<String, Object> params;
	private AnalyticsTracker tracker;
	
	public static CalendarListFragment newInstance(String date) {
		final CalendarListFragment f = new CalendarListFragment();
		final Bundle args = new Bundle();
		args.putString("CalendarDate", date);
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Rebuilds the adapter on every view creation over the list loaded so far. needsLoad, set in
	 * onCreate, limits the request to the first view of each instance.
	 */
	private void setupList() {
		params = new HashMap<String, Object>();
		listView = (ListView) getView().findViewById(R.id.lv_calendar);
		if(calendars == null)
			calendars = new ArrayList<Calendar>();
		adapter = new CalendarAdapter(getActivity(), calendars);
		listView.setAdapter(adapter);

		if(needsLoad) {
			needsLoad = false;
			loadCalendars();
		}
	}

	private void loadCalendars() {
		params.put("date", new StringReorderer().reorderSegments(date, "-", "-"));
		sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_calendar), params).send();
	}

	@Override
	public void onResponse(BaseObject baseObject,
			Map<String, Object> params, Map<String, Object> extraParams,
			String apiName) {
		// Only the list API is handled here.
		if(apiName.equals(getString(R.string.api_get_list_calendar))) {
			Gson gson = new Gson();
		  final ArrayList<Calendar> tmp;
		  
		  // A calendars value that is not an array yields an empty list, so nothing is added.
		  if(baseObject.getData().get("calendars").isJsonArray()) {
			  tmp = gson.fromJson(String.valueOf(baseObject.getData().getAsJsonArray("calendars")),
					  new CalendarListTypeToken(this).getType());
		    } else {
				tmp = new ArrayList<Calendar>();
			}
		  
		  // adapter wraps this same list, so notifying it is enough to show the new rows.
		  calendars.addAll(tmp);
		  adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_fashion_calendar));
		if (getArguments() != null) {
            date = getArguments().getString("CalendarDate");
        }
		needsLoad = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_fashion_calendar_date_detail, container, false);
		// Built against the freshly inflated view, before onViewCreated runs.
		query = new AQuery(getActivity(), view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_fashion_calendar)).apply();
		setupList();
	}

}
