/*
 * Lets the user look up car owners by plate number. initViews gives the search button and search
 * input one shared QueryCarOwnerClickListener. It also creates a VehicleKeyboard that reports text
 * to QueryCarOwnerTextCallback and binds an owner adapter built with a null list. queryCarOwner
 * posts the current plateNumber field to the owner lookup URL, and QueryCarOwnerResultCallback
 * handles the reply.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.widget.VehicleKeyboard;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.QueryCarOwnerAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.QueryCarOwnerInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 车主查询页面
 * 
 */
public class QueryCarOwnerActivity extends BaseActivity {
	@ViewInject(R.id.et_search)
	EditText searchInput;
	@ViewInject(R.id.btn_search)
	TextView searchButton;
	@ViewInject(R.id.lv)
	ListView resultList;
	@ViewInject(R.id.lay_car)
	LinearLayout carLayout;
	QueryCarOwnerAdapter ownerAdapter;

	JSONObject params;
	ResultCallback<String> queryCallback;
	List<QueryCarOwnerInfo> owners;
	String plateNumber;
	VehicleKeyboard carDialog;

	/**
	 * 查询车主信息
	 */
	final void queryCarOwner() {
		// An exception from put is swallowed and the request is still sent with whatever params
		// already held.
		try {
			if (params == null)
				params = new JSONObject();
			params.put("plateNumber", plateNumber);
		} catch (Exception e) {
		}
		// The params object and the result callback are created on the first query and reused
		// afterwards, so each query overwrites only the plateNumber key.
		HttpSender.getInstance().postObject(ApiUrls.ownerTelUrl, params, queryCallback != null ? queryCallback :
            (queryCallback = new QueryCarOwnerResultCallback(this)));
	}

	/** 点击事件 */
	private View.OnClickListener clickListener = new QueryCarOwnerClickListener(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_query_carowner);
		titleView.setText("车主查询");

		searchInput.setHint("请输入您要查询的业主车牌号");

		searchButton.setOnClickListener(clickListener);

		searchInput.setOnClickListener(clickListener);

		ownerAdapter = new QueryCarOwnerAdapter(this, null);
		resultList.setAdapter(ownerAdapter);

		// carLayout is hidden only when the adapter already reports a non-empty list; otherwise it
		// is visible.
		if(ownerAdapter.getList() != null && ownerAdapter.getList().size() >0){
			carLayout.setVisibility(View.GONE);
		}else {
			carLayout.setVisibility(View.VISIBLE);
		}

		// 车牌键盘
		carDialog = new VehicleKeyboard(this, new QueryCarOwnerTextCallback(this));
		// 车主列表项
		resultList.setOnItemClickListener(new CarOwnerItemClickListener(this));
	}
}
