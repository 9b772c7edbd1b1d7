/*
 * Service menu tab of MainActivity: a grid of eight service icons whose names come from the
 * property_msg string array, sized for three columns. On each resume while it is the host's
 * current tab, it adjusts the host title bar. It then either sends the user to login or shows the
 * community name and address read from preferences. getShoppWash posts the user telephone and a
 * community id to the merchant endpoint, and one reused PropertyMerchantCallback handles the
 * reply.
 */
package net.brilator.smartcommunity.ui.index;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.ui.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.PropertyMsgIconAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.ui.MainActivity;

import org.json.JSONObject;

/**
 * 物业服务
 * 
 *
 */
public class PropertyMsgFragment extends BaseFragment {

	private static final long serialVersionUID = 2014169002433386319L;
	
	PropertyMsgIconAdapter propertyAdapter;
	MainActivity mActivity;
	@ViewInject(R.id.gv_services) GridView mGridServices;
	@ViewInject(R.id.txt_commName) TextView txt_commName;
	@ViewInject(R.id.txt_address)  TextView txt_address;
	
	/**
	 * Obtained lazily in onResume, and only on the logged-in branch.
	 */
	PreferenceHelper preferences;
	String commName;
	String commBuilding_no;
	String commRoom_no;
	private JSONObject mParams;
	private ResultCallback<String> callBack;
	
	String commId;
	List<CommunityInfo> mCommunityInfos;
	String merchantNumber;
	String merchantName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = (MainActivity) getActivity();

		View view = inflater.inflate(R.layout.property_msg, container, false);
		ViewUtils.inject(this, view);

		// 3列网格
		int itemWidth = MyApplication.screenWidth / 3;
		// Icons are paired with the names in R.array.property_msg by position, so both lists must
		// keep the same order.
		int[] itemIcons = { R.drawable.service_complain, R.drawable.service_service, R.drawable.service_tenement, R.drawable.service_car, R.drawable.service_shopp, R.drawable.service_home, R.drawable.service_owner_query, R.drawable.service_wash };
		String[] itemNames = getResources().getStringArray(R.array.property_msg);
		// The adapter is also kept in propertyAdapter for other package classes.
		mGridServices.setAdapter(propertyAdapter = new PropertyMsgMenuAdapter(this, mActivity, itemIcons, itemNames, itemWidth));
		mGridServices.setOnItemClickListener(new PropertyMsgItemClickListener(this));

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
		
		StatService.onResume(this);
		// The title bar belongs to MainActivity, so only the fragment the host reports as current
		// changes it.
		if(mActivity.isCurrentFragment(this)) {
			mActivity.setBadgeVisible(false);
			mActivity.setDropdownState(false);
			mActivity.titleRightView.setVisibility(View.GONE);
			mActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);// 透明
			mActivity.titleView.setText("服务");
			
			// A logged-out user is sent to login, and the community views keep their old text.
			if (!MyApplication.isLoggedIn()) {
				mActivity.gotoLogin();
			} else {
				if(preferences==null)
					preferences = PreferenceHelper.getInstance(mActivity);
				commName = preferences.getString("commName", "");
				commBuilding_no = preferences.getString("building_no", "");
				commRoom_no = preferences.getString("room_no", "");
				commId = preferences.getString("commID");
				txt_commName.setText(commName);
				// The parts are joined with no separator. For example, "Garden" + "3" + "201"
				// shows "Garden3201".
				txt_address.setText(commName+commBuilding_no+commRoom_no);
			}

		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	
	/**
	 * Uses the commId argument, not the field, in the request.
	 */
	final void getShoppWash(String commId) {
		try {
			// The parameter object is reused, and each call overwrites its two keys.
			if (mParams == null) {
				mParams = new JSONObject();
			}
			mParams.put("userTelephone", MyApplication.getUserTelephone());
			mParams.put("commId", commId);
		} catch (Exception e) {
		}

		// Sends the JSON object through postObject. The callback is created on the first call and
		// reused afterwards.
		HttpSender.getInstance().postObject(
				ApiUrls.homeMerchantUrl,
				mParams,
				callBack != null ? callBack : (callBack = new PropertyMerchantCallback(this)));
	}

}
