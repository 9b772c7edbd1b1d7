/*
 * Shows a shop order and pays it by one of six routes picked through payMethod, each posting the
 * order to its own server endpoint or starting an Alipay payment. Order data comes from a PayOrder
 * parcelable in loadData or, without one, from plain intent extras in bindExtras; both fill the
 * fields the request builders later read. The pay button is disabled on each attempt and made
 * clickable again by onRestart or by ShoppPayCallback. Success seen in onActivityResult or
 * onResume stores shopp_pay_state as 1, puts payResult 9999 on the result intent and finishes.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PayOrder;
import net.brilator.smartcommunity.payment.AlipayUtils;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so the handler built in initViews routes its messages to
 * handleMessage, and Runnable so payMethod 1 can reach requestItemPay through run.
 */
public class ShoppPayActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, CompoundButton.OnCheckedChangeListener, Runnable {
    @ViewInject(R.id.txt_orderNum)
    TextView orderNumText;
    @ViewInject(R.id.txt_date)
    TextView dateText;
    @ViewInject(R.id.txt_consignee)
    TextView consigneeText;
    @ViewInject(R.id.txt_phone)
    TextView phoneText;
    @ViewInject(R.id.txt_address)
    TextView addressText;
    @ViewInject(R.id.txt_totalPrice)
    TextView totalPriceText;
    @ViewInject(R.id.btn_pay)
    Button payButton;
    @ViewInject(R.id.tv_pay_type_title)
    TextView payTypeTitle;
    @ViewInject(R.id.rgp_pay)
    CustomRadioGroup payTypeGroup;
    @ViewInject(R.id.tv_rechargeableCard_privilege)
    TextView privilegeText;
    @ViewInject(R.id.lay_typePay)
    View payTypeLayout;
    @ViewInject(R.id.rad_onLinePay)
    RadioButton onlinePayRadio;
    @ViewInject(R.id.rad_cashPay)
    RadioButton cashPayRadio;
    @ViewInject(R.id.lay_orderDate)
    LinearLayout orderDateLayout;
    /**
     * Injected from the same btn_pay id as payButton, so both fields name one view; the click and
     * callback code toggles clickability through this field.
     */
    @ViewInject(R.id.btn_pay)
    Button payButtonAlt;

    String orderNum, customerName, customerPhone, customerAddress;
    String alipayInfo;
    String merchantNum;
    String cardId;
    private PayOrder payOrder;
    double payAmount;
    private int cashDelivery;
    /**
     * Selects the route in onClick: 0 Alipay, 1 requestItemPay via run, 2 requestWxItemPay, 3
     * requestOnlinePay, 4 requestMerchantPay, 5 requestCashPay; it starts at 3.
     */
    int payMethod = 3;
    Handler handler;
    StringBuffer logBuffer = new StringBuffer();
    /**
     * Sent as shopType by requestOnlinePay and requestMerchantPay; requestCashPay sends a fixed 5
     * instead.
     */
    int bussinessType;
    Context context = null;

    private final String defaultChannel = "00";

    PreferenceHelper preferences;
    ConfirmDialog dialog;

    com.tencent.b.b.g.a payRequest;
    com.tencent.b.b.h.a wxApi;
    /**
     * Built once in the constructor and reused for every request; the request method chosen
     * decides which one receives the server reply.
     */
    private ResultCallback<String> shoppOrderCallback, payRequestCallback, merchantPayCallback, itemPayCallback, itemWxPayCallback;
        Handler asyncHandler;
    JSONObject orderJson;

    /**
     * The callbacks and handler made here keep a reference to this activity; ShoppPayCallback, for
     * one, re-enables payButtonAlt and finishes the activity when its reply arrives.
     */
    public ShoppPayActivity() {
        wxApi = com.tencent.b.b.h.e.a(this, null);
        shoppOrderCallback = new ShoppPayCallback(this);
        payRequestCallback = new ShoppPayBalanceCallback(this);
        merchantPayCallback = new ShoppPayEventCallback(this);
        itemPayCallback = new ShoppPayTnCallback(this);
        itemWxPayCallback = new ShoppWxPayCallback(this);
        asyncHandler = new ShoppPayHandler(this);
    }

