/*
 * Supplies mention suggestions; each row shows a rounded photo, the full name and "@username". The
 * list passed in is both the ArrayAdapter's backing list and the mentions field that getView
 * reads. allMentions is a snapshot taken at construction, and MentionFilter searches it.
 * MentionFilter then clears and refills the backing list with matches, so getView shows only the
 * current matches while the snapshot keeps the full set.
 */
package com.drarevo.buseterim.common.comments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.object.Mention;

import java.util.ArrayList;

public class MentionAdapter extends ArrayAdapter<Mention> {
	/**
	 * Static, so every instance shares one inflater, and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	private MentionViewHolder holder;

	private Typeface font;
	ArrayList<Mention> filteredMentions, allMentions;
	Filter filter = new MentionFilter(this);
	private ArrayList<Mention> mentions;
	private Context context;
	private AQuery aq;

	public MentionAdapter(Context context, ArrayList<Mention> mentions) {
		super(context, R.layout.row_comment_mention, mentions);
		this.context = context;
		this.mentions = mentions;
		// A shallow copy taken before any filtering. It shares the Mention objects but survives
		// the clear() calls made on the backing list.
		allMentions = (ArrayList<Mention>) this.mentions.clone();
		filteredMentions = new ArrayList<Mention>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			if(convertView == null) {
				view = inflater.inflate(R.layout.row_comment_mention, parent, false);
				this.holder = new MentionViewHolder(this);
				this.holder.photo = (ImageView) view.findViewById(R.id.img);
				this.holder.nameText = (TextView) view.findViewById(R.id.name);
				this.holder.usernameText =  (TextView) view.findViewById(R.id.username);
				view.setTag(this.holder);
			} else {
				this.holder = (MentionViewHolder) view.getTag();
			}
			aq = new AQuery(context);
			// Photos skip both file and memory cache, so each bind loads again from the URL;
			// default_user is shown if loading fails.
			ImageOptions options = new ImageOptions();
			options.fileCache = false;
			options.memCache = false;
			options.round = 100;
			options.targetWidth = 100;
			options.fallback = R.drawable.default_user;
			options.animation = AQuery.FADE_IN_NETWORK;
			aq.id(holder.photo).progress(R.id.marker_progress).image(mentions.get(position).getPhoto_url(), options);
			aq.id(holder.nameText).text(mentions.get(position).getFirstname() + " " + mentions.get(position).getLastname()).typeface(font);
			aq.id(holder.usernameText).text("@" + mentions.get(position).getUsername()).typeface(font);
		} catch(Exception e) {
			Log.d("Exception", "" + e.getMessage());
		}
		return view;
	}
}
