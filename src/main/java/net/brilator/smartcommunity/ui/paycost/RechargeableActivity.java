/*
 * Tops up a rechargeable card. initTitleBar validates the typed amount, then submitRecharge posts
 * it to the recharge endpoint together with the card id, user phone, community id from preferences
 * and payMethod; the reply goes to rechargeCallback. The pay-type picker is inflated from a
 * ViewStub, with options 0 and 4 hidden. Results come back through a pay_result string in
 * onActivityResult, Handler messages in handleMessage, or a paySuccess preference checked in
 * onResume.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.card.RechargeCardRecordActivity;

import org.json.JSONObject;

/**
 * 功能：充值
 */
public class RechargeableActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
                                                                 Runnable {
    @ResInject(id = R.array.rechargeable_amount, type = ResType.StringArray) String[] amounts;
    @ViewInject(R.id.vs_payType) ViewStub payTypeStub;
    @ViewInject(R.id.et_amount) EditText amountInput;
    @ViewInject(R.id.rgp_amount) RadioGroup amountGroup;
    @ViewInject(R.id.tv_title_right) TextView rightTitle;
    CustomRadioGroup payTypeGroup;
    Button payButton;
    /**
     * Created once and reused, so each submission overwrites the same keys; cardId stays from an
     * earlier put if card is null.
     */
    JSONObject params;
    RechargeableCard card;
    PreferenceHelper cache;
    ConfirmDialog dialog;
    com.tencent.b.b.g.a payReq;
    Handler handler;
    String amount;
    /**
     * Starts at 0 to agree with rdb_alipay, which is checked before the listener is attached in
     * initViews.
     */
    int payMethod = 0;
    Context context = null;

    @Override public void initViews() {
        setContentView(R.layout.activity_rechargeable_card_pay);
        titleView.setText(R.string.rechargeable_title);
        rightTitle.setText("");

        context = this;
        handler = new Handler(this);
        rightTitle.setOnClickListener(this);

        // The stub is inflated only here, so payButton and payTypeGroup stay null until initViews
        // has run; onRestart and onClick depend on them.
        View view = payTypeStub.inflate();
        payButton = (Button) view.findViewById(R.id.btn_pay);
        payButton.setText(R.string.rechargeable_card_pay_confirm);
        payButton.setClickable(true);
        payButton.setOnClickListener(this);
        payTypeGroup = (CustomRadioGroup)view.findViewById(R.id.rgp_pay);
        ((TextView)view.findViewById(R.id.tv_pay_type_title)).setText(R.string.pay_type);
        int w = getResources().getDimensionPixelSize(R.dimen.check_img_width);
        int count = payTypeGroup.getChildCount();
        for(int i = 0; i < count; ++i) {
            View child = payTypeGroup.getChildAt(i);
            // Children 0 and 4 are hidden and never cast, so they need not be CustomRadioButton.
            // Every other child must be one with a right drawable, which is sized to w by w before
            // being set back.
            if (i == 0 || i == 4) {
                child.setVisibility(View.GONE);
            } else {
                CustomRadioButton temp = (CustomRadioButton) child;
                Drawable[] dw = temp.getCompoundDrawables();
                dw[2].setBounds(0, 0, w, w);
                temp.setCompoundDrawables(dw[0], dw[1], dw[2], dw[3]);
            }
        }

        payTypeGroup.clearCheck();
        payTypeGroup.check(R.id.rdb_alipay);
        payTypeGroup.setOnCheckedChangeListener(new RechargeablePayTypeListener(this));
        amountGroup.setOnCheckedChangeListener(new RechargeableAmountListener(this));
    }

    @Override public void loadData() {
        super.loadData();
        cache   = PreferenceHelper.getInstance(context);
        // card may be null, in which case submitRecharge leaves out cardId.
        card = (RechargeableCard)getIntent().getParcelableExtra("rechargeableCard");
    }

    /**
     * 功能：校验充值金额
     *
     * @return 校验通过返回true
     */
    private boolean initTitleBar() {
        boolean sure = false;
        // The trimmed text is stored in amount for submitRecharge. Empty input and input rejected
        // by CollectionUtils.isValidAmount each show their own toast and leave the result false.
        amount = amountInput.getText().toString().trim();

        if(TextUtils.isEmpty(amount)) {
            showToastRes(R.string.rechargeable_amount_is_null);
        } else if(!CollectionUtils.isValidAmount(amount)) {
            showToastRes(R.string.rechargeable_amount_is);
        } else {
            sure = true;
        }

        return sure;
    }

    /**
     * 功能：向支付接口提交参数
     */
    private void submitRecharge() {
        try {
            if(params == null) {
                params = new JSONObject();
            }
            if(card != null) {
                params.put("cardId", card.cardId);
            }
            params.put("userTelephone", MyApplication.getUserTelephone());
            // total_fee is sent as the trimmed string, not as a number: input " 50 " is sent as
            // "50".
            params.put("total_fee", amount);
            // The community id is read from preferences on every submit, not cached at load time.
            params.put("commId", cache.getString("commID"));
            params.put("paymentMethod", payMethod);
        } catch (Exception e) { }
        HttpSender.getInstance().postObject(ApiUrls.prepaidCardRechargeUrl, params, rechargeCallback);
    }

    public RechargeableActivity() {
        resultHandler = new RechargeableHandler(this);
    }

    @Override public boolean handleMessage(Message msg) {
        // Same handling as the order payment screen. An empty or null string shows an empty
        // dialog; results 2 or -1 from com.d.a.a show the install prompt handled by
        // RechargeableClickListener.
        if(msg.obj == null || ((String)msg.obj).length() == 0) {
            dialog = ActivityHelper.createDialog(context, "", "", null, null);
            dialog.show();
        } else {
            int result = com.d.a.a(this, null, null, (String)msg.obj, "");
            if(result == 2 || result == -1) {
                dialog = ActivityHelper.createDialog(context,
                        "",
                        "完成购买需要安装银联支付控件，是否安装？",
                        null,
                        new RechargeableClickListener(this));
                dialog.show();
            }
        }

        return false;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) { return; }

        // pay_result decides the outcome. "success" opens PayResultActivity and finishes with
        // RESULT_OK and payResult "9999", "fail" and "cancel" show dialogs, and other values do
        // nothing.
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

    @Override public void onClick(View v) {
        if(v.getId() == R.id.btn_pay) {
            if(initTitleBar()) {
                // Disabled only after validation passes, so an invalid amount leaves the button
                // usable.
                payButton.setClickable(false);
                // All three cases end in submitRecharge and differ only in the paymentMethod sent:
                // case 2 also creates a fresh payReq, and case 1 goes through run().
                switch (payMethod) {
                    case 0:
                        submitRecharge();
                        break;

                    case 1:
                        new Thread(this).run();
                        break;

                    case 2:
                        payReq = new com.tencent.b.b.g.a();
                        submitRecharge();
                        break;

                    default:
                        break;
                }
            }
        } else if(v.getId() == R.id.tv_title_right) {
            // The title-bar text opens the recharge record list.
            ActivityHelper.startActivity(this, RechargeCardRecordActivity.class);
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        payButton.setClickable(true);
    }

    @Override protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(cache.getString("paySuccess"))) {
            cache.saveString("paySuccess", "");
            // Unlike the order payment screen, which returns 103, this screen returns RESULT_OK
            // when the paySuccess flag is found.
            setResult(RESULT_OK, getIntent().putExtra("payResult", "9999"));
            finish();
        }
    }

    private final String successCode = "00";
    com.tencent.b.b.h.a wxApi = com.tencent.b.b.h.e.a(this, null);  //应用到微信支付
    private ResultCallback<String> rechargeCallback = new RechargeablePayCallback(this);
    Handler resultHandler;

    @Override public void run() {
        submitRecharge();
    }
}
