package net.brilator.smartcommunity.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the typed comment into the item at the position held in the comment field's tag.
 */
class CommentTextWatcher implements TextWatcher {
	final ShoppCarAdapter adapter;
	final ShoppCarViewHolder holder;

	CommentTextWatcher(ShoppCarAdapter adapter, ShoppCarViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		adapter.items.get((Integer) holder.commentEdit.getTag()).goodsComment = s.toString();
	}
}
