/*
 * Shows a payable order and sends it through one of five payment paths chosen by the integer
 * payMethod. Order data comes from a PayOrder parcelable or, when that extra is absent, from
 * separate intent extras. Both branches fill the same fields (orderNum, totalFee, shopType,
 * businessDesc, alipayInfo, merchantNum), which the request builders later read. A pay-button
 * press disables the button and dispatches on payMethod to an Alipay call, a prepay or payment
 * POST answered by one of four callback objects, or nothing. Results return through
 * onActivityResult, Handler messages handled in handleMessage, or a stored paySuccess flag checked
 * in onResume.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * 功能：选择支付方式并提交订单支付
 */
public class PayTypeActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
                                                                Runnable {
    @ViewInject(R.id.rgp_pay) CustomRadioGroup payGroup;
    @ViewInject(R.id.tv_preferential_title) TextView preferentialTitle;
    @ViewInject(R.id.tv_preferential) TextView preferential;
    @ViewInject(R.id.tv_pay_price) TextView payPrice;
    @ViewInject(R.id.tv_price) TextView price;
    @ViewInject(R.id.tv_order) TextView order;
    @ViewInject(R.id.btn_pay) Button payButton;
    @ViewInject(R.id.tv_rechargeableCard_privilege) TextView rechargeablePrivilege;

    /**
     * Created in initViews with this activity as its callback, so any Message sent to it is
     * processed by handleMessage.
     */
    Handler handler;

    PreferenceHelper cache;
    int shopType;   //业务类型
    double totalFee; //支付金额
    String orderNum; //订单号
    String businessDesc;    //服务地址
    String alipayInfo;  //支付宝订单信息
    String merchantNum; //停车商户号
    String cardId;  //停车卡号
    /**
     * Request body shared by initTitleBar and postMerchantPay and created only once, so keys put
     * by one path remain in the object when the other path posts it.
     */
    JSONObject params;
    PayOrder payOrder;  //订单

    /**
     * Dispatch key for onClick: 0 Alipay, 1 run(), 2 requestWeChatPrepay, 3 initTitleBar, 4
     * postMerchantPay. It starts at 3 to agree with rdb_rechargeableCard, which initViews checks
     * before any change listener is attached.
     */
    int payMethod = 3;  //当前支付方式
    ConfirmDialog dialog;   //提示对话框

    public PayTypeActivity() {
        // Built at construction, like the field initializers below (wxApi and the four callbacks),
        // all of which receive this before any lifecycle method has run.
        resultHandler = new PayTypeHandler(this);
    }

    @Override public void initViews() {
        setContentView(R.layout.activity_pay_type);
        titleView.setText(R.string.pay_order_title);

        context = this;
        handler = new Handler(this);
        rechargeablePrivilege.setOnClickListener(this);
        payButton.setClickable(true);

        // The right-hand compound drawable (index 2) of every option is resized to a w by w
        // square. setCompoundDrawables uses the bounds already set, so setBounds must come first.
        // Each child is cast to CustomRadioButton, so the group may hold only such buttons, each
        // with a right drawable.
        int w = getResources().getDimensionPixelSize(R.dimen.check_img_width);
        int count = payGroup.getChildCount();
        for(int i = 0; i < count; ++i) {
            CustomRadioButton view = (CustomRadioButton)payGroup.getChildAt(i);
            Drawable[] dw = view.getCompoundDrawables();
            dw[2].setBounds(0, 0, w, w);
            view.setCompoundDrawables(dw[0], dw[1], dw[2], dw[3]);
        }

        // The card option is selected before setOnCheckedChangeListener runs, so this selection
        // does not reach the listener and payMethod keeps its initial 3.
        payGroup.clearCheck();
        payGroup.check(R.id.rdb_rechargeableCard);

        payGroup.setOnCheckedChangeListener(new PayTypeRadioListener(this));
    }

    //加载数据
    @Override public void loadData() {
        super.loadData();
        cache = PreferenceHelper.getInstance(this);
        Intent intent = getIntent();
        // A PayOrder extra takes priority. Without it, readIntent reads the same values from
        // individual extras.
        payOrder = intent.getParcelableExtra("payOrder");
        if(payOrder != null) {
            // Child index 4 of payGroup is shown only when the order carries a non-empty card id.
            // Otherwise it is hidden and merchantNum is set to empty.
            if (payOrder.carInfo.cardId != null && !payOrder.carInfo.cardId.equals("")) {
                merchantNum = payOrder.carInfo.merchantNum;
                payGroup.getChildAt(4).setVisibility(View.VISIBLE);
            } else {
                merchantNum = "";
                payGroup.getChildAt(4).setVisibility(View.GONE);
            }

            orderNum = payOrder.orderNum;
            totalFee = payOrder.totalFee;
            shopType = payOrder.businessType;
            businessDesc = payOrder.businessDesc;

            // The Alipay order string is built here from PayOrder fields, with totalFee turned
            // into text by String.valueOf (12.5 becomes "12.5"). In the readIntent branch it
            // arrives ready-made in the alipayInfo extra.
            alipayInfo = AlipayUtils.buildOrderInfo(payOrder.sellerEmail, payOrder.partner, orderNum,
                payOrder.subject, payOrder.body , payOrder.notifyUrl, String.valueOf(totalFee),
                payOrder.privateKey);

            order.setText(payOrder.subject);
            // totalAmount fills the price label. If the extra is missing it falls back to
            // totalFee, so both labels show the same figure.
            double totalAmount = intent.getDoubleExtra("totalAmount", totalFee);
            price.setText(getString(R.string.pay_money_format, totalAmount));
            payPrice.setText(getString(R.string.pay_money_format, totalFee));

            // The discount row stays hidden when discountFee is zero or negative. A positive fee
            // with a non-empty reason uses pay_money_reason_format; otherwise only the amount is
            // formatted.
            double man = payOrder.discountFee;
            if (man > 0) {
                preferentialTitle.setVisibility(View.VISIBLE);
                preferential.setVisibility(View.VISIBLE);
                String reason = payOrder.discountReason;
                String text = TextUtils.isEmpty(reason)
                        ? getString(R.string.pay_money_format, man)
                        : getString(R.string.pay_money_reason_format, man, reason);
                preferential.setText(text);
            }
        } else {
            readIntent(intent);
        }
    }

    /**
     * Fallback reader for when no PayOrder extra exists. The keys bussinessType and bussinessDesc
     * are spelled as shown and must match the sender. A missing payAmount leaves totalFee at 0.
     */
    private void readIntent(Intent intent) {
        orderNum = intent.getStringExtra("orderNum");
        totalFee = intent.getDoubleExtra("payAmount", 0);
        shopType = intent.getIntExtra("bussinessType", 0);
        businessDesc = intent.getStringExtra("bussinessDesc");
        alipayInfo = intent.getStringExtra("alipayInfo");
        merchantNum = intent.getStringExtra("merchantNum");
        cardId = intent.getStringExtra("cardId");

        order.setText(intent.getStringExtra("orderSubject"));
        double totalAmount = intent.getDoubleExtra("totalAmount", totalFee);

        price.setText(getString(R.string.pay_money_format, totalAmount));
        payPrice.setText(getString(R.string.pay_money_format, totalFee));

        double man = intent.getDoubleExtra("discountFee", 0);
        if (man > 0) {
            preferentialTitle.setVisibility(View.VISIBLE);
            preferential.setVisibility(View.VISIBLE);
            String reason = intent.getStringExtra("discountReason");
            String text;
            if (TextUtils.isEmpty(reason)) {
                text = getString(R.string.pay_money_format, man);
            } else {
                text = getString(R.string.pay_money_reason_format, man, reason);
            }
            preferential.setText(text);
        }

        // Here visibility depends on the cardId extra, and any merchantNum taken from the intent
        // is replaced by an empty string when no card id is present.
        if (cardId != null && !cardId.equals("")) {
            payGroup.getChildAt(4).setVisibility(View.VISIBLE);
        } else {
            merchantNum = "";
            payGroup.getChildAt(4).setVisibility(View.GONE);
        }
    }

    /**
     * Posts the card payment to paymentCardUrl with the order fields and the user's phone; the
     * reply goes to createOrderCallback. Exceptions from put are swallowed, so the request is
     * still sent with whatever keys were added before the failure.
     */
    private void initTitleBar() {
        try {
            if (params == null) { params = new JSONObject(); }
            params.put("shopType", shopType);
            params.put("totalFee", totalFee);
            params.put("orderNum", orderNum);
            params.put("userTelephone", MyApplication.getUserTelephone());
            params.put("serviceAddress", businessDesc);
        } catch (Exception e) { }
        HttpSender.getInstance().postObject(ApiUrls.paymentCardUrl, params, createOrderCallback);
    }

    /**
     * Posts to paymentVipCardUrl with merchantNum, which is non-empty only if a card id was
     * present while loading; the reply goes to merchantCallback.
     */
    private void postMerchantPay() {
        try {
            if (params == null) { params = new JSONObject(); }
            params.put("shopType", shopType);
            params.put("merchantNum", merchantNum);
            params.put("orderNum", orderNum);
        } catch (Exception e) { }
        HttpSender.getInstance().postObject(ApiUrls.paymentVipCardUrl, params, merchantCallback);
    }

    /**
     * Builds a fresh local body on each call, separate from the shared params field, with the
     * amount under itemPrice rather than totalFee; the reply goes to wxPrepayCallback.
     */
    private void requestWeChatPrepay() {
        JSONObject params = null;
        try {
            if (params == null) { params = new JSONObject(); }
            params.put("itemPrice", totalFee);
            params.put("orderNum", orderNum);
            params.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) { }
        HttpSender.getInstance().postObject(ApiUrls.weixinCarWashUrl, params, wxPrepayCallback);
    }

    /**
     * Sends the same body as requestWeChatPrepay, but to unionCarWashUrl with unionPrepayCallback.
     * It is reached through run() from pay method 1.
     */
    private void requestUnionPrepay() {
        JSONObject params = null;
        try {
            if (params == null) { params = new JSONObject(); }
            params.put("itemPrice", totalFee);
            params.put("orderNum", orderNum);
            params.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) { }
        HttpSender.getInstance().postObject(ApiUrls.unionCarWashUrl, params, unionPrepayCallback);
    }

    //银联支付流水号到达后启动支付控件
    @Override public boolean handleMessage(Message msg) {
        // msg.obj is cast to String. A null or empty value shows a dialog with empty title and
        // message. Otherwise the string goes to com.d.a.a, and a result of 2 or -1 opens the
        // install prompt whose button is handled by PayTypeClickListener. Returning false leaves
        // the message unconsumed by this callback.
        if (msg.obj != null && ((String) msg.obj).length() != 0) {
            int ret = com.d.a.a(this, null, null, (String) msg.obj, "");
            if (ret == 2 || ret == -1) {
                dialog = ActivityHelper.createDialog(context,
                        "",
                        "完成购买需要安装银联支付控件，是否安装？",
                        null,
                        new PayTypeClickListener(this));
                dialog.show();
            }
        } else {
            dialog = ActivityHelper.createDialog(context, "", "", null, null);
            dialog.show();
        }
        return false;
    }

    @Override public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.btn_pay)
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Disabled before dispatch so repeated taps do not send a second request.
                // onRestart re-enables it when the activity comes back to the foreground.
                payButton.setClickable(false);
                switch (payMethod) {
                    case 0:
                        AlipayUtils.pay(this, alipayInfo, new PayTypePaymentListener(this));
                        break;

                    case 1:
                        new Thread(this).run();
                        break;

                    case 2:
                        // A new payReq replaces the object from any earlier attempt before the
                        // WeChat prepay request is sent.
                        payReq = new com.tencent.b.b.g.a();
                        requestWeChatPrepay();
                        break;

                    case 3:
                        initTitleBar();
                        break;

                    case 4:
                        postMerchantPay();
                        break;

                    default:
                        break;
                }

                break;

            // Reached only through the listener set in initViews, since the annotation binds
            // btn_pay alone. Tapping the privilege text just selects the card option.
            case R.id.tv_rechargeableCard_privilege:
                payGroup.check(R.id.rdb_rechargeableCard);
                break;

            default:
                break;
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Lets the user pay again after returning from a screen opened by a payment path.
        payButton.setClickable(true);
    }

    @Override protected void onResume() {
        super.onResume();
        // A non-empty paySuccess preference counts as a finished payment. It is cleared first so a
        // later resume does not finish again, then the activity returns result code 103 with
        // payResult "9999".
        if (!TextUtils.isEmpty(cache.getString("paySuccess"))) {
            cache.saveString("paySuccess", "");
            setResult(103, getIntent().putExtra("payResult", "9999"));
            finish();
        }
    }

    private final String successCode = "00";
    Context context = null;
    com.tencent.b.b.h.a wxApi = com.tencent.b.b.h.e.a(this, null);
    com.tencent.b.b.g.a payReq;
    StringBuffer logBuffer = new StringBuffer();

    @Override public void run() {
        requestUnionPrepay();
    }

    private ResultCallback<String> createOrderCallback = new PayTypeCommunityCallback(this);
    private ResultCallback<String> merchantCallback = new PayTypeResultCallback(this);
    private ResultCallback<String> wxPrepayCallback = new PayTypeWechatCallback(this);
    private ResultCallback<String> unionPrepayCallback = new PayTypeUnionPayCallback(this);

    Handler resultHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without data nothing happens. Otherwise pay_result decides the outcome: "success" opens
        // PayResultActivity and returns RESULT_OK with payResult "9999", "fail" shows an empty
        // dialog, "cancel" shows a cancellation message, and any other value does nothing.
        // requestCode and resultCode are not checked.
        if (data == null) {
            return;
        }

        //银联支付结果
        String str = data.getExtras().getString("pay_result");
        if(str.equalsIgnoreCase("success")) {
            ActivityHelper.startActivity(this, PayResultActivity.class);
            setResult(RESULT_OK, getIntent().putExtra("payResult", "9999"));
            finish();
        } else if(str.equalsIgnoreCase("fail")) {
            dialog = ActivityHelper.createDialog(context, "", "", null, null);
            dialog.show();
        } else if(str.equalsIgnoreCase("cancel")) {
            dialog = ActivityHelper.createDialog(context, "", "用户取消了支付", null, null);
            dialog.show();
        }
    }
}
