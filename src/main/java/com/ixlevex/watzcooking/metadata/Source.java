package com.ixlevex.watzcooking.metadata;

/**
 * Where a recipe comes from: its page, its site and the site's name
 *
 */
public class Source{
	
	String sourceRecipeUrl;
	String sourceSiteUrl;
	String sourceDisplayName;
	
	/**
	 * The only constructor
	 * @param sourceRecipeUrl
	 * @param sourceSiteUrl
	 * @param sourceDisplayName
	 */
	public Source(String sourceRecipeUrl, String sourceSiteUrl, String sourceDisplayName) {
		this.sourceRecipeUrl = sourceRecipeUrl;
		this.sourceSiteUrl = sourceSiteUrl;
		this.sourceDisplayName = sourceDisplayName;
	}

	public String getSourceRecipeUrl() {
		return sourceRecipeUrl;
	}
	
}
