/*
 * Edits the stored profile. On view creation it fills the form from UserData and binds clicks by
 * method name; on submit it validates, sends the fields to the update-profile endpoint and, on the
 * reply, writes the sent values back into UserData before leaving. The birthdate field is shared
 * with BirthdatePicker and PresetBirthdatePicker, which set it when a date is chosen. The order
 * onCreate, onCreateView, onViewCreated matters: initViews needs userData from onCreate and query
 * from onCreateView. The password link opens EditPasswordActivity, and any result for its request
 * code closes this fragment.
 */
package com.drarevo.buseterim.user.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.EmailValidator;
import com.throrinstudio.android.common.libs.validator.validator.LengthValidator;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BackStackFragment;
import com.drarevo.buseterim.base.BaseFragment;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.AnalyticsTracker;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.date.StringReorderer;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

/**
 * Edit profile's datas, and send a post request to API
 */
public class EditProfileFragment extends BaseFragment {

    	/**
    	 * Font loaded in onCreate from the asset path in R.string.font and applied to every field
    	 * by fillFields.
    	 */
    	private Typeface typeface;
        private UserData userData;
    	private AnalyticsTracker tracker;

    	private Map<String, Object> requestParams;

    	/**
    	 * Null until a date is chosen in a picker; then it holds the picker's date as received,
    	 * which submitProfile sends as is and onResponse stores reordered.
    	 */
    	String birthdate;

    	private void initViews() {
                // AQuery's clicked binds by method name, so signup, birthdate and forgotpassword
                // must stay public, take a View and keep these names.
                query.id(R.id.btn_login).clicked(this,"signup");
                query.id(R.id.btn_birthdate).clicked(this,"birthdate");
                // Created once per view and reused by every submit, so each submit overwrites the
                // same seven keys.
                requestParams = new HashMap<>();
                query.id(R.id.txt_forgot_password).clicked(this, "forgotpassword");
                // A stored email locks the field, so an existing email is resent unchanged on
                // submit.
                if (!userData.getEmail().equals("")){
                        query.id(R.id.edt_email).enabled(false).background(R.color.transparent);
                        query.id(R.id.edt_email).getEditText().setGravity(Gravity.CENTER_HORIZONTAL);
                }
            	fillFields();
    	}

    	private void submitProfile(){
        	if (validateInputs()){
                	requestParams.put("email", query.id(R.id.edt_email).getText().toString());
                	requestParams.put("firstname", query.id(R.id.edt_name).getText().toString());
                	requestParams.put("lastname", query.id(R.id.edt_surname).getText().toString());
                	requestParams.put("username", query.id(R.id.edt_username).getText().toString());
                	// Without a picked date the stored birthdate is sent after reorderSegments;
                	// with a picked one the raw picker value goes out.
                	requestParams.put("birthdate", birthdate == null
                	        ? new StringReorderer().reorderSegments(userData.getBirthdate(),"-","-") : birthdate);
                	requestParams.put("description", query.id(R.id.edt_description).getText().toString());
            		// A checked toggle sends "0", an unchecked one "1". Because fillFields checks
            		// it for any stored value but 1, a stored 1 goes back as "1", a stored 0 as
            		// "0", and a stored 2 also comes back as "0".
            		String permission = ((ToggleButton) query.id(R.id.tgl_privacy).getView()).isChecked() ? "0":"1";
                	requestParams.put("permission", permission);

                sendRequest(getString(R.string.base_url)+getString(R.string.api_post_update_profile), requestParams).send();
        	}
    	}

    	private boolean validateInputs() {

        		Validate emailValidator = new Validate(query.id(R.id.edt_email).getEditText());
        		emailValidator.addValidator(new EmailValidator(getActivity()));
        		emailValidator.addValidator(new NotEmptyValidator(getActivity()));

        		Validate usernameValidator = new Validate(query.id(R.id.edt_username).getEditText());
        		usernameValidator.addValidator(new NotEmptyValidator(getActivity()));
        		// Username must be 4 to 20 characters: "abc" fails, "abcd" passes. Description and
        		// birthdate have no validators.
        		usernameValidator.addValidator(new LengthValidator(getActivity(),4,20,R.string.validator_lenght));

        		Validate nameValidator = new Validate(query.id(R.id.edt_name).getEditText());
        		nameValidator.addValidator(new NotEmptyValidator(getActivity()));

        		Validate surnameValidator = new Validate(query.id(R.id.edt_surname).getEditText());
        		surnameValidator.addValidator(new NotEmptyValidator(getActivity()));

        		// validatorGroup.validate() over all four fields decides whether submitProfile sends
        		// anything.
        		Form validatorGroup = new Form();
        		validatorGroup.addValidates(emailValidator);
        		validatorGroup.addValidates(usernameValidator);
        		validatorGroup.addValidates(nameValidator);
        		validatorGroup.addValidates(surnameValidator);

        		return validatorGroup.validate();
    	}


