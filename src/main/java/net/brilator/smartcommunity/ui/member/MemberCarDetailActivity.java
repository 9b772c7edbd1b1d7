/*
 * Shows one member card passed in by the list screen and stores its card id in preferences for the
 * payment and record screens. Its three buttons open recharge, transaction records and recharge
 * records. The balance first comes from the card object in the intent. When the screen restarts
 * with memberFlag set in preferences, onRestart posts a balance request whose callback overwrites
 * totalFee and the balance text, so totalFee holds the figure last shown and the pay button parses
 * that string.
 */
package net.brilator.smartcommunity.ui.member;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ImageDisplayer;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.Serializable;
import java.math.BigDecimal;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MemberCarInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.RCardMoneyActivity;

import org.json.JSONObject;

public class MemberCarDetailActivity extends
        BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.img_memberCar)
    ImageView carImageView;

    @ViewInject(R.id.img_merchant)
    ImageView merchantImageView;

    @ViewInject(R.id.txt_memberCar)
    TextView carNumberView;

    @ViewInject(R.id.txt_memberPhone)
    TextView phoneView;

    @ViewInject(R.id.txt_address)
    TextView addressView;

    @ViewInject(R.id.txt_memberName)
    TextView nameView;

    @ViewInject(R.id.txt_money)
    TextView moneyView;

    @ViewInject(R.id.tv_title_right)
    TextView rightTitleView;

    /**
     * Package-visible so MemberCarBalanceCallback can format the balance text after a reload; set
     * in loadData.
     */
    Resources resources;
    private ImageLoaderManager imageLoader;
    private MemberCarInfo carInfo;
    private JSONObject jsonParams;
    private ResultCallback<String> balanceCallback;
    private PreferenceHelper prefs;
    private String cardId;
    private String[] extraKeys;
    /**
     * Balance as a decimal string, written by loadData and by MemberCarBalanceCallback; onClick
     * parses it with BigDecimal.
     */
    String totalFee;
    private BigDecimal totalFeeDecimal;
    private int memberFlag;

    /**
     * Reuses one parameter object and one callback across reloads; the callback is created on
     * first use and then refreshes this activity's balance fields.
     */
    private void loadBalance(String cardId) {
        try {
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            jsonParams.put("cardId", cardId);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.vipCardInfoUrl, jsonParams,
                balanceCallback != null ? balanceCallback
                        : (balanceCallback = new MemberCarBalanceCallback(this)));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_membercar_detail);
        titleView.setText("会员卡详情");
        rightTitleView.setText("充值记录");
    }

    @Override
    public void loadData() {
        super.loadData();
        prefs = PreferenceHelper.getInstance(this);
        resources = getResources();
        imageLoader = ImageLoaderManager
                .getInstance(R.drawable.banner_default);
        // Filled by MemberCarItemClickListener under the key memberInfo.
        carInfo = (MemberCarInfo) getIntent().getSerializableExtra("memberInfo");
        if (carInfo != null) {
            cardId = carInfo.cardId;
            // Stored so that MemberCarQRActivity and the two record screens, which read
            // member_cardId from preferences, act on this card.
            prefs.putValue("member_cardId",cardId);
            imageLoader.display(carInfo.vipImg, carImageView, new ImageDisplayer(
                    2000, 1));
            imageLoader.display(carInfo.merchantPhoto, merchantImageView,
                    new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
            carNumberView.setText(carInfo.userAcc);
            addressView.setText("地址:" + carInfo.detailedAddress);
            phoneView.setText("联系电话:" + carInfo.contactPhone);
            nameView.setText(carInfo.merchantName);
            totalFee = carInfo.totalFee;
            moneyView.setText("余额" + resources.getString(R.string.pay_money_format, totalFee));
        }else{
            // Without a card an empty id is written, so the other screens do not pick up the id of
            // a card opened earlier.
            cardId = "";
            prefs.putValue("member_cardId",cardId);
        }
    }

    @OnClick({ R.id.btn_pay, R.id.btn_record, R.id.tv_title_right })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_pay:
            // Requires totalFee to hold a decimal string. For example "0" or "-1.00" compares at
            // or below zero and only shows the toast, while "12.50" opens the recharge screen with
            // flag 1 and member_money "12.50".
            totalFeeDecimal = new BigDecimal(totalFee);
            if (totalFeeDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                showToastRes(R.string.member_money_is_null);
            }else {
                // The extra key names are built once and reused on later taps.
                if (extraKeys == null) {
                    extraKeys = new String[]{ "flag", "member_money"};
                }
                ActivityHelper.startActivity(this, RCardMoneyActivity.class, extraKeys,
                        new Serializable[] { 1, totalFee });
            }
            break;
        case R.id.btn_record:
            ActivityHelper.startActivity(this, MemberCarRecordActivity.class);
            break;
        case R.id.tv_title_right:
            ActivityHelper.startActivity(this, MemberCarRechargeRecordActivity.class);
            break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a finished payment sets memberFlag, so the balance is reloaded
        memberFlag = prefs.getInt("memberFlag", 0);
        // This screen only reads the flag, and MemberCarListActivity.onRestart is what resets it
        // to 0, so the balance reloads on each restart here until the list screen has restarted
        // too.
        if (memberFlag != 0){
            cardId =  prefs.getString("member_cardId");
            loadBalance(cardId);
        }
    }
}
