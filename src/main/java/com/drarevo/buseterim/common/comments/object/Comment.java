/*
 * Holds the seven string fields of one comment. Getters read its id, author and text, while the
 * name and photo fields can only be set.
 */
package com.drarevo.buseterim.common.comments.object;

/**
 * One comment of data.comments. comment_text keeps the <id>USER_ID</id> tags of its mentions.
 */
public class Comment {

	String comment_id;
	String user_id;
	String username;
	String comment_text;
	String firstname;
	String lastname;
	String photo_url;

	public String getComment_id() {
		return comment_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getComment_text() {
		return comment_text;
	}
	public void setComment_text(String comment_text) {
		this.comment_text = comment_text;
	}
	/**
	 * Only code in this package can read firstname, lastname and photo_url, since these three
	 * fields have no getters.
	 */
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}
}
