/*
 * Groups one user with two lists, feeds and likes, behind plain getters and setters. The lists are
 * stored and returned by reference.
 */
package com.drarevo.buseterim.user.profile.object;

import com.drarevo.buseterim.user.login.object.User;

import java.util.ArrayList;

public class Profile {

    User user;
    ArrayList<Feeds> feeds;
    /**
     * The list stored as posts is the one read and written through getLikes and setLikes; no
     * accessor uses the name posts.
     */
    ArrayList<Likes> posts;

    public ArrayList<Feeds> getFeeds() {
        return feeds;
    }

    public ArrayList<Likes> getLikes() {
        return posts;
    }

    public User getUser() {
        return user;
    }

    public void setFeeds(ArrayList<Feeds> feeds) {
        this.feeds = feeds;
    }

    public void setLikes(ArrayList<Likes> posts) {
        this.posts = posts;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
