package com.drarevo.buseterim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.androidquery.callback.BitmapAjaxCallback;
import com.sromku.simple.fb.SimpleFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The process starts BuseOnTheGo, which sets up Simple Facebook from the app's strings and
 * AndroidQuery's image memory cache (40 images), and empties that cache on low memory.
 */
@RunWith(RobolectricTestRunner.class)
public class BuseOnTheGoTest {

    @Test
    public void startUpConfiguresFacebookAndTheImageCacheWhichLowMemoryEmpties() {
        BuseOnTheGo app = (BuseOnTheGo) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.facebook_app_id), SimpleFacebook.getConfiguration().getAppId());
        assertEquals(app.getString(R.string.facebook_namespace), SimpleFacebook.getConfiguration().getNamespace());

        // 40 feed-sized images stay in memory (AndroidQuery alone keeps 20).
        new BitmapAjaxCallback() {{
            for (int i = 0; i < 40; i++) {
                memPut("http://127.0.0.1/photo" + i + ".jpg", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            }
        }};
        assertTrue(BitmapAjaxCallback.isMemoryCached("http://127.0.0.1/photo0.jpg"));

        app.onLowMemory();
        assertFalse(BitmapAjaxCallback.isMemoryCached("http://127.0.0.1/photo39.jpg"));
    }
}
