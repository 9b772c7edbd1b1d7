/*
 * Binds MerchantOrder rows into the adapter_wash_car_order layout, choosing the titles, state
 * text, price and visible action views from order_type and orderState. Type 3 rows show no price
 * and no pay action, and show a cancel action only in state 1. Type 2 rows offer cancel in state
 * 0, or in state 1 when paymentMethod is 5, and offer pay only in state 0. Any other type offers
 * pay and cancel only in state 0. The pay, cancel and look-status views share one
 * MerchantOrderClickListener, which routes clicks to the empty onPayClick, onCancelClick and
 * onLookStatusClick hooks.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.a.a.b;
import com.a.a.i;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.MerchantOrder;

public class MerchantOrderAdapter extends i<MerchantOrder> {
	/**
	 * Defaults to false, and while false the state text is passed as null in every branch.
	 */
	private boolean showActions;
	/**
	 * One listener is shared by all rows; it reads the order from the clicked view's tag.
	 */
	private View.OnClickListener clickListener = new MerchantOrderClickListener(this);

	public MerchantOrderAdapter(Context context, List<MerchantOrder> data) {
		super(context, R.layout.adapter_wash_car_order, data);
	}

	@Override
	protected void a(b helper, MerchantOrder item) {
		helper.a(R.id.tv_order_shop_name, item.merchantName);
		helper.a(R.id.tv_order_wash_type, item.itemName);
		helper.a(R.id.tv_order_car_num, item.serviceExplain);

		// Both times are split on spaces and element 1 is read, so each time must hold a day part
		// and a clock part separated by a space. For example, begin "day 09:00" and end "day
		// 10:00" show "day 09:00-10:00".
		String[] startString = item.contractTimeBegin.split(" ");
		String[] endString = item.contractTimeEnd.split(" ");
		helper.a(R.id.tv_order_wash_time_subscribe, startString[0] + " "
				+ startString[1] + "-" + endString[1]);

		TextView tvCardNumTile = (TextView) helper.a(R.id.tv_cardNum_title);
		TextView tvWashTimeTitle = (TextView) helper.a(R.id.tv_washTime_title);
		TextView tvLine2 = (TextView) helper.a(R.id.line2);
		View payView = helper.a(R.id.view_pay);
		View cancelView = helper.a(R.id.view_cancel);
		TextView line = (TextView) helper.a(R.id.line);

		TextView txtLookStatus = (TextView) helper.a(R.id.txt_lookStatus);
		// The look-status view gets its listener and tag before the type branches, so it is wired
		// for every order type.
		txtLookStatus.setOnClickListener(clickListener);
		txtLookStatus.setTag(item);

		// 洗车单
		if (item.order_type == 3) {
			// Wash orders show no price, and pay and both dividers are hidden first, so only the
			// state-1 check below can show the cancel action.
			helper.a(R.id.tv_order_state, showActions ? JsonUtils.getTypeName(item.orderState) : null);
			tvCardNumTile.setText(R.string.order_service_type);
			helper.a(R.id.tv_order_price, "");
			tvWashTimeTitle.setText(R.string.car_wash_time_subscribe);

			payView.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			tvLine2.setVisibility(View.GONE);

			// Only state 1 gets a cancel action here; the pay view stays hidden for this type.
			if (1 == item.orderState) {
				line.setVisibility(View.VISIBLE);
				cancelView.setVisibility(View.VISIBLE);
				tvLine2.setVisibility(View.VISIBLE);
				cancelView.setTag(item);
			}else {
				cancelView.setVisibility(View.GONE);
			}
		}
		// 商城
		else if (item.order_type == 2) {
			helper.a(R.id.tv_order_state, showActions ? JsonUtils.getStateNameFor(
					item.orderState, item.paymentMethod)
					: null);
			tvCardNumTile.setText(R.string.order_shopp_num);
			tvWashTimeTitle.setText(R.string.order_shopp_date);
			helper.a(R.id.tv_order_price, d.getString(
					R.string.pay_money_format, item.itemPrice));
			payView.setOnClickListener(clickListener);

			// Cancel shows for state 0, and for state 1 when paymentMethod is 5. Of those, only
			// state 0 also shows pay; state 1 with method 5 shows cancel but hides pay and both
			// dividers.
			if (item.orderState == 0
					|| (1 == item.orderState && item.paymentMethod == 5)) {
				line.setVisibility(View.VISIBLE);
				cancelView.setVisibility(View.VISIBLE);
				tvLine2.setVisibility(View.VISIBLE);
				
				cancelView.setTag(item);
				if(item.orderState == 0){
					payView.setTag(item);
					payView.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
					tvLine2.setVisibility(View.VISIBLE);
				}else{
					payView.setVisibility(View.GONE);
					line.setVisibility(View.GONE);
					tvLine2.setVisibility(View.GONE);
				}
				
			} else {
				payView.setVisibility(View.GONE);
				cancelView.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				tvLine2.setVisibility(View.GONE);
			}

		} else {
			// For any other order type, pay and cancel both show only while orderState is 0.
			helper.a(R.id.tv_order_state, showActions ? JsonUtils.getStateName(item.orderState)
					: null);
			helper.a(R.id.tv_order_price, d.getString(
					R.string.pay_money_format, item.itemPrice));
			tvCardNumTile.setText(R.string.car_card_Num);
			tvWashTimeTitle.setText(R.string.car_wash_time_subscribe);
			payView.setOnClickListener(clickListener);

			// 未付款
			if (item.orderState == 0) {
				payView.setVisibility(View.VISIBLE);
				cancelView.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				tvLine2.setVisibility(View.VISIBLE);
				payView.setTag(item);
				cancelView.setTag(item);
			} else {
				payView.setVisibility(View.GONE);
				cancelView.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				tvLine2.setVisibility(View.GONE);
			}
		}

		// Registered after the branches so the cancel view always has the listener; the listener
		// acts only when the view carries a MerchantOrder tag.
		cancelView.setOnClickListener(clickListener);
	}

	/**
	 * Only stores the flag, which takes effect the next time rows are bound.
	 */
	public void setShowActions(boolean showActions) {
		this.showActions = showActions;
	}

	/** 支付点击事件 */
	public void onPayClick(MerchantOrder order) {
	}

	/** 取消预约点击事件 */
	public void onCancelClick(MerchantOrder order) {
	}

	/** 查看状态点击事件 */
	public void onLookStatusClick(MerchantOrder order) {
	}
}
