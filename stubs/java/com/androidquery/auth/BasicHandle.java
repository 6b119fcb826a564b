/*
 * Sets an HTTP Basic Authorization header, UTF-8 username:password in unwrapped base64, on each
 * request given to applyToken; it always reports authenticated, never expired, and never
 * re-authenticates.
 */
package com.androidquery.auth;

import android.util.Base64;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.apache.http.HttpRequest;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

/**
 * Stand-in for AndroidQuery's BasicHandle (only in the "full" jars, not in the served 0.25.9):
 * HTTP basic authentication. Every request carries "Authorization: Basic base64(user:password)";
 * the credentials never expire.
 */
public class BasicHandle extends AccountHandle {
    private final String username;
    private final String password;

    public BasicHandle(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public boolean authenticated() {
        return true;
    }

    @Override
    protected void auth() {
    }

    @Override
    public boolean expired(AbstractAjaxCallback<?, ?> cb, AjaxStatus status) {
        return false;
    }

    @Override
    public boolean reauth(AbstractAjaxCallback<?, ?> cb) {
        return false;
    }

    @Override
    public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpRequest request) {
        request.addHeader("Authorization", authorization());
    }

    @Override
    public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpURLConnection conn) {
        conn.setRequestProperty("Authorization", authorization());
    }

    private String authorization() {
        byte[] credentials = (username + ":" + password).getBytes(Charset.forName("UTF-8"));
        return "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP);
    }
}
