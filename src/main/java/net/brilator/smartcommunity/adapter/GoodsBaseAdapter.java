/*
 * Binds each ShoppTypeInfo to a row of adapter_shopp_item: name, sales count, price, a
 * struck-through original price, an optional remark and the logo. Both prices use pay_money_format
 * from the resources kept at construction, and each add-to-cart icon carries its row's item in its
 * tag for the one shared listener.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b;
import com.a.a.g;
import com.brinelin.library.common.ImageLoaderManager;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

public class GoodsBaseAdapter extends g<ShoppTypeInfo> {

	/**
	 * Shared by every row, so the item must travel in each icon's tag.
	 */
	private View.OnClickListener clickListener = new AddCarClickListener(this);

	com.brinelin.library.common.ImageLoaderManager imageLoader = ImageLoaderManager
			.getInstance(R.drawable.default_img);
	Resources resources; 

	public GoodsBaseAdapter(Context context, List<ShoppTypeInfo> items) {
		super(context, R.layout.adapter_shopp_item, items);
		resources = context.getResources();
	}

	/**
	 * Each field is set on every call, blanks and hidden views included, so a reused row keeps
	 * nothing from its previous item.
	 */
	@Override
	protected void a(b helper, ShoppTypeInfo item, boolean itemChanged) {
		helper.a(R.id.txt_shoppName, item.goodsName);
		// For example goodsSales 12 shows 销量12笔.
		helper.a(R.id.txt_content, "销量" + item.goodsSales + "笔");
		helper.a(R.id.txt_price,
				resources.getString(R.string.pay_money_format, item.goodsPrice));
		TextView originText = (TextView)helper.a(R.id.txt_originalPrice);
		TextView remarkText = (TextView)helper.a(R.id.txt_remark);
		if(item.originalPrice != null && !item.originalPrice.equals("")){
			// setFlags replaces all paint flags with these two, so anti-aliasing must be listed
			// again.
			originText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
			originText.setText(resources.getString(R.string.pay_money_format, item.originalPrice));
		}else{
			originText.setText("");
		}
		if(item.priceRmk != null && !item.priceRmk.equals("")){
			remarkText.setVisibility(View.VISIBLE);
			remarkText.setText(item.priceRmk);
		}else{
			remarkText.setVisibility(View.GONE);
		}

		ImageView imgView = (ImageView) helper.a(R.id.img_shopp);
		imageLoader.display(item.goodsLogo, imgView,
				new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));

		View addCarImg = helper.a(R.id.img_addCar);

		addCarImg.setTag(item);
		addCarImg.setOnClickListener(clickListener);
	}

	public void onAddCarClick(ShoppTypeInfo item) {

	}

}
