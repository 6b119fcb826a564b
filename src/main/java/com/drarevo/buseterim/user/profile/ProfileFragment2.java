/*
 * Shows a profile screen: a header with follow counts, a pager and five feed thumbnails, above a
 * two-column grid of liked items loaded page by page. With no user id argument it shows the
 * signed-in user's own profile, with search, menu and notification actions; with an id it shows
 * that user. onViewCreated wires the views and calls loadProfile(true), and onResponse then
 * appends likes, binds the header and sets the loading flag. The package-private likes, gridView
 * and loading fields are shared with ProfileScrollListener, which asks for further pages, and
 * ProfileItemClickListener, which opens a tapped like.
 */
package com.drarevo.buseterim.user.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.support.v7.app.ActionBar;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.SearchUserActivity;
import com.drarevo.buseterim.user.login.object.User;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.adapter.HeaderPagerAdapter;
import com.drarevo.buseterim.user.profile.adapter.LikesAdapter;
import com.drarevo.buseterim.user.profile.follow.fragment.FollowListActivty;
import com.drarevo.buseterim.user.profile.object.Feeds;
import com.drarevo.buseterim.user.profile.object.Likes;
import com.drarevo.buseterim.user.profile.object.Profile;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.HeaderGridView;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileFragment2 extends BaseFragment {

    /**
     * Signed-in user's stored data, used to tell the own profile from another user's; rebuilt
     * after an own-profile response.
     */
    private UserData userData;

    /**
     * Grid contents shared with the adapter and both listeners; it grows by one page per load and
     * may end in a blank padding entry.
     */
    ArrayList<Likes> likes;
    private LikesAdapter likesAdapter;
    private User user;

    /**
     * Id of the profile being shown; null means the signed-in user's own profile, which changes
     * the toolbar, the request parameters and whether userData is rebuilt.
     */
    private String profileUserId;

    SwipeRefreshLayout refreshLayout;
    HeaderGridView gridView;
    /**
     * True while a page request is pending and also once no further page is expected;
     * ProfileScrollListener only loads when it is false.
     */
    boolean loading;

    private Typeface typeface;
    private AnalyticsTracker tracker;

    private View headerView;

    /**
     * The id goes into the arguments bundle so onCreate can read it back under the same "user_id"
     * key.
     */
    public static ProfileFragment2 newInstance(String userId) {
        ProfileFragment2 fragment = new ProfileFragment2();

        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new UserData(getActivity());
        likes = new ArrayList<>();
        // query is not declared here but inherited, and must be set before onViewCreated and the
        // response handlers use it.
        query = new AQuery(getActivity());
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_profile));
        typeface = Typeface.createFromAsset(getActivity().getAssets(), getActivity().getString(R.string.font));
        if (getArguments() != null) {
            profileUserId = getArguments().getString("user_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the inflated layout here, since onViewCreated runs after
        // onCreateView.
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_feed);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.primary),
                getResources().getColor(R.color.bt_green),
                getResources().getColor(R.color.bt_pink),
                getResources().getColor(R.color.bt_green));


        likesAdapter = new LikesAdapter(getActivity(), likes);
        gridView = (HeaderGridView) getView().findViewById(R.id.gridview);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_profile, null);
        gridView.addHeaderView(headerView);
        query.id(getView().findViewById(R.id.gridview)).adapter(likesAdapter);
        // Another user's profile gets the plain titled toolbar; the own profile gets a custom one
        // whose search and menu buttons call public methods of this class by name.
        if (profileUserId != null) {
            ToolbarHelper helper = new ToolbarHelper();
            helper.setupToolbar(getActivity(), getActionBar(), getString(R.string.title_profile));
        } else {
            ToolbarHelper helper = new ToolbarHelper();
            ActionBar actionBar = helper.setUpCustomToolbar(getActivity(), getActionBar(), getString(R.string.title_profile));
            query.id(actionBar.getCustomView().findViewById(R.id.search_user)).clicked(this, "search_profile");
            query.id(actionBar.getCustomView().findViewById(R.id.menu)).clicked(this, "menu");
            actionBar.show();

        }

        refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
        // Each new view reloads from offset 0, dropping likes kept from an earlier view.
        loadProfile(true);
        bindItemClickListener();
        bindScrollListener();
    }

    private void bindScrollListener() {
        gridView.setOnScrollListener(new ProfileScrollListener(this));
    }

    private void bindUser(User user) {
        // For another user the notification button is hidden and the weight sum set to 2 for the
        // two follow counts left; for the own profile it is shown and its icon marked selected
        // when notifications are on.
        LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.bottom);
        if (!userData.getUserId().equals(user.getId())) {
            LinearLayout notification = (LinearLayout) layout.findViewById(R.id.notification);
            notification.setVisibility(View.GONE);
            layout.setWeightSum(2);
            layout.setBackgroundResource(R.drawable.bg_profile_follow_top);
        } else {
            LinearLayout notification = (LinearLayout) layout.findViewById(R.id.notification);

            query.id(notification).visible().clicked(this, "notifications");
            query.id(headerView.findViewById(R.id.lbl_notification)).typeface(typeface);
            if (userData.get_notification()) {
                query.id(headerView.findViewById(R.id.icn_notification))
                        .image(R.drawable.icon_profile_notification_selected)
                        .typeface(typeface);
            }
        }
        query.id(layout).visible();

        query.id(headerView.findViewById(R.id.follower))
                .text(user.getFollower_count() + "")
                .textSize(18.0F)
                .typeface(typeface);

        // Follow lists of a private profile stay locked unless it is the own profile or already followed
        if (!userData.getUserId().equals(user.getId()) && user.getPermission() == 0 && user.getFollow_from_me_to_it() != 1) {
            query.id(headerView.findViewById(R.id.follower_container)).clickable(false);
            query.id(headerView.findViewById(R.id.followed_container)).clickable(false);
            query.id(headerView.findViewById(R.id.lbl_followed)).textColor(getResources().getColor(R.color.bt_gray));
            query.id(headerView.findViewById(R.id.lbl_follower)).textColor(getResources().getColor(R.color.bt_gray));
            query.id(headerView.findViewById(R.id.followed)).textColor(getResources().getColor(R.color.bt_gray));
            query.id(headerView.findViewById(R.id.follower)).textColor(getResources().getColor(R.color.bt_gray));
        } else {
            query.id(headerView.findViewById(R.id.follower_container)).clicked(this, "followers");
            query.id(headerView.findViewById(R.id.followed_container)).clicked(this, "followed");
            query.id(headerView.findViewById(R.id.lbl_followed)).textColor(getResources().getColor(R.color.white));
            query.id(headerView.findViewById(R.id.lbl_follower)).textColor(getResources().getColor(R.color.white));
            query.id(headerView.findViewById(R.id.followed)).textColor(getResources().getColor(R.color.white));
            query.id(headerView.findViewById(R.id.follower)).textColor(getResources().getColor(R.color.white));
        }
        query.id(headerView.findViewById(R.id.followed))
                .text(user.getFollowing_count() + "")
                .textSize(18.0F)
                .typeface(typeface);

        query.id(headerView.findViewById(R.id.lbl_followed)).typeface(typeface);
        query.id(headerView.findViewById(R.id.lbl_follower)).typeface(typeface);


        // The adapter is set before the indicator is attached, since the indicator reads the
        // pager's adapter when attached.
        ViewPager viewPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(new HeaderPagerAdapter(getActivity(), this, user));

        CirclePageIndicator indicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
        indicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        indicator.setViewPager(viewPager);
    }

    /**
     * Reads the first five feeds, one per image slot. With fewer feeds only the first slots are
     * filled.
     */
    private void bindFeeds(ArrayList<Feeds> feeds) {
        // Network images fade in and are downsampled to a 150-pixel target width.
        ImageOptions options = new ImageOptions();
        options.animation = AQuery.FADE_IN_NETWORK;
        options.targetWidth = 150;

        try {
            query.id(headerView.findViewById(R.id.img_left_top))
                    .image(feeds.get(0).getPhoto_url(), options);

            query.id(headerView.findViewById(R.id.img_left_bottom))
                    .image(feeds.get(1).getPhoto_url(), options);

            query.id(headerView.findViewById(R.id.img_center))
                    .image(feeds.get(2).getPhoto_url(), options);

            query.id(headerView.findViewById(R.id.img_right_top))
                    .image(feeds.get(3).getPhoto_url(), options);

            query.id(headerView.findViewById(R.id.img_right_bottom))
                    .image(feeds.get(4).getPhoto_url(), options);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    /**
     * Sends one page request. With reset the list is cleared, so the offset is 0; otherwise the
     * offset is the current list size, so the next page follows the held ones. Setting loading
     * first keeps the scroll listener from sending a second request meanwhile.
     */
    void loadProfile(boolean reset) {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        if (reset) {
            likes.clear();
        }
        // profil_id is sent only when another user's profile is shown.
        if (profileUserId != null)
            params.put("profil_id", profileUserId);
        params.put("limit", getString(R.string.profile_limit));
        params.put("offset", likes.size());
        String url = getString(R.string.base_url) + getString(R.string.api_get_profile);
        sendRequest(url, params).send();
    }

    private void bindItemClickListener() {
        gridView.setOnItemClickListener(new ProfileItemClickListener(this));
    }

    /**
     * Rewrites the follower count with the same text size and typeface bindUser uses, so the
     * header looks unchanged apart from the number.
     */
    public void showFollowerCount(int count) {
        query.id(headerView.findViewById(R.id.follower))
                .text(count + "")
                .textSize(18.0F)
                .typeface(typeface);
    }

    @Override
    public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // Only the profile call is handled; other urls fall through untouched.
        if (url.equals(getString(R.string.api_get_profile))) {
            // Stops the pull-to-refresh spinner whether a refresh or a page load started the
            // request.
            refreshLayout.setRefreshing(false);
            Gson gson = new Gson();
            // The response data is turned into a string and parsed as JSON into a Profile.
            Profile profile = gson.fromJson(String.valueOf(response.getData()), Profile.class);
            user = profile.getUser();

            // Likes are only added for the own profile, a followed user or permission 1. Otherwise
            // loading stays true from loadProfile, so scrolling requests no further page.
            if (userData.getUserId().equals(user.getId()) || user.getFollow_from_me_to_it() == 1 || user.getPermission() == 1) {
                if (profile.getLikes() != null) {
                    likes.addAll(profile.getLikes());
                    // A page shorter than the limit means no more pages, so loading stays true; a
                    // full page clears it. For example, with a limit of 20, 20 likes set it false
                    // and 12 leave it true.
                    loading = profile.getLikes().size() < Integer.parseInt(getString(R.string.profile_limit));
                } else {
                    loading = true;
                }

                // Pad to an even count so the two-column grid fills its last row
                if (likes.size() % 2 == 1) {
                    // For example 5 likes become 6, filling the right cell of the last row.
                    likes.add(new Likes(
                            "", "", "", "00-00-0000 00:00:00", "", "", ""
                    ));
                }
                likesAdapter.notifyDataSetChanged();
            }

            // The header is rebound on every response, page loads included, even when the likes
            // are hidden.
            bindFeeds(profile.getFeeds());
            bindUser(user);

            if (profileUserId == null) {
                // For the own profile the stored user data is rebuilt from the fresh user.
                userData = new UserData(getActivity(), profile.getUser());
            }
        }
    }

    @Override
    public void onFailure(String url, Map<String, Object> params) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean interceptResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // The spinner is stopped here too, before the base class decides whether the response goes
        // on.
        refreshLayout.setRefreshing(false);
        return super.interceptResponse(response, params, extraParams, url);
    }

    /**
     * AQuery calls this by name from clicked(this, "followed"), so the name and single View
     * parameter must stay. A zero count does nothing; the profile id is only passed for another
     * user, and follow is 1 here against 2 in followers.
     */
    public void followed(View view) {
        if (user.getFollowing_count() != 0) {
            Intent intent = new Intent(getActivity(), FollowListActivty.class);
            if (!user.getId().equals(userData.getUserId())) {
                intent.putExtra("profile_user_id", user.getId());
            }
            intent.putExtra("follow", 1);
            startActivity(intent);
        }
    }

    /**
     * Mirrors followed, but checks the follower count and sends follow 2.
     */
    public void followers(View view) {
        if (user.getFollower_count() != 0) {
            Intent intent = new Intent(getActivity(), FollowListActivty.class);
            if (!user.getId().equals(userData.getUserId())) {
                intent.putExtra("profile_user_id", user.getId());
            }
            intent.putExtra("follow", 2);
            startActivity(intent);
        }
    }

    /**
     * Toggles the drawer held by the parent fragment, which must be a ProfileFragment or the cast
     * fails.
     */
    public void menu(View view) {
        if (((ProfileFragment)getParentFragment()).drawerLayout.isDrawerOpen(((ProfileFragment)getParentFragment()).drawerList)) {
            ((ProfileFragment)getParentFragment()).drawerLayout.closeDrawer(((ProfileFragment)getParentFragment()).drawerList);
        } else {
            ((ProfileFragment)getParentFragment()).drawerLayout.openDrawer(((ProfileFragment)getParentFragment()).drawerList);

        }
    }

 /**
  * Shows the notifications screen through the parent, which must be a BackStackFragment; false is
  * passed to showFragment as is.
  */
 public void notifications(View view) {
        ((BackStackFragment)getParentFragment()).showFragment(new NotificationsFragment(), false);
    }

    public void search_profile(View view) {
        startActivity(new Intent(getActivity(), SearchUserActivity.class));

    }
}
