/*
 * Caches the image view and delete button of one ImageListAdapter cell, stored as the cell view's
 * tag.
 */
package net.brilator.smartcommunity.adapter;

import android.widget.Button;
import android.widget.ImageView;

public class ImageViewHolder {
	public ImageView imageView;
	public Button deleteButton;
	final ImageListAdapter adapter;

	public ImageViewHolder(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

}
