/*
 * Binds ShoppTypeInfo goods into adapter_shopp_item rows. Each row gets the name, sales count,
 * formatted price, a struck-through original price when one is given, an optional remark, and a
 * logo loaded by URL. The add-to-cart view is tagged with the item and shares one
 * ShoppItemClickListener, which calls addToCart, an empty hook for subclasses.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.a.a.b;
import com.a.a.g;
import com.brinelin.library.common.ImageLoaderManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

public class ShoppItemAdapter extends g<ShoppTypeInfo>
{
	Resources resources;
	/**
	 * One loader, created with default_img, is shared for every row's logo.
	 */
	ImageLoaderManager imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
	private View.OnClickListener clickListener = new ShoppItemClickListener(this);

	public ShoppItemAdapter(Context context, List<ShoppTypeInfo> datas)
	{
		super(context, R.layout.adapter_shopp_item, datas);
		resources = context.getResources();
	}

	@Override
	protected void a(b helper, ShoppTypeInfo item, boolean itemChanged)
	{
		helper.a(R.id.txt_shoppName, item.goodsName);
		helper.a(R.id.txt_content, "销量" + item.goodsSales + "笔");
		helper.a(R.id.txt_price, resources.getString(R.string.pay_money_format, item.goodsPrice));

		TextView txtOriginalPrice = (TextView) helper.a(R.id.txt_originalPrice);
		TextView txtRemark = (TextView) helper.a(R.id.txt_remark);

		if (item.originalPrice != null && !item.originalPrice.equals(""))
		{
			// setFlags replaces all existing paint flags, so strike-through and anti-aliasing are
			// set together.
			txtOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			txtOriginalPrice.setText(resources.getString(R.string.pay_money_format, item.originalPrice));
		}
		else
			txtOriginalPrice.setText("");

		// A null or empty remark hides the view instead of leaving an empty line.
		if (item.priceRmk == null || item.priceRmk.equals(""))
			txtRemark.setVisibility(View.GONE);
		else
		{
			txtRemark.setVisibility(View.VISIBLE);
			txtRemark.setText(item.priceRmk);
		}

		ImageView imgShopp = (ImageView) helper.a(R.id.img_shopp);
		imageLoader.display(item.goodsLogo, imgShopp, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));

		View imgAddCar = helper.a(R.id.img_addCar);
		// The tag carries the goods record to ShoppItemClickListener.
		imgAddCar.setTag(item);
		imgAddCar.setOnClickListener(clickListener);

	}

	public void addToCart(ShoppTypeInfo shoppInfo)
	{

	}
}
