/*
 * Holds one liked item as seven strings, set through the constructor or the setters. Only the
 * creation date is transformed on the way out. getLike_created_date passes the stored value
 * through formatDate, so callers get the dotted form while the field and its setter keep the raw
 * one. Every other getter returns its field unchanged.
 */
package com.drarevo.buseterim.user.profile.object;

public class Likes {
    String like_type;
    String type;
    String like_id;
    String like_created_date;
    String like_title;
    String like_description;
    String like_photo;

    /**
     * The arguments are taken in the order like_type, type, then like_id. All of them are strings,
     * so swapping any two still compiles and silently stores the values in the wrong fields.
     */
    public Likes(String like_type,String type , String like_id, String like_created_date, String like_title, String like_description, String like_photo) {
        this.like_type = like_type;
        this.type = type;
        this.like_id = like_id;
        this.like_created_date = like_created_date;
        this.like_title = like_title;
        this.like_description = like_description;
        this.like_photo = like_photo;
    }

    /**
     * Reformats through formatDate on every call; the stored like_created_date keeps its original
     * form.
     */
    public String getLike_created_date() {
        return  formatDate(like_created_date);
    }

    public String getLike_description() {
        return like_description;
    }

    public String getLike_id() {
        return like_id;
    }

    public String getLike_photo() {
        return like_photo;
    }

    public String getLike_title() {
        return like_title;
    }

    public String getLike_type() {
        return like_type;
    }

    public String getType() {
        return type;
    }
    /**
     * Returns date with the characters at index 2 and 5 replaced by dots, e.g.
     * "ab-cd-efgh" gives "ab.cd.efgh". Needs at least 10 characters; shorter input throws
     * StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    public String formatDate(String date){
        return date.substring(0,2)+ "." + date.substring(3,5)+ "." +date.substring(6,10);
    }

    /**
     * Any string is accepted here. A value shorter than 10 characters only fails later, when
     * getLike_created_date throws.
     */
    public void setLike_created_date(String like_created_date) {
        this.like_created_date = like_created_date;
    }

    public void setLike_description(String like_description) {
        this.like_description = like_description;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setLike_photo(String like_photo) {
        this.like_photo = like_photo;
    }

    public void setLike_title(String like_title) {
        this.like_title = like_title;
    }

    public void setLike_type(String like_type) {
        this.like_type = like_type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
