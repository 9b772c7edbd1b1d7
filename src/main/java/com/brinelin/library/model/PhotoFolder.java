/*
 * Photo folder entry with a name and cover path fixed at construction, a photo count that is 0
 * until setCount, and a selection flag that starts false.
 */
package com.brinelin.library.model;

public class PhotoFolder {
	private String name;
	private String coverPath;
	private int count;
	private boolean selected;

	public PhotoFolder(String name, String coverPath) {
		this.name = name;
		this.coverPath = coverPath;
	}

	public String getName() {
		return name;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
