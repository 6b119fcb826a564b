/*
 * Shows a loading dialog and starts GCM registration as soon as it is constructed. A subclass
 * receives the outcome in onRegistered on the main thread, after the dialog closes.
 */
package com.drarevo.buseterim.utils.device;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drarevo.buseterim.utils.ui.LoadingDialog;

public abstract class GcmRegistrar {

	LoadingDialog progressDialog;
    /**
     * Created lazily by RegisterTask and kept for later calls to register.
     */
    GoogleCloudMessaging gcmClient;

    public GcmRegistrar(Context context){
        progressDialog = new LoadingDialog(context);
        register(context);
    }

    public abstract void onRegistered(String regid, boolean success);


    public void register(Context context){
		this.progressDialog.show();
        new RegisterTask(this, context).execute(null, null, null);
    }
	
}
