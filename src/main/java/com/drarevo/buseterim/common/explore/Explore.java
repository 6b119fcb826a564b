package com.drarevo.buseterim.common.explore;

/**
 * One grid cell of the explore screens (data.values or data.feeds): a post id and its photo.
 * An empty id makes the cell not clickable.
 */
public class Explore {

	String id;
	String photo_url;

	public String getId() {
		return id;
	}
	public String getPhoto_url() {
		return photo_url;
	}
}
