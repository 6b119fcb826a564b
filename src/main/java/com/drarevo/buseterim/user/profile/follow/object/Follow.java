/*
 * Holds one row of a follow list as Gson decodes it. Gson matches fields to JSON keys by name, so
 * renaming a field stops that key from being read. The getters and setters pass each field through
 * unchanged. The int fields keep numeric flags and codes exactly as the payload sends them.
 */
package com.drarevo.buseterim.user.profile.follow.object;

public class Follow
{
    /**
     * Primitive fields stay 0 when their key is absent, because Gson leaves unset fields at their
     * Java defaults.
     */
    int accepted;
    String firstname;
    /**
     * The underscored names mirror the JSON keys, which is why they depart from Java naming; the
     * getters and setters keep the same spelling.
     */
    int follow_from_it_to_me;
    int follow_from_me_to_it;
    String id;
    String lastname;
    int permission;
    String photo_url;
    /**
     * String fields stay null whenever their key is missing from the response.
     */
    String request_user_id;
    String username;

    public int getAccepted() {
        return accepted;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getFollow_from_it_to_me() {
        return follow_from_it_to_me;
    }

    public int getFollow_from_me_to_it() {
        return follow_from_me_to_it;
    }

    public String getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public int getPermission() {
        return permission;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getRequest_user_id() {
        return request_user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFollow_from_it_to_me(int follow_from_it_to_me) {
        this.follow_from_it_to_me = follow_from_it_to_me;
    }

    public void setFollow_from_me_to_it(int follow_from_me_to_it) {
        this.follow_from_me_to_it = follow_from_me_to_it;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setRequest_user_id(String request_user_id) {
        this.request_user_id = request_user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
