/*
 * Shows a paged list of follow records for one profile user: followers, followings or follow
 * requests, chosen by an int extra. onCreate reads the extras, builds the adapter over a shared
 * list and fires the first page request, and EndlessScrollListener asks for later pages. Each
 * request sends the current list size as its offset. onResponse parses the JSON array for the
 * matching member and appends it. It then sets the loading flag, which stays true after a short
 * page so that paging stops.
 */
package com.drarevo.buseterim.user.profile.follow.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.profile.follow.adapter.FollowAdapter;
import com.drarevo.buseterim.user.profile.follow.object.Follow;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FollowListActivty extends BaseActivity {

    ListView listView;
    private Map<String, Object> requestParams;
    private AnalyticsTracker tracker;
    private FollowAdapter adapter;
    private String profileUserId;
    /**
     * True while a request is pending or after the last page has arrived; the scroll listener only
     * requests a page when it is false.
     */
    boolean loading;
    /**
     * Backing list shared with the adapter; its size is the offset of the next page.
     */
    private ArrayList<Follow> follows;
    /**
     * Stays 0 when the extra is missing, which selects the follow-request endpoint.
     */
    private int followType;

    private void readArguments(Bundle bundle) {
        if (bundle.containsKey("profile_user_id")) {
            profileUserId = bundle.getString("profile_user_id");
        }
        if (bundle.containsKey("follow")) {
            followType = bundle.getInt("follow");
        }
    }


    void loadFollows(boolean refresh) {

        // Set here as well as in the scroll listener, so a load started from initViews also blocks
        // scroll-triggered duplicates.
        loading = true;

        // Clearing comes before the offset is read, so a refresh restarts at offset 0.
        if (refresh)
            follows.clear();

        requestParams.put("limit", getString(R.string.like_follow_limit));
        // The offset equals the rows already held; with a limit of 20, after two pages the next
        // request starts at 40.
        requestParams.put("offset", follows.size());
        requestParams.put("profile_user_id", profileUserId);

        String requestURL;

        // 2 = followers, 1 = followings, anything else = follow requests
        if (followType == 2) {
            requestURL = getString(R.string.api_get_list_followers);
        } else if (followType == 1) {
            requestURL = getString(R.string.api_get_list_followings);
        } else {
            requestURL = getString(R.string.api_get_list_follow_requests);
        }

        // The reply arrives in onResponse, which tells the three endpoints apart by the request
        // URL.
        sendRequest(getString(R.string.base_url) + requestURL, requestParams)
                .send();
    }

    private void initViews() {
        requestParams = new HashMap<>();
        listView = (ListView) findViewById(R.id.lv_like_list);
        adapter = new FollowAdapter(this, follows, followType);

        listView.setAdapter(adapter);

        setupScrollListener();
        loadFollows(false);
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new EndlessScrollListener(this));
    }

    @Override
    public void onResponse(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String requestURL) {

        // The JSON member holding the rows is picked by comparing the request URL with the same
        // endpoint strings that loadFollows uses.
        String member = "";
        if (requestURL.equals(getString(R.string.api_get_list_followings)))
            member = "followings";
        else if (requestURL.equals(getString(R.string.api_get_list_followers)))
            member = "followers";
        else if (requestURL.equals(getString(R.string.api_get_list_follow_requests)))
            member = "notifications";

        ArrayList<Follow> list;

        Gson gson = new Gson();

        // A value that is not an array is treated as an empty page, which also ends paging below.
        if (result.getData().get(member).isJsonArray()) {
            list = gson.fromJson(String.valueOf(result.getData().getAsJsonArray(member)), new FollowListTypeToken(this).getType());
        } else {
            list = new ArrayList<>();
        }

        // A page shorter than the limit means there is nothing more to load
        if (list.size() < Integer.parseInt(getString(R.string.like_follow_limit))) {
            loading = true;
        } else {
            loading = false;
        }

        // Pages are appended rather than replaced, so rows build up in load order.
        follows.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean interceptResponse(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String requestURL) {
        // Reports true as soon as the list already holds any rows.
        return follows.size() > 0;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Starts true so that scroll events before the first request cannot start a load.
        loading = true;
        setContentView(R.layout.activity_follow_list);
        tracker = new AnalyticsTracker(this);
        query = new AQuery(this);

        follows = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Extras must be read before initViews, because the adapter and the first request use
            // followType and profileUserId.
            readArguments(extras);
        }

        initViews();

        String screen;

        // The same type mapping as loadFollows picks the toolbar title and the analytics screen
        // name.
        if (followType == 2) {
            screen = getString(R.string.title_follower);
        } else if (followType == 1) {
            screen = getString(R.string.title_following);
        } else {
            screen = getString(R.string.follow_requests);
        }

        tracker.trackScreen(screen + getString(R.string.ga_screen));

        new ToolbarHelper()
                .setup(this, getSupportActionBar(), screen)
                .apply();
    }

}
