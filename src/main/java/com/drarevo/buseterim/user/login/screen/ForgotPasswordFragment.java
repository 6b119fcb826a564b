/*
 * Screen for resetting a forgotten password in two steps. First the user submits an email to the
 * forgot-password endpoint. When that succeeds, onResponse locks the email field, hides the send
 * button and reveals the code and new-password fields. The second button then posts email, both
 * passwords and code to the confirm endpoint, and on success the back stack is cleared. Both
 * requests share one parameter map that is cleared before each use.
 */
package com.drarevo.buseterim.user.login.screen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordFragment extends BaseFragment {
	/**
	 * Created in setupButtons, so it is null until onViewCreated has run.
	 */
	private Map<String, Object> params;
	private Typeface font;
	private AnalyticsTracker tracker;

	/**
	 * AQuery binds the clicks by method name, so send_email and set_password must keep these exact
	 * names and their public (View) signatures.
	 */
	private void setupButtons() {
		params = new HashMap<>();
		query.id(R.id.btn_send_code).clicked(this, "send_email").typeface(font);
		query.id(R.id.btn_setPassword).clicked(this, "set_password").typeface(font);
	}

	/**
	 * Returns the Form's combined result for the email field, which must be non-empty and
	 * well-formed.
	 */
	private boolean isEmailValid() {
		Validate email = new Validate(query.id(R.id.edt_email).getEditText());
		email.addValidator(new EmailValidator(getActivity()));
		email.addValidator(new NotEmptyValidator(getActivity()));

		Form validator = new Form();
		validator.addValidates(email);
		return validator.validate();
	}

	/**
	 * Checks only that the password, the repeated password and the code are non-empty. The two
	 * passwords are not compared here; both are sent to the server as "password" and "password2".
	 */
	private boolean isPasswordValid() {

		Validate password = new Validate(query.id(R.id.edt_password).getEditText());
		password.addValidator(new NotEmptyValidator(getActivity()));

		Validate passwordAgain = new Validate(query.id(R.id.edt_password_again).getEditText());
		passwordAgain.addValidator(new NotEmptyValidator(getActivity()));

		Validate code = new Validate(query.id(R.id.edt_code).getEditText());
		code.addValidator(new NotEmptyValidator(getActivity()));

		Form validator = new Form();
		validator.addValidates(password);
		validator.addValidates(passwordAgain);
		validator.addValidates(code);
		return validator.validate();
	}

	@Override
	public void onResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraParams, String url) {
		// The url is compared with the bare endpoint path, without base_url, so this branch
		// matches only if the url handed back is in that form.
		if (url.equals(getString(R.string.api_post_forgot_password))) {
			// Disabling and unfocusing the email field keeps step two tied to the address the code
			// was sent to, because set_password reads the email from this field again.
			query.id(R.id.edt_email).getEditText().setSelected(false);
			query.id(R.id.edt_email).getEditText().setEnabled(false);
			query.id(R.id.edt_email).getEditText().setFocusable(false);
			query.id(R.id.btn_send_code).visibility(View.GONE);
			query.id(R.id.edt_email).clickable(false);

			// These fields start hidden, so set_password cannot be reached before the
			// forgot-password request succeeds.
			query.id(R.id.edt_code).visibility(View.VISIBLE);
			query.id(R.id.edt_password).visibility(View.VISIBLE);
			query.id(R.id.edt_password_again).visibility(View.VISIBLE);
			query.id(R.id.btn_setPassword).visibility(View.VISIBLE);

			DialogHelper helper = new DialogHelper();
			helper.showAlert(getActivity(), response.getMessage(), Style.INFO);
		} else if (url.equals(getString(R.string.api_post_confirm_code))) {
			DialogHelper helper = new DialogHelper();
			helper.showAlert(getActivity(), response.getMessage(), Style.CONFIRM);
			// After the password is confirmed, clearing the back stack leaves the login flow
			// instead of returning to the earlier screens.
			clearBackStack();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new AnalyticsTracker(getActivity());
		tracker.trackScreen(getString(R.string.ga_screen_forgot_password));
		font = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_forgot_password, container, false);
		// Every query.id(...) call in this class goes through this AQuery bound to the inflated
		// view, so it must be set before onViewCreated.
		query = new com.androidquery.AQuery(getActivity(), v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupButtons();
		ToolbarHelper helper = new ToolbarHelper();
		helper.setup(getActivity(), ((BaseActivity) getActivity()).getSupportActionBar(), getString(R.string.title_forgot_password)).apply();
	}

	public void send_email(View v) {
		if (isEmailValid()) {
			// Clearing drops keys left over from an earlier request, so the forgot-password
			// request carries only "email".
			params.clear();
			params.put("email", query.id(R.id.edt_email).getEditText().getText().toString());
			sendRequest(getString(R.string.base_url) + getString(R.string.api_post_forgot_password), params).send();
		}
	}

	public void set_password(View v) {
		if (isPasswordValid()) {
			params.clear();
			// The email is read from the now-disabled field filled in during step one.
			params.put("email", query.id(R.id.edt_email).getEditText().getText().toString());
			params.put("password", query.id(R.id.edt_password).getEditText().getText().toString());
			params.put("password2", query.id(R.id.edt_password_again).getEditText().getText().toString());
			params.put("code", query.id(R.id.edt_code).getEditText().getText().toString());
			sendRequest(getString(R.string.base_url) + getString(R.string.api_post_confirm_code), params).send();
		}
	}

}
