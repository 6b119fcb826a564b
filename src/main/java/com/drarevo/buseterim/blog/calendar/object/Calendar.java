/*
 * Data object for one calendar entry, filled by a plain new Gson() from the server's JSON. Gson
 * matches fields by name, so the field names, underscores included, must equal the JSON keys, and
 * renaming a field stops it from being filled. The fields are package-private, and Gson sets them
 * by reflection.
 */
package com.drarevo.buseterim.blog.calendar.object;

public class Calendar {
	String id;
	String title;
	/**
	 * Kept as the raw string from the JSON; nothing here parses it.
	 */
	String date;
	int vote_count;
	String photo_url;
	int total_comment_count;
	String location;
	/**
	 * These flags stay as the JSON integers, with no conversion to booleans.
	 */
	int is_user_voted;
	int is_gone;
	
	public String getDate() {
		return date;
	}
	public String getId() {
		return id;
	}
	public int getIs_gone() {
		return is_gone;
	}
	public int getIs_user_voted() {
		return is_user_voted;
	}
	public String getLocation() {
		return location;
	}
	public String getPhoto_url() {
		return photo_url;
	}
	public String getTitle() {
		return title;
	}
	public int getTotal_comment_count() {
		return total_comment_count;
	}
	public int getVote_count() {
		return vote_count;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_gone(int is_gone) {
		this.is_gone = is_gone;
	}
	public void setIs_user_voted(int is_user_voted) {
		this.is_user_voted = is_user_voted;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotal_comment_count(int total_comment_count) {
		this.total_comment_count = total_comment_count;
	}
	public void setVote_count(int vote_count) {
		this.vote_count = vote_count;
	}

}
