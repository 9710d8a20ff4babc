package com.ixlevex.watzcooking.metadata;

/**
 * One nutrient of a recipe: its attribute code, description, value and unit
 *
 */
public class NutritionEstimates{
	
	String attribute;
	String description;
	String value;
	Unit unit;
	
	/**
	 * The only constructor
	 * @param attribute
	 * @param description
	 * @param value
	 * @param unit
	 */
	public NutritionEstimates(String attribute, String description, String value, Unit unit) {
		this.attribute = attribute;
		this.description = description;
		this.value = value;
		this.unit = unit;
	}
	
}
