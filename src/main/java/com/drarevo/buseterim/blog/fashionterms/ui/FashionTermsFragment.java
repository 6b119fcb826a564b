/*
 * Lists fashion terms loaded from the server and filters them by title prefix as the user types.
 * onCreate makes the terms list, which outlives a re-created view. initViews binds the list view
 * to an adapter over that list, requests terms only when the list is empty, and attaches search
 * and row clicks. onResponse appends the parsed terms and notifies the main adapter. Typing swaps
 * the list view to a second adapter over a separate filtered list, which SearchTextWatcher refills
 * from terms.
 */
package com.drarevo.buseterim.blog.fashionterms.ui;

import android.graphics.Typeface;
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
import com.drarevo.buseterim.blog.fashionterms.adapter.FashionTermAdapter;
import com.drarevo.buseterim.blog.fashionterms.object.FashionTerm;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FashionTermsFragment extends BaseFragment{
	private Map<String, Object> params;
	private AnalyticsTracker tracker;
	private UserData userData;
	private ListView listView;
	/**
	 * Package-private so SearchTextWatcher can read it for filtering.
	 */
	ArrayList<FashionTerm> terms;
	private FashionTermAdapter adapter;
	
	/**
	 * With true the list is cleared first; setLoading gets the opposite flag, so the call from
	 * initViews passes true.
	 */
	private void loadTerms(boolean loading){
		if(loading)
			terms.clear();
		sendRequest(getString(R.string.base_url) + getString(R.string.api_get_fashion_terms), params).setLoading(!loading).send();
	}
	
	private void initViews(){
		params = new HashMap<>();
		
		listView = (ListView) getView().findViewById(R.id.lv_fashion_terms);
		
		// The adapter wraps the terms list itself, so what onResponse appends shows after
		// notifyDataSetChanged.
		adapter = new FashionTermAdapter(getActivity(), terms);
		listView.setAdapter(adapter);
		
		// The terms load only once; search and item clicks are wired on every new view.
		if(terms.size() == 0)
			loadTerms(false);
		setupSearch();
		listView.setOnItemClickListener(new TermItemClickListener(this));

	}
	
	/**
	 * Each call makes a new filtered list, a new adapter over it and a new watcher on the search
	 * box of the current view.
	 */
	public void setupSearch(){
		final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), 
				getString(R.string.font));
		final ArrayList<FashionTerm> filtered = new ArrayList<>();
		
		final FashionTermAdapter filteredAdapter = new FashionTermAdapter(getActivity(), filtered);
		query.id(R.id.search_term_edt).typeface(typeface).getEditText().addTextChangedListener(new SearchTextWatcher(this, filtered, filteredAdapter));
	}

	@Override
	public void onResponse(BaseObject response,
			Map<String, Object> params,
			Map<String, Object> extraParams, String urlAPI) {
		// The reply is matched by the API path alone, without the base URL.
		if(urlAPI.equals(getString(R.string.api_get_fashion_terms))){
			ArrayList<FashionTerm> firstPage = null;
			Gson gson = new Gson();
			// When "fashionterms" is not a JSON array, an empty list is used and the adapter is
			// still notified.
			if(response.getData().get("fashionterms").isJsonArray())
				firstPage = gson.fromJson(String.valueOf(response.getData().getAsJsonArray("fashionterms")), 
						new FashionTermListType(this).getType());
			else
				firstPage = new ArrayList<>();
			// Appends; only loadTerms(true) clears the list.
			terms.addAll(firstPage);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstances) {
		super.onCreate(savedInstances);
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_fashion_terms));
		userData = new UserData(getActivity());
		// Made once per fragment instance, which is what lets initViews skip the reload when the
		// view is re-created.
		terms = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstances) {
		View view = inflater.inflate(R.layout.fragment_fashion_terms, container, false);
		// The inherited query is bound to the new view; setupSearch and SearchTextWatcher find
		// their views through it.
		query = new AQuery(getActivity(), view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstances) {
		super.onViewCreated(view, savedInstances);
		new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_fashion_terms)).apply();
		initViews();
		
	}

}
