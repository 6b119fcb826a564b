/*
 * Shows travel notes as a paged, pull-to-refresh list. After the view exists, setupList wires the
 * list to a TravelAdapter over the fragment's own travels list and loads the first page if that
 * list is empty. loadTravels requests a page at an offset equal to the number of items already
 * held, and onResponse appends the parsed page and notifies the adapter. The loading flag is set
 * while a page is requested and is left set after a short page.
 */
package com.drarevo.buseterim.blog.travel_notes.detail;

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
import com.drarevo.buseterim.blog.travel_notes.adapter.TravelAdapter;
import com.drarevo.buseterim.blog.travel_notes.object.Travel;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ApiRequest;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TravelListFragment extends BaseFragment {
    private AnalyticsTracker tracker;
    private TravelAdapter adapter;
    private Map<String, Object> requestParams;
    private UserData userData;
    ListView listView;
    /**
     * Created once in onCreate and shared with the adapter; it is only mutated, never replaced, so
     * the adapter keeps showing the same list.
     */
    ArrayList<Travel> travels;
    SwipeRefreshLayout refreshLayout;
    boolean loading;

    private void setupList() {
        this.requestParams = new HashMap();
        this.refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_travel);
        this.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary), getResources().getColor(R.color.bt_green), getResources().getColor(R.color.bt_pink), getResources().getColor(R.color.bt_green));
        this.listView = (ListView) getView().findViewById(R.id.lv_travel);
        this.adapter = new TravelAdapter(getActivity(), this.travels);
        this.listView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // A recreated view over a fragment that still holds items shows them without a new
        // request.
        if (this.travels.size() == 0) {
            loadTravels(false);
        }
        setupScrollListener();
        this.listView.setOnItemClickListener(new TravelItemClickListener(this));
    }

    /**
     * isClear drops all items first, so the offset becomes 0; for example, with limit 10 and 20
     * items held, a plain call asks for offset 20 and a clearing call asks for offset 0.
     */
    final void loadTravels(boolean isClear) {
        boolean showLoading = true;
        this.loading = true;
        if (isClear) {
            this.travels.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.requestParams.put("limit", getString(R.string.travel_notes_limit));
        this.requestParams.put("offset", this.travels.size());
        this.requestParams.put("user_id", this.userData.getUserId());
        ApiRequest request = sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_travel), this.requestParams);
        // In the shown code only the refresh listener passes true, and the swipe spinner is
        // already showing then, so the request's own loading indicator is turned off.
        if (isClear) {
            showLoading = false;
        }
        request.setLoading(showLoading).send();
    }

    private void setupScrollListener() {
        this.listView.setOnScrollListener(new TravelScrollListener(this));
    }

    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        if (url.equals(getString(R.string.api_get_list_travel))) {
            this.loading = false;
            this.refreshLayout.setRefreshing(false);
            Gson gson = new Gson();
            ArrayList<Travel> travels;
            // A travels value that is not an array gives an empty page, which appends nothing and,
            // being shorter than the limit, leaves loading set.
            if (baseObject.getData().get("travels").isJsonArray()) {
                // The type token carries the ArrayList<Travel> element type that Gson needs to
                // build a generic list.
                travels = gson.fromJson(String.valueOf(baseObject.getData().getAsJsonArray("travels")), new TravelListTypeToken(this).getType());
            } else {
                travels = new ArrayList<>();
            }
            this.travels.addAll(travels);
            // A page shorter than the limit is the last one: loading stays set, so scrolling asks no more (a refresh still does).
            this.loading = travels.size() < Integer.parseInt(getString(R.string.travel_notes_limit));
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, Map<String, Object> params) {
        this.refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean interceptResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // The refresh spinner is stopped before the base class handles the response, so it stops
        // even when the base class takes the response over.
        this.refreshLayout.setRefreshing(false);
        return super.interceptResponse(baseObject, params, extraParams, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tracker = new AnalyticsTracker(getActivity());
        this.tracker.trackScreen(getString(R.string.ga_screen_travel));
        this.userData = new UserData(getActivity());
        this.travels = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_notes, container, false);
        this.query = new AQuery(getActivity(), view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_travel_notes)).apply();
        setupList();
    }
}
