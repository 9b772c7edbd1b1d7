/*
 * Holds the widgets of one card layout, filled by xUtils ViewUtils.inject from the @ViewInject ids
 * and stored as the root view's tag. The three card layouts share this class, and CardListAdapter
 * treats a null field as a sign that the inflated layout lacks that widget. That check decides
 * both whether a recycled holder can be reused and which click listeners are set.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.widget.SlideSwitch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;

/*父卡包裹viewholder*/
public final class CardViewHolder {
	// 车牌号
	@ViewInject(R.id.tv_plateNumber)
	TextView plateNumberText;
	// 大门密码
	@ViewInject(R.id.tv_password)
	TextView passwordText;
	// 状态
	@ViewInject(R.id.tv_status)
	TextView statusText;
	// 有效期天数
	@ViewInject(R.id.tv_valid_day)
	TextView validDayText;
	// 有效期
	@ViewInject(R.id.txt_valid_day)
	TextView validDayLabel;
	// 记录
	@ViewInject(R.id.btn_rcord)
	View recordButton;
	// view help
	@ViewInject(R.id.view_help)
	public View helpView;
	// 二维码
	@ViewInject(R.id.btn_qrCode)
	View qrCodeButton;
	// 普通按钮，授权
	@ViewInject(R.id.btn_authorized)
	View authorizedButton;
	// 联系物业布局
	@ViewInject(R.id.lay_call)
	LinearLayout callLayout;
	// 可充值卡的余额
	@ViewInject(R.id.tv_totalAmt)
	TextView totalAmtText;
	// 充值
	@ViewInject(R.id.txt_money)
	TextView moneyText;
	// 可充值的卡
	@ViewInject(R.id.btn_rechargeable)
	View rechargeButton;
	// 临时用卡
	@ViewInject(R.id.btn_temporary_pay)
	View temporaryPayButton;
	// 缴费
	@ViewInject(R.id.btn_payCost)
	View payCostButton;

	@ViewInject(R.id.im_logo)
	ImageView logoImage;

	@ViewInject(R.id.im_money)
	ImageView moneyImage;

	/**
	 * Public, unlike most fields, and read by CardListAdapter to show a parking card's lock state
	 * and to attach its slide listener.
	 */
	@ViewInject(R.id.slide_lock)
	public SlideSwitch lockSwitch;

	@ViewInject(R.id.im_qrcode_logo)
	ImageView qrCodeImage;

	/**
	 * Tagging the root view with this holder is what lets CardListAdapter.getView pick it up again
	 * from a recycled convertView.
	 */
	public CardViewHolder(View v) {
		ViewUtils.inject(this, v);
		v.setTag(this);
	}
}
