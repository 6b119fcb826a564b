/*
 * Shows the blog menu and opens each section inside the parent fragment. onViewCreated sets the
 * toolbar title and binds five images to the public handler methods by name through AQuery. Each
 * handler casts the parent to BackStackFragment and calls showFragment with the section page as a
 * root entry, so the parent's back stack controls returning to this menu.
 */
package com.drarevo.buseterim.blog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.blog.fashionterms.ui.FashionTermsFragment;
import com.drarevo.buseterim.blog.style_me_buse.StyleMeBuseFragment;
import com.drarevo.buseterim.style_of_the_week.view.StyleWeekListFragment;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

public class BlogMenuFragment extends BaseFragment {

    /**
     * Created in onCreate, which also records one screen view each time this fragment is created.
     */
    private AnalyticsTracker analytics;

    /**
     * Bound to R.id.moda_sozlugu_img in onViewCreated by its name, so renaming this method needs
     * the matching string there changed too.
     */
    public void moda_sozlugu(View view) {
        // If the parent is not a BackStackFragment, or is null, the cast or call throws and the
        // catch leaves the click with no effect.
        try {
            ((BackStackFragment) (getParentFragment())).showFragment(new FashionTermsFragment(), true);
        } catch (Exception e) {
        }
    }

    public void moda_takvimi(View view) {
        try {
            ((BackStackFragment) (getParentFragment())).showFragment(new com.drarevo.buseterim.blog.calendar.fragment.CalendarFragment(), true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new AnalyticsTracker(getActivity());
        analytics.trackScreen(getString(R.string.ga_screen_blog));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blog_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ToolbarHelper().setupToolbar(getActivity(), getActionBar(), getString(R.string.title_blog));
        // Replaces the inherited query with one scoped to this view, so the id lookups below
        // search the menu layout.
        query = new AQuery(getActivity(), view);
        // Click handlers are resolved by method name
        query.id(R.id.moda_takvimi_img).clicked(this, "moda_takvimi");
        query.id(R.id.seyahat_notlari_img).clicked(this, "seyahat_notlari");
        query.id(R.id.moda_sozlugu_img).clicked(this, "moda_sozlugu");
        query.id(R.id.style_me_buse_img).clicked(this, "style_me_buse");
        query.id(R.id.style_of_the_week_img).clicked(this, "style_of_the_week");
    }

    public void seyahat_notlari(View view) {
        try {
            ((BackStackFragment) (getParentFragment())).showFragment(new com.drarevo.buseterim.blog.travel_notes.detail.TravelListFragment(), true);
        } catch (Exception e) {
        }
    }

    public void style_me_buse(View view) {
        try {
            ((BackStackFragment) (getParentFragment())).showFragment(new StyleMeBuseFragment(), true);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the weekly style list from another package inside the same parent container, as a root
     * entry like the other sections.
     */
    public void style_of_the_week(View view) {
        try {
            ((BackStackFragment) (getParentFragment())).showFragment(new StyleWeekListFragment(), true);
        } catch (Exception e) {
        }
    }

}
