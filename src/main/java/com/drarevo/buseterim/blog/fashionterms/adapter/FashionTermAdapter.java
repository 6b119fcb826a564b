/*
 * List adapter that shows each fashion term's title and description in the app font. It reads
 * straight from the list passed to the constructor, so the owner changes that list and then calls
 * notifyDataSetChanged to refresh. getView inflates a new row on every call without using
 * convertView, sets a TermViewHolder as the row tag and fills the two text views through AQuery.
 */
package com.drarevo.buseterim.blog.fashionterms.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.blog.fashionterms.object.FashionTerm;

import java.util.ArrayList;

public class FashionTermAdapter extends BaseAdapter{
	
	/**
	 * Static, so it is shared by every instance; each constructor replaces it with an inflater
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	private Typeface typeface;
	private ArrayList<FashionTerm> terms;
	private AQuery query;
	
	public FashionTermAdapter(Context context, ArrayList<FashionTerm> terms){
		this.terms = terms;
	    inflater = ( LayoutInflater ) context.
                getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	    // The font asset is loaded once per adapter, from the name in the font string resource.
	    typeface = Typeface.createFromAsset(context.getAssets(), 
	    		context.getString(R.string.font));
	  
	}
	
	public FashionTerm getTerm(int position){
		return terms.get(position);
	}
	@Override
	public int getCount() {
		return terms.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getTerm(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it refers to the list as it is now.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflated with no parent, so the row's layout parameters are not taken from the list.
		View vi = inflater.inflate(R.layout.row_fashion_term, null);
		TermViewHolder holder = new TermViewHolder(this);
		holder.termView = (TextView) vi.findViewById(R.id.term_tv);
		holder.descriptionView = (TextView) vi.findViewById(R.id.description_tv);
		vi.setTag(holder);
		
		// The query field is replaced for each row and points at the row just built.
		query = new AQuery(vi);
		query.id(holder.termView).text(terms.get(position).getTitle()).textSize(17).typeface(typeface);
		query.id(holder.descriptionView).text(terms.get(position).getDescription()).typeface(typeface).textSize(15); 
		
		return vi;
	}



}
