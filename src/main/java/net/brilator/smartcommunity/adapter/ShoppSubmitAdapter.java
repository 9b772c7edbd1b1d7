/*
 * Binds ShoppCarInfo cart lines into adapter_shopp_submit rows. Each row shows the name, the price
 * through pay_money_format, the quantity prefixed with X, and the goods logo loaded by URL through
 * a loader obtained with default_img.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import com.a.a.b;
import com.a.a.g;
import com.brinelin.library.common.ImageLoaderManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppCarInfo;

public class ShoppSubmitAdapter extends g<ShoppCarInfo>
{

	ImageLoaderManager imageLoader;
	Context context;

	public ShoppSubmitAdapter(Context context, List<ShoppCarInfo> datas)
	{
		super(context, R.layout.adapter_shopp_submit, datas);
		this.context = context;
		// The loader is obtained here, and the bind method fetches it again with the same argument
		// before each display.
		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
	}

	@Override
	protected void a(b helper, ShoppCarInfo item, boolean itemChanged)
	{
		helper.a(R.id.txt_name, item.goodsName);
		helper.a(R.id.txt_price, context.getString(R.string.pay_money_format, item.goodsPrice));
		// Quantity text; a goodsAmount of 3 shows as X3.
		helper.a(R.id.txt_num, "X" + item.goodsAmount);
		ImageView imageView = (ImageView) helper.a(R.id.img_shopp);
		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
		imageLoader.display(item.goodsLogo, imageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(2000));
	}

}
