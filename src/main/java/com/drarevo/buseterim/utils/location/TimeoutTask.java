/*
 * Fires on the Timer thread when the wait expires and reposts the decision as a DeliveryTask on
 * the main thread.
 */
package com.drarevo.buseterim.utils.location;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    final LocationFinder finder;
    private Handler handler = new Handler(Looper.getMainLooper());

    TimeoutTask(LocationFinder locationFinder){
        this.finder = locationFinder;
    }

	@Override
    public void run() {
        handler.post(new DeliveryTask(this));
    }
}
