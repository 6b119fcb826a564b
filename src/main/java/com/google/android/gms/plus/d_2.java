package com.google.android.gms.plus;

import com.google.android.gms.common.api.BaseImplementation;

class d_2
  implements BaseImplementation.b
{
  final PlusClient b;
  final PlusClient.OnMomentsLoadedListener a;
  
  d_2(PlusClient plusClient, PlusClient.OnMomentsLoadedListener momentsListener)
  {
    this.b = plusClient;
    this.a = momentsListener;
  }
  
  /**
   * Forwards the four fields of the loaded result to the moments listener.
   */
  public void a(Moments.LoadMomentsResult result)
  {
    this.a.onMomentsLoaded(result.getStatus().gQ(), result.getMomentBuffer(), result.getNextPageToken(), result.getUpdated());
  }
  
  @Override
  public void b(Object result)
  {
    // The cast is unchecked, so any result that is not a Moments.LoadMomentsResult throws
    // ClassCastException here.
    a((Moments.LoadMomentsResult) result);
  }
}
