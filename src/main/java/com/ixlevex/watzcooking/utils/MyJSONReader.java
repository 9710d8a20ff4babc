/*
 * Parses a UTF-8 JSON search response from a stream into a SearchResult tree, using Android's
 * streaming JsonReader. readJsonStream is the only public entry point and hands the reader to
 * readSearchObject. That method sends each known key to a helper that reads one nested object or
 * one string array, and every helper returns with the reader just past the value it consumed.
 * Every object reader follows the same pattern: locals start at null (false for requirePictures),
 * known keys fill them, unknown keys are skipped, and a JSON null still yields an object with
 * default fields rather than a null reference.
 */
package com.ixlevex.watzcooking.utils;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixlevex.watzcooking.metadata.Attributes;
import com.ixlevex.watzcooking.metadata.Attribution;
import com.ixlevex.watzcooking.metadata.Criteria;
import com.ixlevex.watzcooking.metadata.Flavors;
import com.ixlevex.watzcooking.metadata.Images;
import com.ixlevex.watzcooking.metadata.NutritionEstimates;
import com.ixlevex.watzcooking.metadata.Recipe;
import com.ixlevex.watzcooking.metadata.SearchResult;
import com.ixlevex.watzcooking.metadata.Source;
import com.ixlevex.watzcooking.metadata.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MyJSONReader {
	
	/**
	 * Holds the result of the most recent successful readJsonStream call; each call overwrites it,
	 * and it keeps its previous value if parsing throws, because the assignment only runs after
	 * readSearchObject returns.
	 */
	SearchResult searchResult;
	
	/**
	 * The stream must hold one top-level JSON object or null. The finally block closes the reader
	 * whether parsing succeeds or throws, and closing it also closes the wrapped InputStreamReader
	 * and so the given stream, so callers cannot reuse it afterwards; read and parse errors
	 * propagate unchanged.
	 */
	public SearchResult readJsonStream(InputStream in) throws IOException {
		    JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		    try {
		      searchResult = readSearchObject(reader);
		      return searchResult;
		    } finally {
		      reader.close();
		    }
	}

	/**
	 * Reads the top-level object, where "matches" holds the recipe list and "images" holds objects
	 * rather than plain URLs, unlike the per-recipe image list.
	 */
	private SearchResult readSearchObject(JsonReader reader) throws IOException {
		String totalMatchCount = null;
		String name = null;
		String yield = null;
		String rating = null;
		String numberOfServings = null;
		String id = null;
		ArrayList<Images> imagesArayList = null;
		Attributes attributes = null;
		ArrayList<String> ingredientLines = null;
		Attribution attribution = null;
		Source source = null;
		Flavors flavors = null;
		Criteria criteria = null;
		ArrayList<Recipe> recipeListArray = null;
		ArrayList<NutritionEstimates> nutritionEstimatesArray = null;
		
		// Peeking first lets a literal null produce a SearchResult with every field null instead
		// of failing in beginObject.
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				// Keys may arrive in any order; if a key repeats, the later value overwrites the
				// earlier one.
				String nextName = reader.nextName();
				if(nextName.equals("totalMatchCount")){
					// nextString accepts string or number tokens, so a count sent as 42 is stored
					// as "42"; a boolean or null value here would make nextString throw.
					totalMatchCount = reader.nextString();
				} else if(nextName.equals("name")){
					name = reader.nextString();
				} else if(nextName.equals("yield")){
					yield = reader.nextString();
				} else if(nextName.equals("rating")){
					rating = reader.nextString();
				} else if(nextName.equals("numberOfServings")){
					numberOfServings = reader.nextString();
				} else if(nextName.equals("id")){
					id = reader.nextString();
				} else if(nextName.equals("images")){
					imagesArayList = readImagesArray(reader);
				} else if(nextName.equals("attributes")){
					attributes = readAttributes(reader);
				} else if(nextName.equals("ingredientLines")){
					ingredientLines = readArray(reader);
				} else if(nextName.equals("attribution")){
					attribution = readAttribution(reader);
				} else if(nextName.equals("source")){
					source = readSource(reader);
				} else if(nextName.equals("flavors")){
					flavors = readFlavors(reader);
				} else if(nextName.equals("criteria")){
					criteria = readCriteria(reader);
				} else if(nextName.equals("matches")){
					recipeListArray = readMatchesArray(reader);
				} else if(nextName.equals("nutritionEstimates")){
					nutritionEstimatesArray = readNutritionEstimatesArray(reader);
				} else {
					// skipValue consumes the whole value, including nested objects or arrays, so
					// for {"name":"x","extra":{"a":1}} the loop lands on the next key instead of
					// failing on the next nextName.
					reader.skipValue();
				}
			}
			// endObject must match the beginObject above, leaving the reader positioned for the
			// caller's endObject and close.
			reader.endObject();
		} else {
			// Consumes the null token so the reader stays aligned.
			reader.skipValue();
		}
		// Arguments are positional, so this order must match the SearchResult constructor's
		// parameter order, which differs from the order of the locals above.
		return new SearchResult(attribution, totalMatchCount, criteria, source, attributes, flavors, 
				nutritionEstimatesArray, imagesArayList, ingredientLines, name, yield, rating, numberOfServings, id, recipeListArray);
	}

	/**
	 * The value must be an array; unlike the object readers there is no null check, so beginArray
	 * would fail on a null value. An empty array yields an empty list.
	 */
	private ArrayList<NutritionEstimates> readNutritionEstimatesArray(JsonReader reader) throws IOException {
		ArrayList<NutritionEstimates> nutrientsArrayList = new ArrayList<NutritionEstimates>();

		reader.beginArray();
		while (reader.hasNext()) {
			// Each element is handed to readNutritionEstimates, which also tolerates a null
			// element by returning an estimate with all fields null.
			nutrientsArrayList.add(readNutritionEstimates(reader));
		}
		reader.endArray();
		return nutrientsArrayList;
	}
	

	/**
	 * Reads one nutrient entry; value is kept as text, so a number such as 12.5 is stored as
	 * "12.5".
	 */
	private NutritionEstimates readNutritionEstimates(JsonReader reader) throws IOException {
		String attribute = null;
		String description = null;
		String value = null;
		Unit unit = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("attribute")){
					attribute = reader.nextString();
				} else if(nextName.equals("description")){
					description = reader.nextString();
				} else if(nextName.equals("value")){
					value = reader.nextString();
				} else if(nextName.equals("unit")){
					// Unit is a nested object parsed by readUnit, which consumes it entirely
					// before the loop reads the next key.
					unit = readUnit(reader);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new NutritionEstimates(attribute, description, value, unit);
	}

	/**
	 * Reads a unit description; all five fields stay null when the value is null or the keys are
	 * absent.
	 */
	private Unit readUnit(JsonReader reader) throws IOException {
		String id = null;
		String name = null;
		String abbreviation = null;
		String plural = null;
		String pluralAbbreviation = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("id")){
					id = reader.nextString();
				} else if(nextName.equals("name")){
					name = reader.nextString();
				} else if(nextName.equals("abbreviation")){
					abbreviation = reader.nextString();
				} else if(nextName.equals("plural")){
					plural = reader.nextString();
				} else if(nextName.equals("pluralAbbreviation")){
					pluralAbbreviation = reader.nextString();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new Unit(id, name, abbreviation, plural, pluralAbbreviation);
	}

	/**
	 * Reads the recipe's source links and display name; any extra key is skipped.
	 */
	private Source readSource(JsonReader reader) throws IOException {
		String sourceRecipeUrl = null;
		String sourceSiteUrl = null;
		String sourceDisplayName = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("sourceRecipeUrl")){
					sourceRecipeUrl = reader.nextString();
				} else if(nextName.equals("sourceSiteUrl")){
					sourceSiteUrl = reader.nextString();
				} else if(nextName.equals("sourceDisplayName")){
					sourceDisplayName = reader.nextString();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new Source(sourceRecipeUrl, sourceSiteUrl, sourceDisplayName);
	}

	/**
	 * Reads attribution text; every field is read with nextString, so each must be a string or
	 * number.
	 */
	private Attribution readAttribution(JsonReader reader) throws IOException {
		String html = null;
		String url = null;
		String text = null;
		String logo = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("html")){
					html = reader.nextString();
				} else if(nextName.equals("url")){
					url = reader.nextString();
				} else if(nextName.equals("text")){
					text = reader.nextString();
				} else if(nextName.equals("logo")){
					logo = reader.nextString();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new Attribution(html, url, text, logo);
	}
	/**
	 * Reads the search criteria echoed in the response.
	 */
	private Criteria readCriteria(JsonReader reader) throws IOException {
		// Defaults to false, so an absent key and an explicit false cannot be told apart after
		// parsing.
		boolean requirePictures = false;
		ArrayList<String> excludedIngredients = null; 
		ArrayList<String> allowedIngredients = null;
		String maxResults = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("requirePictures")){
					// nextBoolean requires a literal true or false; a quoted "true" would throw.
					requirePictures = reader.nextBoolean();
				} else if(nextName.equals("excludedIngredients")){
					excludedIngredients = readArray(reader);
				} else if(nextName.equals("allowedIngredients")){
					allowedIngredients = readArray(reader);
				} else if(nextName.equals("maxResults")){
					// maxResults is kept as text even when sent as a number, for example 10
					// becomes "10".
					maxResults = reader.nextString();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new Criteria(requirePictures, excludedIngredients, allowedIngredients, maxResults);
	}

	/**
	 * Shared by every list of plain values (ingredient lines, ingredient filters, image URLs,
	 * course, cuisine, holiday). Each element must be a string or number, so ["2 eggs", 3] becomes
	 * ["2 eggs", "3"]; a nested object or null element makes nextString throw.
	 */
	private ArrayList<String> readArray(JsonReader reader) throws IOException {
		ArrayList<String> stringArrayList = new ArrayList<String>();

		reader.beginArray();
		while (reader.hasNext()) {
			stringArrayList.add(reader.nextString());
		}
		reader.endArray();
		return stringArrayList;
	}

	/**
	 * Like readArray, this needs an array token and gives an empty list for [].
	 */
	private ArrayList<Images> readImagesArray(JsonReader reader) throws IOException {
		ArrayList<Images> imagesArrayList = new ArrayList<Images>();

		reader.beginArray();
		while (reader.hasNext()) {
			imagesArrayList.add(readImages(reader));
		}
		reader.endArray();
		return imagesArrayList;		
	}

	/**
	 * Reads one image object holding a large and a small hosted URL; other keys such as size
	 * variants are skipped.
	 */
	private Images readImages(JsonReader reader) throws IOException {
		String hostedLargeUrl = null;
		String hostedSmallUrl = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("hostedLargeUrl")){
					hostedLargeUrl = reader.nextString();
				} else if(nextName.equals("hostedSmallUrl")){
					hostedSmallUrl = reader.nextString();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new Images(hostedLargeUrl, hostedSmallUrl);
	}

	/**
	 * Collects one Recipe per element of "matches", keeping response order.
	 */
	private ArrayList<Recipe> readMatchesArray(JsonReader reader) throws IOException {
		ArrayList<Recipe> recipeArrayList = new ArrayList<Recipe>();

		reader.beginArray();
		while (reader.hasNext()) {
			recipeArrayList.add(readMatches(reader));
		}
		reader.endArray();
		return recipeArrayList;	
	}

	/**
	 * Reads one matched recipe summary; its "flavors" and "attributes" reuse the same readers as
	 * the top-level object.
	 */
	private Recipe readMatches(JsonReader reader) throws IOException {
		String recipeName = null;
		String id = null;
		String rating = null;
		Attributes attributes = null;
		Flavors flavors = null;
		ArrayList<String> imageArray = null;
		String sourceDisplayName = null;
		String totalTimeInSeconds = null;
		ArrayList<String> ingredients = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("recipeName")){
					recipeName = reader.nextString();
				} else if(nextName.equals("id")){
					id = reader.nextString();
				} else if(nextName.equals("rating")){
					rating = reader.nextString();
				} else if(nextName.equals("smallImageUrls")){
					// Here the image list is plain URL strings read by readArray, not the image
					// objects handled by readImagesArray.
					imageArray = readArray(reader);
				} else if(nextName.equals("sourceDisplayName")){
					sourceDisplayName = reader.nextString();
				} else if(nextName.equals("totalTimeInSeconds")){
					// Kept as text, so 2700 is stored as "2700" with no unit conversion.
					totalTimeInSeconds = reader.nextString();
				} else if(nextName.equals("flavors")){
					flavors = readFlavors(reader);
				} else if(nextName.equals("attributes")){
					attributes = readAttributes(reader);
				} else if(nextName.equals("ingredients")){
					ingredients = readArray(reader);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		// Positional arguments must follow the Recipe constructor's order, which starts with
		// rating rather than recipeName.
		return new Recipe(rating, id, imageArray, sourceDisplayName, totalTimeInSeconds, recipeName, flavors, ingredients, attributes);
	}

	/**
	 * Reads the six flavor scores as text, so a value of 0.5 is stored as "0.5"; a missing flavor
	 * stays null rather than zero.
	 */
	private Flavors readFlavors(JsonReader reader) throws IOException {
		String salty = null;
		String sour = null;
		String sweet = null;
		String bitter = null;
		String meaty = null;
		String piquant = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("salty")){
					salty = reader.nextString();
				} else if(nextName.equals("sour")){
					sour = reader.nextString();
				} else if(nextName.equals("sweet")){
					sweet = reader.nextString();
				} else if(nextName.equals("bitter")){
					bitter = reader.nextString();
				} else if(nextName.equals("meaty")){
					meaty = reader.nextString();
				} else if(nextName.equals("piquant")){
					piquant = reader.nextString();
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else {
			reader.skipValue();
		}
		return new Flavors(salty, sour, sweet, bitter, meaty, piquant);
	}

	/**
	 * Reads course, cuisine and holiday lists; each present key must hold an array, while an
	 * absent key leaves that list null rather than empty.
	 */
	private Attributes readAttributes(JsonReader reader) throws IOException {
		ArrayList<String> course = null;
		ArrayList<String> cuisine = null;
		ArrayList<String> holiday = null;
		
		if(!reader.peek().equals(JsonToken.NULL)) {
			reader.beginObject();
			while (reader.hasNext()) {
				String nextName = reader.nextName();
				if(nextName.equals("course")){
					course = readArray(reader);
				} else if(nextName.equals("cuisine")){
					cuisine = readArray(reader);
				} else if(nextName.equals("holiday")){
					holiday = readArray(reader);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		} else{
			reader.skipValue();
		}
		return new Attributes(course, cuisine, holiday);
	}
}
