/*
 * Lists regions for picking an address, starting with the province list. loadDistricts posts the
 * province and city ids to the given URL and hands the reply to a DistrictLoadCallback tagged with
 * the list level. The adapter, the item click listener and DistrictHandler all receive this
 * activity.
 */
package net.brilator.smartcommunity.ui.account;

import android.widget.ListView;
import android.widget.TextView;

import com.common.adapter.ItemAdapter;
import com.brinelin.library.control.ActivityHandler;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * @ClassName: ChoiceDistrictActivity
 * @Description: 选择省市区
 */
public class ChoiceDistrictActivity extends BaseActivity {

	@ViewInject(R.id.tv_value)
	TextView titleText;

	@ViewInject(R.id.lv_value)
	ListView listView;

	ItemAdapter<Object> adapter;
	ActivityHandler loader;
	List<Object> items;
	String provinceName, cityName, districtName, districtId;
	private JSONObject requestParams;
	private ResultCallback<String> callback;

	/**
	 * The same JSONObject is reused, so each call overwrites provinceid and cityid; level 1 is
	 * used for the first province request.
	 */
	final void loadDistricts(String urlAction, String id, String cityId,
			int level) {
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("provinceid", id);
			requestParams.put("cityid", cityId);
		} catch (Exception e) {
		}
		// While the callback field is null, each call builds a new DistrictLoadCallback carrying
		// that call's level.
		HttpSender.getInstance().postObject(urlAction, requestParams,
				callback != null ? callback : new DistrictLoadCallback(this,
						level));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_choice_list);
		titleView.setText(R.string.delivery_choice_province);
	}

	@Override
	public void loadData() {
		super.loadData();
		listView.setAdapter(adapter = new AreaChoiceAdapter(this, this,
				android.R.layout.simple_list_item_1));
		listView.setOnItemClickListener(new DistrictItemClickListener(this));
		loader = new DistrictHandler(this, this);
		loadDistricts(ApiUrls.provinceListUrl, "", "", 1);
	}
}
