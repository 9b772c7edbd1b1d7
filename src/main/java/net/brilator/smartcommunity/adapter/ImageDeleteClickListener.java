/*
 * Handles a photo cell's delete button. On tap it looks up the path now at the bound position and
 * passes both to ImageListAdapter.onDeleteClick.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {

	final ImageListAdapter adapter;
	final int position;

	ImageDeleteClickListener(ImageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onDeleteClick(adapter.paths.get(position), position);
	}

}
