/*
 * Login landing screen. It offers Facebook login, email login and sign-up. The first time it is
 * shown in a process it plays a panning animation before revealing the buttons. The Facebook path
 * runs as a chain: connectivity check, optional location fix (FbLocationCallback), device token
 * lookup or registration (FbTokenCallback), Facebook login (FacebookLoginCallback), then the
 * profile fetch (FacebookProfileCallback) and onProfileLoaded, which posts to the social
 * registration endpoint. interceptResponse opens email, username or password dialogs that resend
 * the same parameters. onResponse stores the returned user and switches to MainActivity. latitude,
 * longitude, userData and facebookManager are package-visible because those callbacks read and
 * write them.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Profile.Properties.Builder;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.google.gson.Gson;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.User;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.NetworkChecker;
import com.drarevo.buseterim.utils.device.DeviceInfo;
import com.drarevo.buseterim.utils.date.StringReorderer;
import com.drarevo.buseterim.utils.location.LocationCallback;
import com.drarevo.buseterim.utils.location.LocationFinder;
import com.drarevo.buseterim.utils.ui.LoadingDialog;
import com.drarevo.buseterim.utils.ui.panning.PanningView;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {
	@SuppressWarnings("FieldCanBeLocal")
	private static boolean firstLaunch = true;
	SimpleFacebook facebookManager;
	/**
	 * These stay "0" when location is off or no fix arrives, and are sent as "lat" and "lng".
	 */
	String latitude = "0", longitude = "0";
	UserData userData;

	private AnalyticsTracker tracker;
	private Typeface font;

	/**
	 * Created when the fragment is constructed and reused for every login attempt.
	 */
	OnLoginListener loginCallback = new FacebookLoginCallback(LoginFragment.this);
	OnProfileListener profileCallback = new FacebookProfileCallback(LoginFragment.this);

	/**
	 * Called directly on old devices or by PanningRunnable after the delay. It stops the animation
	 * and reveals and wires the three entry buttons.
	 */
	void showLoginButtons(PanningView panningView) {
		panningView.stopPanning();
		query.id(R.id.img_main_logo).visibility(View.VISIBLE);
		query.id(R.id.btn_facebook_login).visibility(View.VISIBLE).clicked(this, "loginWithFacebook");
		query.id(R.id.btn_signup_email).visibility(View.VISIBLE).clicked(this, "onloginWithEmailClick");
		// This path reaches signup through a listener, while onViewCreated binds "signup" by name;
		// both end in the same method.
		query.id(R.id.btn_signup).visibility(View.VISIBLE).clicked(new SignupClickListener(LoginFragment.this));
	}

	private void startPanningAnimation() {
		PanningView panningView = (PanningView) getView().findViewById(R.id.paaaa);
		// Only API levels above HONEYCOMB, that is 12 and up, get the animation; older ones get
		// the buttons immediately.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			panningView.startPanning();
			Runnable callshowloginButtonsMethodAfterInit = new PanningRunnable(LoginFragment.this, panningView);

			// The buttons appear 5000 ms after panning starts.
			new Handler().postDelayed(callshowloginButtonsMethodAfterInit, 5000);
		} else {
			showLoginButtons(panningView);
		}
	}

	/**
	 * An empty stored token means none has been obtained yet. FbTokenCallback registers one and
	 * then calls facebookManager.login itself; otherwise login starts directly.
	 */
	void registerDeviceThenLogin() {
		if (userData.get_device_token().equals("")) {
			new FbTokenCallback(LoginFragment.this, getActivity());
		} else {
			facebookManager.login(loginCallback);
		}
	}

	/**
	 * Asks for identity, gender, birthday, email and location fields plus a 150×150 square
	 * picture. onProfileLoaded reads these fields.
	 */
	public Profile.Properties buildProfileRequest() {
		PictureAttributes picture = Attributes.createPictureAttributes();
		picture.setHeight(150);
		picture.setWidth(150);
		picture.setType(PictureAttributes.PictureType.SQUARE);
		return new Builder()
			.add("id")
			.add("first_name")
			.add("last_name")
			.add("gender")
			.add("birthday")
			.add("name")
			.add("email")
			.add("location")
			.add("picture", picture)
			.build();
	}

	/**
	 * Builds the social registration request from device details, the stored token, the
	 * coordinates and the profile fields.
	 */
	public void onProfileLoaded(Profile profile) {
		Log.d("PROFILE", profile.toString());

		DeviceInfo info = new DeviceInfo();
		Map<String, Object> params = new HashMap<>();
		params.put("deviceId", info.getAndroidId(getActivity()));
		params.put("device", info.getDeviceName());
		params.put("token_type", getString(R.string.token_type));
		params.put("osType", info.getPlatform());
		params.put("osVersion", info.getOsVersion());
		params.put("app_version", info.getAppVersion(getActivity()));
		params.put("token", userData.get_device_token());


		params.put("firstname", profile.getFirstName());
		params.put("lastname", profile.getLastName());
		params.put("photo_url", profile.getPicture().toString());
		params.put("environment", "android");
		params.put("facebook_id", profile.getId());
		params.put("gender", profile.getGender());
		params.put("lat", latitude);
		params.put("lng", longitude);
		// A missing location makes getLocation() null, and the catch sends an empty string
		// instead.
		try {
			params.put("location", profile.getLocation().getName());
		} catch (Exception ignored) {
			params.put("location", "");
		}
		try {
			// The regex swaps the first two numeric segments, so "07/25/1990" becomes "25/07/1990"
			// before StringReorderer reorders the segments using "/" and "-". A null birthday
			// throws, and an empty string is sent instead.
			params.put("birthdate", new StringReorderer().reorderSegments(profile.getBirthday().replaceFirst("^(\\d+)/(\\d+)", "$2/$1"), "/", "-"));
		} catch (Exception ignored) {
			params.put("birthdate", "");
		}
		// If anything here throws, the email dialog takes over with the same map. The map already
		// holds every other field and lacks only a usable email and input type.
		try {
			params.put("email", profile.getEmail());
			params.put("input_type", "facebook");
			sendRequest(getString(R.string.base_url) + getString(R.string.api_post_register_social), params).send();
		} catch (Exception e) {
			new EmailCallback(LoginFragment.this, getActivity(), params);
		}
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean interceptResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> extraParams, String url) {
		// Dispatches on the server code for social registration: 203 asks for an email, 204 opens
		// SocialUsernameCallback, 205 opens UsernameCallback. Only 203 and 204 return true; 205
		// returns false even though it opens a dialog, and 206 and any other code return false.
		if (url.equals(getString(R.string.api_post_register_social))) {
			switch (baseObject.getCode()) {
				case 203:
					new EmailWithInputTypeCallback(LoginFragment.this, getActivity(), params);
					return true;

				case 204:
					new SocialUsernameCallback(LoginFragment.this, getActivity(), params);
					return true;

				case 205:
					new UsernameCallback(LoginFragment.this, getActivity(), params);
					return false;

				case 206:
					return false;
			}
			return false;
		}
		return false;
	}

	@Override
	public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
		if (url.equals(getString(R.string.api_post_register_social))) {
			// The "user" object of the response data goes through its string form into a User via
			// Gson.
			User user = new Gson().fromJson(String.valueOf(response.getData().getAsJsonObject("user")), User.class);
			// Passes the activity and the parsed user to UserData; the instance is not kept.
			new UserData(getActivity(), user);
			getActivity().finish();
			startActivity(new Intent(getActivity(), MainActivity.class));
		}
	}

	public void loginWithFacebook(View v) {
		new LoadingDialog(getActivity());
		tracker.trackEvent(getString(R.string.ga_screen_splash), getString(R.string.ga_btn_login_with_facebook));
		if (new NetworkChecker().isConnected(getActivity())) {
			if (new NetworkChecker().isLocationEnabled(getActivity())) {
				LocationCallback callback = new FbLocationCallback(LoginFragment.this);
				LocationFinder finder = new LocationFinder();
				// Starts locating with 500 as the finder's argument; FbLocationCallback continues
				// the chain once a result arrives.
				finder.startLocating(getActivity(), callback, 500);
			} else {
				registerDeviceThenLogin();
			}
		} else {
			DialogHelper helper = new DialogHelper();
			helper.showAlert(getActivity(), getString(R.string.alert_connection_problem), Style.ALERT);

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_splash));
		userData = new UserData(getActivity());
		facebookManager = SimpleFacebook.getInstance();
		font = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_login, container, false);
		query = new com.androidquery.AQuery(getActivity(), v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Any exception here, such as the lack of an action bar, is ignored so resuming never
			// fails.
			getActionBar().hide();
		} catch (Exception e) {
			/*ignored*/
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The flag is cleared before the animation starts, so even an interrupted first run is not
		// repeated.
		if (firstLaunch) {
			firstLaunch = false;
			startPanningAnimation();
		} else {
			query.id(R.id.img_main_logo).visibility(View.VISIBLE);
			query.id(R.id.btn_facebook_login).visibility(View.VISIBLE).clicked(this, "loginWithFacebook");
			query.id(R.id.btn_signup_email).visibility(View.VISIBLE).clicked(this, "onloginWithEmailClick");
			query.id(R.id.btn_signup).visibility(View.VISIBLE).clicked(this, "signup");
		}

	}

	public void onloginWithEmailClick(View v) {
		((BaseActivity) getActivity()).replaceFragment(new LoginWithEmailFragment(), LoginFragment.class.toString());
	}

	public void signup(View v) {
		tracker.trackEvent(getString(R.string.ga_screen_splash), getString(R.string.ga_btn_signup));
		((BaseActivity) getActivity()).replaceFragment(new SignupFragment(), LoginFragment.class.toString());
	}

}
