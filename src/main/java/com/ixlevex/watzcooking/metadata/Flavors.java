package com.ixlevex.watzcooking.metadata;

/**
 * The taste of a recipe, each flavor from 0 to 1, kept as the Strings the readers give
 *
 */
public class Flavors{
	
	String salty;
	String sour;
	String sweet;
	String bitter;
	String meaty;
	String piquant;
	
	/**
	 * The only constructor
	 * @param salty
	 * @param sour
	 * @param sweet
	 * @param bitter
	 * @param meaty
	 * @param piquant
	 */
	public Flavors(String salty, String sour, String sweet, String bitter, String meaty, String piquant) {
		this.salty = salty;
		this.sour = sour;
		this.sweet = sweet;
		this.bitter = bitter;
		this.meaty = meaty;
		this.piquant = piquant;
	}
	
}
