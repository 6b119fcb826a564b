package com.drarevo.buseterim.common.likelist.object;

/**
 * One user of data.like_lists (users who liked a post) or of data.users (user search).
 */
public class Likers {

	String user_id;
	String username;
	String firstname;
	String lastname;
	String photo_url;

	public String getUser_id() {
		return user_id;
	}
	public String getUsername() {
		return username;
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
}
