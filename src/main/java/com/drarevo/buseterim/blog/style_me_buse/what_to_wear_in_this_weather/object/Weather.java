/*
 * Holds one weather post as plain mutable state: temperature, description and icon as strings, an
 * id, a photo list, vote and comment counts, and an int that marks whether the current user voted.
 * Each field is read and written through its own getter and setter.
 */
package com.drarevo.buseterim.blog.style_me_buse.what_to_wear_in_this_weather.object;

import com.drarevo.buseterim.common.object.Photos;

import java.util.ArrayList;

public class Weather {
    int is_user_voted;
    String temperature;
    String description;
    String icon;
    String id;
    /**
     * The list is stored and returned by reference, so a caller that edits the list from getPhotos
     * changes this object; it stays null until setPhotos is called, and the int fields start at 0.
     */
    ArrayList<Photos> photos;
    int vote_count;
    int total_comment_count;



    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIs_user_voted() {
        return is_user_voted;
    }

    public ArrayList<Photos> getPhotos() {
        return photos;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getTotal_comment_count() {
        return total_comment_count;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_user_voted(int is_user_voted) {
        this.is_user_voted = is_user_voted;
    }

    public void setPhotos(ArrayList<Photos> photos) {
        this.photos = photos;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTotal_comment_count(int total_comment_count) {
        this.total_comment_count = total_comment_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }
}
