/*
 * Handles the server response to a delete or report request sent by FeedActionDialog. On success
 * it shows the message text from the response object as an info alert on the owner's context.
 * handleError returns false and onException has an empty body, so neither adds a message of its
 * own.
 */
package com.drarevo.buseterim.common;

import android.app.Activity;

import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.ApiRequest;
import com.drarevo.buseterim.utils.DialogHelper;

import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

class FeedRequestCallback extends ApiRequest {
    final FeedActionDialog owner;

    FeedRequestCallback(FeedActionDialog owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        DialogHelper dialogHelper = new DialogHelper();
        // The message comes from the server response rather than a string resource, so its wording
        // depends on the reply for delete or report.
        dialogHelper.showAlert(
                (Activity) owner.context,
                baseObject.getMessage(),
                Style.INFO
        );
    }

    @Override
    public boolean handleError(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        return false;
    }

    @Override
    public void onException(String url, Map<String, Object> params) {

    }
}
