/*
 * Shows a pull-to-refresh, paged list of community events for the current community and event
 * type. It also sends collect, praise and report requests for single events and fetches the report
 * choices. The fragment arguments set typeCode and businessType, onResume re-reads commId, and
 * getCircleInfo sends them with the page index. Each callback is created on first use and then
 * kept. An EventBus tag or an activity result resets the list to page 1 and starts a refresh.
 */
package net.brilator.smartcommunity.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.ZoomPopup;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class CircleMainFragment extends BaseFragment {
	private static final long serialVersionUID = -8669092194128109920L;

	private int pageRows = 30;

	XListView lv;
	
	PopupWindow popupWindow;
	
	net.brilator.smartcommunity.adapter.ReportChoiceAdapter reportAdapter;
	
	ListView lvListView;
	
	net.brilator.smartcommunity.adapter.CircleEventAdapter adapter;
	
	PullToRefreshListView pullToRefreshListView;
	
	Activity activity;
	
	PreferenceHelper preferences;
	
	View viewReport;
	
	private String typeCode;
	private String commId;
	/**
	 * The list's parameters. Collect, praise and report post a copy with their own keys, such as
	 * reportContent or collectionFlag, so those stay out of the following list requests.
	 */
	private JSONObject mParams;
	ArrayList<HashMap<String, String>> hashMaps;

	ZoomPopup mZoomPopupWindow;
	String[] mKeys;
	int pageIndex = 1;
	
	List<String> mUrlList = new ArrayList<String>();
	
	private ResultCallback<String> callBack;
	private ResultCallback<String> callBack2 = new ReportListCallback(this);
	private ResultCallback<String> callBack3;
	private ResultCallback<String> callBack4;
	private ResultCallback<String> callBack5;
	String noticeNo;
	
	List<CircleEventInfo> circleEventInfos;
	
	int businessType;

	int collectionFlag;
	
	String reprotContent;


	/**
	 * collectionFlag comes from the field, which must be set before this is called; it is sent
	 * together with the given notice number.
	 */
	final void confirmCollect(String nno) {
		JSONObject mParams = this.mParams;
		try {
			mParams = mParams == null ? new JSONObject() : new JSONObject(mParams.toString());
			mParams.put("noticeNo", nno);
			mParams.put("collectionFlag", collectionFlag);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.circleCollectionUrl, mParams, 
				(callBack4 != null ? callBack4 : (callBack4 = new CollectCallback(this))));
	}

	final void confirmPraise(String nno) {
		JSONObject mParams = this.mParams;
		try {
			mParams = mParams == null ? new JSONObject() : new JSONObject(mParams.toString());
			mParams.put("noticeNo", nno);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.addCircleLikeUrl, mParams, 
				(callBack5 != null ? callBack5 : (callBack5 = new PraiseCallback(this))));
	}
	
	final void dismissPopupWindow() {
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * The list request is only posted when businessType is 4. A missing "businessType" argument
	 * reads as 0, so in that case nothing is sent.
	 */
	final void getCircleInfo() {
		try {
			if (mParams == null) {
				mParams = new JSONObject();
			}
			mParams.put("commId", commId);
			mParams.put("typeCode", typeCode);
		} catch (Exception e) {}
		if (businessType == 4) {
			HttpSender.getInstance().postJson(ApiUrls.circleNoticePageUrl, 
					JsonUtils.toPagedJsonString(mParams, pageIndex, pageRows), 
					(callBack != null ? callBack : (callBack = new CircleListCallback(this))));
		}
	}
	
	final void getReport() {
		HttpSender.getInstance().postNoBody(ApiUrls.circleReportInfoUrl, callBack2);
	}
	
	/**
	 * A stored list holding at least a full page counts as having more: with pageRows 30, 30 items
	 * gives true and 29 gives false. The flag is also pushed to the pull view.
	 */
	final boolean hasMoreData() {
		boolean hasMore = false;
		if (circleEventInfos != null 
				&& circleEventInfos.size() >= pageRows) {
			hasMore = true;
		}
		pullToRefreshListView.setHasMoreData(hasMore);
		return hasMore;
	}
	
	@Subcriber(tag = "eventbus_refreshCircleInfo")
	private void refreshCircleInfos(int value) {
		LogUtils.i("EventBus:eventbus_refreshCircleInfo");
		pageIndex = 1;
		if (adapter != null) {
			adapter.clear();
			if (lv.getChildCount() > 0) {
				lv.removeAllViewsInLayout();
			}
		}
		pullToRefreshListView.doPullRefreshing(true, 50);
	}
	
	final void sendReport(String nno, String content) {
		JSONObject mParams = this.mParams;
		try {
			mParams = mParams == null ? new JSONObject() : new JSONObject(mParams.toString());
			mParams.put("noticeNo", nno);
			mParams.put("reportContent", content);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.addCircleReportUrl, mParams, 
				(callBack3 != null ? callBack3 : (callBack3 = new ReportCallback(this))));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result reloads the list, whatever the request and result codes are.
		refreshCircleInfos(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		pullToRefreshListView = new PullToRefreshListView(activity);
		pullToRefreshListView.setScrollLoadEnabled(true);
		lv = (XListView) pullToRefreshListView.getRefreshableView();

		lv.setDivider(getResources().getDrawable(R.color.setmain_gray));
		lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
		lv.setAdapter(adapter = new CircleMainListAdapter(this, activity, null));
		lv.setOnItemClickListener(new CircleMainItemClickListener(this));
		pullToRefreshListView.setOnRefreshListener(new CirclePullRefreshListener(this));
		// This registration is paired with the unregister in onDestroy; without that, the bus
		// would keep calling this fragment after it is destroyed.
		EventBus.getDefault().register(this);
		
		//接值
		Bundle bundle = getArguments();
		// The arguments are read after the views are built. They are only used once a load request
		// runs.
		if (bundle != null) {
			typeCode = bundle.getString("typeCode");
			businessType = bundle.getInt("businessType");
		}
		return pullToRefreshListView;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		if (preferences == null) {
			preferences = PreferenceHelper.getInstance(activity);
		}
		// commId is re-read on every resume, so the next list request uses the community currently
		// stored.
		commId = preferences.getString("commID");
		LogUtils.i("----->circleFragment-------------->"+commId);
		// The automatic first load only happens while no events have been stored yet. Later
		// resumes keep the list as it is.
		if (circleEventInfos == null) {
			pullToRefreshListView.doPullRefreshing(true, 50);
		}
	}
}
