/*
 * Lets the user pick a residential community within a city and then bind to it. loadData settles
 * the city from the "cityName" extra or MyApplication.getCity() and loads that city's communities.
 * The search button queries by name inside currentCity, and tapping the city text opens
 * ChooseCityActivity so the returned city reloads the list. The three requests and bindOwner all
 * write into the same params JSONObject before posting, and each kind of response goes to its own
 * callback object. bindOwner sends communityId and communityName, so these must hold the chosen
 * community before it is called.
 */
package net.brilator.smartcommunity.ui.login;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CommunityAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ChooseCommunityInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;

import org.json.JSONObject;

/**
 * 选择小区界面
 */
public class ChooseCommunityActivity extends BaseActivity implements OnClickListener {
	
	@ViewInject(R.id.lv) ListView communityList;
	@ViewInject(R.id.et_search) EditText searchEdit;
	@ViewInject(R.id.txt_city) TextView cityText;
	TextView subtitleView;
	TextView infoView;
	ImageView arrowView;
	/**
	 * Built when the field is initialised, with this activity, before initViews runs.
	 */
	OnClickListener itemClickListener = new CommunityStyleClickListener(this);
 
	ArrayList<ChooseCommunityInfo> communities;
	CommunityAdapter helper;
	PopupWindow popupWindow;
	
	PreferenceHelper userCache;
	private String searchKeyword;
	String cityName;
	String communityId;
	String communityName;
	private String currentCity;
	/**
	 * bindOwnerCallback and communityCallback are created with the activity, and cityCallback is
	 * created on the first loadCityCommunities call.
	 */
	private ResultCallback<String> bindOwnerCallback = new CommunityDialogCallback(this);
	private JSONObject params;
	private ResultCallback<String> communityCallback = new CommunityListCallback(this);
	private ResultCallback<String> cityCallback;
	
	@Override public void initViews() {
		setContentView(R.layout.activity_choosecommunity);
		searchEdit.setHint("请输入小区名称");
		titleView.setText("小区选择");
		communityList.setOnItemClickListener(new CommunityItemSelectListener(this));
	}
	
	@Override public void loadData() {
		super.loadData();
		
		userCache = PreferenceHelper.getInstance(this);
	
		cityName = this.getIntent().getStringExtra("cityName");
		// A non-empty "cityName" extra fixes the city for this screen. Otherwise the city comes
		// from MyApplication.getCity().
		if (cityName != null && !cityName.equals("")) {
			currentCity = cityName;
			cityText.setText(cityName);
			loadCityCommunities(cityName);
		} else {
			currentCity = MyApplication.getCity();
			cityText.setText(currentCity);
			loadCityCommunities(currentCity);
		}
		
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the result code is compared, with the same 10010 that is used as the request code
		// when ChooseCityActivity is started. The picked city is read from the "code_city" extra.
		if (resultCode == 10010) { 
			currentCity = intent.getStringExtra("code_city");
			cityText.setText(currentCity);
			loadCityCommunities(currentCity);
		}
		
	}
	
	@OnClick(value={R.id.btn_search, R.id.btn_close, R.id.btn_bind_room, R.id.btn_bind_owner, R.id.txt_city})
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_city:
				// A city passed in through the intent is fixed, so the tap is ignored and no city
				// picker opens.
				if (cityName != null && !cityName.equals("")) {
					return;
				}
				ActivityHelper.startActivity(this, ChooseCityActivity.class, 10010);
				break;

			case R.id.btn_search:
				searchKeyword = searchEdit.getText().toString().trim();
				// currentCity is set in loadData, from the "cityName" extra or the fallback, or
				// after picking a city.
				queryCommunity(searchKeyword, currentCity);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * The keyword goes out as "commName" together with "cityname", so results are limited to the
	 * given city.
	 */
	private void queryCommunity(String keyword, String currentCity2) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("commName", keyword);
			params.put("cityname", currentCity2);
		} catch (Exception e) {
		}
		
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				ApiUrls.commIdByNameUrl, params, communityCallback);
	}

	
	private void loadCityCommunities(String city) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("cityname", city);
		} catch (Exception e) {
		}
		
		// The callback is created once and kept in cityCallback, so reloads after a city change
		// reuse it.
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				ApiUrls.commIdByCityUrl, params, cityCallback != null ? cityCallback : (cityCallback = new ChooseCommunityCallback(this)));
	}
	
 
	/**
	 * ownerFlag is sent unchanged, and the user's telephone is sent both as "userTelephone" and as
	 * "userName".
	 */
	void bindOwner(int ownerFlag) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("userTelephone", MyApplication.getUserTelephone());
			params.put("commId", communityId);
			params.put("commName", communityName);
			params.put("ownerFlag", ownerFlag);
			params.put("userName", MyApplication.getUserTelephone());
		} catch (Exception e) {
		}
		
		net.brilator.smartcommunity.http.HttpSender.getInstance().postObject(
				ApiUrls.temporaryAccountUrl, params, bindOwnerCallback);
	}
}
