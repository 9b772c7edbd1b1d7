/*
 * Handles the order-detail request that precedes payment. onStart shows a loading dialog, and
 * onError reports a failure only while the fragment is still attached. On success the response is
 * parsed into the fragment's merchantOrder field. That order is then copied into an Intent for a
 * payment screen. The orderType given at construction picks the screen, and the screen's result
 * returns to the fragment under request code 102.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Intent;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrder;
import net.brilator.smartcommunity.payment.AlipayUtils;
import net.brilator.smartcommunity.ui.paycost.PayTypeActivity;
import net.brilator.smartcommunity.ui.paycost.ShoppPayActivity;

/**
 * 获取订单详情的回调
 */
class OrderDetailRequestCallback extends ResultCallback {
    /**
     * The fragment supplies the activity, businessType and the reusable mIntent, and it receives
     * the parsed order.
     */
    final OrderListFragment fragment;
    /**
     * Chosen by the caller; 2 leads to the shopping payment screen and any other value leads to
     * the generic payment-type screen.
     */
    final int orderType;

    OrderDetailRequestCallback(OrderListFragment orderListFragment, int orderType) {
        this.fragment = orderListFragment;
        this.orderType = orderType;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.mActivity);
    }

    @Override
    public void onError(AppException e) {
        // Once the fragment is detached, getString would need a context it no longer has, so the
        // error is dropped silently.
        if (!fragment.isAdded()) {
            return;
        }
        // The server's message takes priority through resolveMessage; the localized detail-failure
        // text is only the fallback.
        JsonUtils.handleError(getCode(), resolveMessage(e, fragment.getString(R.string.error_order_detail_fail)));
    }

    @Override
    public void onSuccess(Object result) {
        handleOrderDetailResult((String) result);
    }

    public void handleOrderDetailResult(String result){
        // The parsed order is stored on the fragment rather than kept locally, so the fragment can
        // still read it when the payment screen returns.
        fragment.merchantOrder = JsonUtils.fromJson(result, MerchantOrder.class);
        // A response that does not parse leaves merchantOrder null, and nothing is launched.
        if (fragment.merchantOrder != null) {
            if (orderType == 2) {
                // A new Intent is built on every call here, so no extras carry over from an
                // earlier order.
                Intent intent = new Intent(fragment.mActivity, ShoppPayActivity.class);
                intent.putExtra("orderNum", fragment.merchantOrder.orderNum);
                intent.putExtra("payAmount", fragment.merchantOrder.itemPrice);
                intent.putExtra("bussinessType", fragment.businessType);// 业务类型
                intent.putExtra("customerAddress",
                        fragment.merchantOrder.serviceAddress);
                intent.putExtra("customerName",
                        fragment.merchantOrder.customerName);
                intent.putExtra("customerPhone",
                        fragment.merchantOrder.customerPhone);
                intent.putExtra("cashDelivery",
                        fragment.merchantOrder.cashDelivery);
                intent.putExtra("orderSubject", fragment.merchantOrder.subject);
                // Both branches read carInfo without a check, so the detail must include it.
                intent.putExtra("merchantNum",
                        fragment.merchantOrder.carInfo.merchantNum);
                intent.putExtra("cardId", fragment.merchantOrder.carInfo.cardId);
                // Builds the Alipay order string from the server-supplied merchant fields;
                // itemPrice is turned into text by concatenating it with an empty string.
                intent.putExtra("alipayInfo", AlipayUtils.buildOrderInfo(
                        fragment.merchantOrder.seller_email,
                        fragment.merchantOrder.partner,
                        fragment.merchantOrder.orderNum,
                        fragment.merchantOrder.subject, fragment.merchantOrder.body,
                        fragment.merchantOrder.notifyUrl,
                        fragment.merchantOrder.itemPrice + "",
                        fragment.merchantOrder.private_key));
                fragment.startActivityForResult(intent, 102);
            } else {
                // The generic branch reuses one Intent kept on the fragment. putExtra overwrites
                // keys that are set again, but any extra written earlier and not rewritten here
                // stays on it.
                if (fragment.mIntent == null) {
                    fragment.mIntent = new Intent(fragment.mActivity, PayTypeActivity.class);
                }
                fragment.mIntent.putExtra("orderNum", fragment.merchantOrder.orderNum);
                fragment.mIntent.putExtra("payAmount", fragment.merchantOrder.itemPrice);
                fragment.mIntent.putExtra("bussinessType", fragment.businessType);// 业务类型
                // This screen receives the service address under the key bussinessDesc, whereas
                // the shopping screen receives it as customerAddress.
                fragment.mIntent.putExtra("bussinessDesc",
                        fragment.merchantOrder.serviceAddress);
                fragment.mIntent.putExtra("orderSubject", fragment.merchantOrder.subject);
                fragment.mIntent.putExtra("merchantNum",
                        fragment.merchantOrder.carInfo.merchantNum);
                fragment.mIntent.putExtra("cardId", fragment.merchantOrder.carInfo.cardId);
                fragment.mIntent.putExtra("alipayInfo", AlipayUtils.buildOrderInfo(
                        fragment.merchantOrder.seller_email,
                        fragment.merchantOrder.partner,
                        fragment.merchantOrder.orderNum,
                        fragment.merchantOrder.subject, fragment.merchantOrder.body,
                        fragment.merchantOrder.notifyUrl,
                        fragment.merchantOrder.itemPrice + "",
                        fragment.merchantOrder.private_key));
                fragment.startActivityForResult(fragment.mIntent, 102);
            }
        }
    }
}
