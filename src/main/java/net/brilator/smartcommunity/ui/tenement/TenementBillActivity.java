/*
 * Shows the property-fee bill screen: a pull-to-refresh list whose header holds the house name and
 * address. loadData reads the community and room from preferences, fills the header and posts the
 * bill request through initTitleBar, whose callback receives the reply. The same request runs
 * again on pull-down and whenever a launched screen returns RESULT_OK, so a finished payment
 * reloads the bills. Bill rows and the pay button open payment screens with request code 789, and
 * the title-right text opens the payment history.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.TenementBillAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.TenementBillInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class TenementBillActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshView;

	@ViewInject(R.id.lv)
	ListView listView;

	View headerView;

	@ViewInject(R.id.txt_houseName)
	TextView houseNameView;
	
	@ViewInject(R.id.txt_houseAddress)
	TextView houseAddressView;
	
	@ViewInject(R.id.txt_arrearageMoney)
	TextView arrearageMoneyView;
	
	@ViewInject(R.id.txt_prepay)
	TextView prepayView;

	@ViewInject(R.id.tv_title_right)
	TextView titleRightView;

	TenementBillAdapter adapter;
	
	List<TenementBillInfo> bills;
	
	ResultCallback<String> billCallback;
	
	PreferenceHelper prefs;
	
	String commId;
	
	String commName;
	
	String buildingNo;
	
	String roomNo;
	
	double arrearageAmount;
	
	double prepayAmount;
	
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_tenement_bill);
		
		titleView.setText("");
		titleRightView.setText("");
		
		// The injected list is replaced by the one inside the pull-to-refresh view, so the header
		// and adapter go onto the list that is actually shown.
		listView = refreshView.getRefreshableView();
		// Only pull-down refresh stays enabled; the paired listener's pull-up method is empty.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(false);

		headerView = LayoutInflater.from(this).inflate(R.layout.tenement_bill_header, null);
		// The header is inflated outside the content layout, so its views need this separate
		// injection into the activity's fields.
		ViewUtils.inject(this, headerView);
		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		listView.addHeaderView(headerView);
		adapter = new BillPayAdapter(this, this, null);
		listView.setAdapter(adapter);
		
		refreshView.setOnRefreshListener(new TenementBillRefreshListener(this));
	}
	
	@Override
	public void loadData() {
		super.loadData();
		
		if(prefs == null)
			prefs = PreferenceHelper.getInstance(this);
		commName = prefs.getString("commName");
		buildingNo = prefs.getString("building_no", "");
		roomNo = prefs.getString("room_no", "");
		commId = prefs.getString("commID");
		houseNameView.setText(commName);
		// The address is a plain concatenation: commName "Garden", building "3" and room "201"
		// give "Garden3201"; a missing building or room reads as "".
		houseAddressView.setText(commName+buildingNo+roomNo);
		
		initTitleBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any launched screen that returns RESULT_OK refetches
		// the bill.
		if(resultCode == Activity.RESULT_OK) {
			initTitleBar();
		}
	}
	
	@Override
	@OnClick({ R.id.tv_title_right, R.id.btn_pay })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			ActivityHelper.startActivity(this, TenementMoneyPayActivity.class, 789);
			break;
		case R.id.tv_title_right:
			ActivityHelper.startActivity(this, TenementHistoryPayActivity.class);
			break;
		}
	}

	private JSONObject requestParams;

	/**
	 * 请求物业费账单
	 */
	final void initTitleBar() {
		try {
			if(requestParams == null) {
				requestParams = new JSONObject();
			}
			
			requestParams.put("commId", commId);
			requestParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch(Exception e) {}
		
		// One callback instance is created on the first call and reused for every later refresh.
		HttpSender.getInstance().postObject(ApiUrls.propertyFreeInfoUrl, requestParams, billCallback != null ? billCallback : (billCallback = new TenementBillCallback(this)));
	}
}
