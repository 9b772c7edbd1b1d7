/*
 * Lists bought goods for appraisal. Each row shows name, price, amount and image, plus a star
 * rating and a comment box when the item's commentType is nonzero. The adapter works on its own
 * copy of the list; setItems refills that copy and redraws. RatingChangeListener writes rating
 * edits back into each ShoppCarInfo. CommentFocusListener stores the last touched comment row in
 * focusedPosition, so getView can restore focus after rebinding. Row taps reach onItemClick
 * through one shared ShoppCarItemClickListener.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppCarInfo;

public class ShoppCarAdapter extends BaseAdapter {
	public Map<String, String> comments = new HashMap<String, String>();
	List<ShoppCarInfo> items;
	/**
	 * Position of the comment box last touched, or -1 for none; set by CommentFocusListener and
	 * read in getView.
	 */
	Integer focusedPosition = -1;
	private Context context;

	private LayoutInflater inflater;

	private View.OnClickListener itemClickListener = new ShoppCarItemClickListener(
			this);

	private com.brinelin.library.common.ImageLoaderManager imageLoader;

	public ShoppCarAdapter(Context context, List<ShoppCarInfo> items) {
		// Because the list is copied, later changes to the caller's list do not reach the adapter;
		// a null list becomes empty.
		this.items = items == null ? new ArrayList<ShoppCarInfo>()
				: new ArrayList<ShoppCarInfo>(items);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		clearComments();
	}

	private void clearComments() {
		comments.clear();
	}

	public List<ShoppCarInfo> getItems() {
		return items;
	}

	public void setItems(List<ShoppCarInfo> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	public void onItemClick(ShoppCarInfo item) {
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing for a position past the end.
		return position >= items.size() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShoppCarInfo item = items.get(position);
		ShoppCarViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_shopp_appraise_item, null);
			holder = new ShoppCarViewHolder(this);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.txt_price);
			holder.numText = (TextView) convertView.findViewById(R.id.txt_num);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_shopp);

			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rb_ratingbar);

			holder.commentEdit = (EditText) convertView
					.findViewById(R.id.et_appraise);

			holder.commentLayout = convertView
					.findViewById(R.id.lay_appraise);
			holder.itemLayout = convertView.findViewById(R.id.lay_shopp);
			
			holder.commentEdit.setTag(Integer.valueOf(position));
			holder.commentEdit.setOnTouchListener(new CommentFocusListener(this));
			holder.commentEdit.addTextChangedListener(new CommentTextWatcher(this, holder));

			convertView.setTag(holder);
		} else {
			holder = (ShoppCarViewHolder) convertView.getTag();
			// A recycled row may now show another position, so the tag that CommentFocusListener
			// reads is refreshed here.
			holder.commentEdit.setTag(Integer.valueOf(position));
		}

		holder.nameText.setText(item.goodsName);
		holder.priceText.setText(context.getString(R.string.pay_money_format,
				item.goodsPrice));
		holder.numText.setText("X" + item.goodsAmount);

		if (item.commentType != 0) {
			holder.commentLayout.setVisibility(View.VISIBLE);
			// setRating runs while the previous binding's listener may still be attached; that
			// listener ignores changes with fromUser false, so the old item keeps its score.
			holder.ratingBar.setRating(item.ratingBar);
			holder.ratingBar
					.setOnRatingBarChangeListener(new RatingChangeListener(this, item));

			holder.commentEdit.setText(item.goodsComment);
			// Focus is cleared on every bound box and given back only where the position matches
			// focusedPosition; after touching row 2, only row 2's box requests focus.
			holder.commentEdit.clearFocus();
			if(focusedPosition != -1 && focusedPosition.intValue() == position){
				holder.commentEdit.requestFocus();
			}
		} else {
			holder.commentLayout.setVisibility(View.GONE);
		}

		// The tag tells the shared click listener which item the tapped row shows.
		holder.itemLayout.setTag(item);
		holder.itemLayout.setOnClickListener(itemClickListener);

		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
		imageLoader.display(item.goodsLogo, holder.imageView,
				new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(2000));

		return convertView;
	}

}
