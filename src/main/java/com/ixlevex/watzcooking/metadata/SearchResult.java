package com.ixlevex.watzcooking.metadata;

import java.util.ArrayList;

/**
 * An answer of the ixlevex API: a search answer (totalMatchCount, criteria, matches) or a recipe
 * answer (name, images, ingredientLines, source...); the keys the answer lacks stay null.
 *
 */
public class SearchResult{
	
	Attribution attribution;
	String totalMatchCount;
	Criteria criteria;
	Source source;
	Attributes attributes;
	Flavors flavors;
	ArrayList<NutritionEstimates> nutritionEstimates;
	ArrayList<Images> images;
	ArrayList<String> ingredientLines;
	String name;
	String yield;
	String rating;
	String numberOfServings;
	String id;
	ArrayList<Recipe> recipeListArray;
	
	/**
	 * The only constructor
	 */
	public SearchResult(Attribution attribution, String totalMatchCount, Criteria criteria, Source source,
			Attributes attributes, Flavors flavors, ArrayList<NutritionEstimates> nutritionEstimates,
			ArrayList<Images> images, ArrayList<String> ingredientLines, String name, String yield,
			String rating, String numberOfServings, String id, ArrayList<Recipe> recipeListArray) {
		this.attribution = attribution;
		this.totalMatchCount = totalMatchCount;
		this.criteria = criteria;
		this.source = source;
		this.attributes = attributes;
		this.flavors = flavors;
		this.nutritionEstimates = nutritionEstimates;
		this.images = images;
		this.ingredientLines = ingredientLines;
		this.name = name;
		this.yield = yield;
		this.rating = rating;
		this.numberOfServings = numberOfServings;
		this.id = id;
		this.recipeListArray = recipeListArray;
	}

	public String getTotalMatchCount() {
		return totalMatchCount;
	}

	public ArrayList<Recipe> getRecipeListArray() {
		return recipeListArray;
	}

	public String getName() {
		return name;
	}

	public String getRating() {
		return rating;
	}

	public ArrayList<Images> getImages() {
		return images;
	}

	public ArrayList<String> getIngredientLines() {
		return ingredientLines;
	}

	public Source getSource() {
		return source;
	}
	
}
