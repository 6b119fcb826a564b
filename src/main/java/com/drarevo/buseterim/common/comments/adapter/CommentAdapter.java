/*
 * Renders each comment as one clickable line: the author's username, a space, then the comment
 * text, in which `<id>…</id>` tags are rewritten to "@name". getView inflates or recycles a row
 * through CommentViewHolder, and bindComment then runs replaceIdTags followed by styleMentions.
 * Both steps resolve names and ids through the users list, with the logged-in user from UserData
 * as an extra match. The holder and AQuery are adapter fields that each getView call reassigns, so
 * bindComment has to run inside that same call.
 */
package com.drarevo.buseterim.common.comments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.comments.object.Comment;
import com.drarevo.buseterim.common.comments.object.Mention;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ProfileLinkSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Comment> comments;
	private ArrayList<Mention> users;
	/**
	 * Points at the row currently being bound; getView sets it just before bindComment reads it.
	 */
	private CommentViewHolder holder = null;
	private AQuery aq;
	private Typeface font;
	private AnalyticsTracker tracker;
	private UserData loggedInUser;

	public CommentAdapter(Context context, ArrayList<Comment> comments, ArrayList<Mention> users) {
		this.context = context;
		this.comments = comments;
		this.users = users;
		this.tracker = new AnalyticsTracker(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
		this.loggedInUser = new UserData(context);
	}

	public Comment getComment(int position) {
		return comments.get(position);
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, not an id from the comment itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any failure while binding is logged, and the row is still returned, possibly showing
		// stale text from a recycled row.
		try {
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.row_comment, parent, false);
				this.holder = new CommentViewHolder(this);
				this.holder.commentText = (TextView) convertView.findViewById(R.id.comment_text_tv);
				convertView.setTag(this.holder);
			} else {
				this.holder = (CommentViewHolder) convertView.getTag();
			}
			try {
				this.aq = new AQuery(context);
				try {
					bindComment(position);
				} catch(Exception e) {
					Log.d("Exception", "" + e.getMessage());
				}
			} catch(Exception e) {
				Log.d("Exception", "" + e.getMessage());
			}
		} catch(Exception e) {
			Log.d("Exception", "" + e.getMessage());
		}
		return convertView;
	}

	private void bindComment(int position) {
		// Example: username "ali" and text "hi <id>42</id>", with a users entry mapping "42" to
		// "veli", give "ali hi @veli".
		String commentPost = replaceIdTags(comments.get(position).getUsername() + " " + comments.get(position).getComment_text());
		aq.id(this.holder.commentText).getTextView().setText(styleMentions(position, commentPost));
		aq.id(this.holder.commentText).getTextView().setMovementMethod(LinkMovementMethod.getInstance());
		aq.id(this.holder.commentText).typeface(font);
	}

	private String replaceIdTags(String comment) {
		// The substring drops the 4-character "<id>" and the 5-character "</id>", so "<id>42</id>"
		// yields "42". replace() rewrites every copy of that tag at once. An unknown id becomes a
		// bare "@", because usernameOf returns "".
		Pattern p = Pattern.compile("<id>(.+?)</id>");
		Matcher m = p.matcher(comment);
		while(m.find()){
			comment = comment.replace(m.group(), "@"+usernameOf(m.group().substring(4, m.group().length()-"</id>".length())));
		}
		return comment;
	}

	private SpannableString styleMentions(int position, String comment) {
		// Mention spans are searched for only after the author name and its space. offset then
		// moves past each span it sets, so a repeated mention maps to its next occurrence.
		// Example: in "ali @veli hi @veli" the spans cover 4–9 and then 13–18.
		int startOffset = comments.get(position).getUsername().length()+1;
		SpannableString spanString = new SpannableString(comment);
		// The author name gets a span with kind "1" and the comment's user id; mentions below use
		// kind "0".
		spanString.setSpan(new ProfileLinkSpan("1", comments.get(position).getUser_id(), this.context), 0, comments.get(position).getUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int offset = startOffset;
		Matcher m = Pattern.compile("@(\\w+)").matcher(comment);
		while (m.find()) {
			// A name found in users is linked to that entry's id. A name that matches neither
			// users nor the logged-in user gets no span and leaves offset unchanged.
			if (!userIdOf(m.group().substring(1)).equals("")) {
				spanString.setSpan(
						new ProfileLinkSpan("0", userIdOf(m.group().substring(1)), this.context), 
						comment.substring(offset).indexOf(m.group()) + offset, 
						comment.substring(offset).indexOf(m.group()) + m.group().length() + offset, 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				offset = offset + comment.substring(offset).indexOf(m.group()) + m.group().length();
			} else {
				// Fallback so the logged-in user's own "@name" links even when that user is
				// missing from users.
				if (m.group().substring(1).equals(loggedInUser.getUsername())) {
					spanString.setSpan(
							new ProfileLinkSpan("0", loggedInUser.getUserId(), this.context), 
							comment.substring(offset).indexOf(m.group()) + offset, 
							comment.substring(offset).indexOf(m.group()) + m.group().length() + offset, 
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					offset = offset + comment.substring(offset).indexOf(m.group()) + m.group().length();
				}
			}
		}
		return spanString;
	}

	/**
	 * Returns "" when nothing matches. The logged-in user's id yields that user's name, even with an
	 * empty users list.
	 */
	private String usernameOf(String userId) {
		// Linear scan. For an id that is not the logged-in user's, the first users entry with that
		// id wins.
		for (int i=0;i<users.size();i++) {
			if (users.get(i).getUser_id().equals(userId)) {
				return users.get(i).getUsername();
			} else if (userId.equals(loggedInUser.getUserId())) {
				return loggedInUser.getUsername();
			}
		}
		return userId.equals(loggedInUser.getUserId()) ? loggedInUser.getUsername() : "";
	}

	/**
	 * Exact, case-sensitive name match; the first entry wins, and "" means unknown, as
	 * styleMentions expects.
	 */
	private String userIdOf(String username) {
		for (int i=0;i<users.size();i++) {
			if (users.get(i).getUsername().equals(username)) {
				return users.get(i).getUser_id();
			}
		}
		return "";
	}
}
