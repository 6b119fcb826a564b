package com.drarevo.buseterim.utils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.GsonBuilder;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.UserData;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Map;

/**
 * Routes one response to its ApiRequest, using the url and maps captured at prepare time.
 */
class ApiCallback extends AjaxCallback<String> {

	final ApiRequest owner;
	final String url;
	final Map params;
	final Map extraParams;

	ApiCallback(ApiRequest owner, String url, Map params, Map extraParams) {
		super();
		this.owner = owner;
		this.url = url;
		this.params = params;
		this.extraParams = extraParams;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {

		// path relative to the base url
		url = this.url.replace(owner.activity.getString(R.string.base_url), "");
		try {
			BaseObject baseObject = new GsonBuilder().serializeNulls().create().fromJson(result, BaseObject.class);

			// code 111 logs the user out and closes the screen; nothing else is dispatched
			if (baseObject.getCode() == 111) {
				new UserData(owner.activity).logout();
				owner.activity.finish();
				return;
			}

			if (baseObject.isStatus()) {
				owner.onSuccess(baseObject, params, extraParams, url);
			} else {
				// handleError returns true when it has dealt with the error; false shows the
				// server message as an alert.
				boolean handled = owner.handleError(baseObject, params, extraParams, url);
				if (!handled) {
					new DialogHelper().showAlert(owner.activity, baseObject.getMessage(), Style.ALERT);
				}
			}
		} catch (Exception e) {
            // Any exception thrown by the parse or the handlers above ends up here with the relative url.
            owner.onException(url, params);
			e.printStackTrace();
		}
	}
	
}
