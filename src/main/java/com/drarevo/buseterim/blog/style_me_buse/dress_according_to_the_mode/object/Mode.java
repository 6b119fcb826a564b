/*
 * Holds one mode entry: description, id, type id, photos, vote and comment counts and a voted
 * flag. Each value is read and written only through plain getters and setters. No method checks or
 * derives a value; each setter just replaces its field.
 */
package com.drarevo.buseterim.blog.style_me_buse.dress_according_to_the_mode.object;

import com.drarevo.buseterim.common.object.Photos;

import java.util.ArrayList;

public class Mode {
    String description;
    String id;
    int is_user_voted;
    int mode_type_id;
    /**
     * The setter stores the caller's list itself, and the getter hands back that same list, so a
     * change made through either reference is seen by both.
     */
    ArrayList<Photos> photos;
    int total_comment_count;
    int vote_count;

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public int getIs_user_voted() {
        return this.is_user_voted;
    }

    public int getMode_type_id() {
        return this.mode_type_id;
    }

    public ArrayList<Photos> getPhotos() {
        return this.photos;
    }

    public int getTotal_comment_count() {
        return this.total_comment_count;
    }

    public int getVote_count() {
        return this.vote_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_user_voted(int is_user_voted) {
        this.is_user_voted = is_user_voted;
    }

    public void setMode_type_id(int mode_type_id) {
        this.mode_type_id = mode_type_id;
    }

    public void setPhotos(ArrayList<Photos> photos) {
        this.photos = photos;
    }

    public void setTotal_comment_count(int total_comment_count) {
        this.total_comment_count = total_comment_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }
}
