/*
 * Turns a JSON text read from a stream into a tree of model objects rooted at a SearchResult.
 * readJsonStream reads the whole stream into a string, parses it as one JSONObject, then hands it
 * to readSearchObject. That method reads the top-level keys and passes each nested object or array
 * to a matching private reader, which in turn builds Images, Recipe, Flavors, Unit and similar
 * values. A key that is absent leaves its field null, and an empty object gives a model whose
 * fields are all null or false. A JSONException from any level, such as an expected object holding
 * another type, stops the whole parse and reaches the caller.
 */
package com.ixlevex.watzcooking.utils;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJSONObjectReader {
	/**
	 * Holds the result of the latest readJsonStream call and is overwritten by each call; nothing
	 * else in this class reads it.
	 */
	SearchResult searchResult;

	public SearchResult readJsonStream(InputStream in) throws IOException, JSONException {
		// The stream is fully buffered and closed before parsing starts, so a text whose top level
		// is not a JSON object fails here with a JSONException.
		JSONObject myJsonObject = new JSONObject(convertStreamToString(in));
		searchResult = readSearchObject(myJsonObject);
		return searchResult;
	}
	
    /**
     * This closes the given stream, so callers must not reuse it. Line breaks are rewritten as
     * "\n", and one is added after the last line too. JSON treats newlines as whitespace, so
     * parsing is unaffected. A read error is passed on once the stream is closed.
     */
    private static String convertStreamToString(InputStream is) throws IOException {
        /*
         * To convert the InputStream to String we use the
         * BufferedReader.readLine() method. We iterate until the
         * BufferedReader return null which means there's no more
         * data to read. Each line will appended to a StringBuilder
         * and returned as String.
         */
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
 
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } finally {
            try {
                // Only the given InputStream is closed here, in the finally block, so it is
                // released even when readLine throws partway through.
                is.close();
            } catch (IOException e) {
                // A failure while closing is only printed, not thrown, so the text already read is
                // still returned.
                e.printStackTrace();
            }
        }
         
        return sb.toString();
    }  
	
	private SearchResult readSearchObject(JSONObject myJsonObject) throws IOException, JSONException {

		// Every field starts as null so that any key absent from the JSON reaches the SearchResult
		// constructor as null rather than as a default value.
		String totalMatchCount = null;
		String name = null;
		String yield = null;
		String rating = null;
		String numberOfServings = null;
		String id = null;
		ArrayList<String> ingredientLines = null;
		ArrayList<Images> images = null;
		Attributes attributes = null;
		ArrayList<NutritionEstimates> nutritionEstimates = null;
		Flavors flavors = null;
		Attribution attribution = null;
		Source source = null;
		Criteria criteria = null;
		ArrayList<Recipe> recipeListArray = null;	
		
		// An empty object such as {} skips every lookup and yields a SearchResult with all fifteen
		// arguments null.
		if (myJsonObject.length() != 0) {

			if (myJsonObject.has("totalMatchCount")) {
				totalMatchCount = myJsonObject.getString("totalMatchCount");
			}			
			if (myJsonObject.has("name")) {
				name = myJsonObject.getString("name");
			}
			if (myJsonObject.has("yield")) {
				yield = myJsonObject.getString("yield");
			}
			if (myJsonObject.has("rating")) {
				rating = myJsonObject.getString("rating");
			}
			if (myJsonObject.has("numberOfServings")) {
				numberOfServings = myJsonObject.getString("numberOfServings");
			}
			if (myJsonObject.has("id")) {
				id = myJsonObject.getString("id");
			}
			if (myJsonObject.has("rating")) {
				rating = myJsonObject.getString("rating");
			}
			// Each nested reader below gets the sub-object or sub-array and returns a finished
			// model; getJSONArray or getJSONObject throws if the key holds a different JSON type.
			if (myJsonObject.has("images")) {
				JSONArray myImagesArray = myJsonObject.getJSONArray("images");
				images = readImagesArray(myImagesArray);
			}
			if (myJsonObject.has("attributes")) {
				JSONObject myObject = myJsonObject.getJSONObject("attributes");
				attributes = readAttributes(myObject);
			}
			if (myJsonObject.has("ingredientLines")) {
				JSONArray myJsonArray = myJsonObject.getJSONArray("ingredientLines");
				ingredientLines = readArray(myJsonArray);
			}
			if (myJsonObject.has("attribution")) {
				JSONObject myObject = myJsonObject.getJSONObject("attribution");
				attribution = readAttribution(myObject);
			}
			if (myJsonObject.has("source")) {
				JSONObject myObject = myJsonObject.getJSONObject("source");
				source = readSource(myObject);
			}
			if (myJsonObject.has("flavors")) {
				JSONObject myObject = myJsonObject.getJSONObject("flavors");
				flavors = readFlavors(myObject);
			}
			if (myJsonObject.has("criteria")) {
				JSONObject myObject = myJsonObject.getJSONObject("criteria");
				criteria = readCriteria(myObject);
			}
			// Each element of "matches" becomes one Recipe in the same order, so three matches
			// give a three-item list; an empty array gives an empty list, not null.
			if (myJsonObject.has("matches")) {
				JSONArray myMatchesArray = myJsonObject.getJSONArray("matches");
				recipeListArray = readMatchesArray(myMatchesArray);
			}
			if (myJsonObject.has("nutritionEstimates")) {
				JSONArray myNutritionEstimatesArray = myJsonObject.getJSONArray("nutritionEstimates");
				nutritionEstimates = readNutritionEstimatesArray(myNutritionEstimatesArray);
			}
		}

		// The arguments follow the SearchResult constructor's parameter order, not the order the
		// keys were read, so any reordering must match that constructor.
		return new SearchResult(attribution,
								totalMatchCount,
								criteria,
								source,	attributes,
								flavors,
								nutritionEstimates,
								images,
								ingredientLines,
								name,
								yield,
								rating,
								numberOfServings,
								id,
								recipeListArray);

	}

	/**
	 * Every element must be a JSON object; one non-object element makes getJSONObject throw and
	 * aborts the whole parse.
	 */
	private ArrayList<NutritionEstimates> readNutritionEstimatesArray(JSONArray nutritionEstimates) throws IOException, JSONException {
		ArrayList<NutritionEstimates> tempOArray = new ArrayList<NutritionEstimates>();
		JSONObject tempObject;
		for (int i=0; i<nutritionEstimates.length(); i++) {
			tempObject = nutritionEstimates.getJSONObject(i);
			tempOArray.add(readNutritionEstimates(tempObject));
		}
		return tempOArray;
		
	}

	private NutritionEstimates readNutritionEstimates(JSONObject nutritionEstimates) throws IOException, JSONException {
		
		String attribute = null;
		String description = null;
		String value = null;
		Unit unit = null;
		
		// An empty estimate object produces a NutritionEstimates whose attribute, description,
		// value and unit are all null.
		if (nutritionEstimates.length() != 0) {
			if (nutritionEstimates.has("attribute")) {
				attribute = nutritionEstimates.getString("attribute");
			}
			if (nutritionEstimates.has("description")) {
				description = nutritionEstimates.getString("description");
			}
			if (nutritionEstimates.has("value")) {
				value = nutritionEstimates.getString("value");
			}
			// The unit is a nested object read by readUnit, so "unit" must hold an object and not
			// a plain string.
			if (nutritionEstimates.has("unit")) {
				JSONObject unitObject = nutritionEstimates.getJSONObject("unit");
				unit = readUnit(unitObject);
			}
		}
		
		return new NutritionEstimates(attribute, description, value, unit);

	}

	/**
	 * Builds a Unit from up to five optional string keys, each left null when missing.
	 */
	private Unit readUnit(JSONObject unit) throws IOException, JSONException {
		
		String id = null;
		String name = null;
		String abbreviation = null;
		String plural = null;
		String pluralAbbreviation = null;
		
		if (unit.length() != 0) {
			if (unit.has("id")) {
				id = unit.getString("id");
			}
			if (unit.has("name")) {
				name = unit.getString("name");
			}
			if (unit.has("abbreviation")) {
				abbreviation = unit.getString("abbreviation");
			}
			if (unit.has("plural")) {
				plural = unit.getString("plural");
			}
			if (unit.has("pluralAbbreviation")) {
				pluralAbbreviation = unit.getString("pluralAbbreviation");
			}
		}
		
		return new Unit(id,	name, abbreviation,	plural, pluralAbbreviation);
	}

	private Source readSource(JSONObject source) throws IOException, JSONException {
		
		String sourceRecipeUrl = null;
		String sourceSiteUrl = null;
		String sourceDisplayName = null;
		
		// Unlike the other readers, this one does not check has(), so a non-empty source object
		// must contain all three keys or getString throws and the parse fails.
		if (source.length() != 0) {
			sourceRecipeUrl = source.getString("sourceRecipeUrl");
			sourceSiteUrl = source.getString("sourceSiteUrl");
			sourceDisplayName = source.getString("sourceDisplayName");
		}
		
		return new Source(sourceRecipeUrl, sourceSiteUrl, sourceDisplayName);

	}

	/**
	 * Reads four optional string keys of the attribution object, each left null when missing.
	 */
	private Attribution readAttribution(JSONObject attr) throws IOException, JSONException {

		String html = null;
		String url = null;
		String text = null;
		String logo = null;
		
		if (attr.length() != 0) {
			if (attr.has("html")) {
				html = attr.getString("html");
			}
			if (attr.has("url")) {
				url = attr.getString("url");
			}
			if (attr.has("text")) {
				text = attr.getString("text");
			}
			if (attr.has("logo")) {
				logo = attr.getString("logo");
			}
		}

		return new Attribution(html, url, text, logo);
	}

	private Criteria readCriteria(JSONObject crit) throws IOException, JSONException {
		
		// A primitive is used, so a missing or empty criteria object reports false rather than
		// null for requirePictures.
		boolean requirePictures = false;
		ArrayList<String> excludedIngredients = null;
		ArrayList<String> allowedIngredients = null;
		String maxResults = null;
		
		if (crit.length() != 0) {
			if (crit.has("requirePictures")) {
				requirePictures = crit.getBoolean("requirePictures");
			}
			if (crit.has("excludedIngredients")) {
				JSONArray myExArray = crit.getJSONArray("excludedIngredients");
				excludedIngredients = readArray(myExArray);
			}
			if (crit.has("allowedIngredients")) {
				JSONArray myAlArray = crit.getJSONArray("allowedIngredients");
				allowedIngredients = readArray(myAlArray);
			}
			if (crit.has("maxResults")) {
				maxResults = crit.getString("maxResults");
			}
		}

		return new Criteria(requirePictures, excludedIngredients, allowedIngredients, maxResults);
	}
	
	/**
	 * Reads each element as a string in array order; it serves ingredient lines, ingredient lists,
	 * image URL lists, ingredient filters and attribute lists. An empty array gives an empty list.
	 */
	private ArrayList<String> readArray(JSONArray exArray) throws IOException, JSONException {
		
		ArrayList<String> tempArray = new ArrayList<String>();		
		for (int i=0; i<exArray.length(); i++) {
			tempArray.add(exArray.getString(i));
		}
		return tempArray;
	}

	/**
	 * Builds one Images per array element, keeping the order; each element must be a JSON object.
	 */
	private ArrayList<Images> readImagesArray(JSONArray images) throws IOException, JSONException{
		
		ArrayList<Images> imageList = new ArrayList<Images>();
		JSONObject tempObject;

		for (int i=0; i<images.length(); i++) {
			tempObject = images.getJSONObject(i);
			imageList.add(readImages(tempObject));
		}

		return imageList;
	}

	private Images readImages(JSONObject images) throws IOException, JSONException {
		String hostedLargeUrl = null;
		String hostedSmallUrl = null;
		
		// An image object with only "hostedSmallUrl" gives an Images with a null large URL and the
		// small URL set.
		if (images.length() != 0) {
			if (images.has("hostedLargeUrl")) {
				hostedLargeUrl = images.getString("hostedLargeUrl");
			}
			if (images.has("hostedSmallUrl")) {
				hostedSmallUrl = images.getString("hostedSmallUrl");
			}
		}
		
		return new Images(hostedLargeUrl, hostedSmallUrl);
	}

	/**
	 * Maps each element of the matches array to a Recipe through readMatches, keeping the array
	 * order.
	 */
	private ArrayList<Recipe> readMatchesArray(JSONArray matches) throws IOException, JSONException {
		ArrayList<Recipe> tempArray = new ArrayList<Recipe>();
		JSONObject tempObject;

		for (int i=0; i<matches.length(); i++) {
			tempObject = matches.getJSONObject(i);
			tempArray.add(readMatches(tempObject));
		}

		return tempArray;
	}

	private Recipe readMatches(JSONObject match) throws IOException, JSONException {
		
	    String recipeName = null;
	    String id = null;
	    String rating = null;
	    ArrayList<String> smallImageUrls = null;
	    String sourceDisplayName = null;
	    String totalTimeInSeconds = null;
	    Flavors flavors = null;
	    ArrayList<String> ingredients = null;
	    Attributes attributes = null;
	        
	    // Each key of a match is optional; for example {"id":"x"} gives a Recipe with only id set
	    // and every other field null.
	    if (match.length() != 0) {
			if (match.has("recipeName")) {
				recipeName = match.getString("recipeName");
			}
			if (match.has("id")) {
				id = match.getString("id");
			}
			if (match.has("rating")) {
				rating = match.getString("rating");
			}
			if (match.has("smallImageUrls")) {
				JSONArray myJsArray = match.getJSONArray("smallImageUrls");
				smallImageUrls = readArray(myJsArray);
			}
			if (match.has("sourceDisplayName")) {
				sourceDisplayName = match.getString("sourceDisplayName");
			}
			if (match.has("totalTimeInSeconds")) {
				totalTimeInSeconds = match.getString("totalTimeInSeconds");
			}
			// A match may carry "flavors": null; has() is true for such a key, but getJSONObject
			// would throw on the null value, so isNull keeps flavors null instead.
			if (match.has("flavors") && !match.isNull("flavors")) {
				JSONObject myObject = match.getJSONObject("flavors");
				flavors = readFlavors(myObject);
			}
			if (match.has("attributes")) {
				JSONObject myObject = match.getJSONObject("attributes");
				attributes = readAttributes(myObject);
			}
			if (match.has("ingredients")) {
				JSONArray myIngArray = match.getJSONArray("ingredients");
				ingredients = readArray(myIngArray);
			}
		}
	        
		// Arguments follow the Recipe constructor's order, which differs from the order the keys
		// are read above.
		return new Recipe(rating, id, smallImageUrls, sourceDisplayName, totalTimeInSeconds, recipeName, flavors, ingredients, attributes);
		
	}

	/**
	 * Each of the six flavor keys is read as a string and left null when absent.
	 */
	private Flavors readFlavors(JSONObject flav) throws IOException, JSONException {
		
		String salty = null;
		String sour = null;
		String sweet = null;
		String bitter = null;
		String meaty = null;
		String piquant = null;
		
		if (flav.length() != 0) {
			if (flav.has("salty")) {
				salty = flav.getString("salty");
			}
			if (flav.has("sour")) {
				sour = flav.getString("sour");
			}
			if (flav.has("sweet")) {
				sweet = flav.getString("sweet");
			}
			if (flav.has("bitter")) {
				bitter = flav.getString("bitter");
			}
			if (flav.has("meaty")) {
				meaty = flav.getString("meaty");
			}
			if (flav.has("piquant")) {
				piquant = flav.getString("piquant");
			}
		}

		return new Flavors(salty, sour, sweet, bitter, meaty, piquant);
	}

	/**
	 * Each of "course", "cuisine" and "holiday" must be an array of strings; any that is absent
	 * stays null rather than an empty list.
	 */
	private Attributes readAttributes(JSONObject attr) throws IOException, JSONException {
		ArrayList<String> course = null;
		ArrayList<String> cuisine = null;
		ArrayList<String> holiday = null;
		
		if (attr.length() != 0) {
			if (attr.has("course")) {
				JSONArray myAlArray = attr.getJSONArray("course");
				course = readArray(myAlArray);
			}
			if (attr.has("cuisine")) {
				JSONArray myAlArray = attr.getJSONArray("cuisine");
				cuisine = readArray(myAlArray);
			}
			if (attr.has("holiday")) {
				JSONArray myAlArray = attr.getJSONArray("holiday");
				holiday = readArray(myAlArray);
			}
		}
		return new Attributes(course, cuisine, holiday);
	}

}