    /**
     * Fills the order fields and views from plain intent extras when no PayOrder parcelable came
     * in; it also hides the order date row that loadData showed, since no order time is read here.
     */
    private void bindExtras(Intent intent) {
        orderDateLayout.setVisibility(View.GONE);
        orderNum = intent.getStringExtra("orderNum");
        payAmount = intent.getDoubleExtra("payAmount", 0);
        alipayInfo = intent.getStringExtra("alipayInfo");
        bussinessType = intent.getIntExtra("bussinessType", 0);
        customerName = intent.getStringExtra("customerName");
        customerPhone = intent.getStringExtra("customerPhone");
        customerAddress = intent.getStringExtra("customerAddress");

        cashDelivery = intent.getIntExtra("cashDelivery", 0);
        cardId = intent.getStringExtra("cardId");
        merchantNum = intent.getStringExtra("merchantNum");
        // totalAmount falls back to payAmount, so an intent with payAmount 25.0 and no totalAmount
        // shows 25.0 through pay_money_format.
        double totalAmount = intent.getDoubleExtra("totalAmount", payAmount);

        totalPriceText.setText(getString(R.string.pay_money_format, totalAmount));
        orderNumText.setText(orderNum);
        consigneeText.setText(customerName);
        phoneText.setText(customerPhone);
        addressText.setText(customerAddress);
        // INVISIBLE rather than GONE keeps the cash radio's space in the layout when cashDelivery
        // is anything other than 1.
        if (cashDelivery == 1) {
            cashPayRadio.setVisibility(View.VISIBLE);
        } else {
            cashPayRadio.setVisibility(View.INVISIBLE);
        }
        // Without a card id the child at index 4 of the pay type group is hidden and merchantNum
        // is emptied; an empty string counts the same as null.
        if (cardId == null || cardId.equals("")) {
            merchantNum = "";
            payTypeGroup.getChildAt(4).setVisibility(View.GONE);
        } else {
            payTypeGroup.getChildAt(4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the order for local delivery with a fixed shopType of 5 and a fresh params object each
     * call; the reply goes to ShoppPayCallback, which completes the payment on success.
     */
    private void requestCashPay() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("shopType", 5);
            params.put("totalFee", payAmount);
            params.put("orderNum", orderNum);
            params.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.localDeliveryUrl, params, shoppOrderCallback);
    }

    /**
     * Reuses the orderJson field, so each call overwrites the same four keys, and any merchantNum
     * left there by requestMerchantPay stays in the body sent to paymentCardUrl.
     */
    private void requestOnlinePay() {
        try {
            if (orderJson == null)
                orderJson = new JSONObject();
            orderJson.put("shopType", bussinessType);
            orderJson.put("totalFee", payAmount);
            orderJson.put("orderNum", orderNum);
            orderJson.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.paymentCardUrl, orderJson, payRequestCallback);
    }

    /**
     * Shares orderJson with requestOnlinePay: after a card attempt the body still holds totalFee
     * and userTelephone besides the three keys set here.
     */
    private void requestMerchantPay() {
        try {
            if (orderJson == null)
                orderJson = new JSONObject();
            orderJson.put("shopType", bussinessType);
            orderJson.put("merchantNum", merchantNum);
            orderJson.put("orderNum", orderNum);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.paymentVipCardUrl, orderJson, merchantPayCallback);
    }

    /**
     * Reached through run for payMethod 1; posts the order price as itemPrice to unionCarWashUrl,
     * with the reply going to itemPayCallback.
     */
    private void requestItemPay() {
        JSONObject params = null;
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("itemPrice", payAmount);
            params.put("orderNum", orderNum);
            params.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.unionCarWashUrl, params, itemPayCallback);
    }

