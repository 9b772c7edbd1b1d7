/*
 * Handles the server reply for one shop order. It shows a loading indicator when the request
 * starts, reports failures with a fallback message, and on success parses the JSON string into a
 * MerchantOrder kept on the activity. bindOrderDetail then fills the detail views and copies the
 * merchant phone that DialMerchantClickListener dials. It also reveals the action panels that
 * match the order state and sets up the photo strip. The activity fields it writes (order,
 * merchantTelephone, photoUrls) are what the other listeners in this package read.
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

class ShoppOrderDetailCallback extends ResultCallback {
    final ShoppOrderDetailActivity activity;

    ShoppOrderDetailCallback(ShoppOrderDetailActivity activityt) {
        this.activity = activityt;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException error) {
        // The error code comes from the callback itself. The activity's string is used only when
        // resolveMessage has no better text from the error.
        JsonUtils.handleError(getCode(), resolveMessage(error, activity.getString(R.string.error_order_detail_fail)));
    }

    @Override
    public void onSuccess(Object content) {
        // The content is cast to String, so this callback expects the raw JSON text rather than a
        // parsed object.
        bindOrderDetail((String) content);
    }

    public void bindOrderDetail(String result) {
        activity.order = JsonUtils.fromJson(result, MerchantOrder.class);
        // If parsing yields null, nothing on screen changes and the order field is left null.
        if (activity.order != null) {
            activity.tvShopName.setText(activity.order.merchantName);
            activity.tvState.setText(JsonUtils.getStateNameFor(activity.order.orderState, activity.order.paymentMethod));
            activity.tvWashType.setText(activity.order.itemName);
            activity.tvPrice.setText(activity.getString(R.string.pay_money_format, activity.order.itemPrice));
            activity.tvOrderNum.setText(activity.order.orderNum);
            activity.merchantTelephone = activity.order.merchantTelephone;
            activity.tvLinkName.setText(activity.order.customerName);
            activity.tvLinkPhone.setText(activity.order.customerPhone);
            activity.tvWashAddress.setText(activity.order.serviceAddress);
            activity.tvRemark.setText(activity.order.remark1);
            activity.goodsAdapter.setItems(activity.order.goodsList);
            activity.order.contractTimeBegin = DateUtils.normalize(activity.order.contractTimeBegin, "yyyy-MM-dd HH:mm");
            activity.order.contractTimeEnd = DateUtils.normalize(activity.order.contractTimeEnd, "yyyy-MM-dd HH:mm");
            // Both times are first normalized to "yyyy-MM-dd HH:mm" and then split on the space
            // into a day part and a time part. A begin of "<day> 09:00" and an end of "<day>
            // 11:00" display as "<day> 09:00-11:00". The end's day is dropped.
            String[] timeArray = activity.order.contractTimeBegin.split(" ");
            String[] timeEndArray = activity.order.contractTimeEnd.split(" ");
            if (CollectionUtils.isNotEmpty(timeArray) && CollectionUtils.isNotEmpty(timeEndArray)) {
                activity.tvSubscribeTime.setText(timeArray[0] + " " + timeArray[1] + "-" + timeEndArray[1]);
            }
            activity.tvPayType.setText(JsonUtils.getRoleName(activity.order.paymentMethod));
            activity.tvDate.setText(activity.order.createDate);

            // Panels are only ever made visible here, never hidden. State 3 shows the acceptance
            // buttons. State 0 shows cancel and pay. State 1 with payment method 5 shows cancel
            // only. Any other combination shows none.
            if (3 == activity.order.orderState) {
                activity.acceptanceButtons.setVisibility(View.VISIBLE);
            } else if (activity.order.orderState == 0 || (1 == activity.order.orderState && activity.order.paymentMethod == 5)) {
                activity.cancelView.setVisibility(View.VISIBLE);
                if (activity.order.orderState == 0) {
                    activity.payView.setVisibility(View.VISIBLE);
                }
            }

            String urls = activity.order.productPhotoUrlNew;
            if (!TextUtils.isEmpty(urls)) {
                activity.tvPhotoTitle.setVisibility(View.VISIBLE);
                activity.ecoPhoto.setVisibility(View.VISIBLE);
                // The field holds a comma-separated list, so "a,b" becomes two photos. Each photo
                // is square, with its side taken from the qrcode_height dimension.
                String[] urlArray = urls.split(",");
                activity.photoUrls = Arrays.asList(urlArray);
                int size = activity.getResources().getDimensionPixelSize(R.dimen.qrcode_height);
                ImageLayoutParams params = new ImageLayoutParams(size, size);
                activity.ecoPhoto.setAdapter(new GoodsPhotoAdapter(this, activity, activity.photoUrls, params));
                activity.ecoPhoto.setOnItemClickListener(new GoodsPhotoItemClickListener(this));
            }
        }
    }


}
