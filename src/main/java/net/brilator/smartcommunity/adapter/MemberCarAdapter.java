/*
 * Fills each membership card row from a MemberCarInfo: merchant name, a balance formatted through
 * a money string resource, account number, and phone and address with fixed Chinese labels. The
 * card image is loaded through an ImageLoaderManager obtained with default_img.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import java.util.List;

import com.brinelin.library.common.ImageLoaderManager;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MemberCarInfo;

public class MemberCarAdapter extends com.a.a.g<MemberCarInfo> {

	public MemberCarAdapter(Context context, List<MemberCarInfo> list) {
		super(context, R.layout.adapter_mymember_car, list);
		// Resources are kept so each bind formats the balance without fetching them again.
		resources = context.getResources();
	}

	Resources resources;
	ImageLoaderManager imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);

	@Override
	protected void a(com.a.a.b holder, MemberCarInfo t, boolean selected) {
		holder.a(R.id.txt_name, t.merchantName);
		holder.a(R.id.txt_money, "余额" + resources.getString(R.string.pay_money_format, t.totalFee));
		holder.a(R.id.txt_memberCar, t.userAcc);
		holder.a(R.id.txt_phone, "联系电话:" + t.contactPhone);
		holder.a(R.id.txt_address, "地址:" + t.detailedAddress);
		ImageView imageview = holder.a(R.id.imgMemberCar);
		imageLoader.display(t.vipImg, imageview, 1);
	}

}
