/*
 * Edits one of the user's communities. loadData fills the city and community name from the
 * "commInfo" extra, and the city and community rows open chooser activities. The confirm button
 * posts the telephone, community name and id, and UpCommunityCallback handles the reply. Chooser
 * results are told apart by result code: 10010 carries a new city and clears the community name,
 * and 1001 carries a community name and id.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.SetCommInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.login.ChooseCityActivity;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;

import org.json.JSONObject;

/**
 * 修改小区页面
 * 
 */
public class UpCommunityActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.txt_city)
	TextView cityText;
	@ViewInject(R.id.txt_commName)
	TextView commNameText;

	ResultCallback<String> submitCallback;
	JSONObject params;

	private String cityName;
	private String commName;

	private String commId;
	private SetCommInfo commInfo;

	/**
	 * 提交修改小区
	 */
	private void submitCommunity() {
		try {
			if (params == null)
				params = new JSONObject();
			params.put("userTelephone", MyApplication.getUserTelephone());
			params.put("commName", commName);
			params.put("commId", commId);
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.editMyCommunityUrl, params,
            submitCallback != null ? submitCallback : (submitCallback = new UpCommunityCallback(this)));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_upcommunity);
		titleView.setText("修改小区信息");
	}

	@Override
	public void loadData() {
		super.loadData();
		// If the extra is missing, the fields stay as laid out and commId stays null until a
		// community is picked.
		commInfo = (SetCommInfo) getIntent().getSerializableExtra("commInfo");

		if (commInfo != null && !commInfo.equals("")) {
			cityText.setText(commInfo.cityname);
			commNameText.setText(commInfo.commName);
			commId = commInfo.commId;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 10010) {
			String citycode = data.getStringExtra("code_city");
			cityText.setText(citycode);
			// With the name cleared, confirm shows the community_name_is_null toast until a
			// community is chosen; commId keeps its old value meanwhile.
			commNameText.setText("");
		}
		if (resultCode == 1001) {
			commNameText.setText(data.getStringExtra("commName"));
			commId = data.getStringExtra("commId");
		}
	}

	@OnClick({ R.id.lay_city, R.id.lay_commName, R.id.btn_confirm })
	@Override
	public void onClick(View v) {
		// Both texts are read on every click, before the switch, so the chooser and the submit use
		// what is currently displayed.
		cityName = cityText.getText().toString().trim();
		commName = commNameText.getText().toString().trim();

		switch (v.getId()) {
		case R.id.lay_city:
			ActivityHelper.startActivity(this, ChooseCityActivity.class,
					1002);
			break;
		case R.id.lay_commName:
			// The displayed city goes to the chooser as the "cityName" extra. Both choosers use
			// request code 1002, so results are separated by result code instead.
			ActivityHelper.startActivity(this, ChooseCommunityActivity.class, "cityName", cityName,
					1002);
			break;
		case R.id.btn_confirm:
			if (TextUtils.isEmpty(commName)) {
				showToast(getString(R.string.community_name_is_null));
			} else {
				submitCommunity();
			}
			break;
		}
	}
}
