/*
 * Red, rounded TextView that takes a target view's place in its parent: a FrameLayout holding the
 * target with the badge on top is inserted at the same index, using the target's layout params.
 * The badge starts hidden at bottom right. show and hide toggle its visibility, and
 * setBadgePosition changes its gravity.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count bubble laid over a target view; the target is wrapped in a FrameLayout in its place.
 */
public class BadgeView extends TextView {
	/**
	 * This order fixes setBadgePosition's numbering, with index 0 top left through index 4 centre.
	 */
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER };

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(100);
		setBackground(background);
		setVisibility(GONE);
		// The target must already have a ViewGroup parent.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		// Removed before wrapping, since a view can have only one parent.
		parent.removeView(target);
		FrameLayout container = new FrameLayout(context);
		container.addView(target);
		container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, GRAVITIES[3]));
		parent.addView(container, index, params);
	}

	/**
	 * 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
	 */
	public void setBadgePosition(int position) {
		((FrameLayout.LayoutParams) getLayoutParams()).gravity = GRAVITIES[position - 1];
		requestLayout();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
