/*
 * Bean for one product inside a duel, such as the entries of Duel.getProducts. It holds seven
 * strings: duel id, name and title, product id, name and photo, and a state. Each getter and
 * setter stores or returns the reference as is.
 */
package com.drarevo.buseterim.duel.object;

public class Product {
	String duello_id;
	String duello_name;
	String duello_title;
	String product_id;
	String product_name;
	String product_photo;
	/**
	 * A free-form string; nothing in the shown code checks or limits its values.
	 */
	String state;
	
	public String getDuello_id() {
		return duello_id;
	}
	public String getDuello_name() {
		return duello_name;
	}
	public String getDuello_title() {
		return duello_title;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getProduct_photo() {
		return product_photo;
	}
	public String getState() {
		return state;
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
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProduct_photo(String product_photo) {
		this.product_photo = product_photo;
	}
	public void setState(String state) {
		this.state = state;
	}
	
}
