/*
 * Fills each shop row from a MerchantInfo with its name, address, photo, average-score rating and
 * a status marker. The photo fades in over 3000 ms through a Universal Image Loader displayer. The
 * marker image and state text are hidden only when outsideOrder is exactly the text "true".
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import com.brinelin.library.common.ImageLoaderManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MerchantInfo;

public class MerchantAdapter extends com.a.a.g<MerchantInfo> {

	ImageLoaderManager imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);

	public MerchantAdapter(Context context, List<MerchantInfo> list) {
		super(context, R.layout.adapter_wash_car_list, list);
	}

	@Override
	protected void a(com.a.a.b holder, MerchantInfo t, boolean selected) {
		holder.a(R.id.tv_shop_name, t.merchantName);
		holder.a(R.id.tv_shop_address_range, t.detailAddress);

		ImageView imageview = holder.a(R.id.iv_wash_car);
		View img_color = holder.a(R.id.img_color);
		TextView txt_state = holder.a(R.id.txt_state);
		imageLoader.display(t.merchantPhotoNew, imageview, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
		
		RatingBar ratingBar=holder.a(R.id.rb_ratingbar);
		ratingBar.setRating(t.avgScore);
		
		// outsideOrder must be non-null, since equals is called on it. Any value other than "true"
		// shows both views again, resetting a recycled row.
		if (t.outsideOrder.equals("true")) {
			img_color.setVisibility(View.GONE);
			txt_state.setVisibility(View.GONE);
		}else{
			img_color.setVisibility(View.VISIBLE);
			txt_state.setVisibility(View.VISIBLE);
		}
	}

}
