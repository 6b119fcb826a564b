package com.drarevo.buseterim.common.comments.object;

/**
 * One user of data.comments_users, a user who may be @mentioned in a comment.
 */
public class Mention {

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
