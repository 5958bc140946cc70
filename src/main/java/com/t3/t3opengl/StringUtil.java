package com.t3.t3opengl;

public class StringUtil {
	/**
	 * Returns s with every match of regex removed.
	 */
	public static String filter( String s, String regex ) {
		return s.replaceAll( regex, "" );
	}
}
