/*
 * Image URL adapter for the visitor record detail that gives each image view the shared layout
 * params, a 10-pixel right gap and centered fit scaling.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;
import android.widget.ImageView;

import com.brinelin.library.adapter.ImageUrlAdapter;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.List;

	class VisitorRecordImageAdapter extends ImageUrlAdapter {

		final ImageLayoutParams imageLayoutParams;
		final VistorRecordDetailActivity activity;
		
		VisitorRecordImageAdapter(VistorRecordDetailActivity activity, Context context, List<String> imageUrls,
				ImageLayoutParams imageLayoutParams) {
			super(context, imageUrls);
			this.activity = activity;
			this.imageLayoutParams = imageLayoutParams;
		}

		/**
		 * The same ImageLayoutParams instance goes to each view passed in. FIT_CENTER keeps each
		 * image's aspect ratio within those bounds.
		 */
		@Override
		public void applyLayoutParams(ImageView imageView) {
			imageView.setLayoutParams(imageLayoutParams);
			imageView.setPadding(0, 0, 10, 0);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}

	}
