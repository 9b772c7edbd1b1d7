/*
 * Supplies a looping banner of images, taken either from a list of PosterInfo or from an array of
 * drawable resource ids. Both constructors go through init, which stores the source and the real
 * item count. getCount reports Integer.MAX_VALUE whenever there is at least one item, and getItem
 * and getView fold each position back with position % count. Each poster image carries its
 * PosterInfo as its view tag, so onClick can open WebActivity on that poster's visitUrl.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.PosterInfo;

/**
 * 轮换图adapter
 *
 */
public class BannerAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Real number of banner items; 0 means the banner shows nothing.
	 */
	private int count;
	private int[] resIds;
	private Context context;
	private List<PosterInfo> posters;
	private LayoutInflater inflater;
	ImageLoaderManager imageLoader;

	public BannerAdapter(Context context, List<PosterInfo> posters) {
		init(context, posters, null);
	}

	public BannerAdapter(Context context, int[] resIds) {
		init(context, null, resIds);
	}

	private void init(Context context, List<PosterInfo> posters, int[] resIds) {
		this.resIds = resIds;
		this.context = context;
		this.posters = posters;
		inflater = LayoutInflater.from(context);
		if (this.posters != null || this.resIds != null) {
			// Posters win over resource ids; with neither, count stays 0. For example, three
			// posters give count 3.
			count = posters != null ? posters.size() : resIds != null ? resIds.length : 0;
		}
		imageLoader = ImageLoaderManager.getInstance(R.drawable.banner_default);
	}

	/**
	 * Refills the adapter's own list and resets count, but notifies no observers, so the banner
	 * redraws only when the caller triggers it.
	 */
	public void setPosters(List<PosterInfo> posters) {
		if (this.posters == null) {
			this.posters = new ArrayList<PosterInfo>();
		} else {
			if (CollectionUtils.isNotEmpty(this.posters)) {
				this.posters.clear();
			}
		}
		this.posters.addAll(posters);
		count = this.posters.size();
	}

	public boolean isPostersEmpty() {
		return !CollectionUtils.isNotEmpty(posters);
	}

	@Override
	public int getCount() {
		// For example, with count 3 the view at position 7 shows item 7 % 3 = 1.
		return count > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object getItem(int i) {
		return posters != null ? posters.get(i % count) : resIds != null ? resIds[i % count] : null;
	}

	@Override
	public long getItemId(int position) {
		return posters == null && resIds == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_image_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView;
		// Images from resource ids get no tag, so clicking them does nothing.
		if (CollectionUtils.isNotEmpty(posters)) {
			PosterInfo posterInfo = posters.get(position % count);
			imageLoader = ImageLoaderManager.getInstance(R.drawable.banner_default);
			imageLoader.display(posterInfo.logoUrl, imageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0));
			imageView.setTag(posterInfo);
		} else {
			if (resIds != null && resIds.length > 0) {
				imageView.setImageResource(resIds[position % count]);
			}
		}
		imageView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// A view without a PosterInfo tag, or a poster with an empty visitUrl, is ignored;
		// otherwise the URL is passed under the "webUrl" key.
		if (view.getTag() != null) {
			if (view.getTag() instanceof PosterInfo) {
				PosterInfo poster = (PosterInfo) view.getTag();
				if (poster != null && !TextUtils.isEmpty(poster.visitUrl)) {
					ActivityHelper.startActivity(context, WebActivity.class, "webUrl", poster.visitUrl);
				}
			}
		}
	}
}
