/*
 * Shows a paged grid of items tagged with one hashtag. onCreate takes the keyword and type from
 * the intent, builds the adapter over the items list and requests the first page.
 * ExploreScrollListener calls loadItems for later pages, and onResponse appends each page. The
 * reachedEnd flag is shared with the scroll listener: it blocks new requests while one is pending
 * and after a short page. items, type and gridView are package-visible so the listeners can read
 * them.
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

public class ExploreActivity extends BaseActivity  {

    private ExploreAdapter adapter;
    GridView gridView;
    ArrayList<Explore> items;

    private AnalyticsTracker tracker;

    boolean reachedEnd;

    private String keyword;
    String type;

    /**
     * The offset is the number of items already held, so with 40 items loaded the next request
     * asks for offset 40. Passing clear empties the list first, so the request restarts from
     * offset 0.
     */
    void loadItems(boolean clear) {
        Map<String, Object> params = new HashMap<String, Object>();
        if(clear) {
            items.clear();
        }
        params.put("limit",getString(R.string.explore_limit));
        params.put("offset",items.size());
        params.put("hashtag",keyword);
        params.put("type",type);
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_for_hashtag), params).send();
    }

    private void attachScrollListener() {
        gridView.setOnScrollListener(new ExploreScrollListener(this));
    }

    private void attachItemClickListener() {
        gridView.setOnItemClickListener(new ExploreItemClickListener(this));
    }

    @Override
    public boolean interceptResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // True once at least one item is held, false before the first page arrives.
        return (items.size() > 0);
    }

    @Override
    public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url){
        Gson gson = new Gson();
        ArrayList<Explore> exploreList;
        // A "values" field that is not a JSON array is treated as an empty page, which also sets
        // reachedEnd below.
        if (response.getData().get("values").isJsonArray()) {
            exploreList = gson.fromJson(String.valueOf(response.getData().getAsJsonArray("values")), new ExploreListTypeToken(this).getType());
        }else{
            exploreList = new ArrayList<Explore>();
        }
        items.addAll(exploreList);
        // A page shorter than the limit means there is nothing more to load
        if (exploreList.size() < Integer.parseInt(getString(R.string.explore_limit))) {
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

        Bundle bundle = getIntent().getExtras();
        // Without extras, keyword and type stay null.
        if(bundle != null) {
            keyword = bundle.getString("keyword");
            type = bundle.getString("type");
        }

        (new ToolbarHelper()).setup(getApplicationContext(), getSupportActionBar(), keyword).apply();
        query = new AQuery(this);
        adapter = new ExploreAdapter(this, items);
        gridView = (GridView) findViewById(R.id.explore_listview);
        gridView.setAdapter(adapter);

        loadItems(false);

        attachItemClickListener();
        attachScrollListener();

    }
}
