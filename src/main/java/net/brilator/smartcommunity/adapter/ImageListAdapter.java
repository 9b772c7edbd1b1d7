package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.brinelin.library.common.ImageLoaderManager;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;

public class ImageListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	ArrayList<String> paths;

	public ImageListAdapter(Context context, ArrayList<String> files) {
		this.inflater = LayoutInflater.from(context);
		this.paths = files;
	}

	private com.brinelin.library.common.ImageLoaderManager imageLoader;

	private int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * List.remove(Object) drops only the first equal path, so a duplicated path goes once per
	 * call; a null path is ignored.
	 */
	public void removeItem(String path) {
		if (path != null) {
			paths.remove(path);
			notifyDataSetChanged();
		}
	}

	/**
	 * Empty body; ImageDeleteClickListener calls it, and a subclass can override it.
	 */
	public void onDeleteClick(String path, int position) {

	}

	// One extra cell for the "add photo" button while fewer than three photos are present
	@Override
	public int getCount() {
		return (paths.size() < 3) ? (paths.size() + 1) : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_photo_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_del);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Example: with two paths getCount is 3, and position 2 equals paths.size(), so that cell
		// shows the add image with no delete button.
		if (position == paths.size()) {
			holder.imageView.setImageResource(R.drawable.photo_img);
			holder.deleteButton.setVisibility(View.GONE);
			if (position == 3) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.deleteButton.setVisibility(View.VISIBLE);
			imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
			imageLoader.display("file://" + paths.get(position), holder.imageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0));
			// The listener holds the position, so it deletes whatever paths holds at that index
			// when tapped.
			holder.deleteButton
					.setOnClickListener(new ImageDeleteClickListener(this, position));
		}
		return convertView;
	}

}
