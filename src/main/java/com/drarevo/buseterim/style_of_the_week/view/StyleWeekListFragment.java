/*
 * Shows the style-of-the-week list with paging and pull-to-refresh. onCreate prepares analytics,
 * user data and the backing list; onViewCreated sets up the toolbar, and initViews wires the
 * adapter and the refresh and scroll listeners and loads the first page when the list is empty.
 * loadPage asks for a limit of items starting at the current list size, and onResponse appends
 * them and notifies the adapter. The loading flag, shared with ListScrollListener, holds back
 * paging while a page is pending and after a short page marks the end.
 */
package com.drarevo.buseterim.style_of_the_week.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.style_of_the_week.adapter.StyleWeekAdapter;
import com.drarevo.buseterim.style_of_the_week.object.StyleWeek;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StyleWeekListFragment extends BaseFragment {

    private AnalyticsTracker analytics;

    ListView listView;
    SwipeRefreshLayout refreshLayout;
    private ArrayList<StyleWeek> styleWeeks;

    private StyleWeekAdapter adapter;
    /**
     * One map reused for every page; loadPage overwrites its keys on each call.
     */
    private Map<String, Object> params;

    private UserData userData;
    /**
     * True while a page is pending or after the last page has arrived.
     */
    boolean loading;

    private void initViews() {
        params = new HashMap<>();

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_style);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary),
                getResources().getColor(R.color.bt_green),
                getResources().getColor(R.color.bt_pink),
                getResources().getColor(R.color.bt_green));

        listView = (ListView) getView().findViewById(R.id.lv_style);

        adapter = new StyleWeekAdapter(getActivity(), styleWeeks);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));

        // Loading only when empty lets a re-created view keep the items this instance already
        // holds.
        if(styleWeeks.size() == 0)
            loadPage(false);

        bindScrollListener();
    }

    /**
     * refresh empties the list first so the offset drops to 0: with 20 items held, a scroll load
     * asks from offset 20 and a refresh from 0. setLoading gets false on refresh, when the swipe
     * spinner is already showing.
     */
    final void loadPage(boolean refresh) {
        if(refresh) {
            styleWeeks.clear();
            adapter.notifyDataSetChanged();
        }

        params.put("limit", getString(R.string.style_of_the_week_limit));
        params.put("offset", styleWeeks.size());
        params.put("user_id", userData.getUserId());

        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_style_of_the_week), params).setLoading(!refresh).send();
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    @Override
    public void onResponse(BaseObject object, Map<String, Object> params, Map<String, Object> urlParams, String tag) {
        if (tag.equals(getString(R.string.api_get_list_style_of_the_week))) {
            // Resetting the flag lets scrolling ask for the next page; a page shorter than the
            // limit is the last one and sets it again below.
            loading = false;
            refreshLayout.setRefreshing(false);

            Gson gson = new Gson();
            ArrayList<StyleWeek> newWeeks = object.getData().get("blogs").isJsonArray() ? gson.<ArrayList<StyleWeek>>fromJson(String.valueOf(object.getData().getAsJsonArray("blogs")), new StyleWeekListTypeToken(this).getType()) : new ArrayList<StyleWeek>();
            styleWeeks.addAll(newWeeks);
            // Example: limit "10" with 7 items back sets the flag and ends paging, while 10 items
            // clear it. A non-array "blogs" counts as an empty, final page.
            loading = newWeeks.size() < Integer.parseInt(getString(R.string.style_of_the_week_limit));

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String tag, Map<String, Object> params) {
        // A failed page leaves scrolling free to ask for it again.
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean interceptResponse(BaseObject object, Map<String, Object> params, Map<String, Object> urlParams, String tag) {
        // Resets the flag and spinner before the base class's handling, whose result is returned
        // unchanged.
        loading = false;
        refreshLayout.setRefreshing(false);
        return super.interceptResponse(object, params, urlParams, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = new AnalyticsTracker(getActivity());
        analytics.trackScreen(getString(R.string.ga_screen_style));

        userData = new UserData(getActivity());

        // Made once per instance, before initViews passes it to the adapter; pages are appended to
        // it in place.
        styleWeeks = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_style_of_the_week, container, false);
        query = new AQuery(getActivity(), v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_style_of_the_week)).apply();

        initViews();
    }
}
