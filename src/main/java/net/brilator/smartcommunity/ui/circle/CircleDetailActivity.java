/*
 * Shows one community event fetched by noticeNo, and lets the user comment on it, ask to enroll,
 * zoom a single picture and open the enrollment list. loadData reads the stored community name,
 * the image loader and the intent extra, then initTitleBar posts the detail request, and the
 * callback ends in showEventInfo. sendComment, initTitleBar and applyEvent all fill the same
 * params object, so a key that one of them puts stays in place for the others' later requests.
 */
package net.brilator.smartcommunity.ui.circle;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.common.ScreenUtils;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Arrays;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CircleCommentAdapter;
import net.brilator.smartcommunity.adapter.CircleDetailEnrollAdapter;
import net.brilator.smartcommunity.adapter.CirclePhotoAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEnrollInfo;
import net.brilator.smartcommunity.model.CircleEventInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.widget.HorizontalListView;

import org.json.JSONObject;

/**
 * 活动详情
 *
 */
public class CircleDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.gView)
	GridView picGridView;
	
	@ViewInject(R.id.horizontalLv)
	HorizontalListView enrollListView;
	
	@ViewInject(R.id.txt_community)
	TextView communityText;
	@ViewInject(R.id.img_userUrl)
	ImageView userImage;
	@ViewInject(R.id.txt_name)
	TextView nameText;
	@ViewInject(R.id.txt_date)
	TextView dateText;
	@ViewInject(R.id.txt_eventType)
	TextView typeText;
	@ViewInject(R.id.txt_eventName)
	TextView eventNameText;
	@ViewInject(R.id.txt_eventContent)
	TextView contentText;
	@ViewInject(R.id.lv)
	ListView commentListView;
	 
	@ViewInject(R.id.et_name)
	EditText commentInput;
	@ViewInject(R.id.img_event)
	ImageView eventImage;
	@ViewInject(R.id.btn_apply)
	Button applyButton;
	@ViewInject(R.id.lay_input)
	LinearLayout inputLayout;
	
	/**
	 * 缩放图片用
	 */
	ZoomPopup zoomPopupWindow;
	CirclePhotoAdapter picAdapter;
	
	/**
	 * The enroll and comment callbacks are created with the activity, while the detail callback is
	 * created lazily in initTitleBar and then reused.
	 */
	private ResultCallback<String> applyCallBack = new EnrollCallback(this);
	private ResultCallback<String> callBack;
	
	private ResultCallback<String> commentSendCallBack = new CommentCallback(this);
	
	private PreferenceHelper preferences;
	private JSONObject params;
	
	private Dialog applyDialog;
	
	private String commentText;
	private String noticeNo;
	private String commName;
	private ImageLoaderManager imageLoader;
	List<CircleEnrollInfo> enrollInfos;
	List<CircleEventInfo> eventInfos;
	CircleDetailEnrollAdapter enrollAdapter;
	CircleCommentAdapter commentAdapter;
	
	List<String> picUrls;
	
	CircleEventInfo eventInfo;
	
	/**
	 * Posts the comment for the current noticeNo; onClick only calls this with trimmed, non-empty
	 * text.
	 */
	private void sendComment(String comment) {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("noticeNo", noticeNo);
			params.put("comContent", comment);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.addCommentUrl, params, commentSendCallBack);
	}
	
	/**
	 * Sends the event detail request, whose callback is expected to fill the views via
	 * showEventInfo.
	 */
	private void initTitleBar() {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("noticeNo", noticeNo);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.viewCircleNoticeUrl, params, 
				(callBack != null ? callBack : (callBack = new CircleDetailInfoCallback(this))));
	}
	
	/**
	 * Posts an enrollment for noticeNo on its own, reusing the shared params object.
	 */
	final void applyEvent() {
		try {
			if (params == null) {
				params = new JSONObject();
			}
			params.put("noticeNo", noticeNo);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.addEnrollUrl, params, applyCallBack);
	}
	
	/**
	 * 加载详情
	 */
	void showEventInfo(CircleEventInfo info) {
		// commName defaults to "" in loadData, so when no name is stored this still sets empty
		// text rather than skipping.
		if (commName != null) {
			communityText.setText(commName);
		}
		typeText.setText(info.typeAliasName);
		nameText.setText(info.issueName);
		dateText.setText(info.createDate);
		eventNameText.setText(info.noticeTitle);
		contentText.setText(info.content);
		imageLoader.display(info.userIcon, userImage);
		// Any nonzero enrollFlag greys the button and makes it unclickable, and only 0 leaves
		// enrolling open.
		if (info.enrollFlag != 0) {
			applyButton.setBackgroundColor(getResources().getColor(R.color.setmain_gray));
			applyButton.setClickable(false);
		} else {
			applyButton.setBackgroundColor(getResources().getColor(R.color.yellow));
			applyButton.setClickable(true);
		}
		if (!TextUtils.isEmpty(info.msgImage)) {
			// msgImage is a comma-separated list. For example, "a.jpg" gives one URL and
			// "a.jpg,b.jpg" gives two; "a.jpg," also gives one, because split drops trailing empty
			// strings.
			picUrls = Arrays.asList(info.msgImage.split(","));
			if (picUrls != null && picUrls.size() == 1) {
				// This replaces the imageLoader field, so later display calls, including the user
				// icon on a repeat showEventInfo, use the default_img placeholder.
				imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
				eventImage.setVisibility(View.VISIBLE);
				// A single picture goes into the large image view with a 3000 ms fade-in, and the
				// grid is hidden.
				imageLoader.display(picUrls.get(0), eventImage, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
				picGridView.setVisibility(View.GONE);
			} else {
				picGridView.setVisibility(View.VISIBLE);
				eventImage.setVisibility(View.GONE);
				// Two or more pictures fill the grid instead. When msgImage is empty, neither
				// view's visibility is changed.
				picAdapter.setData(picUrls);
			}
		}
	}
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_circle_detail);
		
		titleView.setText("社区活动详情");
		enrollListView.setAdapter(enrollAdapter = new CircleDetailEnrollAdapter(this, enrollInfos));
		commentListView.setAdapter(commentAdapter = new CircleCommentAdapter(this, null));
		// Three grid cells fit across the screen; on a 1080 px wide screen each item is 360 px.
		int itemWidth = ScreenUtils.getScreenWidth(this)/3;
		picGridView.setAdapter(picAdapter = new CircleDetailAdapter(this, this, null, itemWidth));
		picGridView.setOnItemClickListener(new CircleDetailOptionClickListener(this));
		inputLayout.setOnTouchListener(new CircleDetailInputTouchListener(this));
	}
	
	@Override
	public void loadData() {
		super.loadData();
		if (preferences == null) {
			preferences = PreferenceHelper.getInstance(this);
		}
		commName = preferences.getString("commName", "");
		// This loader, with the header placeholder, is used for the user icon in showEventInfo.
		imageLoader = ImageLoaderManager.getInstance(R.drawable.circle_default_header);
		noticeNo = getIntent().getStringExtra("noticeNo");
		initTitleBar();
	}
	
	@Override
	@OnClick({R.id.btn_send, R.id.img_event, R.id.btn_apply, R.id.lay_apply})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send:
			commentText = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(commentText)) {
				showToastRes(R.string.circle_event_comment_is_null);
				return;
			}
			sendComment(commentText);
			break;
			
		case R.id.img_event:
			// Zooming only opens for exactly one picture, which is the case where img_event is
			// visible.
			if (picUrls != null && picUrls.size() == 1) {
				zoomPopupWindow = new ZoomPopup(CircleDetailActivity.this, picUrls);
				zoomPopupWindow.setInitialPosition(0);
				zoomPopupWindow.show(getWindow().getDecorView());
			}
			break;
			
		case R.id.btn_apply://报名
			// Only a confirmation dialog is shown here; the listener passed to it handles the
			// answer.
			applyDialog = ActivityHelper.createDialog(this, null, 
					"您是否要报这个活动？", null, 
					new CircleDetailActionListener(this));
			applyDialog.show();
			break;
			
		case R.id.lay_apply:
			// This passes noticeNo under the key that CircleApplyListActivity reads in loadData.
			ActivityHelper.startActivity(CircleDetailActivity.this, 
					CircleApplyListActivity.class, "noticeNo", noticeNo);
			break;
			
		default:
			break;
		}
	}
}
