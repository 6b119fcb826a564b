/*
 * Keeps the signed-in user's profile and a few app flags in one private SharedPreferences file,
 * read and written through paired getters and setters keyed by fixed strings. Every instance opens
 * the same file, so a value set through one UserData is what any other instance reads. The
 * two-argument constructor copies a User into the file and marks the login state true, and logout
 * wipes the whole file. Each setter commits at once, so a write is on disk before it returns, and
 * each getter falls back to a default when its key is absent.
 */
package com.drarevo.buseterim.user.login.object;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {


    /**
     * Taken once per instance and reused by every setter; each setter puts one key and commits, so
     * no edit is left pending between calls.
     */
    private SharedPreferences.Editor mPrefsEditor;
    private SharedPreferences mSharedPrefs;

    /**
     * Opens the store without writing anything, for reading or for single updates.
     */
    public UserData(Context context){
        mSharedPrefs = context.getSharedPreferences("MnggsAppBuseOnTheGo", Context.MODE_PRIVATE);
        mPrefsEditor = mSharedPrefs.edit();
    }

    /**
     * User sinifindan veri-kullanilabilir formata donusturur
     *
     * @param user
     */
    public UserData(Context context, User user){

        mSharedPrefs = context.getSharedPreferences("MnggsAppBuseOnTheGo", Context.MODE_PRIVATE);
        mPrefsEditor = mSharedPrefs.edit();

        // Eleven fields are written, each with its own commit, and the login flag is set last, so
        // it turns true only after the profile fields are stored.
        setFirstname(user.getFirstname());
        setLastname(user.getLastname());
        setUsername(user.getUsername());
        setEmail(user.getEmail());
        setPhoto_url(user.getPhoto_url());
        setOauth_uid(user.getOauth_uid());
        setGender(user.getGender());
        setBirthdate(user.getBirthdate());
        setUserId(user.getId());
        setDescription(user.getDescription());
        setPermission(user.getPermission());
        set_login_state(true);
    }

    public String getBirthdate() {
        return mSharedPrefs.getString("birthdate","");
    }

    public String getDescription() {
        return mSharedPrefs.getString("description","");
    }

    public String getEmail() {
        // The email lives under the key "e_mail", so a direct read of the file must use that key
        // rather than the getter's name.
        return mSharedPrefs.getString("e_mail","");
    }

    public String getFirstname() {
        return mSharedPrefs.getString("firstname","");
    }

    public String getGender() {
        return mSharedPrefs.getString("gender","");
    }

    public String getLastname() {
        return mSharedPrefs.getString("lastname","");
    }

    public String getOauth_uid() {
        return mSharedPrefs.getString("oauth_uid","");
    }

    public int getPermission() {
        // Defaults to 1 when nothing is stored; EditProfileFragment shows its privacy toggle
        // checked only for a stored value other than 1.
        return mSharedPrefs.getInt("permission",1);
    }

    public String getPhoto_url() {
        return mSharedPrefs.getString("photo_url","");
    }

    public String getUserId() {
        return mSharedPrefs.getString("user_id","");
    }

    public String getUsername() {
        return mSharedPrefs.getString("username","");
    }

    public String get_device_token() {
        return mSharedPrefs.getString("device_token","");
    }

    public boolean get_login_state() {
        return mSharedPrefs.getBoolean("login_state", false);
    }

    public boolean get_notification() {
        return mSharedPrefs.getBoolean("user_notification", false);
    }

    public boolean isHintViewed() {
        return mSharedPrefs.getBoolean("hint_feed", false);
    }

    /**
     * Clear all saved user data
     */
    public void logout(){
        // Clears every key in the file, not only the profile fields, so the device token, the hint
        // flag and the notification flag also return to their defaults of an empty string or
        // false.
        mPrefsEditor.clear().commit();
    }

    public void setBirthdate(String birthdate) {
        mPrefsEditor.putString("birthdate", birthdate);mPrefsEditor.commit();
    }

    public void setDescription(String description) {
        mPrefsEditor.putString("description", description);mPrefsEditor.commit();
    }

    public void setEmail(String email) {
        mPrefsEditor.putString("e_mail", email);mPrefsEditor.commit();
    }

    public void setFirstname(String firstname) {
        mPrefsEditor.putString("firstname", firstname);mPrefsEditor.commit();
    }

    public void setGender(String gender) {
        mPrefsEditor.putString("gender", gender);mPrefsEditor.commit();
    }

    public void setHintViewed(boolean viewed) {
        mPrefsEditor.putBoolean("hint_feed", viewed);mPrefsEditor.commit();
    }

    public void setLastname(String lastname) {
        mPrefsEditor.putString("lastname", lastname);mPrefsEditor.commit();
    }

    public void setOauth_uid(String oauth_uid) {
        mPrefsEditor.putString("oauth_uid", oauth_uid);mPrefsEditor.commit();
    }

    public void setPermission(int permission) {
        mPrefsEditor.putInt("permission", permission);mPrefsEditor.commit();
    }

    public void setPhoto_url(String photo_url) {
        mPrefsEditor.putString("photo_url", photo_url);mPrefsEditor.commit();
    }

    public void setUserId(String userid) {
        mPrefsEditor.putString("user_id", userid);mPrefsEditor.commit();
    }

    public void setUsername(String username) {
        mPrefsEditor.putString("username", username);mPrefsEditor.commit();
    }

    public void set_device_token(String device_token) {
        mPrefsEditor.putString("device_token", device_token);mPrefsEditor.commit();
    }

    public void set_login_state(Boolean state) {
        mPrefsEditor.putBoolean("login_state", state);mPrefsEditor.commit();
    }

    public void set_notification(Boolean notification_state) {
        mPrefsEditor.putBoolean("user_notification", notification_state);mPrefsEditor.commit();
    }


}
