/*
 * Gallery configured from EcoGallery XML attributes. Its click and selection callbacks are adapted
 * to this package's listener interfaces, passing the gallery itself as the ItemAdapterView.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.brinelin.library.StyleableIds;

public class EcoGallery extends Gallery implements ItemAdapterView<SpinnerAdapter> {
	public EcoGallery(Context context) {
		super(context);
	}

	public EcoGallery(Context context, AttributeSet attrs) {
		// Uses the platform gallery style as the default style.
		this(context, attrs, android.R.attr.galleryStyle);
	}

	public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.EcoGallery, defStyle, 0);
		// Defaults are spacing 0, unselected alpha 0.5 and 400 ms animation.
		setSpacing(a.getDimensionPixelOffset(StyleableIds.EcoGallery_spacing, 0));
		setUnselectedAlpha(a.getFloat(StyleableIds.EcoGallery_unselectedAlpha, 0.5f));
		setAnimationDuration(a.getInt(StyleableIds.EcoGallery_animationDuration, 400));
		// -1 means unset, which keeps the Gallery's own gravity.
		int gravity = a.getInt(StyleableIds.EcoGallery_gravity, -1);
		if (gravity >= 0)
			setGravity(gravity);
		// The TypedArray must be recycled once read.
		a.recycle();
	}

	public void setOnItemClickListener(final AdapterItemClickListener listener) {
		// null clears the platform listener; otherwise each click is forwarded with this gallery
		// as the parent.
		setOnItemClickListener(listener == null ? null : (OnItemClickListener) (parent, view, position, id) -> listener.onItemClick(this, view, position, id));
	}

	public void setOnItemSelectedListener(final AdapterItemSelectedListener listener) {
		setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
			@Override
			public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
				listener.onItemSelected(EcoGallery.this, view, position, id);
			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> parent) {
				listener.onNothingSelected(EcoGallery.this);
			}
		});
	}
}
