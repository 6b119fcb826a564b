/*
 * Groups one page of feed entries with the module identifier they belong to and an int flag read
 * by getIsQAReady.
 */
package com.drarevo.buseterim.feed.object;

import java.util.ArrayList;

public class FeedControls {

	/**
	 * The getter returns this same list object, so a caller that changes it changes this holder
	 * too.
	 */
	ArrayList<Feed> feeds;
	String modul_id;	
	int isQAReady; 
	
	public ArrayList<Feed> getFeeds() {
		return feeds;
	}
	public int getIsQAReady() {
		return isQAReady;
	}
	public String getModul_id() {
		return modul_id;
	}
	public void setFeeds(ArrayList<Feed> feeds) {
		this.feeds = feeds;
	}
	public void setIsQAReady(int isQAReady) {
		this.isQAReady = isQAReady;
	}
	public void setModul_id(String modul_id) {
		this.modul_id = modul_id;
	}
	
}
