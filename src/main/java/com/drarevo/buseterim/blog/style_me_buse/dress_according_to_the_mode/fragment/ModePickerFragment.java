/*
 * Menu of six mood tiles. onViewCreated styles each tile's caption and binds each tile to a public
 * handler by method name. Each handler builds a ModeContentFragment for one type number and hands
 * it to the parent BackStackFragment to show. The numbers 1 to 6 must match the switch cases in
 * ModeContentFragment's bindLabel and getModeName.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class ModePickerFragment extends BaseFragment {

	private Typeface typeface;
	private AnalyticsTracker tracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The choose-mode screen view is logged in onCreate rather than onViewCreated, so
		// recreating only the view logs nothing new.
		tracker = new AnalyticsTracker(getActivity());
		tracker
				.trackScreen(getString(R.string.ga_screen_choose_mode));
		typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choose_mode, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_choose_mode));
		// query wraps the freshly inflated view and must exist before the clicked and styling
		// calls below.
		query = new AQuery(getActivity(), view);
		// The click handlers are looked up by method name
		query.id(R.id.guzel_ll).clicked(this, "guzel");
		// AQuery resolves these handlers by reflection. Renaming a handler, or changing its public
		// signature that takes a View, breaks the click without any compile error.
		query.id(R.id.asik_ll).clicked(this, "asik");
		query.id(R.id.mutlu_ll).clicked(this, "mutlu");
		
		query.id(R.id.sexy_ll).clicked(this, "sexy");
		query.id(R.id.uzgun_ll).clicked(this, "uzgun");
		query.id(R.id.ofkeli_ll).clicked(this, "ofkeli");
		
		// The captions use the same name strings as ModeContentFragment.getModeName, so each
		// tile's text matches the title shown after it is picked.
		query.id(R.id.beauty_tv).typeface(typeface).textSize(18).text(getString(R.string.guzel_str)).textColor(Color.WHITE);
		query.id(R.id.inlove_tv).typeface(typeface).textSize(18).text(getString(R.string.asik_str)).textColor(Color.WHITE);
		query.id(R.id.happy_tv).typeface(typeface).textSize(18).text(getString(R.string.mutlu_str)).textColor(Color.WHITE);
		
		
		query.id(R.id.sexy_tv).typeface(typeface).textSize(18).text(getString(R.string.sexy_str)).textColor(Color.WHITE);
		query.id(R.id.sad_tv).typeface(typeface).textSize(18).text(getString(R.string.uzgun_str)).textColor(Color.WHITE);
		query.id(R.id.angry_tv).typeface(typeface).textSize(18).text(getString(R.string.ofkeli_str)).textColor(Color.WHITE);

	}
	/**
	 * Guzel seçenegini seçen buton listener
	 * @param view view
	 */
	public void guzel(View view) {
		// Type 1 matches case 1 in ModeContentFragment. The cast assumes this picker is hosted
		// inside a BackStackFragment, as it is in every handler below.
		ModeContentFragment fragment = ModeContentFragment.newInstanceForType(1);
		((BackStackFragment)getParentFragment()).showFragment(fragment, true);
	}
	/**
	 * Asik seçenegini seçen buton listener
	 * @param view view
	 */
	public void asik(View view) {
		// Type 2 matches case 2 in bindLabel and getModeName.
		ModeContentFragment fragment = ModeContentFragment.newInstanceForType(2);
		((BackStackFragment)getParentFragment()).showFragment(fragment, true);
	}
	/**
	 * Mutlu seçenegini seçen buton listener
	 * @param view view
	 */
	public void mutlu(View view) {
		// Type 3 matches case 3.
		ModeContentFragment fragment = ModeContentFragment.newInstanceForType(3);
		((BackStackFragment)getParentFragment()).showFragment(fragment, true);
	}
	/**
	 * Seksi seçenegini seçen buton listener
	 * @param view view
	 */
	public void sexy(View view) {
		// Type 4 matches case 4.
		ModeContentFragment fragment = ModeContentFragment.newInstanceForType(4);
		((BackStackFragment)getParentFragment()).showFragment(fragment, true);
	}
	/**
	 * Uzgun seçenegini seçen buton listener
	 * @param view view
	 */
	public void uzgun(View view) {
		// Type 5 matches case 5.
		ModeContentFragment fragment = ModeContentFragment.newInstanceForType(5);
		((BackStackFragment)getParentFragment()).showFragment(fragment, true);
	}
	/**
	 * Ofkeli seçenegini seçen buton listener
	 * @param view view
	 */
	public void ofkeli(View view) {
		// Type 6 matches case 6.
		ModeContentFragment fragment = ModeContentFragment.newInstanceForType(6);
		((BackStackFragment)getParentFragment()).showFragment(fragment, true);
	}
}
