package com.drarevo.buseterim.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity for the application. Useful to override onResponse callback and
 * centralize some utility methods.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate below, after the super call, so it stays null before that runs.
     */
    public AQuery query;

    /**
     * This is the main method to send requests to webservices.
     * 
     * @param url
     *            url of the api, base url and path.
     * @param requestParams
     *            parameters to send to the webservice.
     * @return ApiRequest instance in order to perform extra actions on the request.
     */
    public ApiRequest sendRequest(String url, Map<String, Object> requestParams) {
        // Each call builds a new ActivityCallbacks, so results come back to this activity's
        // onResponse, onFailure and interceptResponse. The third map always starts empty.
        return new ActivityCallbacks(BaseActivity.this, BaseActivity.this).prepare(url, requestParams,
                new HashMap<String, Object>());
    }

    public void replaceFragment(Fragment fragment, String tag) {
        // Always targets R.id.container, whatever the subclass layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.toString()).addToBackStack(tag).commit();
    }

    public void onResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> urlParams, String action) {
    }

    public void onFailure(String action, Map<String, Object> urlParams) {
    }

    /**
     * ActivityCallbacks.handleError returns this value. The default false means the activity does
     * not claim the error.
     */
    public boolean interceptResponse(BaseObject response, Map<String, Object> parameters, Map<String, Object> urlParams,
            String action) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        this.query = new AQuery(this);
    }

}
