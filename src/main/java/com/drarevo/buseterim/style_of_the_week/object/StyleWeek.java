package com.drarevo.buseterim.style_of_the_week.object;

/**
 * One style-of-the-week post, read by Gson from data.blogs and data.detail. Field names are the
 * JSON keys; counts are strings as in the JSON, is_user_voted is 1 when the user liked the post.
 */
public class StyleWeek {
    String id;
    String photo_url;
    String description;
    String vote_count;
    String total_comment_count;
    int is_user_voted;

    public String getId() {
        return id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getDescription() {
        return description;
    }

    public String getVote_count() {
        return vote_count;
    }

    public String getTotal_comment_count() {
        return total_comment_count;
    }

    public int getIs_user_voted() {
        return is_user_voted;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public void setIs_user_voted(int is_user_voted) {
        this.is_user_voted = is_user_voted;
    }
}
