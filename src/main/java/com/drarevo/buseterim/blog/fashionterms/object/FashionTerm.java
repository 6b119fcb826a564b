package com.drarevo.buseterim.blog.fashionterms.object;

/**
 * One entry of the "fashionterms" array, filled by Gson through its field names: the term and the
 * text that explains it.
 */
public class FashionTerm {
	String title;
	String description;
	
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
}
