package com.ixlevex.watzcooking.metadata;

import java.util.ArrayList;

/**
 * One recipe of a search answer, or a bookmark, which holds only the id and the name
 *
 */
public class Recipe{
	
	/**
	 * Numbers stay Strings as the readers give them; a missing rating is the text "null".
	 */
	String rating;
	String id;
	ArrayList<String> smallImageUrls;
	String sourceDisplayName;
	String totalTimeInSeconds;
	String recipeName;
	Flavors flavors;
	ArrayList<String> ingredients;
	Attributes attributes;
	
	/**
	 * The constructor for a match of a search answer
	 * @param rating
	 * @param id
	 * @param smallImageUrls
	 * @param sourceDisplayName
	 * @param totalTimeInSeconds
	 * @param recipeName
	 * @param flavors
	 * @param ingredients
	 * @param attributes
	 */
	public Recipe(String rating, String id, ArrayList<String> smallImageUrls, String sourceDisplayName,
			String totalTimeInSeconds, String recipeName, Flavors flavors, ArrayList<String> ingredients,
			Attributes attributes) {
		this.rating = rating;
		this.id = id;
		this.smallImageUrls = smallImageUrls;
		this.sourceDisplayName = sourceDisplayName;
		this.totalTimeInSeconds = totalTimeInSeconds;
		this.recipeName = recipeName;
		this.flavors = flavors;
		this.ingredients = ingredients;
		this.attributes = attributes;
	}
	
	/**
	 * The constructor for a bookmark
	 * @param id
	 * @param recipeName
	 */
	public Recipe(String id, String recipeName) {
		this.id = id;
		this.recipeName = recipeName;
	}

	public String getRecipeName() {
		return recipeName;
	}

	public String getId() {
		return id;
	}

	public String getRating() {
		return rating;
	}

	public ArrayList<String> getSmallImageUrls() {
		return smallImageUrls;
	}

	public String getTotalTimeInSeconds() {
		return totalTimeInSeconds;
	}
	
}
