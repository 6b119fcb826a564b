/*
 * Data holder for one user: fourteen fields, each with a getter, of which only the follow flag can
 * be changed after construction.
 */
package com.drarevo.buseterim.user.login.object;

/**
 * The user as the web service sends it under data.user (Gson fills the fields by name).
 */
public class User
{
    String birthdate;
    String description;
    String email;
    String firstname;
    /**
     * An int rather than a string, so it reads as 0 until a value is stored in it.
     */
    int follow_from_me_to_it;
    /**
     * Counts are ints here, unlike the string counts of StyleWeek.
     */
    int follower_count;
    int following_count;
    String gender;
    String id;
    String lastname;
    String oauth_uid;
    int permission;
    String photo_url;
    String username;

    public String getBirthdate() {
        return birthdate;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getFollow_from_me_to_it() {
        return follow_from_me_to_it;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getOauth_uid() {
        return oauth_uid;
    }

    public int getPermission() {
        return permission;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The only setter, so the follow flag can be changed locally without a new user object;
     * follower_count does not change with it.
     */
    public void setFollow_from_me_to_it(int follow_from_me_to_it) {
        this.follow_from_me_to_it = follow_from_me_to_it;
    }
}
