/*
 * Fills each car row with its plate, a colour-and-type line, a checkbox and a strip of icons.
 * isSelectMode returns false here, so the checkbox-hiding branch runs. In the other branch a row
 * is checked when its plate matches any entry in choices. Icons come from getOrCreateIcon: one per
 * parking card, plus one more when examineState is 1.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import com.brinelin.library.adapter.SingleChoiceAdapter;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.Car;

public class CarListAdapter extends SingleChoiceAdapter<Car> {

	public CarListAdapter(Context context, List<Car> list) {
		super(context, R.layout.adapter_my_car_list, list);
		iconSize = context.getResources().getDimensionPixelSize(R.dimen.car_icon_width);
	}

	int iconSize;
	SparseArray<ImageView> iconCache;
	ViewGroup.LayoutParams iconLayoutParams;

	/**
	 * Returns the ImageView cached at this index, or else builds a new square view of iconSize; a
	 * newly built view is not stored in iconCache.
	 */
	private ImageView getOrCreateIcon(int position) {
		if (iconCache == null) {
			iconCache = new SparseArray<ImageView>();
		}
		ImageView imageView = iconCache.get(position);
		if (imageView == null) {
			imageView = new ImageView(context);
			iconLayoutParams = new ViewGroup.LayoutParams(iconSize, iconSize);
			imageView.setLayoutParams(iconLayoutParams);
		}
		return imageView;
	}

	@Override
	protected void a(com.a.a.b holder, Car t) {
		holder.a(R.id.tv_my_car_no, t.plateNumber);
		// A missing colour or type becomes empty. With both missing, str is a single space, which
		// trims to length 0 and selects the no-model text.
		String color = TextUtils.isEmpty(t.carColor) ? "" : t.carColor;
		String type = TextUtils.isEmpty(t.carType) ? "" : t.carType;
		String str = color + " " + type;
		holder.a(R.id.tv_my_car_content, str == null || str.trim().length() <= 0 ? "无车型信息" : str);
		CheckBox checkBox = holder.a(R.id.cb_check);
		if (isSelectMode()) {
			checkBox.setVisibility(View.VISIBLE);
			holder.a(R.id.im_right, false);
			checkBox.setChecked(false);
			if (choices != null) {
				for (Car car : choices) {
					boolean checked = TextUtils.equals(t.plateNumber, car.plateNumber);
					checkBox.setChecked(checked);
					if (checked)
						break;
				}
			}
		} else {
			checkBox.setVisibility(View.GONE);
			holder.a(R.id.im_right, true);
		}
		LinearLayout linearLayout = holder.a(R.id.ll_apply);
		// Cleared first so a recycled row does not keep the icons of its previous car.
		linearLayout.removeAllViews();
		if (t.parkingCardCount > 0) {
			for (int i = 0; i < t.parkingCardCount; i++) {
				ImageView iv = getOrCreateIcon(i);
				iv.setImageResource(R.drawable.default_img);
				linearLayout.addView(iv);
			}
		}
		if (t.examineState == 1) {
			ImageView iv = getOrCreateIcon(holder.b());
			iv.setImageResource(R.drawable.default_img);
			linearLayout.addView(iv);
		}
	}

	public boolean isSelectMode() {
		return false;
	}
	
}
