/*
 * Email and password login screen. The login button optionally waits for a location fix
 * (LoginLocationCallback) and then calls submitLogin. submitLogin validates the form and fills the
 * shared params map with the credentials, device details and coordinates. If the stored device
 * token is empty, LoginTokenCallback first obtains one and sends the request; otherwise the stored
 * token is sent at once. A successful response stores the user and replaces this activity with
 * MainActivity. The params, coordinate and userData fields are package-visible because those
 * callbacks use them.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.User;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.NetworkChecker;
import com.drarevo.buseterim.utils.device.DeviceInfo;
import com.drarevo.buseterim.utils.location.LocationCallback;
import com.drarevo.buseterim.utils.location.LocationFinder;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginWithEmailFragment extends BaseFragment {
	/**
	 * Reused across attempts and never cleared, so each submit overwrites the same keys.
	 */
	Map<String, Object> params;
	/**
	 * These stay null when location is off or no fix arrives, and are then sent as null "lat" and
	 * "lng".
	 */
	String latitude, longitude;

	private AnalyticsTracker tracker;
	private DeviceInfo deviceInfo;
	private Typeface font;
	UserData userData;

	/**
	 * AQuery binds clicks by method name, so login, signup and forgot_password must keep these
	 * names and their public (View) signatures.
	 */
	private void setupButtons() {
		deviceInfo = new DeviceInfo();
		params = new HashMap<>();
		query.id(R.id.btn_login).visibility(View.VISIBLE).clicked(this, "login");
		query.id(R.id.btn_signup).visibility(View.VISIBLE).clicked(this, "signup");
		query.id(R.id.txt_forgot_password).visibility(View.VISIBLE).clicked(this, "forgot_password");

	}

	/**
	 * Runs only after the location step. An invalid form stops it silently, apart from the
	 * validators' own feedback.
	 */
	void submitLogin() {
		if (isFormValid()) {
			params.put("email", query.id(R.id.edt_email).getText().toString());
			params.put("password", query.id(R.id.edt_password).getText().toString());
			params.put("osType", deviceInfo.getPlatform());
			params.put("osVersion", deviceInfo.getOsVersion());
			params.put("deviceId", deviceInfo.getAndroidId(getActivity()));
			// This screen sends getModel() as "device", while LoginFragment sends getDeviceName().
			params.put("device", deviceInfo.getModel());
			params.put("app_version", deviceInfo.getAppVersion(getActivity()));
			params.put("token_type", getString(R.string.token_type));
			params.put("lat", latitude);
			params.put("lng", longitude);

			// An empty token means none has been obtained yet. LoginTokenCallback adds "token" to
			// this same map and sends the request itself, so this method sends nothing in that
			// case.
			if (userData.get_device_token().equals("")) {
				new LoginTokenCallback(LoginWithEmailFragment.this, getActivity());
			} else {
				params.put("token", userData.get_device_token());
				sendRequest(getString(R.string.base_url) + getString(R.string.api_post_login), params).send();
			}
		}
	}

	/**
	 * The email must be non-empty and well-formed, and the password only non-empty. The Form's
	 * combined result decides.
	 */
	private boolean isFormValid() {
		Validate email = new Validate(query.id(R.id.edt_email).getEditText());
		email.addValidator(new EmailValidator(getActivity()));
		email.addValidator(new NotEmptyValidator(getActivity()));


		Validate password = new Validate(query.id(R.id.edt_password).getEditText());
		password.addValidator(new NotEmptyValidator(getActivity()));


		Form validator = new Form();
		validator.addValidates(email);
		validator.addValidates(password);


		return validator.validate();
	}

	@Override
	public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
		// Matches only when the url handed back is the bare endpoint path, without base_url.
		if (url.equals(getString(R.string.api_post_login))) {
			// The "user" object of the response data goes through its string form into a User via
			// Gson.
			User user = new Gson().fromJson(String.valueOf(response.getData().getAsJsonObject("user")), User.class);
			new UserData(getActivity(), user);
            // This activity is finished before MainActivity starts, so back navigation does not
            // return to the login screens.
            getActivity().finish();
			startActivity(new Intent(getActivity(), MainActivity.class));
		}

	}

	public void forgot_password(View v) {
		tracker.trackEvent(getString(R.string.ga_screen_login_with_email), getString(R.string.ga_btn_forgot_password));
		((BaseActivity) getActivity()).replaceFragment(new ForgotPasswordFragment(), LoginWithEmailFragment.class.toString());

	}

	public void login(View v) {
		// With location off, the request goes out at once with null coordinates. Otherwise 1000 is
		// passed to the finder, and LoginLocationCallback calls submitLogin when a result arrives.
		if (new NetworkChecker().isLocationEnabled(getActivity())) {
			LocationCallback callback = new LoginLocationCallback(LoginWithEmailFragment.this);
			LocationFinder finder = new LocationFinder();
			finder.startLocating(getActivity(), callback, 1000);
		} else {
			submitLogin();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate sets tracker and userData; the click handlers and submitLogin depend on both.
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_login_with_email));
		userData = new UserData(getActivity());
		font = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
		// The toolbar is configured in onCreate rather than after the view exists, using the
		// activity's action bar.
		ToolbarHelper helper = new ToolbarHelper();
		helper.setup(getActivity(), getActionBar(), getString(R.string.title_login)).apply();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_login_with_email, container, false);
		// All query.id(...) lookups in this class go through this AQuery bound to the inflated
		// view.
		query = new com.androidquery.AQuery(getActivity(), v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupButtons();
	}

	public void signup(View v) {
		tracker.trackEvent(getString(R.string.ga_screen_login_with_email), getString(R.string.ga_btn_signup));
		((BaseActivity) getActivity()).replaceFragment(new SignupFragment(), LoginWithEmailFragment.class.toString());
	}
}
