/*
 * Signup screen that validates the form, collects location and device details, and posts a
 * registration. The signup button either starts a location lookup, whose callback calls register,
 * or calls register at once. register checks the form, the birth year and the password match, then
 * fills the shared params map. It either sends the map itself or leaves
 * DeviceTokenRegisterCallback to add a token and send it. Codes 204 and 202 open username or email
 * retry dialogs that resend the map, and a successful response saves the user and opens
 * MainActivity.
 */
package com.drarevo.buseterim.user.login.screen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.LengthValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.MainActivity;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.User;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.NetworkChecker;
import com.drarevo.buseterim.utils.device.DeviceInfo;
import com.drarevo.buseterim.utils.location.LocationFinder;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SignupFragment extends BaseFragment {


    /**
     * Local user store. Its device token decides in register whether a token is requested first,
     * and DeviceTokenRegisterCallback writes the new token back here.
     */
    UserData userData;
    private Typeface typeface;
    private AnalyticsTracker tracker;
    Spinner genderSpinner;
    private DeviceInfo deviceInfo;
    private ArrayAdapter<CharSequence> genderAdapter;
    /**
     * Package-visible so GenderSpinnerListener can change it; the default matches spinner position
     * 0.
     */
    String gender = "female";
    /**
     * Set only by the birthdate dialogs; register reads its first four characters as the year. It
     * is null until a date is picked, and register refuses to send while it is null.
     */
    String birthdate;
    /**
     * Request body shared with the callbacks. It is created once in initViews and refilled by each
     * register call, so keys from an earlier attempt, such as token, stay until they are
     * overwritten.
     */
    Map<String, Object> params;
    /**
     * Coordinates set by LocationResultCallback; they stay null when the lookup is skipped or
     * finds nothing, and are sent as lat and lng in that state.
     */
    String latitude;
    String longitude;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new AnalyticsTracker(getActivity());
        tracker.trackScreen(getString(R.string.ga_screen_signup));
        // Built from the activity alone to read the stored device token; onResponse builds another
        // one with the returned User.
        userData = new UserData(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_signup, container, false);
        // query is inherited and must be set here, because initViews and the dialog callbacks all
        // reach the views through it.
        query = new AQuery(getActivity(),v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        new ToolbarHelper().setup(getActivity(), getActionBar(), getString(R.string.title_signup)).apply();
    }

    private void initViews() {
        deviceInfo = new DeviceInfo();
        params = new HashMap<>();
        // AQuery calls the public methods named signup and birthdate on this fragment by name,
        // passing the clicked View, so renaming those methods unhooks the buttons.
        query.id(R.id.btn_signup).clicked(this, "signup");
        query.id(R.id.btn_birthdate).clicked(this, "birthdate");
        // getView is non-null here because initViews runs from onViewCreated, after onCreateView
        // has returned the layout.
        genderSpinner = (Spinner) getView().findViewById(R.id.spn_gender);
        setupGenderSpinner();

    }

    /**
     * Package-visible so LocationResultCallback can call it. Checks run in order: form, birthdate
     * present, birth year, password match. Each failure after the form check shows one alert and
     * sends nothing.
     */
    final void register() {
        if (validateForm()) {
            // The comparison needs birthdate to start with four digits; a shorter or non-numeric
            // start throws from substring or Integer.valueOf.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            if(birthdate != null) {
                // The birth year has to lie before the current year
                if (birthdate.substring(0, 4).equals(String.valueOf(year)) || Integer.valueOf(birthdate.substring(0, 4)) > year ) {
                    new DialogHelper().showAlert(getActivity(), getString(R.string.age_error), Style.ALERT);
                } else {
                    // The two passwords must match exactly, case and spaces included.
                    String password = query.id(R.id.edt_password).getEditable().toString();
                    String passwordAgain = query.id(R.id.edt_password_again).getEditable().toString();
                    if (password.equals(passwordAgain)) {

                        params.put("email", query.id(R.id.edt_email).getEditable().toString());
                        params.put("firstname", query.id(R.id.edt_name).getEditable().toString());
                        params.put("lastname", query.id(R.id.edt_lastname).getEditable().toString());
                        params.put("password", query.id(R.id.edt_password).getEditable().toString());
                        params.put("username", query.id(R.id.edt_username).getEditable().toString());
                        // latitude and longitude are still null here when no location was found.
                        params.put("location", new LocationFinder().getCityName(getActivity(), latitude, longitude));
                        params.put("birthdate", birthdate);
                        params.put("lat", latitude);
                        params.put("lng", longitude);
                        params.put("gender", gender);
                        params.put("environment", "android");
                        params.put("osType", deviceInfo.getPlatform());
                        params.put("osVersion", deviceInfo.getOsVersion());
                        params.put("deviceId", deviceInfo.getAndroidId(getActivity()));
                        params.put("device", deviceInfo.getModel());
                        params.put("app_version", deviceInfo.getAppVersion(getActivity()));
                        params.put("token_type", getString(R.string.token_type));
                        // Reset to email on every attempt, so a value left by an earlier retry is
                        // replaced.
                        params.put("input_type","email");
                        // Without a stored device token, one is requested first and the request is sent afterwards
                        if(userData.get_device_token().equals(""))
                            new DeviceTokenRegisterCallback(this,getActivity());
                        else {
                            params.put("token", userData.get_device_token());
                            sendRequest(getString(R.string.base_url) + getString(R.string.api_post_register), params).send();
                        }
                    } else {
                        new DialogHelper().showAlert(getActivity(), getString(R.string.password_match), Style.ALERT);
                    }
                }
            }else
                new DialogHelper().showAlert(getActivity(), getString(R.string.age_error), Style.ALERT);
        }

    }

    /**
     * The entries come from R.array.gender_array. GenderSpinnerListener treats position 0 as
     * female, so the array order has to match.
     */
    private void setupGenderSpinner() {
        genderAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.gender_array, R.layout.spinner_gender);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setSelection(0);
        genderSpinner.setOnItemSelectedListener(new GenderSpinnerListener(this));
    }

    /**
     * Builds fresh validators on every call and checks six fields. Email must be non-empty and
     * well-formed, username must be non-empty with length bounds 4 and 20, and the others must be
     * non-empty. The result is the Form's combined verdict.
     */
    private boolean validateForm() {
        Validate emailValidator = new Validate(query.id(R.id.edt_email).getEditText());
        emailValidator.addValidator(new EmailValidator(getActivity()));
        emailValidator.addValidator(new NotEmptyValidator(getActivity()));
        Validate passwordValidator = new Validate(query.id(R.id.edt_password).getEditText());
        passwordValidator.addValidator(new NotEmptyValidator(getActivity()));
        Validate passwordAgainValidator = new Validate(query.id(R.id.edt_password_again).getEditText());
        passwordAgainValidator.addValidator(new NotEmptyValidator(getActivity()));
        Validate usernameValidator = new Validate(query.id(R.id.edt_username).getEditText());
        usernameValidator.addValidator(new NotEmptyValidator(getActivity()));
        usernameValidator.addValidator(new LengthValidator(getActivity(), 4, 20, R.string.validator_lenght));
        Validate nameValidator = new Validate(query.id(R.id.edt_name).getEditText());
        nameValidator.addValidator(new NotEmptyValidator(getActivity()));
        Validate lastnameValidator = new Validate(query.id(R.id.edt_lastname).getEditText());
        lastnameValidator.addValidator(new NotEmptyValidator(getActivity()));
        Form group = new Form();
        group.addValidates(emailValidator);
        group.addValidates(usernameValidator);
        group.addValidates(passwordValidator);
        group.addValidates(passwordAgainValidator);
        group.addValidates(nameValidator);
        group.addValidates(lastnameValidator);
        return group.validate();
    }

    @Override
    public void onResponse(BaseObject object, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // Handles only the register url. The response data must contain a user object, which Gson
        // turns into a User that is passed to UserData along with the activity.
        if (url.equals(getString(R.string.api_post_register))) {
            User user = new Gson().fromJson(String.valueOf(object.getData().getAsJsonObject("user")), User.class);
            new UserData(getActivity(), user);
            getActivity().finish();
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
    }

    @Override
    public boolean interceptResponse(BaseObject object, Map<String, Object> params, Map<String, Object> extraParams, String url) {
        // Code 204 opens the username retry dialog and 202 the email one; both get this request's
        // params, so a retry resends every field with one value replaced. Every path returns
        // false.
        if (url.equals(getString(R.string.api_post_register))) {
            switch (object.getCode()) {
                case 204:
                    new UsernameRetryCallback(this, getActivity(), params);
                    break;
                case 202:
                    new EmailRetryCallback(this, getActivity(), params);
                    break;
            }
        }
        return false;
    }

    /**
     * Click handler for the birthdate button; once a date has been picked, the dialog starts from
     * it.
     */
    public void birthdate(View view) {
        if(birthdate != null)
            new PrefilledBirthdateCallback(this, getActivity(), birthdate);
        else
            new DefaultBirthdateCallback(this, getActivity());
    }

    /**
     * When online with a location provider, registration waits for the location result, with 500
     * passed to startLocating. Otherwise it registers at once without coordinates.
     */
    public void signup(View view) {
        if(new NetworkChecker().isConnected(getActivity()) && new NetworkChecker().isLocationEnabled(getActivity()))
            new LocationFinder().startLocating(getActivity(),new LocationResultCallback(this),500);
        else
            register();
    }
}
