/*
 * Refills a filtered list with the fragment's terms whose titles start with the typed text,
 * ignoring case, then points the list view at the filtered adapter.
 */
package com.drarevo.buseterim.blog.fashionterms.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.blog.fashionterms.adapter.FashionTermAdapter;

import java.util.ArrayList;
import java.util.Locale;

class SearchTextWatcher implements TextWatcher {
	private final FashionTermsFragment fragment;
	private final ArrayList terms;
	private final FashionTermAdapter adapter;

	SearchTextWatcher(FashionTermsFragment fragment, ArrayList terms, FashionTermAdapter adapter) {
		this.fragment = fragment;
		this.terms = terms;
		this.adapter = adapter;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// filter your list from your input
		String text = s.toString().toUpperCase(Locale.ENGLISH);

		// The list is rebuilt from scratch on every change; empty text matches every title,
		// because any string starts with "", so clearing the box shows all terms.
		terms.clear();
		for(int i=0;i<fragment.terms.size();i++){
			// Both sides are upper-cased with Locale.ENGLISH, so the match does not depend on the
			// device locale.
			if(fragment.terms.get(i).getTitle().toUpperCase(Locale.ENGLISH).startsWith(text))
				terms.add(fragment.terms.get(i));
		}
		// After the first change, the list view keeps the filtered adapter instead of the
		// fragment's main one.
		fragment.query.id(R.id.lv_fashion_terms).adapter(adapter);

		adapter.notifyDataSetChanged();
       

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
	@Override
	public void afterTextChanged(Editable s) {



	}
}
