/*
 * Screen for searching users. The button listener sets searchKey and calls searchUsers, which
 * posts limit, offset and search_key to the search endpoint. onResponse parses the returned users
 * into likers and refreshes the adapter. The listeners share the package-level fields: the scroll
 * listener reads listView and loadingMore, and the click listeners read likers.
 */
package com.drarevo.buseterim.user;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.common.likelist.adapter.LikeListAdapter;
import com.drarevo.buseterim.common.likelist.object.Likers;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchUserActivity extends BaseActivity {
    ListView listView;

    /**
     * True while a page request is pending, or after a short page. The scroll listener starts no
     * request while it is set.
     */
    boolean loadingMore;
    String searchKey;
    ArrayList<Likers> likers;
    private AnalyticsTracker tracker;
    private Map<String, Object> searchParams;
    private LikeListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_user_activity);

        new ToolbarHelper().setupToolbar(getApplicationContext(), getSupportActionBar(), "Kullanıcı Arama");
        query = new AQuery(this);
        setupViews();
        query.id(R.id.search_user_btn).clicked(new SearchClickListener(this));
    }


    void searchUsers(boolean refresh) {
        if (refresh) {
            likers.clear();
        }
        searchParams.put("limit", getString(R.string.like_list_limit));
        // The offset is the number of results already held. For example, it is 0 on a fresh search
        // and 20 after one full page with a limit of 20, so appended pages continue where the list
        // ends.
        searchParams.put("offset", likers.size());
        searchParams.put("search_key", searchKey);
        sendRequest(getString(R.string.base_url) +
                        getString(R.string.api_post_search_user),
                searchParams).setLoading(!refresh).send();
    }

    /***
     * Bind listViews to Adapter and set itemClickListener
     */
    private void setupViews() {
        tracker = new AnalyticsTracker(this);
        tracker.trackScreen(getString(R.string.ga_screen_search_user));
        searchParams = new HashMap<>();
        likers = new ArrayList<>();

        listView = (ListView) findViewById(R.id.likelist_lv);
        adapter = new LikeListAdapter(this, likers);
        listView.setAdapter(adapter);
        bindScrollListener();
        bindItemClick();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // Responses for other endpoints are ignored.
        if (url.equals(getString(R.string.api_post_search_user))) {
            // Reset before parsing; a page shorter than the limit is the last one and sets it
            // again below, so scrolling asks no more.
            loadingMore = false;
            Gson gson = new Gson();
            // A users value that is not a JSON array yields an empty list, which the size check
            // below treats as the last page.
            ArrayList<Likers> data = baseObject.getData().get("users").isJsonArray() ?
                    gson.fromJson(String.valueOf(baseObject.getData().getAsJsonArray("users")),
                            new UsersTypeToken(this).getType())
                    : new ArrayList<Likers>();
            likers.addAll(data);
            // For example, with a limit of 20, a page of 20 leaves loadingMore false, so scrolling
            // may fetch more. A page of 7 sets it true, and paging stops until a later search
            // response resets it.
            loadingMore = data.size() < Integer.parseInt(getString(R.string.like_list_limit));
            adapter.notifyDataSetChanged();
        }
    }

}
