/*
 * Feeds a looping banner of images, taken either from a list of AdverseInfo records loaded by URL
 * or from an array of drawable resource ids. Both constructors go through bindData, which sets
 * count from whichever source is given. getCount then reports Integer.MAX_VALUE, and every lookup
 * wraps the position with position % count. Each record's image view is tagged with that record,
 * so onClick can recover it and hand it to onAdverseClick, an empty hook for subclasses to
 * override.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ImageLoaderManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.AdverseInfo;

public class AdverseAdapter extends BaseAdapter implements View.OnClickListener
{
	private LayoutInflater inflater;
	private List<AdverseInfo> items;
	private int[] imageIds;
	/**
	 * Number of real entries. It stays 0 when both sources are null, and getCount then reports an
	 * empty banner.
	 */
	private int count;
	private Context context;
	ImageLoaderManager imageLoader;

	public AdverseAdapter(Context context, List<AdverseInfo> items)
	{
		bindData(context, items, null);
	}

	public AdverseAdapter(Context context, int[] imageIds)
	{
		bindData(context, null, imageIds);
	}

	private void bindData(Context context, List<AdverseInfo> items, int[] imageIds)
	{
		this.imageIds = imageIds;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		if (this.items != null || imageIds != null)
		{
			// The list takes precedence over the array; a list of 3 records gives count 3 whatever
			// imageIds holds.
			count = this.items != null ? this.items.size() : (imageIds != null ? imageIds.length : 0);
		}
	}

	@Override
	public int getCount()
	{
		// Reports an endless count so the banner can be scrolled in a loop
		return count > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Wraps the virtual position: with count 3, position 7 maps to entry 7 % 3 = 1.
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
			convertView = inflater.inflate(R.layout.adapter_adverse_item, parent, false);
		}
		// The item layout's root is cast directly, so adapter_adverse_item must have an ImageView
		// as its root.
		ImageView imageView = (ImageView) convertView;
		if (CollectionUtils.isNotEmpty(this.items))
		{
			AdverseInfo AdverseInfo = items.get(position % count);

			imageLoader = ImageLoaderManager.getInstance(R.drawable.banner_default);
			imageLoader.display(AdverseInfo.goodsLogo, imageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(10));
			// The tag lets onClick find the record without knowing the position.
			imageView.setTag(AdverseInfo);
		}
		else
		{
			if (imageIds != null && imageIds.length > 0)
			{
				imageView.setImageResource(imageIds[position % count]);
			}
		}
		// Set in both branches, but with resource ids no tag is set and onClick does nothing.
		imageView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getTag() != null && (v.getTag() instanceof AdverseInfo))
		{
			AdverseInfo adverse = (AdverseInfo) v.getTag();
			// Clicks on records without a logo URL are ignored.
			if (adverse != null && !TextUtils.isEmpty(adverse.goodsLogo))
			{
				this.onAdverseClick(adverse);
			}
		}
	}

	/**
	 * Empty hook that subclasses override to react to a banner click.
	 */
	public void onAdverseClick(AdverseInfo adverse)
	{
	}

}
