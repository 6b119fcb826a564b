/*
 * Public-field record of a winner and their duel name, dates and photos, with no methods.
 */
package com.drarevo.buseterim.duel.object;

public class NewWinner {
	public String duello_name;
	public String winner_id;
	public String winner_date;
	public String winner_photo;
	public String product_photo;
	public String winner_name;
	public String winner_lastname;
	public String winner_description;
}
