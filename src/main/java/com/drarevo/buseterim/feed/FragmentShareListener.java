/*
 * Share button handler for CreateFeedFragment. When both the description and the cropped photo are
 * present, it posts them to the feed-add endpoint; otherwise it shows an info alert.
 */
package com.drarevo.buseterim.feed;

import android.view.View;

import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

class FragmentShareListener implements View.OnClickListener {

    final CreateFeedFragment fragment;

    FragmentShareListener(CreateFeedFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        // The text is compared without trimming, so a description of only spaces passes.
        // photoBase64 stays empty until a crop succeeds.
        if (fragment.query.id(R.id.edt_description).getEditText()
                .getText().toString().equals("") || fragment.photoBase64.equals("")) {
            new DialogHelper().showAlert(fragment.getActivity(), fragment.getString(R.string.warn_create_feed), Style.INFO);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            // The full Base64 JPEG string from the crop screen is sent as the photo parameter.
            params.put("photo", fragment.photoBase64);
            params.put("description", fragment.query.id(R.id.edt_description).getEditText()
                    .getText().toString());
            // The URL is the base_url string followed by the api_post_feed_add string, and send()
            // dispatches the request built from it.
            fragment.sendRequest(fragment.getString(R.string.base_url) + fragment.getString(R.string.api_post_feed_add), params)
                    .send();
        }
    }

}
