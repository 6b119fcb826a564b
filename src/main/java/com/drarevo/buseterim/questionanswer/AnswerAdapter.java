/*
 * Binds a list of Answer objects to rows of the question list. Each row shows the asker's photo,
 * full name and question text in the font named by R.string.font, plus an answered marker. Row
 * views are reused through a view holder kept in the view's tag. The list is the same object the
 * activity fills, so the activity calls notifyDataSetChanged after changing it.
 */
package com.drarevo.buseterim.questionanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.buseterim.R;

import java.util.ArrayList;

public class AnswerAdapter extends BaseAdapter {

	private Context context;
	private static LayoutInflater inflater = null;
	private Typeface typeface;
	private AnswerViewHolder viewHolder = null;
	private ArrayList<Answer> answers;
	private AQuery query;
	
	/**
	 * The inflater and the typeface are set up once here so that getView does not load the font
	 * asset for every row.
	 */
	public AnswerAdapter( Context _context, ArrayList<Answer> answers){
		this.context = _context;
		this.answers = answers;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = Typeface.createFromAsset(context.getAssets(),
				context.getString(R.string.font));
	}

	public Answer getAnswerAt(int position){
		return answers.get(position);
	}
	
	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return getAnswerAt(position);
	}

	/**
	 * The id is just the position, so after an item is inserted at the head every later row gets a
	 * new id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			if (convertView == null) {				
				vi = inflater.inflate(R.layout.row_question, null);
				viewHolder = new AnswerViewHolder(this);			
				viewHolder.container = (RelativeLayout) vi.findViewById(R.id.row_container);
				viewHolder.avatar = (ImageView) vi.findViewById(R.id.img);
				viewHolder.answeredIcon = (ImageView) vi.findViewById(R.id.answered);
				viewHolder.nameView = (TextView) vi.findViewById(R.id.name);
				viewHolder.answerView = (TextView) vi.findViewById(R.id.answer);
				vi.setTag(viewHolder);
			} else {
				viewHolder = (AnswerViewHolder) vi.getTag();
			}
				
			
			/*LAYOUT SETTINGS*/
			query = new AQuery(context); 
			// Avatar images are cached in files but not in memory, and they fade in when loaded
			// over the network.
			ImageOptions options = new ImageOptions();
			options.fileCache = true;
			options.memCache = false;
			options.round = 100; options.targetWidth = 100; options.animation = AQuery.FADE_IN_NETWORK;
			query.id(viewHolder.avatar).progress(R.id.marker_progress).image(answers.get(position).getPhoto_url(), options);
			query.id(viewHolder.nameView).text(answers.get(position).getFirstname()+" "+answers.get(position).getLastname()).typeface(typeface);
			query.id(viewHolder.answerView).text(answers.get(position).getQuestion()).typeface(typeface).textColor(context.getResources().getColor(R.color.black));
			// The answered marker is shown only when an answer date is present
			if(answers.get(position).getAnswer_date() == null){
				query.id(viewHolder.answeredIcon).gone();
			}else if(answers.get(position).getAnswer_date().equals("null")){
				query.id(viewHolder.answeredIcon).gone();
			}else{
				query.id(viewHolder.answeredIcon).visible();
			}
		} catch (Exception e) {
			// Any failure while binding is only logged, and the row is still returned as it is.
			Log.d("Exception", "" + e.getMessage());
		}
		
		return vi;
	}

}
