/*
 * Plain data holder for a duel: a Gson JsonArray of duels, a product id, a list of Product entries
 * and an int vote marker. Each field has a getter and setter that store or return the reference
 * unchanged.
 */
package com.drarevo.buseterim.duel.object;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public class Duel {
	JsonArray duellos;
	String product_id;
	ArrayList<Product> products;
	/**
	 * An int field defaults to 0 until set, and nothing in the shown code gives its values a
	 * meaning.
	 */
	int user_voted;
	
	public JsonArray getDuellos() {
		return duellos;
	}

	public String getProduct_id() {
		return product_id;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	public int getUser_voted() {
		return user_voted;
	}

	public void setDuellos(JsonArray duellos) {
		this.duellos = duellos;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	public void setUser_voted(int user_voted) {
		this.user_voted = user_voted;
	}

}
