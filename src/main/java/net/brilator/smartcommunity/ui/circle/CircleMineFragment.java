/*
 * Fragment that shows the user's own circle items in a paged pull-to-refresh list and sends
 * praise, collect and report requests for them. The list is loaded by getMineInfo, which pages
 * with pageIndex and pageRows. CircleMineRefreshListener moves pageIndex, and hasMoreData compares
 * the loaded count with the page size. The row and click helpers in this package write
 * package-private fields here, such as noticeNo, collectionFlag and reprotContent, before calling
 * the request methods. Each request has a result callback, created once and then reused.
 */
package net.brilator.smartcommunity.ui.circle;

import android.app.Activity;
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
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CircleEventAdapter;
import net.brilator.smartcommunity.adapter.ReportChoiceAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

import org.json.JSONObject;

/**
 * 我的界面
 *
 */
public class CircleMineFragment extends BaseFragment
{
	private static final long serialVersionUID = 444527777511938168L;
	
	PullToRefreshListView pullToRefreshListView;
	XListView lv;
	private PreferenceHelper preferences;
	private String commId;
	private String typeCode;
	Activity activity;
	int businessType;
	/**
	 * Page size sent with each list request, and also the count hasMoreData needs to allow another
	 * page.
	 */
	private int pageRows = 30;
	int pageIndex = 1;
	CircleEventAdapter adapter;
	int collectionFlag;
	String noticeNo;
	
	private JSONObject mParams;
	List<CircleEventInfo> circleEventInfos;
	
	private ResultCallback<String> callBack;
	/**
	 * Unlike the other callbacks, this one is created with the fragment because getReport uses it
	 * directly.
	 */
	private ResultCallback<String> callBack2 = new CircleMineReportOptionsCallback(CircleMineFragment.this);
	private ResultCallback<String> callBack3;
	private ResultCallback<String> callBack4;
	private ResultCallback<String> callBack5;
	
	//1.举报
	View viewReport;
	PopupWindow popupWindow;
	ReportChoiceAdapter reportAdapter;
	ListView lvListView;
	
	String[] mKeys;
	/**
	 * Set by ReportItemClickListener when an option is picked and read by ReportSendClickListener.
	 * An empty value blocks sending.
	 */
	String reprotContent;
	/**
	 * Report options shown in the report list. ReportItemClickListener indexes into it by row
	 * position and reads each map's "name" entry.
	 */
	ArrayList<HashMap<String, String>> hashMaps;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		activity = getActivity();
		
		pullToRefreshListView = new PullToRefreshListView(activity);
		pullToRefreshListView.setScrollLoadEnabled(true);
		
		lv = (XListView) pullToRefreshListView.getRefreshableView();
		lv.setDivider(getResources().getDrawable(R.drawable.transparent));
		lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
		
		adapter = new CircleMineAdapter(this, activity, null);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new CircleItemClickListener(this));
		pullToRefreshListView.setOnRefreshListener(new CircleMineRefreshListener(this));
		
		// Arguments are read after the view is built. getMineInfo sends a request only when
		// businessType is 5, so without arguments the list never loads.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			typeCode = bundle.getString("typeCode");
			businessType = bundle.getInt("businessType");
		}
		
		return pullToRefreshListView;
	}
	
	final void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(this);
		
		if (preferences == null) {
			preferences = PreferenceHelper.getInstance(activity);
		}
		// Read on every resume so the next list request uses the current stored community id.
		commId = preferences.getString("commID");
		
		// Triggers the automatic first refresh only while no list data has arrived, so returning
		// to the fragment keeps the rows already loaded.
		if (circleEventInfos == null) {
			pullToRefreshListView.doPullRefreshing(true, 50L);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}
	
	final boolean hasMoreData() {
		// For example, with pageRows 30, a list of 30 items allows another page, while 12 items or
		// a null list do not. The result is also pushed to the pull view.
		boolean hasMoreData = circleEventInfos != null && circleEventInfos.size() >= pageRows;
		pullToRefreshListView.setHasMoreData(hasMoreData);
		return hasMoreData;
	}
	
	//get举报内容选择
	final void getReport() {
		HttpSender.getInstance().postNoBody(ApiUrls.circleReportInfoUrl, callBack2);
	}
	
	//点赞
	final void confirmPraise(String noticeNo) {
		JSONObject mParams = this.mParams;
		try {
			// Each action posts a copy of the list's parameters, so its keys stay out of later
			// list requests.
			mParams = mParams == null ? new JSONObject() : new JSONObject(mParams.toString());
			mParams.put("noticeNo", noticeNo);
		} catch (Exception e) {}
		
		HttpSender.getInstance().postObject(ApiUrls.addCircleLikeUrl, mParams,
				callBack5 != null ? callBack5 : (callBack5 = new CircleMineLikeCallback(CircleMineFragment.this)));
	}
	
	//收藏
	final void confirmCollect(String noticeNo) {
		JSONObject mParams = this.mParams;
		try {
			mParams = mParams == null ? new JSONObject() : new JSONObject(mParams.toString());
			mParams.put("noticeNo", noticeNo);
			mParams.put("collectionFlag", collectionFlag);
		} catch (Exception e) {}
		
		HttpSender.getInstance().postObject(ApiUrls.circleCollectionUrl, mParams,
				callBack4 != null ? callBack4 : (callBack4 = new CircleMineCollectCallback(CircleMineFragment.this)));
	}
	
	//举报
	final void sendReport(String noticeNo, String reportContent) {
		JSONObject mParams = this.mParams;
		try {
			mParams = mParams == null ? new JSONObject() : new JSONObject(mParams.toString());
			mParams.put("noticeNo", noticeNo);
			mParams.put("reportContent", reportContent);
		} catch (Exception e) {}
		
		HttpSender.getInstance().postObject(ApiUrls.addCircleReportUrl, mParams,
				callBack3 != null ? callBack3 : (callBack3 = new CircleMineReportCallback(CircleMineFragment.this)));
	}
	
	final void getMineInfo() {
		try {
			// Unlike the action methods, this fills the shared mParams object itself, so later
			// praise, collect and report copies also carry commId and flag.
			if (mParams == null) {
				mParams = new JSONObject();
			}
			mParams.put("commId", commId);
			mParams.put("flag", typeCode);
		} catch (Exception e) {}
		
		if (businessType == 5) {
			// The JSON body is built by JsonUtils.toPagedJsonString from mParams and the current
			// pageIndex and pageRows.
			HttpSender.getInstance().postJson(ApiUrls.myActivityUrl, JsonUtils.toPagedJsonString(mParams, pageIndex, pageRows),
					callBack != null ? callBack : (callBack = new CircleMineListCallback(CircleMineFragment.this)));
		}
	}
}
