/*
 * Shows a paged grid from the general explore endpoint, with no hashtag or type filter. onCreate
 * builds the adapter over items and requests the first page, KesfetScrollListener requests more,
 * and onResponse appends each page read from the "feeds" array. reachedEnd is shared with the
 * scroll listener and stops new requests while one is pending or after a short page. The toolbar
 * title is a fixed string resource rather than an intent extra.
 */
package com.drarevo.buseterim.common.explore;

import android.os.Bundle;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KesfetActivity extends BaseActivity  {

    private ExploreAdapter adapter;
    GridView gridView;
    ArrayList<Explore> items;

    private AnalyticsTracker tracker;

    /**
     * Written by onResponse and KesfetScrollListener; true means no new request should be started.
     */
    boolean reachedEnd;

    /**
     * The offset is items.size(), so each page continues after the ones already held; clear resets
     * it to 0.
     */
    void loadItems(boolean clear) {
        Map<String, Object> params = new HashMap<String, Object>();
        if(clear) {
            items.clear();
        }
        params.put("limit",getString(R.string.kesfet_limit));
        params.put("offset",items.size());
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_explore), params).send();
    }

    private void attachScrollListener() {
        gridView.setOnScrollListener(new KesfetScrollListener(this));
    }

    private void attachItemClickListener() {
        gridView.setOnItemClickListener(new KesfetItemClickListener(this));
    }

    @Override
    public boolean interceptResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // True once any item is held, false before the first page arrives.
        return (items.size() > 0);
    }

    @Override
    public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url){
        Gson gson = new Gson();
        ArrayList<Explore> exploreList;
        // A non-array value under "feeds" counts as an empty page and ends paging.
        if (response.getData().get("feeds").isJsonArray()) {
            exploreList = gson.fromJson(String.valueOf(response.getData().getAsJsonArray("feeds")), new KesfetListTypeToken(this).getType());
        }else{
            exploreList = new ArrayList<Explore>();
        }
        this.items.addAll(exploreList);
        // A page shorter than kesfet_limit, the size asked for, ends paging.
        if (exploreList.size() < Integer.parseInt(getString(R.string.kesfet_limit))) {
            reachedEnd = true;
        }else{
            reachedEnd = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.explore_activity);

        tracker = new AnalyticsTracker(this);
        tracker.trackScreen(getString(R.string.ga_screen_explore));

        items = new ArrayList<Explore>();

        (new ToolbarHelper()).setup(getApplicationContext(), getSupportActionBar(), getString(R.string.title_kesfet)).apply();
        query = new AQuery(this);
        adapter = new ExploreAdapter(this, items);
        gridView = (GridView) findViewById(R.id.explore_listview);
        gridView.setAdapter(adapter);

        loadItems(false);

        attachItemClickListener();
        attachScrollListener();

    }
}
