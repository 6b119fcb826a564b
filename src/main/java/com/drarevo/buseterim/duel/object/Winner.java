/*
 * Bean describing a duel's winner: the duel's id, name and title, the product photo, a state
 * string, and the winner's id, name, last name, photo and description. Every field is
 * package-private with a plain getter and setter, so code in this package can also read the fields
 * directly. Unlike NewWinner, it carries the duel id, title and state but no date.
 */
package com.drarevo.buseterim.duel.object;

public class Winner {

	/**
	 * All ten fields start as null until a setter fills them.
	 */
	String state;
	String product_photo;
	String duello_id;
	String duello_name;
	String duello_title;
	String winner_id;
	String winner_name;
	String winner_lastname;
	String winner_photo;
	String winner_description;
	
	public String getDuello_id() {
		return duello_id;
	}
	public String getDuello_name() {
		return duello_name;
	}
	public String getDuello_title() {
		return duello_title;
	}
	public String getProduct_photo() {
		return product_photo;
	}
	public String getState() {
		return state;
	}
	public String getWinner_description() {
		return winner_description;
	}
	public String getWinner_id() {
		return winner_id;
	}
	public String getWinner_lastname() {
		return winner_lastname;
	}
	public String getWinner_name() {
		return winner_name;
	}
	public String getWinner_photo() {
		return winner_photo;
	}
	public void setDuello_id(String duello_id) {
		this.duello_id = duello_id;
	}
	public void setDuello_name(String duello_name) {
		this.duello_name = duello_name;
	}
	public void setDuello_title(String duello_title) {
		this.duello_title = duello_title;
	}
	public void setProduct_photo(String product_photo) {
		this.product_photo = product_photo;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setWinner_description(String winner_description) {
		this.winner_description = winner_description;
	}
	public void setWinner_id(String winner_id) {
		this.winner_id = winner_id;
	}
	public void setWinner_lastname(String winner_lastname) {
		this.winner_lastname = winner_lastname;
	}
	public void setWinner_name(String winner_name) {
		this.winner_name = winner_name;
	}
	public void setWinner_photo(String winner_photo) {
		this.winner_photo = winner_photo;
	}
	
	
}