    /**
     * Same body as requestItemPay but sent to weixinCarWashUrl with itemWxPayCallback; onClick
     * creates a new payRequest just before this call.
     */
    private void requestWxItemPay() {
        JSONObject params = null;
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("itemPrice", payAmount);
            params.put("orderNum", orderNum);
            params.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.weixinCarWashUrl, params, itemWxPayCallback);
    }

    /**
     * Sets the layout and wires listeners; handler is created here, so messages reach
     * handleMessage only once initViews has run.
     */
    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_shopp_pay);
        preferences = PreferenceHelper.getInstance(this);
        titleView.setText("");
        payButton.setText(R.string.pay_confirm);
        context = this;
        payTypeTitle.setText(R.string.pay_type);
        handler = new Handler(this);
        privilegeText.setOnClickListener(this);
        payTypeLayout.setVisibility(View.VISIBLE);
        cashPayRadio.setOnCheckedChangeListener(this);
        onlinePayRadio.setOnCheckedChangeListener(this);

        // Sizes each radio button's right-hand compound drawable (index 2) to a square of
        // check_img_width pixels; every child must be a CustomRadioButton with that drawable set.
        int width = getResources().getDimensionPixelSize(R.dimen.check_img_width);
        int count = payTypeGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            CustomRadioButton radioBtn = (CustomRadioButton) payTypeGroup.getChildAt(i);
            Drawable[] drawables = radioBtn.getCompoundDrawables();
            drawables[2].setBounds(0, 0, width, width);
            radioBtn.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        // The default rechargeable card choice is checked before the group listener is attached,
        // so this initial selection does not reach ShoppPayTypeListener.
        payTypeGroup.clearCheck();
        payTypeGroup.check(R.id.rdb_rechargeableCard);
        payTypeGroup.setOnCheckedChangeListener(new ShoppPayTypeListener(this));
    }

    /**
     * Prefers the PayOrder parcelable under payShoppOrder; only when it is absent does bindExtras
     * read the loose extras.
     */
    @Override
    public void loadData() {
        super.loadData();
        Intent intent = getIntent();
        // Shown here for the PayOrder case; bindExtras hides it again.
        orderDateLayout.setVisibility(View.VISIBLE);
        payOrder = intent.getParcelableExtra("payShoppOrder");
        if (payOrder != null) {
            customerName = intent.getStringExtra("customerName");
            // This branch reads the phone and address extras, while bindExtras reads customerPhone
            // and customerAddress.
            customerPhone = intent.getStringExtra("phone");
            customerAddress = intent.getStringExtra("address");
            String orderTime = intent.getStringExtra("orderTime");

            consigneeText.setText(customerName);
            phoneText.setText(customerPhone);
            addressText.setText(customerAddress);
            dateText.setText(orderTime);
            // With a card id, merchantNum comes from the order's carInfo rather than from an
            // extra.
            if (payOrder.carInfo.cardId == null || payOrder.carInfo.cardId.equals("")) {
                merchantNum = "";
                payTypeGroup.getChildAt(4).setVisibility(View.GONE);
            } else {
                merchantNum = payOrder.carInfo.merchantNum;
                payTypeGroup.getChildAt(4).setVisibility(View.VISIBLE);
            }

            cashDelivery = intent.getIntExtra("cashDelivery", 0);
            orderNum = payOrder.orderNum;
            payAmount = payOrder.totalFee;
            bussinessType = payOrder.businessType;
            // Builds the Alipay order string from the order's seller, partner, text and key
            // fields, with the amount as String.valueOf(payAmount), so 30 becomes 30.0.
            alipayInfo = AlipayUtils.buildOrderInfo(payOrder.sellerEmail, payOrder.partner, orderNum, payOrder.subject, payOrder.body, payOrder.notifyUrl, String.valueOf(payAmount),
                    payOrder.privateKey);

            double totalAmount = intent.getDoubleExtra("totalAmount", payAmount);
            totalPriceText.setText(getString(R.string.pay_money_format, totalAmount));

            orderNumText.setText(payOrder.orderNum);
            if (cashDelivery == 1) {
                cashPayRadio.setVisibility(View.VISIBLE);
            } else {
                cashPayRadio.setVisibility(View.INVISIBLE);
            }

        } else {
            bindExtras(intent);
        }
    }

    /**
     * Treats msg.obj as a transaction number string: null or empty shows an empty dialog,
     * otherwise it is passed to com.d.a.a.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            dialog = ActivityHelper.createDialog(context, "", "", null, null);
            dialog.show();
        } else {
            String tn = (String) msg.obj;
            int ret = com.d.a.a(this, null, null, tn, "");

            // Return values 2 and -1 bring up a dialog whose text asks whether to install the
            // UnionPay payment control; ShoppPayClickListener handles its button.
            if (ret == 2 || ret == -1) {
                dialog = ActivityHelper.createDialog(context, "", "完成购买需要安装银联支付控件，是否安装？", null,
                        new ShoppPayClickListener(this));
                dialog.show();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which for a plain
        // Handler does nothing.
        return false;
    }

    /**
     * Reads pay_result from the returned extras; null data is ignored, and values other than
     * success, fail and cancel, compared without case, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");// 从结果中提取交易状态返回信息
            if (result.equalsIgnoreCase("success")) {
                preferences.putValue("shopp_pay_state", 1);
                ActivityHelper.startActivity(this, PayResultActivity.class);
                // Puts payResult 9999 on this activity's own intent and returns it as the result,
                // the same marker ShoppPayCallback uses.
                this.setResult(Activity.RESULT_OK, this.getIntent().putExtra("payResult", "9999"));
                finish();
            } else if (result.equalsIgnoreCase("fail")) {
                dialog = ActivityHelper.createDialog(context, "", "", null, null);
                dialog.show();
            } else if (result.equalsIgnoreCase("cancel")) {
                dialog = ActivityHelper.createDialog(context, "", "用户取消了支付", null, null);
                dialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Keeps the online and cash radios exclusive by hand; setChecked on the other radio re-enters
     * this method, but only when that radio's state actually changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rad_onLinePay:
                if (isChecked) {
                    onlinePayRadio.setChecked(true);
                    // If cash was checked, this call re-enters for rad_cashPay with isChecked
                    // false, which sets payMethod to 5 before the group is reset to the
                    // rechargeable card below.
                    cashPayRadio.setChecked(false);
                    payTypeGroup.clearCheck();
                    payTypeGroup.check(R.id.rdb_rechargeableCard);
                    int count = payTypeGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        // Undoes the disabling done by the cash branch, so every pay type can be
                        // picked again.
                        payTypeGroup.getChildAt(i).setEnabled(true);
                    }
                } else {
                    onlinePayRadio.setChecked(false);
                    cashPayRadio.setChecked(true);
                }
                privilegeText.setClickable(true);
                break;
            case R.id.rad_cashPay:
                if (isChecked) {
                    cashPayRadio.setChecked(true);
                    onlinePayRadio.setChecked(false);
                    int count = payTypeGroup.getChildCount();
                    // Cash payment disables every pay type and then clears the group, so no online
                    // route stays selected.
                    for (int i = 0; i < count; i++) {
                        payTypeGroup.getChildAt(i).setEnabled(false);
                    }
                    payTypeGroup.clearCheck();
                } else {
                    onlinePayRadio.setChecked(true);
                    cashPayRadio.setChecked(false);
                }
                privilegeText.setClickable(false);
                // Runs on any change of the cash radio, checked or unchecked, so payMethod ends at
                // 5 after either branch.
                payMethod = 5;
                break;
        }
    }

    @Override
    @OnClick(R.id.btn_pay)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Blocks repeated taps while a payment runs; a payMethod outside 0 to 5 leaves the
                // button unclickable until onRestart.
                payButtonAlt.setClickable(false);
                switch (payMethod) {
                    case 0:
                        AlipayUtils.pay(this, alipayInfo, new ShoppPayResultCallback(this));
                        break;
                    case 1:
                        // Thread.run, not start, so requestItemPay runs right here on the calling
                        // thread.
                        new Thread(this).run();
                        break;
                    case 2:
                        payRequest = new com.tencent.b.b.g.a();
                        requestWxItemPay();
                        break;
                    case 3:
                        requestOnlinePay();
                        break;
                    case 4:
                        requestMerchantPay();
                        break;
                    case 5:
                        requestCashPay();
                        break;
                }
                break;
            case R.id.tv_rechargeableCard_privilege:
                payTypeGroup.check(R.id.rdb_rechargeableCard);
                break;
        }
    }

    /**
     * Makes the pay button clickable again whenever the user comes back to this activity after it
     * was stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        payButtonAlt.setClickable(true);
    }

    /**
     * A non-empty paySuccess preference, set outside this class, is cleared at once so the next
     * resume does not finish again; the result code here is 103 rather than RESULT_OK.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(preferences.getString("paySuccess"))) {
            preferences.putValue("shopp_pay_state", 1);
            preferences.saveString("paySuccess", "");
            this.setResult(103, this.getIntent().putExtra("payResult", "9999"));
            finish();
        }
    }

    /**
     * Called by onClick for payMethod 1 through Thread.run, so it executes on the caller's thread.
     */
    @Override
    public void run() {
        requestItemPay();
    }

}
