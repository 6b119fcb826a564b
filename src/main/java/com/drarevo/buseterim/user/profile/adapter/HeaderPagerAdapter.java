/*
 * Supplies the two pages of a profile header pager. Page 0 is one header view, inflated in the
 * constructor and reused, showing the name, a round photo and, on other users' profiles, a follow
 * button. Every other position gets a centred white text view with the user's description. A tap
 * on the follow icon goes through HeaderFollowListener to followUser, which picks an endpoint from
 * the user's stored follow state and sends a FollowRequest. That request's reply calls
 * bindFollowState and updates the same user object, so the icon, the label and the next endpoint
 * stay in step.
 */
package com.drarevo.buseterim.user.profile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.object.User;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.ProfileFragment2;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class HeaderPagerAdapter extends PagerAdapter {

    private AQuery aq;
    private View headerView;
    /**
     * Package-visible so FollowRequest can store the new follow state on it.
     */
    User user;
    /**
     * HeaderImageListener uses this to start the zoom activity.
     */
    Context context;
    private UserData userData;
    /**
     * FollowRequest passes the new follower count to this fragment.
     */
    ProfileFragment2 fragment;

    private Typeface typeface;

    public HeaderPagerAdapter(Context ctx, ProfileFragment2 frg, User data) {
        user = data;
        context = ctx;
        fragment = frg;

        headerView = LayoutInflater.from(context).inflate(R.layout.header_profile_user_info, null);
        // The cast means the context given to the constructor must be an Activity, otherwise
        // construction throws a ClassCastException.
        aq = new AQuery((Activity) context, headerView);

        userData = new UserData(context);

        // The font file name comes from a string resource. The typeface is applied to the name,
        // the follow label and the description.
        typeface = Typeface.createFromAsset(ctx.getAssets(), ctx.getString(R.string.font));
    }

    private void loadPhoto(String url) {
        ImageOptions options = new ImageOptions();
        // Requests a round photo 100 pixels wide that is cached on disk but not in memory.
        options.round = 100;
        options.memCache = false;
        options.fileCache = true;
        options.targetWidth = 100;


        // Tapping the photo opens the zoom screen for the same URL; default_user is set as the
        // image view's background.
        aq.id(headerView.findViewById(R.id.imageView1)).image(url, options)
                .clicked(new HeaderImageListener(HeaderPagerAdapter.this, url))
                .background(R.drawable.default_user);

    }

    /**
     * Maps 0 to follow, 1 to following and 2 to waiting. Any other value leaves the icon and label
     * as they were.
     */
    void bindFollowState(int follow_state) {
        switch (follow_state) {
            case 0:
                aq.id(headerView.findViewById(R.id.icn_follow)).image(R.drawable.btn_profile_follow);
                aq.id(headerView.findViewById(R.id.txt_follow)).text(context.getString(R.string.follow));
                break;
            case 1:
                aq.id(headerView.findViewById(R.id.icn_follow)).image(R.drawable.btn_profile_followed);
                aq.id(headerView.findViewById(R.id.txt_follow)).text(context.getString(R.string.following));
                break;
            case 2:
                aq.id(headerView.findViewById(R.id.icn_follow)).image(R.drawable.btn_profile_wait);
                aq.id(headerView.findViewById(R.id.txt_follow)).text(context.getString(R.string.wait_to_follow));
                break;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages: the header and the description.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case 0:
                // The follow controls show only when the logged-in user's id differs from the
                // profile's id, so a user's own profile has no follow button.
                if (!userData.getUserId().equals(user.getId())) {
                    aq.id(headerView.findViewById(R.id.txt_follow)).typeface(typeface);
                    aq.id(headerView.findViewById(R.id.follow_container)).visible();

                    aq.id(headerView.findViewById(R.id.icn_follow)).clicked(
                            new HeaderFollowListener(HeaderPagerAdapter.this));

                    bindFollowState(user.getFollow_from_me_to_it());
                } else {
                    aq.id(headerView.findViewById(R.id.follow_container)).gone();
                }

                aq.id(headerView.findViewById(R.id.profile_name_tv))
                        .text(user.getFirstname() + " " + user.getLastname())
                        .textSize(22.0F).typeface(typeface);


                loadPhoto(user.getPhoto_url());


                // Index 0 inserts the view ahead of any children the container already has.
                container.addView(headerView, 0);
                view = headerView;
                break;
            default:
                // Positions other than 0 get a new TextView on every call, so no reference to the
                // description page is kept between destroy and instantiate.
                TextView textView = new TextView(context);

                aq.id(textView)
                        .text(user.getDescription())
                        .textSize(22.0F).typeface(typeface).textColor(context.getResources().getColor(R.color.white))
                        .getTextView().setGravity(Gravity.CENTER);


                container.addView(textView, 0);
                view = textView;
                break;

        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return v == obj;
    }

    public void followUser(View view) {

        // The view stays disabled until FollowRequest answers, since all three of its callbacks
        // re-enable it. This blocks a second request while one is pending.
        view.setClickable(false);

        String request_url;

        Map<String, Object> params = new HashMap<String, Object>();
        // Both keys carry the profile user's id.
        params.put("follow_user_id", user.getId());
        params.put("following_user_id", user.getId());

        // Passed empty as the third map argument of prepare.
        Map<String, Object> paramMap = new HashMap<String, Object>();


        // State 0 posts a follow and 1 deletes the follow. Any other value, such as 2, goes to the
        // api_post_profile_follow_want_delete endpoint.
        if (user.getFollow_from_me_to_it() == 0) {

            request_url = context.getString(R.string.api_post_profile_follow);
        } else if (user.getFollow_from_me_to_it() == 1) {
            request_url = context.getString(R.string.api_post_profile_follow_delete);
        } else {
            request_url = context.getString(R.string.api_post_profile_follow_want_delete);
        }


        ApiRequest request = new FollowRequest(HeaderPagerAdapter.this, fragment.getActivity(), view);

        // The full URL is the base_url string resource followed by the chosen endpoint path.
        request.prepare(context.getString(R.string.base_url) + request_url, params, paramMap).send();

    }
}
