package com.drarevo.buseterim;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and adds no tab views to the TabWidget,
 * which MainActivity colours one by one; this shadow lets the real TabHost run instead, as on a
 * phone (robolectric.properties installs both).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for the tab specs, so that their indicators are real views. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
