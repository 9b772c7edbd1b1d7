/*
 * Shows the user's phone, name and avatar, and lets the user change the avatar, name and delivery
 * address. The avatar is loaded from the "userIcon" preference, and tapping the avatar frame opens
 * AvatarPickerPopup. onActivityResult treats request code 1 as a finished capture at imageUri and
 * asks for a crop into cropOutputUri with request code 2. On the code-2 result it sends the upload
 * through PersonIconUploadCallback. cropOutputUri is saved and restored with the instance state,
 * so a recreated activity still knows the crop target.
 */
package net.brilator.smartcommunity.ui.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.BaseTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.login.UpUserNameActivity;

/**
 * 个人资料页面
 * 
 */
@SuppressLint("SdCardPath")
public class PersonInformationActivity extends BaseActivity {

	@ViewInject(R.id.tv_phone)
	TextView phoneView;
	@ViewInject(R.id.tv_name)
	TextView nameView;
	@ViewInject(R.id.img_userUrl)
	ImageView avatarView;
	PreferenceHelper preferences;

	private static String tempPhotoUri = "file:///sdcard/imagePhoto.jpg";
	Uri imageUri;
	Uri cropOutputUri;
	private String photoDir;
	ImageLoaderManager imageLoader;

	BaseTask<String, RequestParams> uploadCallback;
	RequestParams params;
    HttpSender apiService;

    /** 上传头像 */
	private void uploadIcon() {
        // Without a network only a toast is shown and nothing is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
		    // The same params object goes back through prepareParams on every upload, and the
		    // passport token and telephone are added as query parameters.
		    params = HttpSender.prepareParams(params);
            params.addQueryStringParameter("passport", MyApplication.getToken());
            params.addQueryStringParameter("userTelephone", MyApplication.getUserTelephone());
            // The upload task is created on the first upload and reused for later ones.
            if (uploadCallback == null) uploadCallback = new PersonIconUploadCallback(this);
            uploadCallback.execute(params);
        } else {
            showToast(getString(R.string.rechargeable_network));
        }
	}

	@SuppressLint("SimpleDateFormat")
	private String generatePhotoFileName() {
		// Produces a name of fourteen digits (year, month, day, hour, minute, second) followed by
		// ".jpg".
		final Date date = new Date(System.currentTimeMillis());
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
		return format.format(date) + ".jpg";
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_person_information);
		titleView.setText("基本资料");
		imageUri = Uri.parse(tempPhotoUri);
		// The crop file name is fixed once when the views are set up, so every crop during one
		// visit writes to the same file; a recreated activity gets the saved name back in
		// onRestoreInstanceState.
		cropOutputUri = Uri.parse("file:///sdcard/" + generatePhotoFileName());
		photoDir = FileUtils.getStoragePath("photo/");
	}

	@Override
	public void loadData() {
		super.loadData();

		// A preferences instance from an earlier loadData call is kept.
		if (preferences == null) {
			preferences = PreferenceHelper.getInstance(this);
		}
		imageLoader = ImageLoaderManager
				.getInstance(R.drawable.circle_default_header);
		// circle_default_header is the placeholder given to the loader, and the image fades in
		// over 3000 ms.
		imageLoader.display(preferences.getString("userIcon"), avatarView,
				new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));

		phoneView.setText(PreferenceHelper.getInstance(this).getLoginUser());
		nameView.setText(MyApplication.getUserName());

		apiService = HttpSender.getInstance();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancelled or failed result stops here, so neither a crop nor an upload starts.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			// 拍照后进行裁剪
			cropImage(imageUri, 2, cropOutputUri);
			break;
		case 2:
			// 裁剪后获取新的头像图片
			if (data != null) {
				if (!data.equals("")) {
                    // 上传头像
					uploadIcon();
				} else {
					return;
				}
			}
			break;
		}
	}

	@OnClick({ R.id.lay_frame, R.id.lay_upName, R.id.person_delivery_address })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_frame:
			new AvatarPickerPopup(this, this, phoneView);
			break;
		case R.id.lay_upName:
			ActivityHelper.startActivity(this, UpUserNameActivity.class);
			break;
		case R.id.person_delivery_address:
			ActivityHelper.startActivity(this, DeliveryAddressActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reading the name again here shows a name changed in UpUserNameActivity when the user
		// comes back to this screen.
		nameView.setText(MyApplication.getUserName());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cropOutputUri", cropOutputUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// If the key is missing, cropOutputUri keeps the value set in initViews.
		Uri savedCropOutputUri = savedInstanceState.getParcelable("cropOutputUri");
		if (savedCropOutputUri != null) {
			cropOutputUri = savedCropOutputUri;
		}
	}
}
