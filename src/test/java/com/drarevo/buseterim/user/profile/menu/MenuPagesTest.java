/*
 * Robolectric test that builds the three menu pages for a logged-in user and checks what each one
 * shows: the web address loaded into the web views of the privacy and usage pages, and the image
 * width on the info page.
 */
package com.drarevo.buseterim.user.profile.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy and terms pages load their addresses in the web view; the info page
 * sizes itself from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

    @Before
    public void setUp() {
        Jobs.loginAs("1");
    }

    @Test
    public void privacyTermsAndInfoPagesOpen() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("http://info.example/gizlilik", shadowOf((WebView) privacy.findViewById(R.id.privacy_wv)).getLastLoadedUrl());

        UsageActivity usage = Robolectric.buildActivity(UsageActivity.class).setup().get();
        // UsageActivity's layout reuses the privacy_wv id for its web view.
        assertEquals("http://info.example/kullanim", shadowOf((WebView) usage.findViewById(R.id.privacy_wv)).getLastLoadedUrl());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Integer arithmetic: a 480-pixel-wide display gives 480 * 7 / 10 = 336, with any
        // remainder dropped.
        assertEquals(info.getResources().getDisplayMetrics().widthPixels * 7 / 10,
                info.findViewById(R.id.imageView1).getLayoutParams().width);
    }
}
