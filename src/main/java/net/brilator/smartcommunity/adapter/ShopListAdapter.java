/*
 * The override of a takes a ShoppListInfo and prepares one shop row: name and address go to
 * helper.a with their view ids, then business hours, the logo, an optional tappable phone line and
 * a state marker tied to outsideOrder. One ShopDistanceClickListener serves every row. The phone
 * text carries its shop as the tag, so a tap reaches onShopClick with the right item. The rating
 * bar is always hidden.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.a.a.b;
import com.a.a.g;
import com.brinelin.library.common.ImageLoaderManager;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.ShoppListInfo;

public class ShopListAdapter extends g<ShoppListInfo> {

	private View.OnClickListener clickListener = new ShopDistanceClickListener(this);

	com.brinelin.library.common.ImageLoaderManager imageLoader = ImageLoaderManager
			.getInstance(R.drawable.default_img);
	Resources resources;

	public ShopListAdapter(Context context, List<ShoppListInfo> items) {

		super(context, R.layout.adapter_wash_car_list, items);
		resources = context.getResources();
	}

	@Override
	protected void a(b helper, final ShoppListInfo item, boolean itemChanged) {

		helper.a(R.id.tv_shop_name, item.merchantName);
		helper.a(R.id.tv_shop_address_range, item.detailAddress);
		TextView businessTimeText = (TextView) helper
				.a(R.id.tv_bussiness_time);
		businessTimeText.setVisibility(View.VISIBLE);

		// Hours are always shown: the car_business_time label, then begin, a dash and end, each
		// passed through JsonUtils.defaultIfEmpty.
		businessTimeText.setText(resources
				.getString(R.string.car_business_time)
				+ JsonUtils.defaultIfEmpty(item.businessBegin)
				+ "-"
				+ JsonUtils.defaultIfEmpty(item.businessEnd));

		TextView distanceText = (TextView) helper
				.a(R.id.tv_shop_distance);
		
		View colorView = helper.a(R.id.img_color);
		TextView stateText = (TextView) helper
				.a(R.id.txt_state);

		// The phone line shows only when flag is nonzero and localTel is non-empty; every other
		// case hides it. Example: flag 1 with localTel "" leaves it GONE.
		if(item.flag != 0){
			if (item.localTel != null && !item.localTel.equals("")) {
				distanceText.setVisibility(View.VISIBLE);
				distanceText.setText("电话:" + item.localTel);
				distanceText.setTag(item);
				distanceText.setOnClickListener(clickListener);
			} else {
				distanceText.setVisibility(View.GONE);
			}
		}else{
			distanceText.setVisibility(View.GONE);
		}

		// Only the exact string "true" hides the color marker and state text; any other value
		// shows both.
		if (item.outsideOrder.equals("true")) {// 是否允许外来订单
			colorView.setVisibility(View.GONE);
			stateText.setVisibility(View.GONE);
		} else {
			colorView.setVisibility(View.VISIBLE);
			stateText.setVisibility(View.VISIBLE);
		}

		ImageView imgView = (ImageView) helper.a(R.id.iv_wash_car);
		imageLoader.display(item.merchantPhotoNew, imgView,
				new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));

		RatingBar ratingBar = (RatingBar) helper.a(R.id.rb_ratingbar);
		ratingBar.setVisibility(View.GONE);
	}

	/**
	 * Empty here; reached from the phone text's click listener with the tapped shop.
	 */
	public void onShopClick(ShoppListInfo item){
		
	}
	
}
