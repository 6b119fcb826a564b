/*
 * Shows the user's notifications page by page: the first page loads when the view is created,
 * NotificationScrollListener asks for later ones, and onResponse appends each page to the list the
 * adapter shows. hasMore is shared with the scroll listener and blocks loading while true: the
 * listener sets it before each request, and the reply clears it only after a full page. Opening
 * the screen also sets the stored notification flag to false.
 */
package com.drarevo.buseterim.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.adapter.NotificationAdapter;
import com.drarevo.buseterim.user.profile.object.BTNotification;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationsFragment extends BaseFragment{

    ListView listView;
    /**
     * The same list object is handed to the adapter, so addAll plus notifyDataSetChanged is enough
     * to show new rows.
     */
    private ArrayList<BTNotification> notifications;
    private NotificationAdapter adapter;
    /**
     * Reused for every page; only limit and offset are set, overwriting earlier values.
     */
    private Map<String, Object> requestParams;
    boolean hasMore;
    private AnalyticsTracker tracker;
    private UserData userData;

    private void initViews() {
        requestParams = new HashMap<>();
        listView = (ListView)getView().findViewById(R.id.lv_comments);
        adapter = new NotificationAdapter(getActivity(), notifications);
        listView.setAdapter(adapter);
        // Called before the scroll listener is installed, and the listener ignores an empty list,
        // so no second request goes out while the first is pending.
        loadNotifications();
        setupScrollListener();

    }

    private void setupScrollListener(){
        listView.setOnScrollListener(new NotificationScrollListener(this));
    }

    final void loadNotifications() {
        requestParams.put("limit",getString(R.string.notifications_limit));
        // Offset is the count already held: with a limit of 20, after two full pages the next
        // request starts at 40.
        requestParams.put("offset",notifications.size());

        sendRequest(getString(R.string.base_url)+getString(R.string.api_get_list_notifications),
                requestParams).send();

    }

    @Override
    public void onResponse(BaseObject response, Map<String, Object> origParams, Map<String, Object> extra, String module) {
        if (module.equals(getString(R.string.api_get_list_notifications))) {
            List<BTNotification> list;
            Gson gson = new Gson();
            // A non-array value is taken as an empty page.
            if (response.getData().get("notifications").isJsonArray()) {
                list = gson.fromJson(String.valueOf(response.getData().getAsJsonArray("notifications")),
                        new NotificationListType(this).getType());
            } else {
                list = new ArrayList<BTNotification>();
            }

            notifications.addAll(list);
            // A page shorter than the limit, including an empty one, sets hasMore true and so
            // stops further loads; a full page clears it and lets the next scroll near the end
            // request more.
            if (list.size()<Integer.parseInt(getString(R.string.notifications_limit)))
                hasMore = true;
            else
                hasMore = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_notifications));
        userData = new UserData(getActivity());
        notifications = new ArrayList<>();
        userData.set_notification(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewController = inflater.inflate(R.layout.fragment_notifications, container, false);
        query = new com.androidquery.AQuery(getActivity(), viewController);
        return viewController;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        ToolbarHelper toolbarHelper = new ToolbarHelper();
        toolbarHelper.setupToolbar(getActivity(),getActionBar(),getString(R.string.title_notifications)).show();
    }
}
