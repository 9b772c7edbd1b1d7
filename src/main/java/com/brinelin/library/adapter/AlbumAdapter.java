/*
 * Lists photo folders through the shared base adapter, filling each row from one folder's cover
 * path, name, count and selected flag.
 */
package com.brinelin.library.adapter;

import android.content.Context;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.model.PhotoFolder;

import java.util.ArrayList;

public class AlbumAdapter extends BaseListAdapter<PhotoFolder> {

	public AlbumAdapter(Context context, ArrayList<PhotoFolder> dataList) {
		super(context, dataList, LayoutIds.adapter_album_item);

	}

	@Override
	public void bindView(CommonViewHolder holder, PhotoFolder item) {
		holder.setImage(ViewIds.iv_album_la, "file://" + item.getCoverPath());
		holder.setText2(ViewIds.tv_name_la, item.getName());
		holder.setText2(ViewIds.tv_count_la, item.getCount() + "张");
		holder.setVisible(ViewIds.iv_index_la, item.isSelected());

	}

}
