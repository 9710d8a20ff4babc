package com.ixlevex.watzcooking.metadata;

import java.util.HashMap;

/**
 * This Metadata class is used to get keys like APP_ID, APP_KEY or convert strings into proper structure to be used in search fields.
 *
 */
public class Metadata {

	/**
	 * Ixlevex application ID
	 */
	public static final String APP_ID = "YOUR_IXLEVEX_APP_ID"; 
	/**
	 * Ixlevex application key
	 */
	public static final String APP_KEY = "YOUR_IXLEVEX_APP_KEY";
	/**
	 * Ixlevex API base address; the system property ixlevex.api.base points it at another server
	 */
	public static final String API_BASE = System.getProperty("ixlevex.api.base", "http://api.ixlevex.com/v1/api");
		
	/**
	 * Hash map for diet to search field value. I.e. - String to String.
	 * @return dietToSearchValueMap
	 */
	public HashMap<String, String> getDietMap() {
		HashMap<String, String> dietToSearchValueMap = new HashMap<String, String>();
		// Each value has the form "id^name", with + for spaces. The display key "Vegetarian" maps
		// to the lacto-ovo entry.
		dietToSearchValueMap.put("Lacto vegetarian", "388^Lacto+vegetarian");
		dietToSearchValueMap.put("Vegetarian", "387^Lacto-ovo+vegetarian");
		dietToSearchValueMap.put("Ovo vegetarian", "389^Ovo+vegetarian");
		dietToSearchValueMap.put("Pescetarian", "390^Pescetarian");
		dietToSearchValueMap.put("Vegan", "386^Vegan");
		return dietToSearchValueMap;
	}
	
	/**
	 * Hash map for allergy to search field value. I.e. - String to String.
	 * @return allergyToSearchValueMap
	 */
	public HashMap<String, String> getAllergyMap() {
		HashMap<String, String> allergyToSearchValueMap = new HashMap<String, String>();
		// Same "id^name" form as the diet map; "Tree Nut-Free" becomes "395^Tree+Nut-Free".
		allergyToSearchValueMap.put("Dairy-Free", "396^Dairy-Free");
		allergyToSearchValueMap.put("Egg-Free", "397^Egg-Free");
		allergyToSearchValueMap.put("Gluten-Free", "393^Gluten-Free");
		allergyToSearchValueMap.put("Peanut-Free", "394^Peanut-Free");
		allergyToSearchValueMap.put("Seafood-Free", "398^Seafood-Free");
		allergyToSearchValueMap.put("Sesame-Free", "399^Sesame-Free");
		allergyToSearchValueMap.put("Soy-Free", "400^Soy-Free");
		allergyToSearchValueMap.put("Sulfite-Free", "401^Sulfite-Free");
		allergyToSearchValueMap.put("Tree Nut-Free", "395^Tree+Nut-Free");
		allergyToSearchValueMap.put("Wheat-Free", "392^Wheat-Free");
		return allergyToSearchValueMap;
	}
	
	public String getCuisineSearchValue(String cuisine){
		// Spaces are removed, not replaced: "Asian Fusion" becomes "cuisine^cuisine-asianfusion".
		return "cuisine^cuisine-"+cuisine.replaceAll(" ", "").toLowerCase();
	}
	
	public String getHolidaySearchValue(String holiday){
		// Unlike cuisine, spaces become hyphens: "New Year" becomes "holiday^holiday-new-year".
		return "holiday^holiday-"+holiday.toLowerCase().replaceAll(" ", "-");
	}

	public String getCourseSearchValue(String course){
		// The course is appended as given, with no case change or space handling.
		return "course^course-"+course;
	}
	
	public String getSourceSearchValue(String sourceText){
		return sourceText.replaceAll(" ", "+");
	}
	
	public String getBrandSearchValue(String brand){
		// These brands need fixed values because stripping spaces alone would keep the apostrophe
		// or hyphen; any other brand has its spaces removed and is lowercased.
		if(brand.contains("Hellmann")){
			return "hellmanns";
		}
		else if(brand.contains("Not Butter")){
			return "notbutter";
		}
		else if(brand.contains("Wish-Bone")){
			return "wishbone";
		}
		return brand.replaceAll(" ", "").toLowerCase();
	}
	
}
