/*
 * Photo grid adapter whose delete action updates the order screen: it drops the entry from
 * photoPaths by position and from the adapter by path, then rebuilds the grid so its columns
 * follow the new count.
 */
package net.brilator.smartcommunity.ui.service;

import android.content.Context;

import java.util.ArrayList;

import net.brilator.smartcommunity.adapter.ImageListAdapter;

class ServiceImageAdapter extends ImageListAdapter {
	final ServiceSubmitOrderActivity activity;

	ServiceImageAdapter(ServiceSubmitOrderActivity activity, Context context, ArrayList list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public void onDeleteClick(String path, int position) {
		activity.photoPaths.remove(position);
		activity.photoAdapter.removeItem(path);
		activity.initTitleBar();
	}
}
