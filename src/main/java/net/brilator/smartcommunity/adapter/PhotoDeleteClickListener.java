/*
 * Sends a delete-button tap to PhotoGridAdapter.onPhotoDelete with the photo path. It reads
 * holder.b() at click time, not when the listener is created.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import com.a.a.b;

class PhotoDeleteClickListener implements View.OnClickListener {

	final PhotoGridAdapter adapter;
	final String path;
	final b holder;

	PhotoDeleteClickListener(PhotoGridAdapter adapter, String path, b holder) {
		this.adapter = adapter;
		this.path = path;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.onPhotoDelete(path, holder.b());
	}
}
