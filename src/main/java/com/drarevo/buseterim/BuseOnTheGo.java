/*
 * Sets up process-wide state when the app starts and reacts to memory pressure. onCreate applies
 * AQuery network and bitmap-cache limits, then gives SimpleFacebook the app id, the namespace and
 * the email and publish permissions read from resources. onLowMemory drops the AQuery bitmap
 * cache.
 */
package com.drarevo.buseterim;

import android.app.Application;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration.Builder;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class BuseOnTheGo extends Application
{
  public static int launchCount = 0;
  HashMap<Object, Tracker> trackers = new HashMap();
  
  public void onCreate()
  {
    // An exception from any limit setter is swallowed, so startup still goes on to the Facebook
    // setup below.
    try
    {
      AjaxCallback.setNetworkLimit(8);
      BitmapAjaxCallback.setIconCacheLimit(20);
      BitmapAjaxCallback.setCacheLimit(40);
      BitmapAjaxCallback.setPixelLimit(160000);
      BitmapAjaxCallback.setMaxPixelLimit(2000000);
    }
    catch (Exception ignored)
    {
    }
    super.onCreate();
    Permission[] permissions = new Permission[2];
    permissions[0] = Permission.EMAIL;
    permissions[1] = Permission.PUBLISH_ACTION;
    SimpleFacebook.setConfiguration(new Builder().setAppId(getString(R.string.facebook_app_id)).setNamespace(getString(R.string.facebook_namespace)).setPermissions(permissions).build());
  }
  
  public void onLowMemory()
  {
    super.onLowMemory();
    try
    {
      BitmapAjaxCallback.clearCache();
    }
    catch (Exception ignored)
    {
    }
  }
}
