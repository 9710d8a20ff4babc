package com.ixlevex.watzcooking.metadata;

/**
 * The picture links of a recipe
 *
 */
public class Images{
	
	String hostedLargeUrl;
	String hostedSmallUrl;
	
	/**
	 * The only constructor
	 * @param hostedLargeUrl
	 * @param hostedSmallUrl
	 */
	public Images(String hostedLargeUrl, String hostedSmallUrl) {
		this.hostedLargeUrl = hostedLargeUrl;
		this.hostedSmallUrl = hostedSmallUrl;
	}

	public String getHostedLargeUrl() {
		return hostedLargeUrl;
	}
	
}
