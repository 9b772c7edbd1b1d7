/*
 * Lets the user search for a city: loadData posts an empty city name to the city-name address
 * endpoint, and the search button posts the trimmed search text to the same endpoint. Both
 * requests go through searchCity, which reuses one JSONObject and one CityListCallback created on
 * the first request, so every response is handled in the same place. Taps on the city grid and the
 * result list go to separate item-click listener objects that receive this activity in initViews.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CommunityAdapter;
import net.brilator.smartcommunity.adapter.PropertyMsgAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ChooseCommunityInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 选择城市界面
 */
public class ChooseCityActivity extends BaseActivity implements OnClickListener {
	
	@ViewInject(R.id.lv) ListView cityListView;
	@ViewInject(R.id.et_search) EditText searchEdit;
	@ViewInject(R.id.gv_city) GridView cityGrid;
	PropertyMsgAdapter adapter;
	ArrayList<ChooseCommunityInfo> communities;
	CommunityAdapter helper;
	private String keyword;
	private JSONObject params;
	private ResultCallback<String> cityCallback;
	
	@Override public void initViews() {
		setContentView(R.layout.activity_choosecity); 
		searchEdit.setHint("请输入城市名称");
		cityGrid.setOnItemClickListener(new CityItemClickListener(this));
		cityListView.setOnItemClickListener(new CommunityItemClickListener(this));
	}
	
	@Override public void loadData() {
		super.loadData();
		
		// An empty name is sent so the list request runs before the user types anything.
		searchCity("");
	} 
	
	@Override
	@OnClick(value=R.id.btn_search)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search:
				keyword = searchEdit.getText().toString().trim();
				searchCity(keyword);
				break;

			
			default:
				break;
		}
	}
	
	 
	private void searchCity(String city) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			// put replaces the earlier "cityname", so the reused params carries only the latest
			// search term.
			params.put("cityname", city);
		} catch (Exception e) {
		}
		
		// The callback is created on the first request and kept in cityCallback, so later searches
		// reuse the same instance.
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				ApiUrls.addressCityNameUrl, params, cityCallback != null ? cityCallback : (cityCallback = new CityListCallback(this)));
	}
	
	
}
