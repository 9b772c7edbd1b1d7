/*
 * Lists cart goods for editing, each row with name, price, image, a tick box and an AddSubView
 * quantity control. Tick state lives in checkedMap, keyed by row position, and initChecked sets
 * every row to true. Because the map is static, all instances share one map, and each constructor
 * call replaces it. Quantity changes reach onNumChange through a NumChangeListener made on each
 * bind, and removeItem keeps the map's keys in line with the list.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinelin.library.common.ImageLoaderManager;

import java.util.HashMap;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppCarInfo;

public class EditShoppCarAdapter extends BaseAdapter {
	private List<ShoppCarInfo> items;
	LayoutInflater inflater;
	/**
	 * Keys are row positions 0..size-1, not items, so they must be shifted whenever a row is
	 * removed.
	 */
	public static HashMap<Integer, Boolean> checkedMap;

	private com.brinelin.library.common.ImageLoaderManager imageLoader;
	private Context context;

	public EditShoppCarAdapter(Context context, List<ShoppCarInfo> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);

		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
		initChecked();
	}

	/**
	 * getView reads a value for every position, so call this again after the list grows; it also
	 * resets every tick to true.
	 */
	public void initChecked() {
		checkedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items.size(); i++) {
			checkedMap.put(i, true);
		}
	}

	/**
	 * Removes the row and moves the ticks of the rows below it up with them; the view is not
	 * redrawn here.
	 */
	public void removeItem(int pos) {
		items.remove(pos);
		// Example: items [A,B,C] with ticks {0:t,1:f,2:t}; removeItem(0) leaves [B,C], the loop
		// sets 0:f and 1:t, and the last key, 2, is removed.
		for (int i = pos; i < items.size(); i++) {
			checkedMap.put(i, checkedMap.get(i + 1));
		}
		checkedMap.remove(items.size());
	}

	/**
	 * Empty here; NumChangeListener calls it with the bound item, the new count and the row
	 * position.
	 */
	public void onNumChange(ShoppCarInfo item, int num, int position) {

	}

	public List<ShoppCarInfo> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditShoppCarViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.adapter_shopp_car, parent, false);

			// The holder stores itself as the view's tag. The AddSubView is created once per
			// inflated row and reused when the row is recycled.
			viewHolder = new EditShoppCarViewHolder(convertView);
			viewHolder.numberView = new com.brinelin.library.widget.AddSubView(context);
			viewHolder.numLayout.addView(viewHolder.numberView);

		} else {
			viewHolder = (EditShoppCarViewHolder) convertView.getTag();
		}

		ShoppCarInfo item = items.get(position);

		viewHolder.nameText.setText(item.goodsName);
		viewHolder.priceText.setText(context.getString(
				R.string.pay_money_format, item.goodsPrice));

		imageLoader.display(item.goodsLogo, viewHolder.imageView,
				new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(2000));

		viewHolder.checkBox.setChecked(checkedMap.get(position));

		viewHolder.numberView.setNum(items.get(position).goodsAmount);
		// A new listener is made on each bind, so it carries this row's current item and position
		// rather than those from the row's earlier use.
		viewHolder.numberView.setOnNumChangeListener(new NumChangeListener(
				this, item, position));

		return convertView;
	}

}
