/*
 * Binds ServiceInfo merchants into rows with name, address, photo and average-score rating. Photos
 * use default_img as the placeholder and a 3000 ms fade-in. The img_color and txt_state views are
 * hidden when outsideOrder is "true" and shown otherwise. Both branches set visibility, because
 * rows are recycled.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ServiceInfo;
import com.a.a.b;
import com.a.a.g;
import com.brinelin.library.common.ImageLoaderManager;

public class WashCarAdapter extends g<ServiceInfo> {
	ImageLoaderManager imageLoader;
	
	public WashCarAdapter(Context context, List<ServiceInfo> serviceInfos) {
		super(context, R.layout.adapter_wash_car_list, serviceInfos);
		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
	}

	@Override
	protected void a(b holder, ServiceInfo info, boolean selected) {
		holder.a(R.id.tv_shop_name, info.merchantName);
		holder.a(R.id.tv_shop_address_range, info.detailAddress);
		
		ImageView image = (ImageView) holder.a(R.id.iv_wash_car);
		View img_color = (View) holder.a(R.id.img_color);
		TextView txt_state = (TextView) holder.a(R.id.txt_state);
		
		imageLoader.display(info.merchantPhotoNew, image,
				new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
		
		RatingBar ratingBar = (RatingBar) holder.a(R.id.rb_ratingbar);
		ratingBar.setRating(info.avgScore);
		// outsideOrder must not be null. It is compared as text, so any value other than exactly
		// "true", such as "TRUE", shows the views.
		if(info.outsideOrder.equals("true")){
			img_color.setVisibility(View.GONE);
			txt_state.setVisibility(View.GONE);
		}else{
			img_color.setVisibility(View.VISIBLE);
			txt_state.setVisibility(View.VISIBLE);
		}
	}
}
