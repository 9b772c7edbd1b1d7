/*
 * Shows the balance of the user's rechargeable card and links to recharge, recharge records and
 * consumption records. loadData uses the card cached by MyApplication when there is one, and
 * otherwise calls initTitleBar, which posts a request with no body to the card endpoint with
 * RechargeableCardCallback. The three buttons act only once card is non-null; until then a toast
 * reports missing card info. Coming back from the recharge screen with request code 106, RESULT_OK
 * and a payResult of "9999" triggers a fresh card request.
 */
package net.brilator.smartcommunity.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.pullRefresh.PullToRefreshLinearLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.paycost.RechargeableActivity;

/***************************************
 * 功能说明：可充值卡  充值／充值记录／消费记录 
 ***************************************/
public class RechargeableCardActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshLinearLayout refreshLayout;

	TextView totalAmountText;

	/**
	 * Taken from MyApplication in loadData; while it is null, every button shows a toast instead
	 * of navigating.
	 */
	RechargeableCard card;

	final void initTitleBar() {
		// Each call creates a new callback bound to this activity.
		HttpSender.getInstance().postNoBody(ApiUrls.rechargeableCardUrl, new RechargeableCardCallback(this));
	}

	//------------------acitivityp生命周期函数和接口-----------------------
	@Override
	public void initViews() { 
		setContentView(R.layout.activity_common_linearlayout);
		titleView.setText(R.string.account_rechargeable_card); 
		refreshLayout.setOnRefreshListener(new RechargeableCardRefreshListener(this));
		LinearLayout layout = (LinearLayout) refreshLayout.getRefreshableView();
		// With attachToRoot true, the content becomes a child of the refreshable layout and
		// inflate returns that layout, so the lookups below search inside it.
		View contentView = getLayoutInflater().inflate(R.layout.activity_rechargeable_card, layout, true);
		totalAmountText = (TextView) contentView.findViewById(R.id.tv_totalAmt);
		findViewById(R.id.rechargeable).setOnClickListener(this);
		findViewById(R.id.rechargeable_record).setOnClickListener(this);
		findViewById(R.id.rechargeable_consume_record).setOnClickListener(this);
	}

	@Override
	public void loadData() { 
		super.loadData();
		card = MyApplication.getRechargeableCard();
		if (card == null) {
			initTitleBar();
		} else { 
			// When a cached card exists, no request is made and the balance is formatted straight
			// from card.totalAmt.
			totalAmountText.setText(getString(R.string.rechargeable_totalAmt_format, card.totalAmt));
		}
	}

	/*-----------控件的点击事件---------------*/
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		// data is checked for null first, and comparing from the "9999" literal keeps a missing
		// payResult extra from throwing.
		if (resultCode == Activity.RESULT_OK && data != null
				&& requestCode == 106
				&& "9999".equals(data.getStringExtra("payResult"))) {
			//充值成功，返回刷新，重新修改账户信息
			initTitleBar();
		}
	} 

	@Override
	public void onClick(View view) {
		if (card != null) {
			switch(view.getId()) {
			case R.id.rechargeable: // 充值按钮
				// The card is passed under the key "rechargeableCard" with request code 106, which
				// onActivityResult matches.
				ActivityHelper.startActivity(this, RechargeableActivity.class, "rechargeableCard", com.baoyz.pg.a.a(card), 106);
				break;
			case R.id.rechargeable_record: // 充值记录按钮
				ActivityHelper.startActivity(this, RechargeCardRecordActivity.class);
				break;
			case R.id.rechargeable_consume_record: //消费记录按钮
				ActivityHelper.startActivity(this, ConsumeRecordActivity.class);
				break;
			} 
		} else {
			showToastRes(R.string.rechargeable_card_info_is_null);
		}
	}

}
