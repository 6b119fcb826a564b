/*
 * Holds one notification as nine plain strings, with a getter and a setter for each field and no
 * validation or conversion. Every field starts as null and stays null until its setter runs. Each
 * getter returns the stored value unchanged.
 */
package com.drarevo.buseterim.user.profile.object;

public class BTNotification {

    /**
     * add_date is returned exactly as stored; unlike Likes, no getter here reformats the date.
     */
    String add_date;
    String firstname;
    String lastname;
    String photo_url;
    String post_id;
    String post_type;
    String request_user_id;
    String type;
    String username;


    public String getAdd_date() {
        return add_date;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_type() {
        return post_type;
    }

    public String getRequest_user_id() {
        return request_user_id;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }


    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public void setRequest_user_id(String request_user_id) {
        this.request_user_id = request_user_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
