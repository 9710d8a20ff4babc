package com.ixlevex.watzcooking.metadata;

/**
 * The attribution the API asks its users to show
 *
 */
public class Attribution{
	
	String html;
	String url;
	String text;
	String logo;
	
	/**
	 * The only constructor
	 * @param html
	 * @param url
	 * @param text
	 * @param logo
	 */
	public Attribution(String html, String url, String text, String logo) {
		this.html = html;
		this.url = url;
		this.text = text;
		this.logo = logo;
	}
	
}
