/*
 * Screen for viewing one circle vote and casting a vote on it. loadData reads the community name
 * and the intent's noticeNo, then loadDetail posts for the item's details, which
 * CircleVoteInfoCallback handles. bindEvent fills the header, the images and the vote options. The
 * confirm button needs a non-empty selectedVote and asks through a dialog with
 * CircleVoteSubmitListener. initTitleBar posts the chosen vote, and the reply goes to
 * CircleVoteSubmitCallback. The detail request and the vote request share the params object.
 */
package net.brilator.smartcommunity.ui.circle;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.common.ScreenUtils;
import com.brinelin.library.widget.ListViewForScrollView;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CirclePhotoAdapter;
import net.brilator.smartcommunity.adapter.CircleVoteAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;
import net.brilator.smartcommunity.model.CircleVoteInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈子-投票
 * 
 */
public class CircleVoteActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.txt_community)
	TextView communityNameView;
	@ViewInject(R.id.img_userUrl)
	ImageView userIconView;
	@ViewInject(R.id.txt_name)
	TextView nameView;
	@ViewInject(R.id.txt_date)
	TextView dateView;
	@ViewInject(R.id.txt_eventType)
	TextView typeView;
	@ViewInject(R.id.txt_eventName)
	TextView eventNameView;
	@ViewInject(R.id.txt_eventContent)
	TextView contentView;
	@ViewInject(R.id.gView)
	GridView gridView;
	@ViewInject(R.id.gViewImg)
	GridView gridImgView;
	
	@ViewInject(R.id.lvVoteType)
	ListViewForScrollView voteTypeListView;
	
	@ViewInject(R.id.btn_confirm)
	Button confirmButton;
	
	@ViewInject(R.id.img_event)
	ImageView eventImageView;
	
	private ResultCallback<String> voteCallBack = new CircleVoteSubmitCallback(this);
	private ResultCallback<String> detailCallBack;
	
	private PreferenceHelper preferences;
	private String commName;
	/**
	 * Read by the confirm click and by initTitleBar. An empty value blocks the dialog.
	 */
	String selectedVote;
	String selectedVoteName;
	List<String> imageUrls;
	CircleEventInfo eventInfo;
	
	CirclePhotoAdapter imageAdapter;
	
	CircleVoteAdapter voteAdapter;
	private JSONObject params;
	List<CircleVoteInfo> circleVoteList;
	private String noticeNo;
	
	ZoomPopup zoomPopup;
	
	private Dialog dialog;
	
	private ImageLoaderManager imageLoader;
	
	ArrayList<CircleVoteInfo> circleVoteInfos;
	
	@Override
	public void initViews()
	{
		setContentView(R.layout.activity_circle_vote);
		titleView.setText("投票");
		confirmButton.setVisibility(View.VISIBLE);
		
		// Each grid image is given a third of the screen width, for example 360 px on a 1080 px
		// screen.
		final int halfWidth = ScreenUtils.getScreenWidth(this) / 3;
		gridImgView.setAdapter(imageAdapter = new CircleVoteImageAdapter(this, this, null, halfWidth));
		
		// Three click listeners: one for the image grid and one for each of the two vote option
		// views, only one of which bindEvent shows.
		gridImgView.setOnItemClickListener(new CircleVoteOptionClickListener(this));
		gridView.setOnItemClickListener(new CircleVoteFirstListClickListener(this));
		voteTypeListView.setOnItemClickListener(new CircleVoteSecondListClickListener(this));
	}
	
	@Override
	public void loadData()
	{
		super.loadData();
		
		if (preferences == null) {
			preferences = PreferenceHelper.getInstance(CircleVoteActivity.this);
		}
		
		commName = preferences.getString("commName", "");
		imageLoader = ImageLoaderManager.getInstance(R.drawable.circle_default_header);
		
		noticeNo = getIntent().getStringExtra("noticeNo");
		loadDetail();
	}
	
	final void initTitleBar() {
		try {
			// The vote is sent as a one-element array holding only the current selectedVote.
			final JSONArray voteJSONArray = new JSONArray();
			voteJSONArray.put(selectedVote);
			// params is shared with loadDetail, so the vote request carries the same object with
			// noticeNo set again and circleVotes added.
			if (params == null) {
				params = new JSONObject();
			}
			params.put("noticeNo", noticeNo);
			params.put("circleVotes", voteJSONArray);
		} catch (Exception e) {}
		HttpSender.getInstance().postObject(ApiUrls.saveVoteUrl, params, voteCallBack);
	}
	
	void bindEvent(CircleEventInfo eventInfo)
	{
		if (commName != null) {
			communityNameView.setText(commName);
		}
		
		typeView.setText(eventInfo.typeAliasName);
		nameView.setText(eventInfo.issueName);
		dateView.setText(eventInfo.createDate);
		eventNameView.setText(eventInfo.noticeTitle);
		contentView.setText(eventInfo.content);
		
		imageLoader.display(eventInfo.userIcon, userIconView);
		
		if (!TextUtils.isEmpty(eventInfo.msgImage))
		{
			// msgImage is a comma-separated list, so "a,b" gives two URLs and fills the grid,
			// while "a" gives one.
			imageUrls = Arrays.asList(eventInfo.msgImage.split(","));
			if (imageUrls != null && imageUrls.size() == 1)
			{
				// For a single image the loader is replaced with one using a different
				// placeholder. The replacement stays in the field for any later display calls.
				imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
				eventImageView.setVisibility(View.VISIBLE);
				imageLoader.display(imageUrls.get(0), eventImageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
				gridImgView.setVisibility(View.GONE);
			}
			else
			{
				gridImgView.setVisibility(View.VISIBLE);
				eventImageView.setVisibility(View.GONE);
				imageAdapter.setData(imageUrls);
			}
		}
		
		if (eventInfo.circleVoteArr != null && !eventInfo.circleVoteArr.equals(""))
		{
			circleVoteInfos = eventInfo.circleVoteArr;
			if (circleVoteInfos != null && circleVoteInfos.size() > 0)
			{
				voteAdapter = new CircleVoteAdapter(circleVoteInfos, this);
				
				// voteType 2 shows the options in the vertical list. Any other type shows them in
				// the grid. Both views are given the same adapter class.
				if (eventInfo.voteType == 2)
				{
					gridView.setVisibility(View.GONE);
					voteTypeListView.setVisibility(View.VISIBLE);
					voteTypeListView.setAdapter(voteAdapter);
				}
				else
				{
					gridView.setVisibility(View.VISIBLE);
					voteTypeListView.setVisibility(View.GONE);
					gridView.setAdapter(voteAdapter);
				}
			} 
		}
	}
	
	private void loadDetail()
	{
		try
		{
			if (params == null) {
				params = new JSONObject();
			}
			params.put("noticeNo", noticeNo);
		}
		catch (Exception e) {}
		
		HttpSender.getInstance().postObject(ApiUrls.viewCircleNoticeUrl, params,
				detailCallBack != null ? detailCallBack : (detailCallBack = new CircleVoteInfoCallback(CircleVoteActivity.this)));
	}
	
	@Override
	@OnClick({ R.id.btn_confirm, R.id.img_event })
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_confirm // 确定
			:
				if (TextUtils.isEmpty(selectedVote)) {
					showToast(getString(R.string.circle_event_vote_is_null));
				} else {
					dialog = ActivityHelper.showDialog(CircleVoteActivity.this, null, "您确定要投该活动吗？", null, new CircleVoteSubmitListener(this));
					dialog.show();
				}
				break;
			case R.id.img_event:
				// Only the single-image view opens the zoom popup, starting at that one image.
				if (imageUrls != null && imageUrls.size() == 1)
				{
					zoomPopup = new ZoomPopup(CircleVoteActivity.this,imageUrls);
					zoomPopup.setInitialPosition(0);
					zoomPopup.show(getWindow().getDecorView());
				}
				break;
			default:
				break;
		}
	}
}
