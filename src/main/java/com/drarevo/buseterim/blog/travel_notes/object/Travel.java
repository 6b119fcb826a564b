/*
 * Holds one travel note, with one getter and one setter per field. Gson reads and writes these
 * fields by their names, so renaming a field changes the JSON key it maps to. Count values such as
 * photo_count, vote_count and total_comment_count are kept as text, while is_user_voted is an int.
 */
package com.drarevo.buseterim.blog.travel_notes.object;

import com.drarevo.buseterim.common.object.Photos;

import java.util.ArrayList;

public class Travel {
    String description;
    String id;
    int is_user_voted;
    String location;
    /**
     * Stored as a string, so callers must parse it before doing arithmetic; the same holds for
     * total_comment_count and vote_count.
     */
    String photo_count;
    /**
     * Gson leaves a field at its default when its key is absent from the JSON, so this can be null
     * for a note without photos.
     */
    ArrayList<Photos> photos;
    String total_comment_count;
    String vote_count;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getIs_user_voted() {
        return is_user_voted;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoto_count() {
        return photo_count;
    }

    public ArrayList<Photos> getPhotos() {
        return photos;
    }

    public String getTotal_comment_count() {
        return total_comment_count;
    }

    public String getVote_count() {
        return vote_count;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhoto_count(String photo_count) {
        this.photo_count = photo_count;
    }

    public void setPhotos(ArrayList<Photos> photos) {
        this.photos = photos;
    }

    public void setTotal_comment_count(String total_comment_count) {
        this.total_comment_count = total_comment_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }
}
