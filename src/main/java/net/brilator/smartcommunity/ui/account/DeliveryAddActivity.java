/*
 * Adds a delivery address or, when an AddressListInfo arrives under "addressInfo", edits it.
 * Region ids and names come either from that object or from ChoiceDistrictActivity's result, while
 * the name, phone and detail are read from the views on save. Save copies the views into fields,
 * validateForm checks them in order, and saveAddress posts them as one JSONObject whose
 * DeliveryAddCallback is created once and reused.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.AddressListInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * @ClassName: DeliveryAddActivity
 * @Description: 送货地址
 */
public class DeliveryAddActivity extends BaseActivity implements View.OnClickListener {

	/** 收货人 */
	@ViewInject(R.id.et_delivery_name)
	EditText consigneeEdit;

	/** 手机号码 */
	@ViewInject(R.id.et_delivery_phone)
	EditText phoneEdit;

	/** 省市区地址 */
	@ViewInject(R.id.tv_delivery_address)
	TextView addressText;

	/** 详细地址 */
	@ViewInject(R.id.et_delivery_detail)
	EditText detailEdit;

	/**
	 * Form values copied from the views on save; validateForm and saveAddress read these, not the
	 * views.
	 */
	String consigneeName, consigneePhone, fullAddress, detailAddress;
	private JSONObject addressParams;
	private ResultCallback<String> saveCallback;
	/**
	 * Region ids and names sent to the server; they come from addressInfo or the region picker and
	 * are not typed by the user.
	 */
	private String addressId, provinceId, provinceName, cityId, cityName,
			districtId, districtName;
	private AddressListInfo addressInfo;

	private void saveAddress() {
		try {
			if (addressParams == null) {
				addressParams = new JSONObject();
			}
			// In add mode addressId is null; with Android's JSONObject, putting null removes the
			// key, so no id is sent.
			addressParams.put("addressId", addressId);
			addressParams.put("consigneeName", consigneeName);
			addressParams.put("consigneePhone", consigneePhone);
			addressParams.put("provinceId", provinceId);
			addressParams.put("provinceName", provinceName);
			addressParams.put("cityId", cityId);
			addressParams.put("cityName", cityName);
			addressParams.put("districtId", districtId);
			addressParams.put("districtName", districtName);
			addressParams.put("detailAddress", detailAddress);
			// The account phone is sent alongside the consignee phone.
			addressParams.put("userTelephone", MyApplication.getUserTelephone());
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.saveShoppingAddressUrl,
				addressParams,
				saveCallback != null ? saveCallback : (saveCallback = new DeliveryAddCallback(this)));
	}

	private boolean validateForm() {
		// Checks stop at the first failure, which shows its own toast, in this order: name, name
		// format, phone, phone format, region text, detail. For example, a valid name with an
		// empty phone shows delivery_phone_is_null and returns false.
		boolean on = false;
		if (TextUtils.isEmpty(consigneeName)) {
			showToastRes(R.string.delivery_name_is_null);
		} else if (!CollectionUtils.isValidName(consigneeName)) {
			showToastRes(R.string.user_name_limit);
		} else if (TextUtils.isEmpty(consigneePhone)) {
			showToastRes(R.string.delivery_phone_is_null);
		} else if (!CollectionUtils.isPhoneNumber(consigneePhone)) {
			showToastRes(R.string.delivery_phone_is_fail);
		} else if (TextUtils.isEmpty(fullAddress)) {
			showToastRes(R.string.delivery_address_is_null);
		} else if (TextUtils.isEmpty(detailAddress)) {
			showToastRes(R.string.delivery_detail_is_null);
		} else {
			on = true;
		}
		return on;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_address_add);
		addressText.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		addressInfo = (AddressListInfo) getIntent()
				.getSerializableExtra("addressInfo");
		if (addressInfo != null) {
			titleView.setText(R.string.delivery_alter);
			addressId = addressInfo.addressId;
			provinceId = addressInfo.provinceId;
			provinceName = addressInfo.provinceName;
			cityId = addressInfo.cityId;
			cityName = addressInfo.cityName;
			districtId = addressInfo.districtId;
			districtName = addressInfo.districtName;
			consigneeName = addressInfo.consigneeName;
			consigneePhone = addressInfo.consigneePhone;
			detailAddress = addressInfo.detailAddress;
			// Names are joined without separators, so A, B and C become "ABC"; a null part would
			// appear as "null".
			fullAddress = provinceName + cityName + districtName;

			consigneeEdit.setText(consigneeName);
			phoneEdit.setText(consigneePhone);
			detailEdit.setText(detailAddress);
			addressText.setText(fullAddress);
		} else {
			titleView.setText(R.string.delivery_add);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Region ids and names are replaced for any OK result with data, not only request code
		// 1001; missing extras become null.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case 1001:
				addressText.setText(data.getStringExtra("choiceAddress"));
				break;
			}
			provinceId = data.getStringExtra("provinceId");
			provinceName = data.getStringExtra("provinceName");
			cityId = data.getStringExtra("cityId");
			cityName = data.getStringExtra("cityName");
			// The picker returns the district under areaId and areaName.
			districtId = data.getStringExtra("areaId");
			districtName = data.getStringExtra("areaName");
		}
	}

	@Override
	@OnClick(R.id.btn_save)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Fields must be refreshed from the views before validateForm runs.
			consigneeName = consigneeEdit.getText().toString();
			consigneePhone = phoneEdit.getText().toString();
			fullAddress = addressText.getText().toString();
			detailAddress = detailEdit.getText().toString();
			if (validateForm()) {
				saveAddress();
			}
			break;
		case R.id.tv_delivery_address:
			// 1001 is the request code matched in onActivityResult.
			ActivityHelper.startActivity(this, ChoiceDistrictActivity.class, 1001);
			break;
		}
	}
}
