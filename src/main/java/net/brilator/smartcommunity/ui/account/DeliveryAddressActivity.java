/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them be added, deleted or
 * made default. Each request posts the shared addressParams JSONObject with the account phone. The
 * list reply goes to DeliveryAddressCallback, while delete and set-default results go to their own
 * callbacks. Adding opens DeliveryAddActivity for a result, and any OK result reloads the list. A
 * "flags" string is read from preferences on load and restart and written back on resume.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.AddressListAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.AddressListInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: DeliveryAddressActivity
 * @Description: 送货地址列表
 */
public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {

	/** 下拉刷新列表布局 */
	@ViewInject(R.id.pull_refreshView)
	PullToRefreshListView refreshList;

	/** 添加按钮 */
	@ViewInject(R.id.btn_add)
	Button addButton;

	XListView listView;
	private JSONObject addressParams;
	List<AddressListInfo> addresses;
	AddressListAdapter adapter;
	private ResultCallback<String> deleteCallback;
	PreferenceHelper prefs;
	/**
	 * Starts as "123" and is replaced by the stored preference value in loadData.
	 */
	String flags = "123";
	Dialog loadingDialog;
	private ResultCallback<String> listCallback = new DeliveryAddressCallback(this);

	/**
	 * The callback is created on first use and kept in deleteCallback for later requests.
	 */
	void deleteAddress(String addressId) {
		try {
			if (addressParams == null) {
				addressParams = new JSONObject();
			}
			// addressParams is shared with setDefaultAddress and requestAddressList; keys put here
			// stay in the object for the next request.
			addressParams.put("addressId", addressId);
			addressParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch (JSONException e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.deleteShoppingAddressUrl,
				addressParams,
				deleteCallback != null ? deleteCallback
						: (deleteCallback = new DeliveryAddressReloadCallback(this)));
	}

	void setDefaultAddress(String addressId) {
		try {
			if (addressParams == null) {
				addressParams = new JSONObject();
			}
			addressParams.put("addressId", addressId);
			addressParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch (JSONException e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.updateDefaultAddressUrl,
				addressParams,
				deleteCallback != null ? deleteCallback
						: (deleteCallback = new DeliveryAddressRefreshCallback(this)));
	}

	final void requestAddressList() {
		try {
			if (addressParams == null) {
				addressParams = new JSONObject();
			}
			addressParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch (JSONException e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.shoppingAddressInfoUrl, addressParams,
				listCallback);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_comm_list_add);
		titleView.setText(R.string.persion_delivery_address);
		addButton.setText(R.string.delivery_add);
		addButton.setOnClickListener(this);
		listView = (XListView) refreshList.getRefreshableView();
		listView.setEmptyViewEnable(true);
		// Scroll loading is off, so the list is filled only by full requests.
		refreshList.setScrollLoadEnabled(false);
		refreshList.setOnRefreshListener(new AddressRefreshListener(this));
		// The adapter starts with a null list.
		listView.setAdapter(adapter = new DeliveryAddressListAdapter(this, this, null));
		listView.setOnItemClickListener(new AddressSelectListener(this));

	}

	@Override
	public void loadData() {
		super.loadData();
		if (prefs == null) {
			prefs = PreferenceHelper.getInstance(this);
		}
		// prefs is created once here and then reused by onRestart and onResume.
		flags = prefs.getString("flags");
		requestAddressList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result, whatever its request code, triggers a fresh list request.
		if (resultCode == RESULT_OK) {
			requestAddressList();
		}
	}

	@Override
	public void onClick(View v) {
		// Request code 1001 brings the result back to onActivityResult.
		ActivityHelper.startActivity(this, DeliveryAddActivity.class, 1001);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		flags = prefs.getString("flags");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Writes flags back under the same key that loadData and onRestart read.
		prefs.putValue("flags", flags);
	}
}
