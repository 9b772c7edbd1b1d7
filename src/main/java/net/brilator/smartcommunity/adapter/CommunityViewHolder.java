/*
 * Caches the three text views of a CommunityAdapter row; the holder travels in the row view's tag.
 */
package net.brilator.smartcommunity.adapter;

import android.widget.TextView;

class CommunityViewHolder {
	final CommunityAdapter adapter;
	public TextView nameText;
	TextView letterText;
	TextView startText;

	CommunityViewHolder(CommunityAdapter adapter) {
		this.adapter = adapter;
	}
}
