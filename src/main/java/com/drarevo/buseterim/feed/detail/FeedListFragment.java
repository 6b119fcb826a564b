/*
 * Shows the paged feed list with pull-to-refresh and loading of more items on scroll. loadFeeds
 * asks for feed_limit items starting at offset feeds.size(). onResponse appends each page, sets
 * loading to tell whether more pages may follow, and rebinds the toolbar button. RefreshListener
 * calls loadFeeds(true) to clear the list and start again, and ScrollListener calls
 * loadFeeds(false) near the end of the list while loading is false. Feed creation, started by
 * addContentClick or by an event-bus message, returns to onActivityResult, which reloads the list
 * and builds a CreateFeedTask.
 */
package com.drarevo.buseterim.feed.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.common.Hint;
import com.drarevo.buseterim.common.explore.KesfetActivity;
import com.drarevo.buseterim.feed.CreateFeedActivity;
import com.drarevo.buseterim.feed.adapter.FeedAdapter;
import com.drarevo.buseterim.feed.object.Feed;
import com.drarevo.buseterim.feed.object.FeedControls;
import com.drarevo.buseterim.questionanswer.QuestionsActivity;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.BooleanHolder;
import com.drarevo.buseterim.utils.ClientHolder;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

public class FeedListFragment extends BaseFragment {
    private AnalyticsTracker analytics;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private FeedAdapter adapter;
    /**
     * Created once in onCreate and kept for the fragment's lifetime, so a rebuilt view reuses the
     * items already loaded.
     */
    private ArrayList<Feed> feeds;
    private UserData userData;
    /**
     * Recreated in setupViews; limit and offset are written into it again on each load.
     */
    private Map<String, Object> params;
    /**
     * Set only when a page reports Q&A as ready; questionAnswerClick does nothing while it is
     * null.
     */
    private String moduleId;
    /**
     * ScrollListener sets it to true before asking for a page. onResponse clears it after a full
     * page and sets it after a short page, and ScrollListener loads only while it is false.
     */
    boolean loading;


