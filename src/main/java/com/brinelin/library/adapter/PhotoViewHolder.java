/*
 * Finds a photo cell's image and check box once and stores itself as the cell's tag, so
 * PhotoGridAdapter can reuse both views when the cell is recycled.
 */
package com.brinelin.library.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brinelin.library.ViewIds;

/**
 * ImageView 和CheckBox 的持有 
 *
 */
public final class PhotoViewHolder {
	ImageView photo;
	public CheckBox checkBox;
	
	public PhotoViewHolder(View convertView){
		photo = (ImageView) convertView.findViewById(ViewIds.iv_photo_lpsi);
		checkBox = (CheckBox) convertView.findViewById(ViewIds.cb_photo_lpsi);
		convertView.setTag(this);
	}
}
