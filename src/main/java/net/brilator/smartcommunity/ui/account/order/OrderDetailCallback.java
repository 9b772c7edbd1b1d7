/*
 * Loads a car-wash order into WashCarOrderInfoActivity. On success it parses the JSON into a
 * MerchantOrder, stores it and the merchant phone on the activity, and fills the text views. It
 * then reveals action views based on the order state and builds the photo gallery. The activity's
 * order, merchantTelephone and photoUrls fields are written here and read later by its click
 * handlers and PhotoItemClickListener, so they stay unset until this reply arrives.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.text.TextUtils;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.control.AppException;
import com.brinelin.library.widget.ImageLayoutParams;

import java.util.Arrays;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrder;

class OrderDetailCallback extends ResultCallback<String> {
	final WashCarOrderInfoActivity activity;

	OrderDetailCallback(WashCarOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException e) {
		JsonUtils.handleError(getCode(),
				resolveMessage(e, activity.getString(R.string.error_order_detail_fail)));
	}

	@Override
	public void onSuccess(String result) {
		onOrderLoaded(result);
	}

	public void onOrderLoaded(String responseData) {
		// If parsing yields null, nothing below runs and the activity's order stays null, which
		// its onClick checks before acting.
		activity.order = JsonUtils.fromJson(responseData, MerchantOrder.class);
		if (activity.order != null) {
			activity.tvShopName.setText(activity.order.merchantName);
			activity.tvState.setText(JsonUtils.getStateName(activity.order.orderState));
			activity.tvWashType.setText(activity.order.itemName);
			activity.tvPrice.setText(activity.getString(R.string.pay_money_format, activity.order.itemPrice));

			activity.merchantTelephone = activity.order.merchantTelephone;
			activity.tvOrderNum.setText(activity.order.orderNum);
			activity.tvCarNum.setText(activity.order.serviceExplain);
			activity.tvLinkName.setText(activity.order.customerName);
			activity.tvLinkPhone.setText(activity.order.customerPhone);
			activity.tvWashAddress.setText(activity.order.serviceAddress);
			activity.tvRemark.setText(activity.order.remark1);

			// Both times are normalized to a date part, a space and a time part, so the split
			// below yields date and time as items 0 and 1.
			activity.order.contractTimeBegin = DateUtils.normalize(
					activity.order.contractTimeBegin, "yyyy-MM-dd HH:mm");
			activity.order.contractTimeEnd = DateUtils.normalize(
					activity.order.contractTimeEnd, "yyyy-MM-dd HH:mm");

			String[] beginItems = activity.order.contractTimeBegin.split(" ");
			String[] endItems = activity.order.contractTimeEnd.split(" ");

			if (CollectionUtils.isNotEmpty(beginItems)
					&& CollectionUtils.isNotEmpty(endItems)) {
				// Shows the begin date, the begin time, a dash and the end time, but not the end
				// date. For example, begin "D 09:00" and end "D 10:00" give "D 09:00-10:00".
				activity.tvSubscribeTime.setText(beginItems[0] + " "
						+ beginItems[1] + "-" + endItems[1]);
			}
			// A missing service start time shows a fixed placeholder text instead.
			activity.tvWashTime.setText(TextUtils.isEmpty(activity.order.serviceTimeBegin) ? "未开始"
					: activity.order.serviceTimeBegin);
			activity.tvPayType.setText(JsonUtils.getRoleName(activity.order.paymentMethod));
			activity.tvDate.setText(activity.order.createDate);

			// Only state 3 reveals the acceptance buttons and only state 0 reveals pay and cancel;
			// other states reveal neither.
			if (3 == activity.order.orderState) {
				activity.acceptanceButtons.setVisibility(View.VISIBLE);
			} else if (activity.order.orderState == 0) {
				activity.payView.setVisibility(View.VISIBLE);
				activity.cancelView.setVisibility(View.VISIBLE);
			}

			// 添加洗车照片
			String photoUrl = activity.order.productPhotoUrlNew;
			if (!TextUtils.isEmpty(photoUrl)) {
				activity.tvPhotoTitle.setVisibility(View.VISIBLE);
				activity.photoGallery.setVisibility(View.VISIBLE);
				// The photo field holds comma-separated URLs, so "a,b" gives two gallery items,
				// and PhotoItemClickListener later reads this same list.
				String[] urls = photoUrl.split(",");
				activity.photoUrls = Arrays.asList(urls);

				// Every thumbnail is a square whose side is the qrcode_height dimension in pixels.
				int size = activity.getResources().getDimensionPixelSize(
						R.dimen.qrcode_height);
				ImageLayoutParams params = new ImageLayoutParams(size, size);
				PhotoGridAdapter adapter = new PhotoGridAdapter(this,
						activity, activity.photoUrls, params);
				activity.photoGallery.setAdapter(adapter);
				activity.photoGallery.setOnItemClickListener(new PhotoItemClickListener(this));
			}
		}
	}
}
