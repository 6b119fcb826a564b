/*
 * Gson type token for an ArrayList of FashionTerm, used by the terms fragment to parse the
 * response array into typed objects.
 */
package com.drarevo.buseterim.blog.fashionterms.ui;

import com.google.gson.reflect.TypeToken;
import com.drarevo.buseterim.blog.fashionterms.object.FashionTerm;

import java.util.ArrayList;

class FashionTermListType extends TypeToken<ArrayList<FashionTerm>> {
	private final FashionTermsFragment fragment;

	FashionTermListType(FashionTermsFragment fragment) {
		this.fragment = fragment;
	}
}
