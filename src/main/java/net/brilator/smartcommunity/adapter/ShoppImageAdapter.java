/*
 * Feeds a looping strip of images, either from drawable resource ids given at construction or from
 * ShoppTypeInfo records supplied later through setItems. Non-empty records take over from the
 * resource ids. count holds the number of real entries; once it is positive, getCount reports
 * Integer.MAX_VALUE and every lookup wraps with position % count. Record images are loaded by URL,
 * and each gets a ShoppImageClickListener that passes the wrapped index to onImageSelected, an
 * empty hook for subclasses.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ImageLoaderManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

public class ShoppImageAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<ShoppTypeInfo> items;
	private int[] imageIds;
	/**
	 * Package-private so ShoppImageClickListener can wrap positions with it; 0 means there is
	 * nothing to show.
	 */
	int count;
	private Context context;
	ImageLoaderManager imageLoader;

	public ShoppImageAdapter(Context context, int[] imageIds)
	{
		bindData(context, null, imageIds);
	}

	private void bindData(Context context, List<ShoppTypeInfo> items, int[] imageIds)
	{
		this.imageIds = imageIds;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		if (this.items != null || imageIds != null)
		{
			// Only imageIds can be non-null here, because the constructor passes null items.
			count = this.items != null ? this.items.size() : (imageIds != null ? imageIds.length : 0);
		}
		imageLoader = ImageLoaderManager.getInstance();
	}

	/**
	 * Keeps its own list: the first call creates it, and later calls clear it and copy the new
	 * records in. count is updated, but notifyDataSetChanged is not called here.
	 */
	public void setItems(List<ShoppTypeInfo> items)
	{
		if (this.items == null)
		{
			this.items = new ArrayList<ShoppTypeInfo>();
		}
		else if (CollectionUtils.isNotEmpty(this.items))
		{
			this.items.clear();
		}
		this.items.addAll(items);
		count = this.items.size();
	}

	@Override
	public int getCount()
	{
		// Reports an endless count so the images can be scrolled in a loop
		return count > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Once setItems has run, records take over from imageIds; with 4 records, position 10
		// gives record 10 % 4 = 2.
		return items != null ? items.get(position % count) : (imageIds != null ? imageIds[position % count] : null);
	}

	@Override
	public long getItemId(int position)
	{
		return items == null && imageIds == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.adapter_shopp_image, parent, false);
		}
		// The layout root is cast directly, so adapter_shopp_image must have an ImageView as its
		// root.
		ImageView imageView = (ImageView) convertView;
		if (CollectionUtils.isNotEmpty(this.items))
		{
			ShoppTypeInfo shoppTypeInfo = items.get(position % count);
			imageLoader.display(shoppTypeInfo.imgPath, imageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0));
			imageView.setTag(shoppTypeInfo);
			// A new listener on each bind carries the unwrapped position, and the listener wraps
			// it at click time.
			imageView.setOnClickListener(new ShoppImageClickListener(this, position));
		}
		else
		{
			// With no records, resource ids are shown and no listener is set in this branch.
			if (imageIds != null && imageIds.length > 0)
			{
				imageView.setImageResource(imageIds[position % count]);
			}
		}

		return convertView;
	}

	/**
	 * Empty hook that receives the real record index; override it to react to a selection.
	 */
	public void onImageSelected(int position)
	{
	};

}
