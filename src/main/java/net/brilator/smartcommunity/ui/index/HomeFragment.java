/*
 * Builds the home screen inside a pull-to-refresh container and keeps it in step with the selected
 * community. getCommunityInfo posts a request through HttpSender. With no network it instead reads
 * a serialized community list from local storage and then sends ADAPTER to mHandler. The list, its
 * names and its ids live in mCommunityInfos, mCommunityNameList and mCommIdSet. onToolBarMenuClick
 * picks one entry as mCurrentCommunity and passes it to notifyCardData, setCommInfo and
 * initAdInfo, which fill the card gallery, the saved preferences and the two ad carousels.
 * EventBus subscribers, registered in onCreateView and removed in onDestroy, update lock flags,
 * bubbles and the community list.
 */
package net.brilator.smartcommunity.ui.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.control.Constants;
import com.brinelin.library.control.ActivityHandler;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.WebActivity;
import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.ViewFlow;
import com.brinelin.library.widget.ViewFlowCircleIndicator;
import com.brinelin.library.widget.pullRefresh.PullToRefreshLinearLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.AdverseAdapter;
import net.brilator.smartcommunity.adapter.BannerAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.NotifyInfo;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页fragment
 *
 */
@SuppressLint("InflateParams")
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	private static final long serialVersionUID = 415493354121856872L;
	
	/**
	 * Message codes for mHandler: ADAPTER follows loading community data from the local file,
	 * NOTIFY follows a change to card lock flags.
	 */
	private static final int ADAPTER = 1001;
	private static final int NOTIFY = 1002;
	
	@ViewInject(R.id.carBubble)
	ViewGroup carBubble;
	@ViewInject(R.id.gallery)
	EcoGallery mCardGallery;// 卡片列表
	@ViewInject(R.id.il_example)
	View mViewExample;// 示例卡片
	@ViewInject(R.id.gv_services)
	GridView mGridServices;
	@ViewInject(R.id.viewflow)
	ViewFlow mViewFlow;//顶部广告
	@ViewInject(R.id.viewflowindic)
	ViewFlowCircleIndicator mViewIndic;//顶部指示器
	
	@ViewInject(R.id.viewflow_img)
	ViewFlow viewflow_img;//底部广告
	
	@ViewInject(R.id.scrollView)
	ScrollView mScrollView;
	
	@ViewInject(R.id.im_left_arrow)
	ImageView mImageLeftArrow; //左箭头
	@ViewInject(R.id.im_right_arrow)
	ImageView mImageRightArrow; // 右箭头
	
	@ViewInject(R.id.img_ad)
	ImageView img_ad; //底部广告
	
	View viewPhone;
	TextView txt_line;
	
	// 添加系列广告
	com.brinelin.library.common.ImageLoaderManager bitmapHelper;
	Dialog dialog;
	PopupWindow popupWindow2;
	net.brilator.smartcommunity.adapter.AdverseAdapter adverseAdapter;
	net.brilator.smartcommunity.adapter.PhoneListAdapter adapter;
	ListView lv;
	List<HashMap<String, String>> hashMaps;
	
	net.brilator.smartcommunity.widget.ForceDialog mForceDialog;
	/**
	 * Set in setArrowImage as the gallery position modulo the gallery's item count.
	 */
	int currentCardIndex;
	PullToRefreshLinearLayout mPullScrollView;
	
	//广告图片
	private String imgPatch;
	/**
	 * Index into mCommunityInfos of the selected community; onToolBarMenuClick ignores a repeat of
	 * it, and reloads reset it to 0.
	 */
	int currentCommunityIndex;
	int qrCodeWidth, qrcodeWidth;
	
	PopupWindow popupWindow;
	
	net.brilator.smartcommunity.adapter.CardListAdapter mCardBannerAdapter; // 卡列表Adapter
	net.brilator.smartcommunity.adapter.BannerAdapter mBannerAdapter; // 广告列表Adapter
	net.brilator.smartcommunity.adapter.GridImageAdapter mGridImageAdapter; // 服务列表Adapter
	LinkedHashSet<String> mCommIdSet; // 去重小区Id
	ArrayList<String> mCommunityNameList; // 放小区名字
	List<CommunityInfo> mCommunityInfos; // 小区信息
	CommunityInfo mCurrentCommunity; // 当前小区
	
	ParkingCardInfo mCurrentParkingCard; // 当前停车卡信息
	
	MainActivity mMainActivity;
	
	Intent mPropertyIntent; // 物业信息 intent
	
	private net.brilator.smartcommunity.http.ResultCallback<String> callBack;
	/**
	 * Created with the field so every community-list request, networked or the offline fallback,
	 * reports to the same callback instance.
	 */
	private net.brilator.smartcommunity.http.ResultCallback<String> mCallBack = new CommunityListCallback(this);
	
	JSONObject mLockJSON; // 寄存锁定 JSON
	
	/**
	 * Starts at 2 and is overwritten from MyApplication.getOwnerFlag on every networked
	 * getCommunityInfo call.
	 */
	int ownerFlag=2;
	/**
	 * Holds the last non-empty commID of mCurrentCommunity; until one is seen, the empty string is
	 * what gets posted as commId.
	 */
	String communityId = "";
	
	private JSONObject mParams;
	
	ActivityHandler mHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initUI runs before registering so that mMainActivity and mHandler, which the subscriber
		// methods use, exist before EventBus can deliver an event.
		initUI(inflater);
		EventBus.getDefault().register(HomeFragment.this);
		return mPullScrollView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When another tab is showing, nothing below runs, including the title update and the
		// statistics call.
		if (!mMainActivity.isCurrentFragment(HomeFragment.this)) {
			return;
		}
		// The community dropdown is enabled only when at least one community name has been
		// collected.
		mMainActivity.setDropdownState(CollectionUtils.isNotEmpty(mCommunityNameList));
		if (mCurrentCommunity != null) {
			mMainActivity.titleView.setText(mCurrentCommunity.commName);
		} else {
			mMainActivity.titleView.setText("屯社区");
		}
		mMainActivity.setRightVisible(true);
		
		mMainActivity.titleRightView.setVisibility(View.GONE);
		// 百度统计
		StatService.onResume(this);
		// 窗口格式设为半透明
		mMainActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		if (!MyApplication.isLoggedIn()) {
			mMainActivity.gotoLogin();
		} else {
			// A non-zero saved "tenement_bubble" count marks the first service icon on every
			// resume.
			int tenement_bubble = mMainActivity.preferences.getInt("tenement_bubble", 0);
			if(tenement_bubble != 0){
				remindUnReadPropertyCount(tenement_bubble);
			}
			mMainActivity.refreshMessageBadge();
			// A null list means no community data has been loaded yet, so stale cards are cleared,
			// the dropdown is disabled and the saved commID is requested.
			if (mCommunityInfos == null) {
				if (mCardBannerAdapter != null) {
					mCardBannerAdapter.clearItems();
				}
				mMainActivity.setDropdownState(false);
				getCommunityInfo(mMainActivity.preferences.getString("commID"));
			}
			int payState = mMainActivity.preferences.getInt("shopp_pay_state", 0);
			int setCommunityId = mMainActivity.preferences.getInt("set_commId", 0);
			// Both preference flags are reset to 0 after use, so each triggers one reload; if both
			// are 1, two requests are sent on the same resume.
			if(payState == 1 ){
				if (mCurrentCommunity != null && !mCurrentCommunity.commID.equals("")) {
					communityId = mCurrentCommunity.commID;
				}
				getCommunityInfo(communityId);
				mMainActivity.preferences.putValue("shopp_pay_state", 0);
			}
			if(setCommunityId == 1){
				getCommunityInfo(mMainActivity.preferences.getString("commID"));
				mMainActivity.preferences.putValue("set_commId", 0);
			}
		}

	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPause(this);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 解除订阅
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 刷新停车卡锁定状态
	 * 
	 * @param info
	 */
	@Subcriber(mode=ThreadMode.MAIN, tag="eventbus_refreshParkingCard")
	private void refreshCommunityInfos(NotifyInfo info) {
		LogUtils.i("EventBus:" + "eventbus_refreshParkingCard");
		// Matches cards by plate number across every community, touching only ParkingCardInfo
		// entries; NOTIFY is sent only when the list is non-empty.
		if (CollectionUtils.isNotEmpty(mCommunityInfos)) {
			for (CommunityInfo commInfo : mCommunityInfos) {
				for (Object obj : commInfo.cards) {
					if (obj instanceof ParkingCardInfo) {
						ParkingCardInfo card = (ParkingCardInfo) obj;
						if (TextUtils.equals(info.plateNumber, card.plateNumber)) {
							card.isLock = info.isLock;
						}
					}
				}
			}
			mHandler.sendEmptyMessage(NOTIFY);
		}
	}
	
	/**
	 * 刷新通知
	 * 
	 * @param note
	 */
	@Subcriber(tag="eventbus_refreshNotice")
	private void refreshAbnormalNotice(String note) {
		// The cancel button goes to NoticeCancelListener and the login button to
		// HomeActionClickListener.
		dialog = ActivityHelper.createDialog(mMainActivity, "下线通知", note,
				new NoticeCancelListener(this), "知道了",
				new HomeActionClickListener(this), "登录");
		dialog.show();
	}

	/**
	 * 获取小区列表
	 * 
	 * @param commId
	 */
	final void getCommunityInfo(String commId) {
		// 有网络
		if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
			// The body carries commId and ownerflag; if a JSONException occurs, the request is
			// still posted with whatever keys were already set.
			JSONObject object = new JSONObject();
			try {
				ownerFlag = MyApplication.getOwnerFlag();
				object.put("commId", commId);
				object.put("ownerflag", MyApplication.getOwnerFlag());
			} catch (JSONException e) {
			}
			HttpSender.getInstance().postObject(ApiUrls.communityUrl, object, mCallBack);
		}
		// 无网，获取本地小区信息
		else {
			// Names and ids are cleared first so the local file repopulates them from scratch.
			resetData();
			getIsNetworkCommunityInfo();
		}
	}

	/**
	 * 重置数据
	 */
	final void resetData() {
		// After this, neither collection is null, whichever state it was in before.
		if (mCommunityNameList == null) {
			mCommunityNameList = new ArrayList<String>();
		} else {
			mCommunityNameList.clear();
		}
		if (mCommIdSet == null) {
			mCommIdSet = new LinkedHashSet<String>();
		} else {
			mCommIdSet.clear();
		}
	}

	/**
	 * 获取本地小区信息
	 * 
	 */
	private void getIsNetworkCommunityInfo() {
		// 读取本地文件数据
		try {
			// 结束下拉刷新
			mPullScrollView.onPullDownRefreshComplete();
			// 初始化 mCommunityName
			String path = FileUtils.getStoragePath("communityInfo/") + "communtiyInfo.txt";
			// mCommunityInfos is cleared here, but the deserialized list read below replaces it
			// entirely.
			if (FileUtils.exists(path)) {
				if (mCommunityInfos == null) {
					mCommunityInfos = new ArrayList<CommunityInfo>();
				} else {
					mCommunityInfos.clear();
				}
				FileInputStream fileIn = new FileInputStream(path);
				try {
					ObjectInputStream in = new ObjectInputStream(fileIn);
					mCommunityInfos = (List<CommunityInfo>) in.readObject();
				} finally {
					fileIn.close();
				}

				// Entries with an empty commID are skipped. Names go into the list in file order
				// and ids into the set with dots turned into underscores, so "12.3" becomes
				// "12_3". The set drops duplicate ids, but the name list keeps duplicate names.
				for (CommunityInfo item : mCommunityInfos) {
					if (TextUtils.isEmpty(item.commID)) {
						continue;
					}
					if (mCommunityNameList == null) {
						mCommunityNameList = new ArrayList<String>();
					}
					mCommunityNameList.add(item.commName);
					if (mCommIdSet == null) {
						mCommIdSet = new LinkedHashSet<String>();
					}
					mCommIdSet.add(item.commID.replace(".", "_"));
				}
			} else { // 如果本地不存在小区信息，从网络获取小区信息
				// With no local file, the list is requested from the server without a body, using
				// the shared callback.
				HttpSender.getInstance().postNoBody(ApiUrls.communityUrl, mCallBack);
			}
		} catch (Exception e) {
			// Any failure is only logged, and ADAPTER is still sent to mHandler afterwards.
			LogUtils.e(e.getMessage(), e);
		}
		// 发送初始化（小区数据）信息完成消息
		mHandler.sendEmptyMessage(ADAPTER);
	}
	
	/**
	 * 初始化小区广告信息
	 * 
	 * @param commInfo
	 */
	final void initAdInfo(CommunityInfo commInfo) {
		// 广告图
		int[] res = null;
		// With no community, neither carousel and neither ad image is touched.
		if (commInfo == null) {
			return;
		}
		// 顶部广告
		if (commInfo.pic != null) {
			/**添加广告**/
			mViewFlow.setTimeSpan(5000);
			int len = 0;
			res = new int[]{R.drawable.ad_max,R.drawable.ad_max_1};
			if (res != null) {
				len = res.length;
			}
			if (len > 1) {
				mViewIndic.setVisibility(View.VISIBLE);
				mViewFlow.setFlowIndicator(mViewIndic);
			}
			mViewFlow.setSideBuffer(len);
			mViewFlow.setSelection(1); // 设置初始位置
			mBannerAdapter = new BannerAdapter(mMainActivity, res);
			mViewFlow.setAdapter(mBannerAdapter);
			mViewFlow.startAutoFlowTimer();
			/**添加广告**/
			if (mBannerAdapter == null) {
				mBannerAdapter = new BannerAdapter(mMainActivity, commInfo.pic);
			} else {
				if (mBannerAdapter.isPostersEmpty()) {
					mBannerAdapter.setPosters(commInfo.pic);
				}
			}
			// 缓存绘图
			mViewIndic.buildDrawingCache();
			mViewFlow.setSideBuffer(commInfo.pic.size());
			mViewFlow.setAdapter(mBannerAdapter);
		}else{
			/**添加广告**/
			mViewFlow.setTimeSpan(5000);
			int len = 0;
			res = new int[]{R.drawable.ad_max,R.drawable.ad_max_1};
			if (res != null) {
				len = res.length;
			}
			if (len > 1) {
				mViewIndic.setVisibility(View.VISIBLE);
				mViewFlow.setFlowIndicator(mViewIndic);
			}
			mViewFlow.setSideBuffer(len);
			mViewFlow.setSelection(1); // 设置初始位置
			mBannerAdapter = new BannerAdapter(mMainActivity, res);
			mViewFlow.setAdapter(mBannerAdapter);
			mViewFlow.startAutoFlowTimer();
			/**添加广告**/
		}

		// 底部广告
		if (commInfo.adv != null) {
			// The bottom carousel advances every 3000 ms; its side buffer first becomes 2, then
			// the size of the adv list, and its adapter is an AdvertClickAdapter over that list.
			viewflow_img.setTimeSpan(3000);
			int len = 0;
			res = new int[]{R.drawable.ad_max,R.drawable.ad_max_1,};

			if (res != null) {
				len = res.length;
			}

			viewflow_img.setSideBuffer(len);
			viewflow_img.setSelection(1); // 设置初始位置
			adverseAdapter = new AdvertClickAdapter(this,mMainActivity, commInfo.adv);
			viewflow_img.setSideBuffer(commInfo.adv.size());
			viewflow_img.setAdapter(adverseAdapter);
			viewflow_img.startAutoFlowTimer();
		} else {
			//无广告资源
			res = new int[] { R.drawable.banner_default};
			// With no adv list, a single default banner is shown (len 1), and no auto-flow timer
			// is started.
			int len = 0;

			if (res != null) {
				len = res.length;
			}
			viewflow_img.setSideBuffer(len);
			viewflow_img.setSelection(1); // 设置初始位置
			adverseAdapter = new AdverseAdapter(mMainActivity, res);
			viewflow_img.setAdapter(adverseAdapter);
		}
		
		// 三个广告链接
		if (commInfo.unionMerchant != null) {
			// Only the first unionMerchant entry, found by identity with get(0), is loaded into
			// img_ad with a 1 ms fade-in and stored in MyApplication, where the img_ad click
			// handler reads it back.
			for (AdverseInfo adverseInfo : commInfo.unionMerchant) {
				if (commInfo.unionMerchant.get(0) == adverseInfo) {
					String s = adverseInfo.img;
					int id = R.drawable.banner_default;
					bitmapHelper = ImageLoaderManager.getInstance(id);
					bitmapHelper.display(s, img_ad, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(1));
					MyApplication.setAdverse(adverseInfo);
				}
			}
		}
	}

	/**
	 * 获取小区电话
	 * 
	 */
	final void getHomePhone(String commId) {
		try {
			// mParams is reused across calls, and its two keys are overwritten each time.
			if (mParams == null) {
				mParams = new JSONObject();
			}
			mParams.put("userTelephone", MyApplication.getUserTelephone());
			mParams.put("commId", commId);
		} catch (Exception e) {
		}
		// The phone callback is created on the first call and cached in callBack for later
		// requests.
		HttpSender.getInstance().postObject(ApiUrls.buildTelephoneUrl, mParams,
				callBack != null ? callBack : (callBack = new CommunityPhoneCallback(this)));
	}

	/**
	 * 强制开启车位门锁
	 * 
	 */
	final void forceOpen(String isLock, String commId, String plateNumber, String gatewayNo) {
		// mLockJSON is shared with lockCar. The key only that method puts is removed here, so
		// it is not posted with this request.
		try {
			if (mLockJSON == null) {
				mLockJSON = new JSONObject();
			}
			mLockJSON.put("isLock", isLock);
			mLockJSON.put("commId", commId);
			mLockJSON.put("plateNumber", plateNumber);
			mLockJSON.put("gatewayNO", gatewayNo);
			mLockJSON.remove("plateState");
			mLockJSON.put("userTelephone", mMainActivity.preferences.getLoginUser());
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.forceOpenUrl, mLockJSON, new DoorOpenCallback(this, gatewayNo));
	}

	/**
	 * 停车卡加锁
	 * 
	 */
	final void lockCar(String isLock, String commId, String plateNumber, String plateState) {
		// Mirrors forceOpen on the shared mLockJSON, dropping gatewayNO so a value left by a
		// force-open is not posted with the lock request.
		try {
			if (mLockJSON == null) {
				mLockJSON = new JSONObject();
			}
			mLockJSON.put("isLock", isLock);
			mLockJSON.put("commId", commId);
			mLockJSON.put("plateNumber", plateNumber);
			mLockJSON.put("plateState", plateState);
			mLockJSON.remove("gatewayNO");
			mLockJSON.put("userTelephone", mMainActivity.preferences.getLoginUser());
		} catch (Exception e) {
		}
		HttpSender.getInstance().postObject(ApiUrls.carLockUrl, mLockJSON, new CardLockCallback(this));
	}

	/**
	 * 界面初始化
	 * 
	 * @param inflater
	 */
	private void initUI(LayoutInflater inflater) {
		// The hosting activity is cast to MainActivity, so this fragment has to be attached to
		// one.
		mMainActivity = (MainActivity) getActivity();

		// 初始化顶部下拉刷新
		mPullScrollView = new PullToRefreshLinearLayout(mMainActivity);
		mPullScrollView.setBackgroundColor(0xFFFFFFFF);
		mPullScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout layout = (LinearLayout) mPullScrollView.getRefreshableView();
		layout.setOrientation(LinearLayout.VERTICAL);

		// 内容区域
		layout.addView(inflater.inflate(R.layout.fragment_home, layout, false));

		// Fills every @ViewInject field from the inflated layout; any use of those fields has to
		// come after this call.
		ViewUtils.inject(this, layout);

		mScrollView.smoothScrollTo(0, 0);
		// 注册刷新监听器
		mPullScrollView.setOnRefreshListener(new HomeRefreshListener(this));

		mImageLeftArrow.setOnClickListener(this);
		mImageRightArrow.setOnClickListener(this);
		img_ad.setOnClickListener(this);
		mViewExample.setOnClickListener(this);// 演示卡
		mCardGallery.setOnItemClickListener(new RechargeableCardClickListener(this));
		mCardGallery.setOnItemSelectedListener(new ArrowImageSelectListener(this));

		// 图标宽度
		int imageWidth = MyApplication.screenWidth / 4;
		// Icon order matters: index 0, home_notice, is the item that remindUnReadPropertyCount
		// marks.
		mGridServices.setAdapter(mGridImageAdapter = new HomeServiceAdapter(
				HomeFragment.this, mMainActivity, new int[] {
						R.drawable.home_notice, R.drawable.home_phone, R.drawable.home_ben,
						R.drawable.home_car }, getResources().getStringArray(R.array.home_services), imageWidth));
		mGridServices.setOnItemClickListener(new HomeItemClickListener(this));

		// 初始化Handler
		mHandler = new CommunityDataHandler(this, mMainActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.im_left_arrow:
			// Each arrow moves the gallery one step and does nothing at the first or last card
			// respectively.
			if (mCardGallery.getSelectedItemPosition() > 0) {
				mCardGallery.setSelection(mCardGallery.getSelectedItemPosition() - 1);
			}
			break;
		case R.id.im_right_arrow:
			if (mCardGallery.getSelectedItemPosition() < mCardGallery.getCount() - 1) {
				mCardGallery.setSelection(mCardGallery.getSelectedItemPosition() + 1);
			}
			break;

		case R.id.il_example:
			if (!MyApplication.isLoggedIn()) {
				mMainActivity.gotoLogin();
			}
			break;
		/** 三个广告点击跳转链接 */
		case R.id.img_ad:
			// The ad link opens only with a network connection and a non-empty imgPatch on the ad
			// info saved by initAdInfo.
			if (!NetworkUtils.isNetworkAvailable(mMainActivity)) {
				// 网络不通提示
				mMainActivity.showToast(getString(R.string.rechargeable_network));
			} else {
				AdverseInfo adverseInfo = MyApplication.getAdverse();
				if(adverseInfo != null){
					if(adverseInfo.imgPatch != null && !adverseInfo.imgPatch.equals("")){
						imgPatch = adverseInfo.imgPatch;
						if (imgPatch != null && !imgPatch.equals("")) {
							Intent intent = new Intent(mMainActivity, WebActivity.class);
							intent.putExtra("webTitle", getString(R.string.home_diandaoanmo));
							intent.putExtra("webUrl", imgPatch);
							intent.putExtra("showTitleBar", false);
							intent.putExtra("statusBarColor", Color.parseColor("#F7F7F8"));
							startActivity(intent);
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * 设置箭头图标
	 * 
	 */
	final void setArrowImage(int position) {
		// Arrows turn light at the ends. For example, with 3 cards at position 2, the left arrow
		// is bold and the right arrow is light.
		currentCardIndex = position % mCardGallery.getCount();
		mImageLeftArrow.setImageResource(position > 0 ? R.drawable.arrow_left_gray_bold
				: R.drawable.arrow_left_gray_light);
		mImageRightArrow.setImageResource(position < mCardGallery.getCount() - 1 ? R.drawable.arrow_right_gray_bold
				: R.drawable.arrow_right_gray_light);
	}

	/**
	 * 设置停车卡信息
	 * 
	 * @param commInfo
	 */
	final void notifyCardData(CommunityInfo commInfo) {

		if (commInfo != null) {
			// The gallery adapter is created once; later calls only swap its items.
			if (mCardBannerAdapter == null) {
				mCardGallery.setAdapter(mCardBannerAdapter = new HomeCardAdapter(HomeFragment.this, mMainActivity,
						commInfo.cards));
			} else {
				mCardBannerAdapter.setItems(commInfo.cards);
			}
			// Stores mCurrentCommunity's id rather than commInfo's, so callers set
			// mCurrentCommunity before calling.
			mMainActivity.preferences.putValue("commID", mCurrentCommunity.commID);
		}
	}

	final void setCommInfo(CommunityInfo commInfo, List<CommunityInfo> comms) {

		// Skipped when MyApplication.isFlagTwo() is true or when there are no communities.
		if (MyApplication.isFlagTwo() || comms == null || comms.size() <= 0) {
			return;
		}

		mMainActivity.preferences.removeKeys(mMainActivity, Constants.PREFERENCES_NAME, "commName");
		mMainActivity.preferences.removeKeys(mMainActivity, Constants.PREFERENCES_NAME, "building_no");
		mMainActivity.preferences.removeKeys(mMainActivity, Constants.PREFERENCES_NAME, "room_no");
		mMainActivity.preferences.putValue("commName", commInfo.commName);
		// building_no and room_no are written for every entry whose name matches the current one,
		// so the last match wins. Nothing is written when the current commID is empty.
		for (CommunityInfo comm : comms) {
			if (commInfo.commID != null && !commInfo.commID.equals("")) {
				if (comm.commName.equals(commInfo.commName)) {
					mMainActivity.preferences.putValue("building_no", comm.building_no);
					mMainActivity.preferences.putValue("room_no", comm.room_no);
				}
			}

		}
	}

	/**
	 * 顶部广告滑动时禁止外层ScrollView拦截触摸事件
	 */
	public void dispatchTouchEvent(MotionEvent event) {
		// The outer ScrollView is blocked from intercepting touches while checkTouchEvent returns
		// false.
		mScrollView.requestDisallowInterceptTouchEvent(!mViewFlow.checkTouchEvent(event));
	}
	
	public void remindUnReadPropertyCount(final int unReadCount) {
		try {
			// Any exception, such as mGridImageAdapter still being null, is only logged.
			mGridImageAdapter.setItemChecked(0, unReadCount > 0 ? true : false);
			mGridImageAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
	}

	public void startPropertyMsg() {
	}


	/**
	 * 小区下拉列表监听器
	 * 
	 * @param index
	 * @param item
	 */
	public <T> void onToolBarMenuClick(int index, T item) {
		// The index is stored before the empty-list check, so a click on an empty list still
		// changes currentCommunityIndex.
		if (currentCommunityIndex == index) {
			return;
		}
		currentCommunityIndex = index;
		if (!CollectionUtils.isNotEmpty(mCommunityInfos)) {
			return;
		}

		// 显示 卡片
		notifyCardData(mCurrentCommunity = mCommunityInfos.get(index));
		
		//更新名字
		setCommInfo(mCurrentCommunity = mCommunityInfos.get(index), mCommunityInfos);
		
		LogUtils.i("position---------->" + index);
		// 广告信息
		initAdInfo(mCurrentCommunity = mCommunityInfos.get(index));

		// Both flags are set to 1 after every community switch.
		mMainActivity.preferences.putValue("user_flag", 1);
		mMainActivity.preferences.putValue("circle_flag", 1);
	}
	
	/**
	 * 事件订阅
	 * 
	 * @param info
	 */
	@Subcriber(tag="eventbus_refreshCommunityInfo")
	private void refreshCommunityInfos(int info) {
		// Clears the shown state, then reloads using the current community's id, or the last
		// stored communityId if the current community is null or has an empty id.
		if (mCardBannerAdapter != null) {
			mCardBannerAdapter.clearItems();
		}
		// 默认无数据
		mMainActivity.setDropdownState(false);
		mMainActivity.titleView.setText(R.string.app_name);
		currentCommunityIndex = 0;
		resetData();
		if (mCurrentCommunity != null && !mCurrentCommunity.commID.equals("")) {
			communityId = mCurrentCommunity.commID;
		}
		getCommunityInfo(communityId);
	}
	
	/**
	 * 刷新提示气泡（未读物业）
	 * 
	 * @param notifyType
	 */
	@Subcriber(tag="tenement_bubble")
	private void refreshTenementBubble(int notifyType) {
		// Every "tenement_bubble" event marks the icon, whatever notifyType carries.
		remindUnReadPropertyCount(1);
	}
	
	/**
	 * 刷新提示气泡
	 * 
	 * @param notifyType
	 */
	@Subcriber(tag="msg_bubble")
	private void refreshMsgBubble(int notifyType) {
		// Each event adds one to the activity's count and persists the new total under
		// "msg_bubble".
		mMainActivity.bubbleCount++;
		mMainActivity.preferences.putValue("msg_bubble", mMainActivity.bubbleCount);
		mMainActivity.refreshMessageBadge();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付成功后更新首页小区卡信息
		if(resultCode == Activity.RESULT_OK && data != null){
			// Only request code 106 with a "payResult" extra of "9999" triggers the reload.
			if(requestCode == 106){
				String result = data.getStringExtra("payResult");
				if("9999".equals(result)){
					currentCommunityIndex = 0;
					if (mCurrentCommunity != null && !mCurrentCommunity.commID.equals("")) {
						communityId = mCurrentCommunity.commID;
					}
					getCommunityInfo(communityId);
				}
			}
		}
		
	}
	
}
