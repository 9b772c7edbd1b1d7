/*
 * Fills the service-order detail screen from the detail response. The parsed order is stored on
 * the activity, and its fields are copied into the text views. The order state decides which
 * action views and reply views are shown. The comma-separated photo URL fields are then built into
 * a gallery whose adapter and click listener match the photo source. The activity's shopPhone,
 * photoUrls and order fields set here are later read by the dial listener, the photo click
 * listeners and the accept callback.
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

/**
 * 获取服务类订单详情的回调
 */
class ServiceOrderDetailRequestCallback extends ResultCallback {
    final ServiceOrderDetailActivity activity;

    ServiceOrderDetailRequestCallback(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        JsonUtils.handleError(getCode(), resolveMessage(e, activity.getString(R.string.error_order_detail_fail)));
    }

    @Override
    public void onSuccess(Object result) {
        handleDetailResult((String) result);
    }

    public void handleDetailResult(String result) {
        // A response that does not parse leaves order null, and then no view is touched.
        activity.order = JsonUtils.fromJson(result, MerchantOrder.class);
        if (activity.order != null) {
            activity.shopNameText.setText(activity.order.merchantName);
            activity.orderStateText.setText(JsonUtils.getStateName(activity.order.orderState));

            activity.washTypeText.setText(activity.order.itemName);
            // Stored for the dial listener, which builds its tel: URI from this value.
            activity.shopPhone = activity.order.merchantTelephone;
            activity.carOrderNumText.setText(activity.order.orderNum);
            activity.carNumText.setText(activity.order.serviceExplain);
            activity.linkNameText.setText(activity.order.customerName);
            activity.linkPhoneText.setText(activity.order.customerPhone);
            activity.washAddressText.setText(activity.order.serviceAddress);
            activity.orderRemarkText.setText(activity.order.remark1);
            // Both times are normalized to "yyyy-MM-dd HH:mm" so that splitting on the single
            // space yields a date part and a time part.
            activity.order.contractTimeBegin = DateUtils.normalize(activity.order.contractTimeBegin, "yyyy-MM-dd HH:mm");
            activity.order.contractTimeEnd = DateUtils.normalize(activity.order.contractTimeEnd, "yyyy-MM-dd HH:mm");
            String[] starts = activity.order.contractTimeBegin.split(" ");
            String[] ends = activity.order.contractTimeEnd.split(" ");
            if (CollectionUtils.isNotEmpty(starts) && CollectionUtils.isNotEmpty(ends)) {
                // Only the start's date is shown, followed by both times. For example, a start of
                // "D 09:00" and an end of "D 11:00" give "D 09:00-11:00".
                activity.subscribeTimeText.setText(starts[0] + " " + starts[1] + "-" + ends[1]);
            }
            activity.payTypeText.setText(activity.order.problem_description);

            activity.orderDateText.setText(activity.order.createDate);
            // State 3 shows the acceptance buttons. State 1 shows the cancel view and hides the
            // reply row. Every other state shows the merchant's reply.
            if (3 == activity.order.orderState) {
                activity.acceptanceButtonsLayout.setVisibility(View.VISIBLE);
            } else if (1 == activity.order.orderState) {
                activity.cancelView.setVisibility(View.VISIBLE);
                activity.replyText.setVisibility(View.GONE);
                activity.replyLabel.setVisibility(View.GONE);
                activity.dividerLine5.setVisibility(View.GONE);
            } else {
                activity.replyText.setText(activity.order.reply_content);
                activity.replyText.setVisibility(View.VISIBLE);
                activity.replyLabel.setVisibility(View.VISIBLE);
                activity.dividerLine5.setVisibility(View.VISIBLE);
            }

            // Customer photos are read from pic_url as one comma-separated string.
            String photoUrlList = activity.order.pic_url;
            if (!TextUtils.isEmpty(photoUrlList)) {
                activity.photoTitleText.setVisibility(View.VISIBLE);
                activity.photoGallery.setVisibility(View.VISIBLE);
                String[] photos = photoUrlList.split(",");
                activity.photoUrls = Arrays.asList(photos);
                // Each thumbnail is square, with its side taken from the qrcode_height dimension.
                int width = activity.getResources().getDimensionPixelSize(R.dimen.qrcode_height);
                ImageLayoutParams imageSize = new ImageLayoutParams(width, width);
                // The adapter and listener receive this callback, so the listener can reach the
                // activity's photoUrls and photoLoader later.
                activity.photoGallery.setAdapter(new ServiceOrderPhotoAdapter(this, activity, activity.photoUrls, imageSize));
                activity.photoGallery.setOnItemClickListener(new ServiceOrderPhotoItemClickListener(this));
            }

            String replyUrlList = activity.order.productPhotoUrlNew;
            // When reply photos exist, this block runs after the one above and replaces its
            // adapter and list. For example, pic_url "a,b" and productPhotoUrlNew "c" give the
            // photos [a, b, c], shown through the reply adapter.
            if (!TextUtils.isEmpty(replyUrlList)) {
                activity.photoTitleText.setVisibility(View.VISIBLE);
                activity.photoGallery.setVisibility(View.VISIBLE);

                String[] photos = (TextUtils.isEmpty(photoUrlList) ? replyUrlList : photoUrlList + "," + replyUrlList).split(",");
                activity.photoUrls = Arrays.asList(photos);
                int width = activity.getResources().getDimensionPixelSize(R.dimen.qrcode_height);
                ImageLayoutParams imageSize = new ImageLayoutParams(width, width);
                activity.photoGallery.setAdapter(new ServiceOrderReplyPhotoAdapter(this, activity, activity.photoUrls, imageSize));
                activity.photoGallery.setOnItemClickListener(new ServiceOrderReplyPhotoItemClickListener(this));
            }
        }
    }
}
