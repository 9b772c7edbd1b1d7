// Stands in for gesture-imageview's GestureImageView: a plain ImageView.
package com.polites;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
