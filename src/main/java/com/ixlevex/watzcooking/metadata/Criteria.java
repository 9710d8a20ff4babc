package com.ixlevex.watzcooking.metadata;

import java.util.ArrayList;

/**
 * The Criteria class is used for user based search
 *
 */
public class Criteria{
	
	/**
	 * Fields are stored as given, without copying; maxResults stays a String and is not checked as
	 * a number.
	 */
	boolean requirePictures;
	ArrayList<String> excludedIngredients;
	ArrayList<String> allowedIngredients;
	String maxResults;
	
	/**
	 * The only constructor
	 * @param requirePictures
	 * @param excludedIngredients
	 * @param allowedIngredients
	 * @param maxResults
	 */
	public Criteria(boolean requirePictures, ArrayList<String> excludedIngredients,
			ArrayList<String> allowedIngredients, String maxResults) {
		this.requirePictures = requirePictures;
		this.excludedIngredients = excludedIngredients;
		this.allowedIngredients = allowedIngredients;
		this.maxResults =  maxResults;
	}
	
	
	
}
