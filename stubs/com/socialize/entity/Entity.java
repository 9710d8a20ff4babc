/*
 * Stand-in for the Socialize service's entity, which is not rebuilt here: a key and a name.
 */
package com.socialize.entity;

public class Entity {

	String key;
	String name;

	public static Entity newInstance(String key, String name) {
		Entity entity = new Entity();
		entity.key = key;
		entity.name = name;
		return entity;
	}
}
