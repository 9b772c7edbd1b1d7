/*
 * Shows the community's property notices as a paged list, with pull-to-refresh and load-on-scroll.
 * onCreateView only builds the list and listeners. Every onResume reads the community id, resets
 * to page 1 and fetches through getNotice. All responses go to one PropertyNoticeCallback, which,
 * like PropertyPullRefreshListener, works through the package-private fields such as pageIndex and
 * the adapter.
 */
package net.brilator.smartcommunity.ui.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import net.brilator.smartcommunity.adapter.PropertyNotifyAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.PropertyNotify;

import org.json.JSONObject;

/**
 * 物业通知
 * 
 */
public class PropertyFragment extends BaseFragment {

	private static final long serialVersionUID = 7984018745264623292L;

	Activity mActivity;
	PreferenceHelper mRecord;
	@ViewInject(R.id.pull_refreshView) PullToRefreshListView mPullRefresh; 
	XListView mListView;
	JSONObject mJSONParams;
	ResultCallback<String> mHttpRequestCallBack;

	PropertyNotifyAdapter mPropertyNotifyAdapter;
	List<PropertyNotify> mNofityInfos;
	/** 列表显示第几页，从1开始 */
	int pageIndex = 1;
	/** 列表显示分页大小 */
	int pageSize = 20;
	
	int totalCount;
	/**
	 * Null until the first onResume reads it from preferences.
	 */
	private String commId;
	/**
	 * Image URLs for the zoom popup, in the same way as MessageFragment.
	 */
	List<String> mUrlList = new ArrayList<String>();
	ZoomPopup mZoomPopupWindow;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mActivity = getActivity();
		View view = inflater.inflate(R.layout.activity_property, container, false);
		ViewUtils.inject(this, view);
		
		mPullRefresh.setScrollLoadEnabled(true);
		mListView = (XListView) mPullRefresh.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.drawable.transparent));
		// The adapter starts with a null list, and PropertyNotifyImageAdapter is the subclass in
		// use.
		mListView.setAdapter(mPropertyNotifyAdapter = new PropertyNotifyImageAdapter(this, mActivity, null));
		mRecord = PreferenceHelper.getInstance(mActivity);
		// No request is made here; the first load waits for onResume.
		mPullRefresh.setOnRefreshListener(new PropertyPullRefreshListener(this));

		return view;
	}
	
	final void getNotice() {
		try {
			// The parameter object is reused, and each call overwrites userTelephone and commId.
			if (mJSONParams == null) {
				mJSONParams = new JSONObject();
			}
			// Errors from put are swallowed, and the request below is still sent.
			mJSONParams.put("userTelephone", mRecord.getLoginUser());
			mJSONParams.put("commId", commId);
		} catch (Exception e) {
		}

		// The paging fields are merged into the body. The callback is created once and reused for
		// later pages.
		HttpSender.getInstance().postJson(
				ApiUrls.propertyNoticeUrl,
				JsonUtils.toPagedJsonString(
						mJSONParams, pageIndex, pageSize),
						mHttpRequestCallBack != null ? mHttpRequestCallBack 
								: (mHttpRequestCallBack = new PropertyNoticeCallback(this)));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume, so a community chosen elsewhere takes effect when the user
		// returns.
		commId = mRecord.getString("commID");
		// Starts again from page 1, as a pull-down does.
		pageIndex = 1;
		// Clears any earlier "no more data" state so that scroll-loading works again from page 1.
		mPullRefresh.setHasMoreData(true);
		getNotice();
	}
}
