package com.drarevo.buseterim.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.drarevo.buseterim.utils.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base fragment for the application. Useful to override onResponse callback and
 * centralize some utility methods. It's also possible to intercept rest
 * responses
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Not assigned in this class. Subclasses such as BlogMenuFragment set it themselves.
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
        // getActivity() is null while detached, so call this only while the fragment is attached.
        return new FragmentCallbacks(BaseFragment.this, getActivity()).prepare(url, requestParams,
                new HashMap<String, Object>());
    }

    /**
     * Method to be overriden by fragments to get webservice responses.
     * 
     * @param parameters
     *            request parameters.
     */
    public void onResponse(BaseObject baseObject, Map<String, Object> parameters, Map<String, Object> urlParams, String action) {
    }

    /**
     * Reached through FragmentCallbacks.onException.
     */
    public void onFailure(String action, Map<String, Object> urlParameters) {
    }

    /**
     * Used to manage backPressed.
     * 
     * @return true if the fragment intercepts the backpressed event, false
     *         otherwise.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Used to intercept error responses.
     * 
     * @param response
     *            error response object
     * @param parameters
     *            request parameters
     * @return true if the Fragment intercepts the error, false otherwise.
     */
    public boolean interceptResponse(BaseObject response, Map<String, Object> parameters, Map<String, Object> urlParams,
            String action) {
        return false;
    }

    /**
     * Pops the activity's fragment back stack.
     */
    protected void clearBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The host activity must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    protected ActionBar getActionBar() {
        return ((BaseActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Runs only when the host is the task root. Any exception is swallowed, including one
            // from a null activity.
            if (getActivity().isTaskRoot()) {
                AQUtility.cleanCacheAsync(getActivity());
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A view receives key events only while it has focus. So it must be focusable in touch
            // mode and request focus before the back listener can fire.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new BackKeyListener(BaseFragment.this));
        } catch (Exception e) {
        }

    }
}
