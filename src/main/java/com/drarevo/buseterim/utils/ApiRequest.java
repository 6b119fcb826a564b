/*
 * Base class for one server call. A subclass implements the three handlers, and the caller must
 * run prepare before send; setLoading, if used, also goes after prepare. prepare adds the stored
 * user id to params and builds an ApiCallback carrying the API key header, basic auth, the params
 * and a LoadingDialog as its progress. send issues the request only when NetworkChecker reports a
 * connection; otherwise it shows a connection alert. The callback then routes the parsed reply to
 * onSuccess, handleError or onException.
 */
package com.drarevo.buseterim.utils;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.auth.BasicHandle;
import com.androidquery.callback.AjaxCallback;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.ui.LoadingDialog;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Map;

public abstract class ApiRequest {

	private AQuery query;
	Activity activity;
	AjaxCallback<String> callback;
	private int requestCount = 0;
	private boolean loadingEnabled = true;

	protected ApiRequest(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Requires prepare to have run first, because callback is null until then and this call would
	 * throw NullPointerException.
	 */
	public ApiRequest setLoading(Boolean loading) {
		if (!loading) {
			callback.progress(loading);
		}
		loadingEnabled = loading;
		return this;
	}

	public ApiRequest prepare(String url, Map<String, Object> params, Map<String, Object> extraParams) {
		// params must be a mutable map. Any user_id the caller already put there is overwritten.
		params.put("user_id", new UserData(activity).getUserId());
		query = new AQuery(activity);

		BasicHandle auth = new BasicHandle(activity.getString(R.string.basic_auth_name),
				activity.getString(R.string.basic_auth_value));
		callback = new ApiCallback(this, url, params, extraParams);

		callback.header("X-API-KEY", activity.getString(R.string.api_key_value)).type(String.class).auth(auth).params(params).url(url)
				.progress(new LoadingDialog(activity));
		return this;
	}

	/**
	 * query is created only in prepare, so calling send without prepare fails.
	 */
	public void send() {
		if (new NetworkChecker().isConnected(activity)) {
			query.ajax(callback);
		} else {
			new DialogHelper().showAlert(activity, activity.getString(R.string.alert_connection_problem),
					Style.ALERT);
		}
	}

	public abstract void onSuccess(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String url);
	public abstract void onException(String url, Map<String, Object> params);
	public abstract boolean handleError(BaseObject result, Map<String, Object> params, Map<String, Object> extraParams, String url);

}
