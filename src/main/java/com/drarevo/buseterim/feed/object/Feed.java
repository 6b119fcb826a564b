/*
 * Plain data holder for one feed entry: identifiers, author names, text, media URLs, a vote flag,
 * counters and a type, each read and written through its own getter and setter. The fields are
 * package-private and there is no constructor, so a new instance starts with null strings and
 * is_user_voted at 0 until the setters fill it.
 */
package com.drarevo.buseterim.feed.object;

public class Feed {

	String id;
	String user_id; 
	String username;
	String description;
	String video_url;
	String photo_url;
	/**
	 * Kept as an int, unlike the counters below; the code does not define what values it takes.
	 */
	int is_user_voted; 
	/**
	 * The comment and vote counts are kept as strings, so callers must parse them before doing any
	 * arithmetic.
	 */
	String total_comment_count; 
	String vote_count;
	String firstname;
	String lastname;
	String type;
	String create_date;
	String profil_photo_url;
	public String getCreate_date() {
		return create_date;
	}
	public String getDescription() {
		return description;
	}
	public String getFirstname() {
		return firstname;
	}
	public String getId() {
		return id;
	}
	public int getIs_user_voted() {
		return is_user_voted;
	}
	public String getLastname() {
		return lastname;
	}
	public String getPhoto_url() {
		return photo_url;
	}
	public String getProfil_photo_url() {
		return profil_photo_url;
	}
	public String getTotal_comment_count() {
		return total_comment_count;
	}
	public String getType() {
		return type;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
	}
	public String getVideo_url() {
		return video_url;
	}
	public String getVote_count() {
		return vote_count;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_user_voted(int is_user_voted) {
		this.is_user_voted = is_user_voted;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}
	public void setProfil_photo_url(String profil_photo_url) {
		this.profil_photo_url = profil_photo_url;
	}
	public void setTotal_comment_count(String total_comment_count) {
		this.total_comment_count = total_comment_count;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public void setVote_count(String vote_count) {
		this.vote_count = vote_count;
	}
	/**
	 * The debug text leaves out the user, name, date and profile photo fields, so two entries from
	 * different users can print the same way.
	 */
	@Override
	public String toString() {
		return "Feed{id='" + id + "', description='" + description + "', video_url='" + video_url + "', photo_url='"
				+ photo_url + "', is_user_voted=" + is_user_voted + ", total_comment_count='" + total_comment_count
				+ "', vote_count='" + vote_count + "', type='" + type + "'}";
	}

}
