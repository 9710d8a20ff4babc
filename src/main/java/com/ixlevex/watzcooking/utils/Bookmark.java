/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixlevex.watzcooking.utils;

public class Bookmark {
}
