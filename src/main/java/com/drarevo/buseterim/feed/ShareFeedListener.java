/*
 * Share button handler for CreateFeedActivity. It posts the cropped photo and the description to
 * the feed-add endpoint only when both are present; otherwise it shows an info alert.
 */
package com.drarevo.buseterim.feed;

import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

class ShareFeedListener implements View.OnClickListener {

    final CreateFeedActivity activity;

    ShareFeedListener(CreateFeedActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The text is compared without trimming, so whitespace counts as a description.
        // photoBase64 is empty until the crop screen returns.
        if (activity.query.id(R.id.edt_description).getEditText()
                .getText().toString().equals("") || activity.photoBase64.equals("")) {
            new DialogHelper().showAlert(activity, activity.getString(R.string.warn_create_feed), Style.INFO);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            // The photo parameter carries the full Base64 JPEG string set in the code 102 branch.
            params.put("photo", activity.photoBase64);
            params.put("description", activity.query.id(R.id.edt_description).getEditText()
                    .getText().toString());
            // The URL is the base_url string followed by the api_post_feed_add string, and send()
            // dispatches the built request.
            activity.sendRequest(activity.getString(R.string.base_url) + activity.getString(R.string.api_post_feed_add), params)
                    .send();
        }
    }

}
