package com.example.jpushdemo;

/**
 * Stand-in for the JPush demo helper class: the small string check the app calls.
 */
public class ExampleUtil {

	/** null, "" or only blanks */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
