/*
 * Form for creating a circle activity from a title, a content text and picked photos. Photos come
 * back from PhotoSelectorActivity in onActivityResult, are appended to photos, and initTitleBar
 * refreshes the hint, the add button and the strip adapter. The limit passed to the selector keeps
 * the total at nine. Confirm checks the network, validates the inputs, builds RequestParams from
 * the login token, phone, title, content and commId, and runs FoundEventUploadTask.
 */
package net.brilator.smartcommunity.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.BaseTask;
import com.brinelin.library.ui.photo.PhotoSelectorActivity;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.PhotoGridAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.widget.HorizontalListView;

/**
 * 圈子-创建活动
 * 
 */
public class FoundEventActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.et_eventName)
	EditText titleEdit;
	@ViewInject(R.id.et_content)
	EditText contentEdit;
	@ViewInject(R.id.img_circlePhoto)
	ImageView photoImageView;
	@ViewInject(R.id.ll_horizontal_photo)
	HorizontalListView photoList;
	@ViewInject(R.id.txt_photo)
	TextView photoHint;
	
	PhotoGridAdapter photoAdapter;
	ImageLoaderManager imageLoader;
	PreferenceHelper preferences;
	
	String title, content;
	String commId;
	
	RequestParams requestParams;
	BaseTask<String, RequestParams> uploader;
	
	ArrayList<String> photos,selectedPhotos;
	String photoDir;
	
	private int maxPhotos;
	
	@Override
	public void initViews()
	{
		setContentView(R.layout.activity_found_event);
		titleView.setText("创建活动");
		imageLoader = ImageLoaderManager.getInstance(R.drawable.img_car);
		photos = new ArrayList<>();
		selectedPhotos = new ArrayList<>();
		photoDir = FileUtils.getStoragePath("photo/");
		
		photoList.setAdapter(photoAdapter = new FoundEventImageAdapter(this, this, null));
	}
	
	@Override
	public void loadData()
	{
		super.loadData();
		
		if (preferences == null) {
			preferences = PreferenceHelper.getInstance(FoundEventActivity.this);
		}
		
		commId = preferences.getString("commID");
	}
	
	private void readInputs()
	{
		title = titleEdit.getText().toString().trim();
		content = contentEdit.getText().toString().trim();
	}
	
	/**
	 * Checks stop at the first failure and show one toast. The order is title empty, title length
	 * outside 2 to 50, then content empty.
	 */
	private boolean validateInput()
	{
		boolean success = false;
		readInputs();
		
		if (TextUtils.isEmpty(title)) {
			showToastRes(R.string.circle_event_input_is_null);
		} else if (CollectionUtils.isLengthOutOfRange(title, 2, 50)) {
			showToastRes(R.string.circle_event_input_is_length);
		} else if (TextUtils.isEmpty(content)) {
			showToastRes(R.string.circle_event_content_input_is_null);
		} else {
			success = true;
		}
		
		return success;
	}
	
	private void submitEvent()
	{
		ActivityHelper.showLoading(this, "加载中，请稍后");
		// The params object is kept across submits and cleared first, so a second submit does not
		// carry the previous values.
		if (requestParams == null)
		{
			requestParams = new RequestParams();
		}
		else
		{
			requestParams.clear();
		}
		
		requestParams.addQueryStringParameter("passport", MyApplication.getToken());
		requestParams.addQueryStringParameter("userTelephone", MyApplication.getUserTelephone());
		requestParams.addQueryStringParameter("noticeTitle", title);
		requestParams.addQueryStringParameter("content", content);
		requestParams.addQueryStringParameter("commId", commId);
		
		// The upload task is created on the first submit and the same instance is executed on each
		// later one.
		if (uploader == null) {
			uploader = new FoundEventUploadTask(this);
		}
		uploader.execute(requestParams);
	}
	
	public void initTitleBar()
	{
		if(photos != null && photos.size() >0){
			photoHint.setVisibility(View.GONE);
		}else{
			photoHint.setVisibility(View.VISIBLE);
		}
		
		// At nine photos the add button is hidden. Nothing shown here makes it visible again.
		if(photos != null && photos.size() ==9){
			photoImageView.setVisibility(View.GONE);
		}
		photoAdapter.setData(photos);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null)
		{
			// Any successful result with data replaces selectedPhotos, even for request codes the
			// switch ignores.
			selectedPhotos = data.getStringArrayListExtra("photos");
			switch (requestCode)
			{
				case 113: // 从多选界面回来
				case 114:
					if (CollectionUtils.isNotEmpty(selectedPhotos))
					{
						for (String string : selectedPhotos)
						{
							photos.add(string);
						}
						initTitleBar();
					}
					// This follows the whole photo list, so an empty pick keeps the hint hidden
					// while earlier photos remain.
					if (photos != null && photos.size() > 0){
						photoHint.setVisibility(View.GONE);
					}else{
						photoHint.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
	}
	
	@Override
	@OnClick({ R.id.btn_confirm, R.id.img_circlePhoto })
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_confirm: // 提交
				if (NetworkUtils.isNetworkAvailable(this))
				{
					if (validateInput()) {
						submitEvent();
					}
				}
				else
				{
					showToast(getString(R.string.rechargeable_network));
				}
				break;
			case R.id.img_circlePhoto:
				if(photos != null && photos.size() >0){
					// The picker limit is what remains of nine, for example 4 photos already
					// chosen leaves 5.
					maxPhotos =9- photos.size();
				}else{
					maxPhotos =9;
				}
				ActivityHelper.startActivity(this, PhotoSelectorActivity.class,
						"choiceMaxLimit", maxPhotos,
						113);
				break;
			default:
				break;
		}
	}
}
