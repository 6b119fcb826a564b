/*
 * Binds a list of Follow records to rows that show a photo, a name, a status line and a
 * follow-state button, and sends the requests behind that button. Clicks go through small listener
 * classes that call back into this adapter: the photo and name open a profile, and the button
 * either sends a follow change through sendFollow and FollowCallback or, in mode 3, opens an
 * accept/decline dialog. The callbacks update the Follow in place and call notifyDataSetChanged,
 * so getView redraws from the changed data. The fields holder and query refer to whichever row
 * getView bound last.
 */
package com.drarevo.buseterim.user.profile.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.user.profile.ProfileActivity;
import com.drarevo.buseterim.user.profile.follow.object.Follow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FollowAdapter extends BaseAdapter {

	Context context;

	ArrayList<Follow> follows;
	
	private LayoutInflater inflater = null;

	private AQuery query;

	/**
	 * Holder of the row being bound; getView reassigns it on each call and updateFollowButton
	 * reads it, so that method only works during getView.
	 */
	private ViewHolder holder;

	/**
	 * The signed-in user, whose own row gets no follow button.
	 */
	private UserData user;
	/**
	 * Chooses the kind of list; 3 means incoming follow requests, where the button answers a
	 * request instead of changing a follow.
	 */
	int mode;

	/* Custom font */
	
	private Typeface typeface;

	public FollowAdapter(Context context, ArrayList<Follow> follows, int mode) {
		this.context = context;
		this.follows = follows;
		this.mode = mode;
		user = new UserData(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font));
	}

	/**
	 * Starts ProfileActivity with the given id under PROFILE_ID_EXTRA.
	 */
	void openProfile(String userId) {

		Intent i = new Intent(context, ProfileActivity.class);
		i.putExtra(ProfileActivity.PROFILE_ID_EXTRA, userId);
		context.startActivity(i);

	}
	
	/**
	 * Picks the button image from the follow state: 0 gives follow, 1 followed and 2 waiting; any
	 * other value leaves the image unchanged. In mode 3 the state is ignored.
	 */
	private void updateFollowButton(int state){
		// Mode 3 lists incoming follow requests
		if(mode == 3){
			query.id(holder.followButton).image(R.drawable.btn_answer_follow_request);
		}else{
			switch(state){
			case 0:
				query.id(holder.followButton).image(R.drawable.btn_user_follow);
				break;
			case 1:
				query.id(holder.followButton).image(R.drawable.btn_user_followed);
				break;
			case 2:
				query.id(holder.followButton).image(R.drawable.btn_user_wait);
				break;
			}
		}
	}
	
	public Follow getFollow(int position){
		return follows.get(position);
	}
	
	/**
	 * Disables the clicked view, then posts a request whose endpoint depends on the current state.
	 * State 0 sends follow with follow_user_id; 1 sends follow_delete and any other value sends
	 * want_delete, both with following_user_id. FollowCallback restores clickability on failure.
	 * The context must be an Activity for the cast.
	 */
	public void sendFollow(final View view, final Follow f){
		
		view.setClickable(false);
		
		// Parameters of the follow state change request
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		if(f.getFollow_from_me_to_it() == 0){
			params.put("follow_user_id", f.getId());
		}else{
			params.put("following_user_id", f.getId());
		}

		String url = f.getFollow_from_me_to_it() == 0 ? context.getString(R.string.api_post_profile_follow) : ( (f.getFollow_from_me_to_it() == 1) ? context.getString(R.string.api_post_profile_follow_delete) : context.getString(R.string.api_post_profile_follow_want_delete) );
		
		new FollowCallback(this, (Activity) context, view, f).prepare(
				context.getString(R.string.base_url) + url, params,
				new HashMap<String, Object>()).send();
		
	}
	
	public void showAnswerDialog(View view, Follow f){
		new FollowAnswerDialog(this, context, view, f);
	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return getFollow(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes when the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
		
			// A new row is inflated only when no recycled view is passed; recycled rows carry
			// their ViewHolder in the tag.
			if (convertView == null) {
	
				convertView = inflater.inflate(R.layout.row_follow, null);
				
				holder = new ViewHolder(this);

				holder.photo = (ImageView) convertView.findViewById(R.id.img);
				holder.followButton = (ImageView) convertView
						.findViewById(R.id.btn_follow);
				holder.nameContainer = (LinearLayout) convertView
						.findViewById(R.id.name_container);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.username = (TextView) convertView
						.findViewById(R.id.username);
				
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A fresh AQuery is made on each call; updateFollowButton reads this field, so it has
			// to be set before that method runs.
			query = new AQuery(context);
			
			ImageOptions options = new ImageOptions();
			
			options.fileCache = true;
			// Photos are rounded and downsampled to width 100, cached on disk but not in memory,
			// and default_user is shown if loading fails.
			options.memCache = false;
			options.round = 100;
			options.targetWidth = 100;
			options.fallback = R.drawable.default_user;
			options.animation = AQuery.FADE_IN_NETWORK;
			
			query.id(holder.photo).progress(R.id.marker_progress)
			.image(follows.get(position).getPhoto_url(), options)
			.clicked(new ProfileClickListener(this, position));
			
			// Request rows may lack an id, so the requester's id from getRequest_user_id is used
			// when getId is null.
			final String uid = follows.get(position).getId() != null ? follows.get(position).getId() : follows.get(position).getRequest_user_id();
	
			query.id(holder.nameContainer).clicked(new UserClickListener(this, uid));
	
			query.id(holder.name)
			.text(follows.get(position).getFirstname() + " "
					+ follows.get(position).getLastname())
			.typeface(typeface);
			
			// Accepted values 2 and 3 mark answered requests: the button is hidden and the status
			// line shows the result in green or pink. Other values show @username in black.
			if(follows.get(position).getAccepted() == 2){
				query.id(holder.followButton).gone();
				query.id(holder.username)
				.text(context.getString(R.string.request_accepted))
				.typeface(typeface).textColor(context.getResources().getColor(R.color.bt_green));
			}
			else if(follows.get(position).getAccepted() == 3){
				query.id(holder.followButton).gone();
				query.id(holder.username)
				.text(context.getString(R.string.request_declined))
				.typeface(typeface).textColor(context.getResources().getColor(R.color.bt_pink));
			}else{
	
				query.id(holder.followButton).visible();
				query.id(holder.username)
				.text("@" + follows.get(position).getUsername())
				.typeface(typeface).textColor(context.getResources().getColor(R.color.bt_black));
				
			}
			
			// The signed-in user's own row gets no follow state image and no click action, and an
			// answered request row keeps its button hidden.
			if (uid.equals(user.getUserId())) {
				query.id(holder.followButton).gone();
			} else if (follows.get(position).getAccepted() < 2) {
				query.id(holder.followButton).visible();
				updateFollowButton(follows.get(position).getFollow_from_me_to_it());
				query.id(holder.followButton).clicked(new ItemClickListener(this, position));
			}
			
		} catch(Exception e) {}

		// Any exception thrown while binding is swallowed, so the row is returned as far as it got
		// bound.
		return convertView;

	}

}
