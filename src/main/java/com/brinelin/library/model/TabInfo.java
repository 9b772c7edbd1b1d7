package com.brinelin.library.model;

import android.graphics.drawable.Drawable;

/**
 * A tab's icons: each state takes a resource id when above 0, else the drawable when not null.
 */
public class TabInfo {
	public int id;
	public int normalIconRes;
	public Drawable normalIcon;
	public int focusIconRes;
	public Drawable focusIcon;
	public int matrixNormalIconRes;
	public Drawable matrixNormalIcon;
	public int matrixFocusIconRes;
	public Drawable matrixFocusIcon;
}
