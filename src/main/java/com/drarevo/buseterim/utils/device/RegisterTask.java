/*
 * Runs GCM registration off the main thread and hands the result back to the GcmRegistrar that
 * started it. doInBackground obtains a registration id using the sender id resource. onPostExecute
 * then closes the registrar's dialog before calling onRegistered.
 */
package com.drarevo.buseterim.utils.device;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drarevo.buseterim.R;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void,Void,RegistrationResult> {

    final GcmRegistrar registrar;
    final Context context;

    RegisterTask(GcmRegistrar registrar, Context context){
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    protected RegistrationResult doInBackground(Void... params){
        return registerInBackground(params);
    }

    protected RegistrationResult registerInBackground(Void... params){

        boolean success = true;

         String message;
            try {

                if(registrar.gcmClient == null)
                    registrar.gcmClient = GoogleCloudMessaging.getInstance(context);

                // An IOException turns into a failed result whose message is the error text, and
                // onRegistered then receives that text in place of an id.
                message = registrar.gcmClient.register(context.getString(R.string.senderid));

            } catch (IOException ex) {
                message = "Error :" + ex.getMessage();
                success = false;

            }

        return new RegistrationResult(registrar, message, success);
    }

    @Override
    protected void onPostExecute(RegistrationResult result){
        deliverResult(result);
    }

    protected void deliverResult(RegistrationResult result){

        // The dialog is dismissed only if it is still showing, so one already closed elsewhere is
        // left alone.
        if (registrar.progressDialog.isShowing()) {
            registrar.progressDialog.dismiss();
        }

        registrar.onRegistered(result.getMessage(), result.getSuccess());
    }
}
