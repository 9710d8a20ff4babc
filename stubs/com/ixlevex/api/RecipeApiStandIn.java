/*
 * Stand-in for the ixlevex recipe API, a server that can't be had here: a small working server
 * on the JDK's com.sun.net.httpserver. It answers /recipes and /recipe/{id} from the recipes in
 * stubs/recipes.json, filtering them with every parameter the app sends, and serves
 * stubs/placeholder.png for every picture link it gives out. Not part of the app.
 */
package com.ixlevex.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeApiStandIn implements HttpHandler {

	HttpServer server;
	/** The API's base address, such as http://127.0.0.1:18765/v1/api */
	String base;
	JSONArray recipes;
	byte[] picture;

	/**
	 * Starts the stand-in on the host and port of the base address, reading its data from the
	 * folder stubs.
	 */
	public static RecipeApiStandIn start(String base) throws IOException, JSONException {
		RecipeApiStandIn api = new RecipeApiStandIn();
		api.base = base;
		api.recipes = new JSONArray(new String(Files.readAllBytes(new File("stubs/recipes.json").toPath()), "UTF-8"));
		api.picture = Files.readAllBytes(new File("stubs/placeholder.png").toPath());
		URI uri = URI.create(base);
		api.server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		api.server.createContext(uri.getPath(), api);
		api.server.start();
		return api;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(URI.create(base).getPath().length());
		try {
			if (path.equals("/recipes")) {
				send(exchange, 200, "application/json", search(params(exchange.getRequestURI().getRawQuery())).toString().getBytes("UTF-8"));
			} else if (path.startsWith("/recipe/") && find(path.substring("/recipe/".length())) != null) {
				send(exchange, 200, "application/json", recipe(find(path.substring("/recipe/".length()))).toString().getBytes("UTF-8"));
			} else if (path.startsWith("/images/")) {
				send(exchange, 200, "image/png", picture);
			} else {
				send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
		}
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The query's parameters, each name with all its values in order */
	static Map<String, List<String>> params(String query) throws IOException {
		Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] nameValue = pair.split("=", 2);
			String name = URLDecoder.decode(nameValue[0], "UTF-8");
			if (!params.containsKey(name)) {
				params.put(name, new ArrayList<String>());
			}
			params.get(name).add(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
		}
		return params;
	}

	static List<String> all(Map<String, List<String>> params, String name) {
		List<String> values = new ArrayList<String>();
		if (params.containsKey(name)) {
			for (String value : params.get(name)) {
				if (!value.trim().isEmpty()) {
					values.add(value.trim());
				}
			}
		}
		return values;
	}

	static String first(Map<String, List<String>> params, String name, String otherwise) {
		List<String> values = all(params, name);
		return values.isEmpty() ? otherwise : values.get(0);
	}

	JSONObject find(String id) throws JSONException {
		for (int i = 0; i < recipes.length(); i++) {
			if (recipes.getJSONObject(i).getString("id").equals(id)) {
				return recipes.getJSONObject(i);
			}
		}
		return null;
	}

	JSONObject search(Map<String, List<String>> params) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < recipes.length(); i++) {
			if (matches(recipes.getJSONObject(i), params)) {
				found.add(recipes.getJSONObject(i));
			}
		}
		int start = Integer.parseInt(first(params, "start", "0"));
		int maxResult = Integer.parseInt(first(params, "maxResult", "10"));
		JSONArray matches = new JSONArray();
		for (int i = start; i < Math.min(found.size(), start + maxResult); i++) {
			JSONObject recipe = found.get(i);
			JSONObject match = new JSONObject();
			match.put("recipeName", recipe.getString("recipeName"));
			match.put("id", recipe.getString("id"));
			match.put("rating", recipe.get("rating"));
			if (recipe.getBoolean("pictures")) {
				match.put("smallImageUrls", new JSONArray().put(picture(recipe, "s")));
			}
			match.put("sourceDisplayName", recipe.getString("sourceDisplayName"));
			match.put("totalTimeInSeconds", recipe.getInt("totalTimeInSeconds"));
			match.put("flavors", recipe.get("flavors"));
			match.put("attributes", recipe.get("attributes"));
			match.put("ingredients", recipe.get("ingredients"));
			matches.put(match);
		}
		JSONObject criteria = new JSONObject();
		criteria.put("requirePictures", first(params, "requirePictures", "false").equals("true"));
		criteria.put("allowedIngredients", new JSONArray(all(params, "allowedIngredient[]")));
		criteria.put("excludedIngredients", new JSONArray(all(params, "excludedIngredient[]")));
		criteria.put("maxResults", maxResult);
		JSONObject answer = new JSONObject();
		answer.put("criteria", criteria);
		answer.put("matches", matches);
		answer.put("totalMatchCount", found.size());
		return answer;
	}

	boolean matches(JSONObject recipe, Map<String, List<String>> params) throws JSONException {
		String text = (recipe.getString("recipeName") + " " + recipe.getJSONArray("ingredients").join(" ")).toLowerCase();
		for (String word : first(params, "q", "").toLowerCase().split("\\s+")) {
			if (!text.contains(word)) {
				return false;
			}
		}
		for (String ingredient : all(params, "allowedIngredient[]")) {
			if (!has(recipe.getJSONArray("ingredients"), ingredient)) {
				return false;
			}
		}
		for (String ingredient : all(params, "excludedIngredient[]")) {
			if (has(recipe.getJSONArray("ingredients"), ingredient)) {
				return false;
			}
		}
		for (String diet : all(params, "allowedDiet[]")) {
			// A diet or allergy is "code^name"; the code decides.
			if (!has(codes(recipe.getJSONArray("diets")), diet.split("\\^")[0])) {
				return false;
			}
		}
		for (String attribute : all(params, "allowedAttribute[]")) {
			// "cuisine^cuisine-italian" asks for "Italian" among the recipe's cuisines.
			String type = attribute.split("\\^")[0];
			String name = attribute.substring(attribute.indexOf('^') + 1).replaceFirst("^" + type + "-", "");
			if (!has(plain(recipe.getJSONObject("attributes").optJSONArray(type)), plain(name))) {
				return false;
			}
		}
		for (Map.Entry<String, List<String>> param : params.entrySet()) {
			// flavor.<name>.min/max, nutrition.<code>.min/max and price.min/max
			String[] key = param.getKey().split("\\.");
			boolean min = key[key.length - 1].equals("min");
			if (key.length < 2 || !(min || key[key.length - 1].equals("max")) || !key[0].matches("flavor|nutrition|price")) {
				continue;
			}
			double value = key[0].equals("price") ? recipe.getDouble("price")
					: recipe.getJSONObject(key[0].equals("flavor") ? "flavors" : "nutrition").optDouble(key[1]);
			double limit = Double.parseDouble(first(params, param.getKey(), "NaN"));
			if (min ? !(value >= limit) : !(value <= limit)) {
				return false;
			}
		}
		if (params.containsKey("maxTotalTimeInSeconds")
				&& recipe.getInt("totalTimeInSeconds") > Integer.parseInt(first(params, "maxTotalTimeInSeconds", "0"))) {
			return false;
		}
		if (!all(params, "allowedSource[]").isEmpty() && !has(new JSONArray(all(params, "allowedSource[]")), recipe.getString("sourceDisplayName"))) {
			return false;
		}
		if (!all(params, "allowedBrand[]").isEmpty() && !has(plain(new JSONArray(all(params, "allowedBrand[]"))), plain(recipe.optString("brand")))) {
			return false;
		}
		return !first(params, "requirePictures", "false").equals("true") || recipe.getBoolean("pictures");
	}

	static boolean has(JSONArray values, String value) throws JSONException {
		for (int i = 0; values != null && i < values.length(); i++) {
			if (values.getString(i).equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	static JSONArray codes(JSONArray diets) throws JSONException {
		JSONArray codes = new JSONArray();
		for (int i = 0; i < diets.length(); i++) {
			codes.put(diets.getString(i).split("\\^")[0]);
		}
		return codes;
	}

	/** Lower case letters and digits only, so that "New Year" and "new-year" agree */
	static String plain(String name) {
		return name.toLowerCase().replaceAll("[^a-z0-9]", "");
	}

	static JSONArray plain(JSONArray names) throws JSONException {
		JSONArray plain = new JSONArray();
		for (int i = 0; names != null && i < names.length(); i++) {
			plain.put(plain(names.getString(i)));
		}
		return plain;
	}

	String picture(JSONObject recipe, String size) throws JSONException {
		return base + "/images/" + recipe.getString("id") + "-" + size + ".png";
	}

	JSONObject recipe(JSONObject recipe) throws JSONException {
		JSONObject answer = new JSONObject();
		answer.put("name", recipe.getString("recipeName"));
		answer.put("id", recipe.getString("id"));
		answer.put("rating", recipe.get("rating"));
		JSONArray images = new JSONArray();
		if (recipe.getBoolean("pictures")) {
			images.put(new JSONObject().put("hostedLargeUrl", picture(recipe, "l")).put("hostedSmallUrl", picture(recipe, "s")));
		}
		answer.put("images", images);
		answer.put("ingredientLines", recipe.get("ingredientLines"));
		JSONObject source = new JSONObject();
		source.put("sourceRecipeUrl", recipe.getString("sourceSiteUrl") + "/recipes/" + recipe.getString("id"));
		source.put("sourceSiteUrl", recipe.getString("sourceSiteUrl"));
		source.put("sourceDisplayName", recipe.getString("sourceDisplayName"));
		answer.put("source", source);
		answer.put("numberOfServings", recipe.getInt("numberOfServings"));
		answer.put("yield", recipe.getInt("numberOfServings") + " servings");
		return answer;
	}
}
