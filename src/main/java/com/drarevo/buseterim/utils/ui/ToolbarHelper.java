package com.drarevo.buseterim.utils.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;

/**
 * Puts one of the app's bars into the support action bar as its custom view and shows it.
 */
public class ToolbarHelper {

    Context context;
    ActionBar actionBar;

    /**
     * The title bar: the title in the app's font.
     */
    public ToolbarHelper setup(Context context, ActionBar actionBar, String title) {
        this.context = context;
        this.actionBar = show(context, actionBar, R.layout.toolbar_title, title);
        return this;
    }

    /**
     * Shows the title bar's back button, which closes the screen as the back key does.
     */
    public void showBackButton() {
        new AQuery(actionBar.getCustomView()).id(R.id.back).visible().clicked(context, "onBackPressed");
    }

    /**
     * Ends a setup chain with the bar it set up.
     */
    public ActionBar apply() {
        return actionBar;
    }

    /**
     * The feed bar: the app's name and the R.id.qustions button, whose image and click the caller sets.
     */
    public ActionBar setup(Context context, ActionBar actionBar) {
        return show(context, actionBar, R.layout.toolbar_feed, context.getString(R.string.app_name));
    }

    /**
     * The title bar, handed back as the action bar.
     */
    public ActionBar setupToolbar(Context context, ActionBar actionBar, String title) {
        return show(context, actionBar, R.layout.toolbar_title, title);
    }

    /**
     * The own profile's bar: the title with the R.id.search_user and R.id.menu buttons, whose clicks the caller binds.
     */
    public ActionBar setUpCustomToolbar(Context context, ActionBar actionBar, String title) {
        return show(context, actionBar, R.layout.toolbar_profile, title);
    }

    private ActionBar show(Context context, ActionBar actionBar, int layout, String title) {
        View bar = LayoutInflater.from(context).inflate(layout, null);
        new AQuery(bar).id(R.id.title).text(title)
                .typeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font)));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(bar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.show();
        return actionBar;
    }
}
