/*
 * Collects a new car's plate, type, colour, purchase date and photos; submitCar sends the plate,
 * type, colour, date and the account phone. Plate entry goes through a VehicleKeyboard, the date
 * through a DateChoiceDialog, and photos through PhotoSelectorActivity or PhotoPreviewActivity,
 * whose results come back to onActivityResult keyed by request code. Each image view's tag holds
 * its current file path and decides whether a tap selects or previews. On save, the network and
 * the form are checked, the text fields are copied into fields, and submitCar hands the parameters
 * to a reused CarUploadTask.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.control.BaseTask;
import com.brinelin.library.ui.photo.PhotoPreviewActivity;
import com.brinelin.library.ui.photo.PhotoSelectorActivity;
import com.brinelin.library.widget.DateChoiceDialog;
import com.brinelin.library.widget.ProcessImageView;
import com.brinelin.library.widget.VehicleKeyboard;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * @ClassName: AddCarActivity
 * @Description: 添加车辆
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {

	/** 车牌号 */
	@ViewInject(R.id.et_car_number)
	EditText plateNumberEdit;

	/** 车辆类型 */
	@ViewInject(R.id.et_car_type)
	EditText carTypeEdit;

	/** 车辆颜色 */
	@ViewInject(R.id.et_car_color)
	EditText carColorEdit;

	/** 购车时间 */
	@ViewInject(R.id.im_choice_date)
	ImageView buyDateButton;

	@ViewInject(R.id.et_buy_time)
	EditText buyTimeEdit;

	/** 车辆照片 */
	@ViewInject(R.id.im_choice_photo)
	ProcessImageView carPhotoImage;

	/** 行驶证照片 */
	@ViewInject(R.id.im_choice_license_photo)
	ProcessImageView licensePhotoImage;

	DateChoiceDialog datePicker;
	VehicleKeyboard plateKeyboard;
	String carPhotoPath, licensePhotoPath;
	String carType, carColor, purchaseDate;
	String photoDir;
	RequestParams carParams;
	boolean hasCarPhoto, hasLicensePhoto;
	HttpSender apiClient;
	BaseTask<String, RequestParams> carCallback;

	/**
	 * Opens the preview in edit mode so the user can change the photo; the returned path arrives
	 * in onActivityResult under request code 1003 or 1004.
	 */
	private void startPhotoPreview(String photoFilePath, int requestCode) {
		Intent intent = new Intent(this, PhotoPreviewActivity.class);
		intent.putExtra("photo", photoFilePath);
		// 编辑模式
		intent.putExtra("editMode", true);
		startActivityForResult(intent, requestCode);
	}

	private void showPhoto(String photoFilePath, ImageView iv) {
		// The tag is what onClick checks to choose between preview and selection.
		iv.setTag(photoFilePath);
		if (!TextUtils.isEmpty(photoFilePath)) {
			ImageLoaderManager.getInstance(R.drawable.default_img).display("file://" + photoFilePath,
					iv);
		} else {
			iv.setImageResource(R.drawable.camera_bg);
		}
	}

	/**
	 * Returns true only when the plate is non-empty and both hasCarPhoto and hasLicensePhoto are
	 * false; an empty plate also shows a toast.
	 */
	private boolean validateForm() {
		boolean on = !TextUtils.isEmpty(plateNumberEdit.getText());
		if (!on) {
			showToastRes(R.string.car_no_is_null);
		} else {
			on = !(hasCarPhoto || hasLicensePhoto);
		}
		return on;
	}

	private void submitCar() {
		carParams = HttpSender.prepareParams(carParams);
		// All values travel as query string parameters; type, colour and date come from the fields
		// that onClick fills just before calling this method.
		carParams.addQueryStringParameter("plateNumber", plateNumberEdit.getText().toString());
		carParams.addQueryStringParameter("carType", carType);
		carParams.addQueryStringParameter("carColor", carColor);
		carParams.addQueryStringParameter("purchaseDate", purchaseDate);
		carParams.addQueryStringParameter("userTelephone", MyApplication.getUserTelephone());
		// 参数准备完毕,开始提交车辆
		if (carCallback == null) {
			carCallback = new CarUploadTask(this);
		}
		carCallback.execute(carParams);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_car_add);
		titleView.setText(R.string.car_add);
		buyDateButton.setOnClickListener(this);
		carPhotoImage.setOnClickListener(this);
		licensePhotoImage.setOnClickListener(this);
		plateNumberEdit.setOnClickListener(this);
		// The keyboard is built once here with an AddCarPhoneCallback bound to this activity.
		plateKeyboard = new VehicleKeyboard(this, new AddCarPhoneCallback(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		apiClient = HttpSender.getInstance();
		photoDir = FileUtils.getStoragePath("photo/");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String retPath = data.getStringExtra("photo");
		switch (requestCode) {
		// 1001 and 1002 come from PhotoSelectorActivity, 1003 and 1004 from PhotoPreviewActivity;
		// odd codes are the car photo and even codes the driving licence photo.
		case 1001:
		case 1002:
			// 图片选择后,显示图片
			if (requestCode == 1001) {
				showPhoto(retPath, carPhotoImage);
				carPhotoPath = retPath;
			} else if (requestCode == 1002) {
				showPhoto(retPath, licensePhotoImage);
				licensePhotoPath = retPath;
			}
			break;
		case 1003:
		case 1004:
			// 图片预览完毕后,显示图片
			if (requestCode == 1003) {
				showPhoto(retPath, carPhotoImage);
				carPhotoPath = retPath;
			} else if (requestCode == 1004) {
				showPhoto(retPath, licensePhotoImage);
				licensePhotoPath = retPath;
			}
			break;
		}
	}

	@Override
	@OnClick(R.id.btn_save)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_car_number:
			plateKeyboard.showPlate(getWindow().getDecorView().getRootView(),
					plateNumberEdit.getText().toString());
			break;
		case R.id.im_choice_date:
			if (datePicker == null) {
				datePicker = new DateChoiceDialog(this, new AddCarCallback(this));
			}
			datePicker.show();
			break;
		case R.id.btn_save:
			// The network is checked before validation, so with no connection the offline toast
			// shows even for an empty plate.
			if (NetworkUtils.isNetworkAvailable(this)) {
				if (validateForm()) {
					// These copies must be made before submitCar, which reads the fields rather
					// than the views.
					carType = carTypeEdit.getText().toString();
					carColor = carColorEdit.getText().toString();
					purchaseDate = buyTimeEdit.getText().toString();
					// 提交车辆信息
					submitCar();
				}
			} else {
				showToast(getString(R.string.rechargeable_network));
			}
			break;
		case R.id.im_choice_photo:
			// A tag means a photo is already set, so the tap previews it; otherwise the selector
			// opens with choiceMode 1 and request code 1001.
			if (carPhotoImage.getTag() != null) {
				startPhotoPreview((String) carPhotoImage.getTag(), 1003);
			} else {
				ActivityHelper.startActivity(this, PhotoSelectorActivity.class, "choiceMode",
						1, 1001);
			}
			break;
		case R.id.im_choice_license_photo:
			if (licensePhotoImage.getTag() != null) {
				startPhotoPreview((String) licensePhotoImage.getTag(), 1004);
			} else {
				ActivityHelper.startActivity(this, PhotoSelectorActivity.class, "choiceMode",
						1, 1002);
			}
			break;
		}
	}

}