    	/**
     	* Mevcut kullaniciya ait profil bilgilerinin listelenmesi
     	*/
    	private void fillFields() {
        	query.id(R.id.edt_surname).text(userData.getLastname()).typeface(typeface);
        	query.id(R.id.edt_name).text(userData.getFirstname()).typeface(typeface);
        	query.id(R.id.edt_username).text(userData.getUsername()).typeface(typeface);
        	query.id(R.id.edt_email).text(userData.getEmail()).typeface(typeface);
        	// The button gets the stored birthdate text as is, while a picker later writes its
        	// reordered text here.
        	query.id(R.id.btn_birthdate).text(userData.getBirthdate()).typeface(typeface);
        	query.id(R.id.edt_description).text(userData.getDescription()).typeface(typeface);
        	query.id(R.id.txt_privacy).typeface(typeface);
        	((ToggleButton)query.id(R.id.tgl_privacy).typeface(typeface).getView()).
                setChecked(userData.getPermission() != 1);

    	}

    	@Override
    	public void onResponse(BaseObject response, Map<String, Object> origParams, Map<String,Object> extra,
    	                                String module) {
        		if(module.equals(getString(R.string.api_post_update_profile))) {
            			new DialogHelper().showAlert(getActivity(), response.getMessage(), Style.CONFIRM);
            			// The sent fields are written back, a picked birthdate in the stored
            			// day-first order. The parent must be a BackStackFragment, or the cast
            			// below throws.
            			userData.setEmail(origParams.get("email").toString());
            			userData.setFirstname(origParams.get("firstname").toString());
            			userData.setLastname(origParams.get("lastname").toString());
            			userData.setUsername(origParams.get("username").toString());
            			userData.setDescription(origParams.get("description").toString());
            			// submitProfile put permission as "0" or "1", so parsing it here yields 0
            			// or 1.
            			userData.setPermission(Integer.parseInt(origParams.get("permission").toString()));
            			// Keep the stored birthdate when no new one was picked
            			if (birthdate != null) {
            				userData.setBirthdate(new StringReorderer().reorderSegments(birthdate, "-", "-"));
            			}
            			((BackStackFragment) getParentFragment()).popBackStack();
        		}
    	}

	public void birthdate(View view){
		// After a first pick the dialog reopens on that date; before it, the plain picker is used.
		if (birthdate != null) {
			new PresetBirthdatePicker(this, getActivity(), birthdate) ;
		} else {
			new BirthdatePicker(this, getActivity());
		}
	}

	public void forgotpassword(View view){
		Intent intent = new Intent(getActivity(),EditPasswordActivity.class);
		// Request code 1000 is what onActivityResult matches.
		startActivityForResult(intent, 1000);

	}

    	@Override
    	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        	super.onActivityResult(requestCode, resultCode, data);
        	// The back stack is popped for any result code, so even a cancelled password change
        	// leaves this screen.
        	if (requestCode == 1000) {
			getFragmentManager().popBackStack();
        	}
    	}

    	@Override
    	public void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
        	tracker = new AnalyticsTracker(getActivity());
        	tracker.trackScreen(getString(R.string.ga_screen_edit_profile));
        	userData = new UserData(getActivity());
        	typeface = Typeface.createFromAsset(getActivity().getAssets(),getString(R.string.font));
    	}

    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	View viewController = inflater.inflate(R.layout.fragment_edit_profile,
            	        container, false);
        	// Assigns the query field used by initViews, fillFields and both pickers to update the
        	// birthdate button.
        	query = new com.androidquery.AQuery(getActivity(), viewController);
        	return viewController;
    	}

    	@Override
    	public void onViewCreated(View view, Bundle savedInstanceState) {
        	super.onViewCreated(view, savedInstanceState);
        	initViews();
        	new ToolbarHelper().setupToolbar(getActivity(), getActionBar(),
            	        getString(R.string.title_edit_profile)).show();
    	}

	/**
	 * Click target of the submit button, bound by name in initViews.
	 */
	public void signup(View view) {
		submitProfile();
	}
}
