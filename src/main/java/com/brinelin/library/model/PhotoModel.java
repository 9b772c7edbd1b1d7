/*
 * A photo identified by its file path, with a checked flag that stays false until setChecked.
 */
package com.brinelin.library.model;

public class PhotoModel {
	private String originalPath;
	private boolean checked;

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
