/*
 * Shows a month grid of calendar entries fetched from the server and lets the user step between
 * months. onCreate makes the empty entry list and the font. onViewCreated sets up the toolbar and
 * calls initViews, which starts the request only when the list is empty and then builds the views
 * through setupCalendar. onResponse appends the parsed entries and calls showMonth, which replaces
 * the grid adapter for the current month and year. The 1-based month and the year are
 * package-private fields shared with the two click listeners, which change them and then call
 * showMonth.
 */
package com.drarevo.buseterim.blog.calendar.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.blog.calendar.adapter.CalendarAdapter2;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.date.TimeFormatter;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarFragment extends BaseFragment{
	private Map<String, Object> params;
	private AnalyticsTracker tracker;
	private ArrayList<com.drarevo.buseterim.blog.calendar.object.Calendar> calendars;
	private Typeface typeface;
	
	private CalendarAdapter2 gridAdapter;
	/**
	 * Used only for the first label in setupCalendar; showMonth builds its label from
	 * TimeFormatter's month name plus yearPattern.
	 */
	private String monthPattern = "MMMM yyyy";
	private String yearPattern = "yyyy";
	private ImageView prevMonthButton;
	private ImageView nextMonthButton;
	private TextView monthLabel;
	private GridView calendarGrid;
	Calendar calendar;
	/**
	 * month runs 1 to 12; for March, Calendar.MONTH gives 2 and the field holds 3, so showMonth
	 * subtracts 1 before writing back to the Calendar.
	 */
	int month, year;
	int day;
	
	/**
	 * Makes a new adapter from the current list on every call instead of updating the old one, so
	 * new entries and a new month show up the same way.
	 */
	void showMonth(int month, int year){
		gridAdapter = new CalendarAdapter2(getActivity(), calendars, month, year, this);
		
		// Moves the shared Calendar to the shown month and keeps its day of month; only the year
		// is read back from it here.
		calendar.set(year, month-1, calendar.get(Calendar.DAY_OF_MONTH));
		// The month name takes a 0-based index, hence month-1.
		monthLabel.setText(new TimeFormatter(getActivity()).getMonthName(month-1) + " " + DateFormat.format(yearPattern, calendar.getTime()));
		gridAdapter.notifyDataSetChanged();
		calendarGrid.setAdapter(gridAdapter);
		
	}
	
	/**
	 * With true the list is cleared first; the flag passed to setLoading is the opposite of the
	 * argument, so the call in initViews (false) passes true.
	 */
	private void loadCalendars(boolean loading){
		if(loading)
			calendars.clear();
		// The reply comes back through onResponse, which matches it by the API path alone, without
		// the base URL.
		sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_calendar), params).setLoading(!loading).send();
	}
	
	private void initViews(){
		// The request is sent with this empty map.
		params = new HashMap<>();
		
		// The list is made in onCreate, so it outlives a re-created view; when it already holds
		// entries, no new request is sent.
		if(calendars.size() == 0){
			loadCalendars(false);
		}
		
		
		// onResponse rebuilds the grid through showMonth, which needs the views found
		// here.
		setupCalendar();
		
		query.id(R.id.days_menu_ll).backgroundColor(getResources().getColor(R.color.bt_purple));
		// The weekday name comes from TimeFormatter and is drawn in the app font.
		query.id(R.id.day_name_tv).text(new TimeFormatter(getActivity()).getWeekdayName()).typeface(typeface).textSize(17).textColor(Color.parseColor("#d6d6d6"));
		
	}
	
	/**
	 * Resets month, year and day to today on each call, so a new view always opens on the current
	 * month.
	 */
	public void setupCalendar() {
		query.id(R.id.day1).typeface(typeface).textColor(Color.WHITE);
		query.id(R.id.day2).typeface(typeface).textColor(Color.WHITE);
		query.id(R.id.day3).typeface(typeface).textColor(Color.WHITE);
		query.id(R.id.day4).typeface(typeface).textColor(Color.WHITE);
		query.id(R.id.day5).typeface(typeface).textColor(Color.WHITE);
		query.id(R.id.day6).typeface(typeface).textColor(Color.WHITE);
		query.id(R.id.day7).typeface(typeface).textColor(Color.WHITE);

		// Get current month & year
		calendar = Calendar.getInstance(Locale.getDefault());
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// getView() must already return the inflated layout, which holds on the onViewCreated
		// path.
		prevMonthButton = (ImageView) getView().findViewById(R.id.prevMonth);
		prevMonthButton.setOnClickListener(new PrevMonthListener(this));

		monthLabel = (TextView) getView().findViewById(R.id.tv_selected_month);
		monthLabel.setText(DateFormat.format(monthPattern, calendar.getTime()));
		monthLabel.setTypeface(typeface);
		monthLabel.setTextColor(Color.WHITE);
		monthLabel.setTextSize(20);
		
		nextMonthButton = (ImageView) getView().findViewById(R.id.nextMonth);
		nextMonthButton.setOnClickListener(new NextMonthListener(this));
		
		// Shows today's day number; it does not change when the month changes.
		query.id(R.id.day_number_tv).text(String.valueOf(day)).typeface(typeface).textSize(40).textColor(Color.parseColor("#d6d6d6"));
		calendarGrid = (GridView) getView().findViewById(R.id.calendar);
		
		// This first adapter may get an empty list; showMonth replaces it once the response
		// arrives.
		gridAdapter = new CalendarAdapter2(getActivity(), calendars, month, year, this);
		calendarGrid.setAdapter(gridAdapter);
	}
	
	@Override
	public void onResponse(BaseObject response,
			Map<String, Object> params,
			Map<String, Object> extraParams, String urlAPI) {
		if(urlAPI.equals(getString(R.string.api_get_list_calendar))){
			ArrayList<com.drarevo.buseterim.blog.calendar.object.Calendar> firstPage = null;
			Gson gson = new Gson();
			// When "calendars" is not a JSON array, an empty list is used, so showMonth still
			// runs.
			if(response.getData().get("calendars").isJsonArray())
				firstPage = gson.fromJson(String.valueOf(response.getData().getAsJsonArray("calendars")), 
						new CalendarTypeToken(this).getType());
			else
				firstPage = new ArrayList<>();
			// Appends to the list. Clearing is done only by loadCalendars(true). The month is
			// rebuilt, because the day marks are worked out when the adapter is made.
			calendars.addAll(firstPage);
			// Uses the month and year fields, so the month the user moved to stays on screen.
			showMonth(month, year);
			

		}
	}

	@Override
	public void onCreate(Bundle savedInstances) {
		super.onCreate(savedInstances);
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_fashion_calendar));
		// Made once per fragment instance, not per view, which is what lets initViews skip the
		// reload.
		calendars = new ArrayList<>();
		
		typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstances) {
		View view = inflater.inflate(R.layout.fragment_fashion_calendar, container, false);
		// The inherited query is bound to the new view; initViews and setupCalendar look up their
		// views through it.
		query = new AQuery(getActivity(), view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstances) {
		super.onViewCreated(view, savedInstances);
		new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_fashion_calendar)).apply();
		initViews();
		
	}

}
