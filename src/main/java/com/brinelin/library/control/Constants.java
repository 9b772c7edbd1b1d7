/*
 * Shared settings; serverUrl starts empty and apiUrl starts null until they are set.
 */
package com.brinelin.library.control;

public class Constants {
	public static final String PREFERENCES_NAME = "app_preferences";
	public static boolean isDebug = true;
	public static String serverUrl = "";
	public static String apiUrl;
}
