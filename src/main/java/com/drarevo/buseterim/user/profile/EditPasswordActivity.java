/*
 * Screen for changing or resetting the password. onCreate binds the two buttons to
 * ClearPasswordListener and UpdatePasswordListener, which read this activity's fields, fill
 * requestParams and send the request. Replies come back through onResponse, interceptResponse or
 * onFailure, chosen by module name, and each handled path finishes the activity with a result.
 * EditProfileFragment starts it with request code 1000 and pops its back stack whatever result
 * comes back.
 */
package com.drarevo.buseterim.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.base.BaseActivity;
import com.drarevo.buseterim.base.BaseObject;
import com.drarevo.buseterim.user.login.object.UserData;
import com.drarevo.buseterim.utils.DialogHelper;
import com.drarevo.buseterim.utils.ui.ToolbarHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Map;

public class EditPasswordActivity extends BaseActivity{
    /**
     * Package-private so UpdatePasswordListener can read the three inputs directly.
     */
    EditText newPasswordField;
    EditText confirmPasswordField;
    EditText oldPasswordField;

    private Button setPasswordButton;
    private Button resetPasswordButton;

    private AQuery query;
    private UserData userData;

    /**
     * Replaced with a new map by each listener before sending, so parameters never carry over from
     * an earlier click.
     */
    Map<String, Object> requestParams;

    /**
     * Validate user inputs
     */
    final boolean validateInputs() {

        Validate newPassword = new Validate(newPasswordField);
        newPassword.addValidator(new NotEmptyValidator(this));

        Validate confirmPassword = new Validate(confirmPasswordField);
        confirmPassword.addValidator(new NotEmptyValidator(this));

        Form validatorGroup = new Form();
        validatorGroup.addValidates(newPassword);
        validatorGroup.addValidates(confirmPassword);

        return validatorGroup.validate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_edit_password);

        query = new AQuery(this);
        userData = new UserData(this);

        newPasswordField = (EditText) findViewById(R.id.edt_password);
        confirmPasswordField = (EditText) findViewById(R.id.edt_password_again);
        oldPasswordField = (EditText) findViewById(R.id.edt_oldpass);
        setPasswordButton = (Button) findViewById(R.id.btn_setPassword);
        resetPasswordButton = (Button) findViewById(R.id.btn_reset_pass);

        new ToolbarHelper().setupToolbar(getApplicationContext(),getSupportActionBar(), getString(R.string.change_password));

        resetPasswordButton.setOnClickListener(new ClearPasswordListener(this));

        setPasswordButton.setOnClickListener(new UpdatePasswordListener(this));
    }

    @Override
    public void onResponse(BaseObject response, Map<String, Object> origParams, Map<String, Object> extra, String module) {
        // Both known modules show the server's message and finish with RESULT_OK; a reply for any
        // other module leaves the screen open.
        if (module.equals(getString(R.string.api_post_clear_password))){
            new DialogHelper().showAlert(this, response.getMessage(), Style.CONFIRM);
            this.setResult(RESULT_OK, new Intent());
            this.finish();
        }
        if (module.equals(getString(R.string.api_post_update_password))){
            new DialogHelper().showAlert(this, response.getMessage(), Style.CONFIRM);
            this.setResult(RESULT_OK, new Intent());
            this.finish();
        }
    }

    @Override
    public void onFailure(String module, Map<String, Object> origParams) {
        // Every failed request ends the screen with RESULT_CANCELED.
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }

    @Override
    public boolean interceptResponse(BaseObject response, Map<String, Object> origParams, Map<String, Object> extra, String module) {
        // For the clear-password module this path shows the message and finishes with
        // RESULT_CANCELED, so that module can close the screen with either result code depending
        // on which callback BaseActivity invokes.
        if (module.equals(getString(R.string.api_post_clear_password))){
            new DialogHelper().showAlert(this, response.getMessage(), Style.CONFIRM);
            this.setResult(RESULT_CANCELED, new Intent());
            this.finish();
        }
        return false;
    }
}
