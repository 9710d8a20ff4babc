package com.ixlevex.watzcooking.metadata;

/**
 * The unit of a nutrition estimate
 *
 */
public class Unit{
	
	String id;
	String name;
	String abbreviation;
	String plural;
	String pluralAbbreviation;
	
	/**
	 * The only constructor
	 * @param id
	 * @param name
	 * @param abbreviation
	 * @param plural
	 * @param pluralAbbreviation
	 */
	public Unit(String id, String name, String abbreviation, String plural, String pluralAbbreviation) {
		this.id = id;
		this.name = name;
		this.abbreviation = abbreviation;
		this.plural = plural;
		this.pluralAbbreviation = pluralAbbreviation;
	}
	
}
