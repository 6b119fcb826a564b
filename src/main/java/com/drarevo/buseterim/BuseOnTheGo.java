package com.drarevo.buseterim;

import android.app.Application;

import com.androidquery.a.e;
import com.d.a.a.g;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class BuseOnTheGo extends Application
{
  public static int launchCount = 0;
  HashMap<Object, Tracker> trackers = new HashMap();
  
  public void onCreate()
  {
    // These calls run before super.onCreate, and any exception they throw is swallowed so
    // application startup continues.
    try
    {
      com.androidquery.a.c_2.b(8);
      e.g(20);
      e.h(40);
      e.i(160000);
      e.j(2000000);
    }
    catch (Exception ignored)
    {
    }
    super.onCreate();
    com.d.a.a.a_2[] permissions = new com.d.a.a.a_2[2];
    permissions[0] = com.d.a.a.a_2.EMAIL;
    permissions[1] = com.d.a.a.a_2.PUBLISH_ACTION;
    // The app id and namespace come from string resources, and both permissions in the array above
    // are requested.
    com.d.a.a.e.a(new g().a(getString(R.string.facebook_app_id)).b(getString(R.string.facebook_namespace)).a(permissions).a());
  }
  
  public void onLowMemory()
  {
    try
    {
      // Failures here are ignored so a low-memory callback never crashes the app.
      e.g();
    }
    catch (Exception ignored)
    {
    }
  }
}
