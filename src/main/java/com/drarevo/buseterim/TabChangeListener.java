/*
 * Keeps the middle create tab from staying selected and recolours the tab strip after every
 * change. Selecting tab3 switches straight back to MainActivity.lastTabIndex, which re-enters this
 * listener for that tab, and posts an event on the shared bus. Any other tab records its index.
 * The middle tab is then painted primary, the others black, and the last real tab green.
 */
package com.drarevo.buseterim;

import android.widget.TabHost;

import com.drarevo.buseterim.utils.BooleanHolder;
import com.drarevo.buseterim.utils.ClientHolder;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    TabChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals("tab3")) {
            // For example, from tab2 (index 1) a tab3 tap calls setCurrentTab(1), which re-enters
            // this listener with tab2 before the colouring below runs.
            activity.tabHost.setCurrentTab(MainActivity.lastTabIndex);
        } else {
            MainActivity.lastTabIndex = activity.tabHost.getCurrentTab();
        }
        for (int i = 0; i < activity.tabHost.getTabWidget().getChildCount(); i++) {
            if (i == 2) {
                activity.tabHost
                        .getTabWidget()
                        .getChildAt(i)
                        .setBackgroundColor(
                                activity.getResources().getColor(
                                        R.color.primary));

            } else {
                activity.tabHost
                        .getTabWidget()
                        .getChildAt(i)
                        .setBackgroundColor(
                                activity.getResources()
                                        .getColor(R.color.bt_black));
            }
        }
        if(tabId.equals("tab3"))
        {
            // A tab3 tap is announced by posting BooleanHolder(true) to the ClientHolder bus.
            ClientHolder.getBus().post(new BooleanHolder(true));
        }
        // Green always goes to lastTabIndex rather than tabId, so after a tab3 tap the previous
        // tab stays highlighted.
        activity.tabHost
                .getTabWidget()
                .getChildAt(MainActivity.lastTabIndex)
                .setBackgroundColor(
                        activity.getResources().getColor(
                                R.color.bt_green));
    }

}
