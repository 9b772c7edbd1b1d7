/*
 * Plain holder for a version's number, name, download link and notes.
 */
package com.brinelin.library.model;

public class AppVersionBean {
	public int versionCode;
	public String versionName;
	public String downloadUrl;
	public String description;
}