    private void setupViews() {
        // Needs the inflated view, so this runs from onViewCreated.
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_feed);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary),
                getResources().getColor(R.color.bt_green),
                getResources().getColor(R.color.bt_pink),
                getResources().getColor(R.color.bt_green));
        params = new HashMap<>();
        listView = (ListView) getView().findViewById(R.id.lv_feed);
        adapter = new FeedAdapter(getActivity(), feeds);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        //load feeds
        if (feeds.size() == 0) loadFeeds(false);
        setupScrollListener();
    }

    //loadFeeds
    final void loadFeeds(boolean refreshHeader) {
        if (refreshHeader) {
            feeds.clear();
            adapter.notifyDataSetChanged();
        }
        params.put("limit", getString(R.string.feed_limit));
        params.put("offset", feeds.size());
        sendRequest(getString(R.string.base_url) + getString(R.string.api_get_list_feed), params)
                .setLoading(!refreshHeader)
                .send();
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new ScrollListener(this));
    }

    /**
     * Clearing loading after a full page lets the scroll listener ask for the next page; a page
     * shorter than feed_limit is the last one and keeps it set. Pages are appended. The
     * toolbar button is rebound on every page: Q&A when getIsQAReady is 1, explore otherwise.
     * moduleId is only assigned in the Q&A case.
     */
    @Override
    public void onResponse(BaseObject input, Map<String, Object> inputParamsUsed, Map<String, Object> queryParamsUsed, String url) {
        if (url.equals(getString(R.string.api_get_list_feed))) {
            refreshLayout.setRefreshing(false);
            // The whole data object is read as FeedControls, which carries the page items, the Q&A
            // flag and the module id.
            FeedControls feedControls = new Gson().fromJson(String.valueOf(input.getData()), FeedControls.class);
            feeds.addAll(feedControls.getFeeds());
            // With feed_limit 10, for example, a page of 10 items clears the flag and a page of 7
            // sets it.
            loading = feedControls.getFeeds().size() < Integer.parseInt(getString(R.string.feed_limit));
            adapter.notifyDataSetChanged();
            if (feedControls.getIsQAReady() == 1) {
                ActionBar actionBar = new ToolbarHelper().setup(getActivity(), getActionBar());
                // AQuery binds the click by method name, so questionAnswerClick and exploreClick
                // must stay public and take a View.
                query.id(actionBar.getCustomView().findViewById(R.id.qustions)).clicked(this, "questionAnswerClick").visible().getImageView().setImageResource(R.drawable.btn_qa);
                actionBar.show();
                moduleId = feedControls.getModul_id();
            } else {
                ActionBar actionBar = new ToolbarHelper().setup(getActivity(), getActionBar());
                query.id(actionBar.getCustomView().findViewById(R.id.qustions)).clicked(this, "exploreClick").visible().getImageView().setImageResource(R.drawable.icn_explore);
                actionBar.show();
            }
        }
    }

    /**
     * onActivityResult looks for request code 100; onCreateFeedClicked uses the same code.
     */
    public void addContentClick(View v) {
        startActivityForResult(new Intent(getActivity(),
                CreateFeedActivity.class), 100);
    }

    @Override
    public void onFailure(String url, Map<String, Object> inputParamsUsed) {
        // Stops the pull-to-refresh spinner when a request fails.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean interceptResponse(BaseObject object, Map<String, Object> inputParamsUsed, Map<String, Object> queryParamsUsed, String url) {
        // Stops the spinner for every response, then returns whatever the base class decides.
        refreshLayout.setRefreshing(false);
        return super.interceptResponse(object, inputParamsUsed, queryParamsUsed, url);
    }


    public void exploreClick(View v) {
        startActivity(new Intent(getActivity(), KesfetActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For code 100 with RESULT_OK, the host must be MainActivity. The returned Intent must
        // carry extras "message", "desc" and "photo". Steps: switch to the first tab, load the
        // feed again from its first page so the new feed shows first (a view the tab switch
        // rebuilds loads it itself), show the message, then open the share dialog for the new feed.
        if (requestCode == 100) {
            //feed screen is creating new
            if (resultCode == getActivity().RESULT_OK) {
                //feed successfully created
                ((MainActivity) getActivity()).tabHost.setCurrentTab(0);
                // Clearing the list when no view exists lets setupViews' empty check start a fresh
                // load once the view is rebuilt.
                if (getView() != null) {
                    loadFeeds(true);
                } else {
                    feeds.clear();
                }
                String message = data.getExtras().getString("message");
                String desc = data.getExtras().getString("desc");
                String photoUrl = data.getExtras().getString("photo");
                new DialogHelper().showAlert(getActivity(), message, Style.CONFIRM);
                new CreateFeedTask(this, getActivity(), getString(R.string.ga_screen_create_feed), desc, photoUrl);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new AnalyticsTracker(getActivity());
        analytics.trackScreen(getString(R.string.ga_screen_feed));
        userData = new UserData(getActivity());
        feeds = new ArrayList<>();
        //auto show hint if first time
        if (!userData.isHintViewed()) {
            startActivity(new Intent(getActivity(), Hint.class));
            userData.setHintViewed(true);
        }
        // Stays registered until onDestroy, so creation events from the bus still arrive while the
        // view is gone.
        ClientHolder.getBus().register(this);
    }

    /**
     * Bus event: a BooleanHolder with enabled true starts feed creation in the same way as
     * addContentClick; false is ignored.
     */
    @com.squareup.otto.Subscribe
    public void onCreateFeedClicked(BooleanHolder b) {
        if (b.enabled) {
            startActivityForResult(new Intent(getActivity(),
                    CreateFeedActivity.class), 100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // query is bound to this view, and onViewCreated and onResponse use it to set the toolbar
        // button.
        query = new AQuery(getActivity(), view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClientHolder.getBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until the first page arrives the toolbar button opens explore; onResponse may switch it
        // to Q&A.
        ActionBar actionBar = new ToolbarHelper().setup(getActivity(), getActionBar());
        query.id(actionBar.getCustomView().findViewById(R.id.qustions)).clicked(this, "exploreClick").visible().getImageView().setImageResource(R.drawable.icn_explore);
        actionBar.show();
        //setupViews
        setupViews();
    }

    public void questionAnswerClick(View v) {
        if (moduleId != null) {
            Intent intent = new Intent(getActivity(), QuestionsActivity.class);
            intent.putExtra("modul_id", moduleId);
            startActivity(intent);
        }
    }
}
