/*
 * Shows one service order, and lets the user rate it, cancel it, or call the shop. loadData reads
 * "orderNum" from the intent, and initTitleBar requests the order detail. The response fields are
 * filled by the request callback. The rating button and the cancel view share onClick, which
 * refuses to act until a detail has been loaded into order. After a payment result of "9999", the
 * order list is refreshed through EventBus and the screen closes.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrder;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ServiceOrderDetailActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.tv_order_wash_type)
    TextView washTypeText;
    @ViewInject(R.id.tv_order_shop_name)
    TextView shopNameText;
    @ViewInject(R.id.tv_order_state)
    TextView orderStateText;
    @ViewInject(R.id.tv_car_order_num)
    TextView carOrderNumText;
    @ViewInject(R.id.tv_order_date)
    TextView orderDateText;
    @ViewInject(R.id.tv_order_pay_type)
    TextView payTypeText;

    @ViewInject(R.id.tv_car_num)
    TextView carNumText;
    @ViewInject(R.id.tv_linkName)
    TextView linkNameText;
    @ViewInject(R.id.tv_linkPhone)
    TextView linkPhoneText;
    @ViewInject(R.id.tv_car_wash_address)
    TextView washAddressText;
    @ViewInject(R.id.tv_car_subscribe_time)
    TextView subscribeTimeText;

    @ViewInject(R.id.txt_reply)
    TextView replyText;
    @ViewInject(R.id.reply)
    TextView replyLabel;
    @ViewInject(R.id.view_line5)
    View dividerLine5;
    @ViewInject(R.id.tv_photo_title)
    TextView photoTitleText;
    @ViewInject(R.id.txt_order_remark)
    TextView orderRemarkText;

    @ViewInject(R.id.eco_photo)
    EcoGallery photoGallery;
    /**
     * The popup is dismissed in onDestroy if it was ever created.
     */
    ZoomPopup photoLoader;

    @ViewInject(R.id.ll_acceptance_buttom)
    View acceptanceButtonsLayout;
    @ViewInject(R.id.view_cancel)
    View cancelView;

    @ViewInject(R.id.rb_ratingbar)
    RatingBar ratingBar;
    @ViewInject(R.id.et_evaluate)
    EditText evaluateEdit;

    Dialog cancelDialog;
    Dialog telDialog;

    /**
     * The phone button checks this for null or empty before offering to call.
     */
    String shopPhone;
    /**
     * Cached for the evaluation request only. The detail and cancel requests create a new callback
     * each time.
     */
    ResultCallback<String> requestCallback;
    JSONObject detailParams;
    JSONObject evaluateParams;
    JSONObject cancelParams;

    /**
     * Stays null until a detail reply is stored. onClick tests it before any action that reads it.
     */
    MerchantOrder order;
    String orderNum;
    List<String> photoUrls;

    /**
     * This requests the order detail rather than changing the title bar, and it posts the current
     * orderNum.
     */
    private void initTitleBar() {
        try {
            if (detailParams == null)
                detailParams = new JSONObject();
            detailParams.put("orderNum", orderNum);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.orderDetailUrl,
                detailParams, new ServiceOrderDetailRequestCallback(this));
    }

    /**
     * It reads several fields of order, so it is only reached through onClick after the null
     * check.
     */
    private void submitEvaluation() {
        try {
            if (evaluateParams == null)
                evaluateParams = new JSONObject();

            evaluateParams.put("itemNum", order.itemNum);
            evaluateParams.put("orderNum", order.orderNum);
            evaluateParams.put("merchantNum", order.merchantNum);
            // The rating value is sent as shown on the bar. checkRating has already refused a
            // score of 0.
            evaluateParams.put("userScore", ratingBar.getRating());
            evaluateParams.put("userAccount", PreferenceHelper.getInstance(this).getLoginUser());
            String remarks = evaluateEdit.getText().toString();
            evaluateParams.put("userDescription", remarks);
            evaluateParams.put("updateBy", MyApplication.getUserName());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.addOrderEvaluateUrl,
                evaluateParams, requestCallback != null ? requestCallback
                        : (requestCallback = new ServiceOrderAcceptCallback(this)));
        // 给订单项“添加/修改评价内容”
    }

    /**
     * It is package-visible and final, so code outside this class, such as the dialog listener,
     * can start the cancel request.
     */
    final void cancelOrder() {
        try {
            if (cancelParams == null)
                cancelParams = new JSONObject();
            cancelParams.put("orderNum", order.orderNum);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.cancelOrderUrl,
                cancelParams, new ServiceOrderCancelCallback(this));
    }

    // 评分为0时给出提示并返回false
    private boolean checkRating() {
        // A zero score shows a toast and blocks submission, so at least a partial star is needed.
        if (ratingBar.getRating() == 0) {
            showToastRes(R.string.car_acceptance_score_is_zero);
            return false;
        }

        return true;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.serviceorder_detail);
        titleView.setText(R.string.order_detail_title);
        // The right title icon becomes the call-shop button, which is handled in
        // onTitleRightClick.
        setRightVisible(true);
        rightImageView.setImageResource(R.drawable.user_phone);
        // 取消订单
        cancelView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        orderNum = getIntent().getStringExtra("orderNum");
        initTitleBar();
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();

        // An empty or null phone shows a message instead of a dialog.
        if (shopPhone != null && !shopPhone.equals("")) {
            // 商家电话
            telDialog = ActivityHelper.createDialog(this,
                    null,
                    getString(R.string.shopp_telPhone) + shopPhone, null, new ServiceOrderDialClickListener(this));
            telDialog.show();
        } else {
            showToast("商家暂时还没有电话");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is handled. Other codes are passed to super and then ignored.
        switch (requestCode) {
            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String resultInfo = data.getStringExtra("payResult");
                    // Only this exact value refreshes the order list and closes the screen. Any
                    // other result leaves the detail open.
                    if ("9999".equals(resultInfo)) {
                        // The tag matches the subscriber in OrderListFragment, which receives 0 as
                        // its unused flag.
                        EventBus.getDefault().post(0, "eventbus_refreshOrderInfo");
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        // This check covers both buttons, so neither rating nor cancelling is possible before the
        // detail has loaded.
        if (order == null) {
            showToastRes(R.string.order_data_is_null);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_commit:
                if (checkRating()) {
                    submitEvaluation();
                }
                break;
            case R.id.view_cancel:
                // The confirmation dialog is built once on the first tap and shown again on later
                // taps.
                if (cancelDialog == null) {
                    cancelDialog = ActivityHelper.showDialog(this,
                            null,
                            getString(R.string.order_cancel_confirm_tips), new ServiceOrderActionClickListener(this),
                            getString(R.string.app_ok), true
                    );
                } else {
                    cancelDialog.show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // The popup is dismissed before the activity is torn down, so it is not left attached to a
        // destroyed window.
        if (photoLoader != null) {
            photoLoader.dismiss();
        }

        super.onDestroy();
    }
}
