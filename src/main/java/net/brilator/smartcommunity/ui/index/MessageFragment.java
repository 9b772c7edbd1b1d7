/*
 * Shows a paged list of notices for the logged-in user's community, with pull-to-refresh and
 * load-on-scroll. onCreateView builds the list, installs the NotifyAdapter, click and refresh
 * listeners, reads the community id from preferences and requests the first page through
 * getNotice. A single MessageNoticeCallback receives every response. The package-private fields
 * are shared state for the collaborating listener, callback and adapter classes. The adapter fills
 * mUrlList and opens mZoomPopupWindow when a photo is tapped, and onResume/onPause report page
 * visits to StatService.
 */
package net.brilator.smartcommunity.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.ZoomPopup;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.NotifyInfoAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.NotifyInfo;

import org.json.JSONObject;

public class MessageFragment extends BaseFragment {

	private static final long serialVersionUID = -1941124450245221582L;
	
	Activity mActivity;
	PreferenceHelper mRecord;
	@ViewInject(R.id.pull_refreshView) PullToRefreshListView mPullRefresh; 
	XListView mListView;
	JSONObject mJSONParams;
	ResultCallback<String> mHttpRequestCallBack;
	
	NotifyInfoAdapter mNormalNotifyAdapter;
	List<NotifyInfo> mNofityInfos;
	/** 列表显示第几页，从1开始 */
	int pageIndex = 1;
	/** 列表显示分页大小 */
	int pageSize = 30;
	/**
	 * Starts empty and is filled once in onCreateView from the "commID" preference. It is not
	 * re-read later, so a community change shows only after the view is rebuilt.
	 */
	private String commId = "";
	/**
	 * Holds the image URLs for the zoom popup. NotifyAdapter.onPhotoClick clears it and refills it
	 * before each popup.
	 */
	List<String> mUrlList = new ArrayList<String>();
	ZoomPopup mZoomPopupWindow;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mActivity = getActivity();
		View view = inflater.inflate(R.layout.activity_common_listview,
				container, false);
		ViewUtils.inject(this, view);

		mPullRefresh.setScrollLoadEnabled(true);
		mListView = (XListView) mPullRefresh.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.drawable.transparent));
		mListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_15));
		// The adapter starts with a null list. The subclass is kept in mNormalNotifyAdapter so
		// that other classes can reach it.
		mListView.setAdapter(mNormalNotifyAdapter = new NotifyAdapter(this, mActivity, null));
		mListView.setOnItemClickListener(new MessageItemClickListener(this));
		mListView.setEmptyViewText(R.string.message_no_data);
		mRecord = PreferenceHelper.getInstance(mActivity);
		commId = mRecord.getString("commID");
		mPullRefresh.setOnRefreshListener(new MessagePullRefreshListener(this));
		// The first page is requested as soon as the view exists; later pages come through the
		// refresh listener.
		getNotice();
		
		return view;
	}
	
	final void getNotice() {
		try {
			// One parameter object is reused for every request. Each call overwrites the same two
			// keys.
			if (mJSONParams == null) {
				mJSONParams = new JSONObject();
			}
			// A failed put is swallowed, and the request below is still sent with whatever
			// parameters are present.
			mJSONParams.put("userTelephone", mRecord.getLoginUser());
			mJSONParams.put("commId", commId);
		} catch (Exception e) {
		}

		// toPagedJsonString merges the current pageIndex and pageSize into the body. The callback
		// is created on the first call and reused afterwards.
		HttpSender.getInstance().postJson(
				ApiUrls.noticeInfoUrl,
				JsonUtils.toPagedJsonString(
						mJSONParams, pageIndex, pageSize),
						mHttpRequestCallBack != null ? mHttpRequestCallBack 
								: (mHttpRequestCallBack = new MessageNoticeCallback(this)));
	}


	/**
	 * Every event is ignored here, so broadcasts forwarded by MessageReceiver cause no reload in
	 * this fragment.
	 */
	@Override
	public <T> void onEvent(T event) {
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		// The resume and pause calls to StatService are paired so each visit is measured.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
}
