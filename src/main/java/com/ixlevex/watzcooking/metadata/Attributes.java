package com.ixlevex.watzcooking.metadata;

import java.util.ArrayList;

/**
 * The recipe attributes: course, cuisine and holiday
 *
 */
public class Attributes{
	
	/**
	 * Each list holds attribute names, which may be empty; the lists are stored as given, without
	 * copying.
	 */
	ArrayList<String> course;
	ArrayList<String> cuisine;
	ArrayList<String> holiday;
	
	/**
	 * The only constructor
	 * @param course
	 * @param cuisine
	 * @param holiday
	 */
	public Attributes(ArrayList<String> course, ArrayList<String> cuisine, ArrayList<String> holiday) {
		this.course = course;
		this.cuisine = cuisine;
		this.holiday = holiday;
	}
	
	
	
	
}
