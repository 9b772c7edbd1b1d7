/*
 * Supplies square cells for a three-column photo grid. A position-0 photo with an empty original
 * path is drawn as a camera TextView. Every other position gets a PhotoViewHolder cell that loads
 * the local file through ImageLoaderManager, copies the model's checked state into its check box,
 * and grays the thumbnail when checked. Check-box taps go through PhotoCheckListener, which reads
 * the package-visible listener and calls back into applyCheckState.
 */
package com.brinelin.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.DimenRes;
import com.brinelin.library.LayoutIds;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private int itemSize;
	private AbsListView.LayoutParams itemLayoutParams;
	private List<PhotoModel> photos;
	private int columnCount = 3;

	/**
	 * Package-visible so PhotoCheckListener can read it; while it is null, check-box taps toggle
	 * the box but never update the photo models.
	 */
	SelectListener listener;
	
	/**
	 * 设置是否可以选择回调函数
	 */
	public void setSelectListener(SelectListener listener) {
		this.listener = listener;
	}


	public PhotoGridAdapter(Context context, ArrayList<PhotoModel> photos, int gridColumnWidth){
		this.context = context;
		// Must come after the context assignment, because updateItemSize reads a dimension
		// resource through context.
		updateItemSize(gridColumnWidth);
		this.photos = photos;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 调整照片距离到指定尺寸
	 * @param gridColumnWidth 每行宽度
	 */
	public void updateItemSize(int gridColumnWidth) {
		// Takes the width left after the gaps between columns and splits it evenly, with integer
		// division; for example, 720 px with 10 px spacing gives (720 - 10*2) / 3 = 233.
		itemSize = (gridColumnWidth - context.getResources().getDimensionPixelSize(DimenRes.sticky_item_horizontalSpacing) * (columnCount - 1)) / columnCount;
		itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
	}
	
	/**
	 * A null list is ignored. Otherwise the contents are copied in; if photos still holds the list
	 * given to the constructor, that caller's list is cleared and refilled.
	 */
	public void setPhotos(List<PhotoModel> list){
		if (list != null){
			if (photos == null)
				photos = new ArrayList<PhotoModel>();
			else
				photos.clear();
			
			photos.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	public PhotoModel getPhoto(int position){
		return photos != null ? photos.get(position) : null;
	}

	@Override
	public int getCount() {
		return photos != null ? photos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoModel photo = getPhoto(position);

		// The camera cell only appears at position 0, and only when that photo has no original
		// path.
		if (position == 0 && TextUtils.isEmpty(photo.getOriginalPath())){
			// A recycled photo cell is not a TextView, so it is replaced with a fresh camera view
			// rather than reused.
			if (convertView == null || !(convertView instanceof TextView)){
	        	TextView view = (TextView) inflater.inflate(LayoutIds.view_camera, parent, false);
	        	view.setHeight(itemSize);
	        	view.setWidth(itemSize);
				convertView = view;
			}
		}else{
			final PhotoViewHolder holder;
			// Only views tagged with a PhotoViewHolder are reused; the holder constructor sets
			// that tag.
			if (convertView != null && convertView.getTag() != null){
				holder = (PhotoViewHolder) convertView.getTag();
			}else{
	        	convertView = inflater.inflate(LayoutIds.adapter_photoitem, parent, false);
	       		holder = new PhotoViewHolder(convertView);
				convertView.setLayoutParams(itemLayoutParams);
			}
			
			ImageLoaderManager.getInstance().display("file://"+photo.getOriginalPath(), holder.photo);
			holder.checkBox.setChecked(photo.isChecked());
			final ImageView imageView = holder.photo;
			// A new listener is set on every bind, so a recycled box reports the current position
			// and image view.
			holder.checkBox.setOnClickListener(new PhotoCheckListener(this, position, imageView));
			if (holder.checkBox.isChecked()){
				// Checked photos are multiplied with gray to look dimmed; unchecked ones have the
				// filter cleared, because a recycled view may still carry it.
				imageView.setDrawingCacheEnabled(true);
				imageView.buildDrawingCache();
				imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			}else{
				imageView.clearColorFilter();
			}
		}
		
		return convertView;
	}


	/**
	 * Called by PhotoCheckListener only after shouldCheck approves, so listener is non-null here.
	 * Copies the box state into the model, applies or clears the gray tint, then calls onChecked.
	 */
	public void applyCheckState(CheckBox cb, PhotoModel photo, ImageView imageView, int position) {
		photo.setChecked(cb.isChecked());

		if (cb.isChecked()){
			imageView.setDrawingCacheEnabled(true);
			imageView.buildDrawingCache();
			imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		}else{
			imageView.clearColorFilter();
		}

		listener.onChecked(photo, cb);
	}
	
}
