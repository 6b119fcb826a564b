/*
 * Handles a tap on a term row: it starts a ViewAnimation on the row's toolbar view, passing 150,
 * and switches the row's cizgi image between visible and gone.
 */
package com.drarevo.buseterim.blog.fashionterms.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ui.ViewAnimation;

class TermItemClickListener implements AdapterView.OnItemClickListener {
	private final FashionTermsFragment fragment;

	TermItemClickListener(FashionTermsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, 
			View view, int position, long id) {
		// The views are looked up inside the tapped row, so each row toggles on its own.
		View toolbar = view.findViewById(R.id.toolbar);
		toolbar.startAnimation(new ViewAnimation(toolbar, 150));
		ImageView cizgi = ( (ImageView) view.findViewById( R.id.cizgi ) );
		 // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
		 if ( cizgi.getVisibility() == View.VISIBLE )
	            cizgi.setVisibility( View.GONE );
	        else cizgi.setVisibility( View.VISIBLE );
	}
}
