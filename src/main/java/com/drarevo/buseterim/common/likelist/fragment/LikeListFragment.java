/*
 * Shows who liked one item, paging results from the likers API into a list the adapter shares by
 * reference. onCreate takes the item id and type from the host activity's intent extras,
 * onViewCreated wires the list and sends the first request, and onResponse appends each page and
 * sets endReached. The scroll and refresh listeners in this package read and set listView, likers,
 * refreshLayout and endReached directly and call fetchLikers, which uses the list's current size
 * as the next offset.
 */
package com.drarevo.buseterim.common.likelist.fragment;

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
import com.drarevo.buseterim.common.likelist.adapter.LikeListAdapter;
import com.drarevo.buseterim.common.likelist.object.Likers;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LikeListFragment extends BaseFragment {
    ListView listView;
    ArrayList<Likers> likers;
    SwipeRefreshLayout refreshLayout;
    boolean endReached;
    private LikeListAdapter adapter;
    private String itemId;
    private String itemType;
    private Map<String, Object> params;
    private AnalyticsTracker tracker;


    /**
     * Needs the inflated view; params is created here before fetchLikers fills it, and the first
     * call runs with an empty list, so its offset is 0.
     */
    private void setupViews(){
        params = new HashMap<>();
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_like_list);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary), getResources().getColor(R.color.bt_green), getResources().getColor(R.color.bt_pink), getResources().getColor(R.color.bt_green));
        listView = (ListView) getView().findViewById(R.id.lv_like_list);
        adapter = new LikeListAdapter(getActivity(), likers);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new LikeRefreshListener(this));

        fetchLikers(false);
        setupScroll();
        setupItemClick();
    }

    /**
     * Keys are checked in a fixed order and the first one present wins; with none of them, itemId
     * and itemType stay null.
     */
    private void readArguments(Bundle bundle){
        if (bundle.containsKey("calendar_id")){
            itemId = bundle.getString("calendar_id");
            itemType = "calendar";
        }
        else if (bundle.containsKey("weather_id")){
            itemId = bundle.getString("weather_id");
            itemType = "weather";
        }
        else if (bundle.containsKey("blog_id")){
            itemId = bundle.getString("blog_id");
            itemType = "blog";
        }
        else if (bundle.containsKey("color_id")){
            itemId = bundle.getString("color_id");
            itemType = "color";
        }
        else if (bundle.containsKey("mode_id")){
            itemId = bundle.getString("mode_id");
            itemType = "mode";
        }
        else if (bundle.containsKey("travel_id")){
            itemId = bundle.getString("travel_id");
            itemType = "travel";
        }
        else if (bundle.containsKey("feed_id")){
            itemId = bundle.getString("feed_id");
            itemType = "feed";
        }

    }

    /**
     * The offset is the number of likers already held: with a limit of 20 and 40 rows loaded, the
     * next request asks for rows from 40 on. A refresh clears the list first so it restarts at 0,
     * and passes false to setLoading.
     */
    void fetchLikers(boolean first){

        if (first) {
            likers.clear();
            adapter.notifyDataSetChanged();
        }

        // params is reused across calls, so each put overwrites the previous request's value.
        params.put("limit", getString(R.string.like_list_limit));
        params.put("offset", likers.size());
        params.put("post_id", itemId);
        params.put("type", itemType);

        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_likers), params)
                .setLoading(!first).send();

    }

    private void setupItemClick(){
        listView.setOnItemClickListener(new LikeItemClickListener(this));
    }

    private void setupScroll(){
        listView.setOnScrollListener(new LikeScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like_list, container, false);
        query = new AQuery(getActivity(), view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarHelper toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(getActivity(), getActionBar(), getString(R.string.title_likers)).showBackButton();

        setupViews();
    }

    @Override
    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> result, String apiUrl) {
        if (apiUrl.equals(getString(R.string.api_get_list_likers))){
            refreshLayout.setRefreshing(false);
            Gson gson = new Gson();

            // When like_lists is not a JSON array the page counts as empty.
            ArrayList<Likers> tmpLikers ;
            if (baseObject.getData().get("like_lists").isJsonArray())
                tmpLikers = gson.fromJson(String.valueOf(baseObject.getData().getAsJsonArray("like_lists")), new LikersTypeToken(this).getType());
            else tmpLikers = new ArrayList<>();

            likers.addAll(tmpLikers);

            // A short page marks the end: with a limit of 20, a page of 13 stops further paging,
            // while exactly 20 leaves it open and the next page may come back empty.
            if (tmpLikers.size() < Integer.parseInt(getString(R.string.like_list_limit))){
                endReached = true;
            }
            else {
                endReached = false;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean interceptResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> result, String apiUrl) {
        // Returns true only once at least one liker is held.
        return likers.size() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_likers));
        // Created here, before onViewCreated, so the adapter and listeners all get this same list
        // instance.
        likers = new ArrayList<>();


        // Arguments come from the host activity's intent extras, not fragment arguments; without
        // extras readArguments is skipped.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null){
            readArguments(bundle);
        }
    }

}
