/*
 * Shows a read-only view of one Car passed in the intent under "carParams". Text fields are filled
 * directly or with a placeholder. Each photo with a non-empty URL is loaded and made tappable to
 * open a full preview.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.ui.photo.PhotoPreviewActivity;
import com.brinelin.library.widget.ProcessImageView;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * @ClassName: CarDetailActivity
 * @Description: 车辆详情
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 车牌号 */
	@ViewInject(R.id.tv_car_number)
	TextView plateNumberText;

	/** 车辆类型 */
	@ViewInject(R.id.tv_car_type)
	TextView carTypeText;

	/** 车辆颜色 */
	@ViewInject(R.id.tv_car_color)
	TextView carColorText;

	/** 购车时间 */
	@ViewInject(R.id.tv_buy_time)
	TextView buyTimeText;

	/** 车辆照片 */
	@ViewInject(R.id.im_car_photo)
	ProcessImageView carPhotoImage;

	/** 行驶证照片 */
	@ViewInject(R.id.im_license_photo)
	ProcessImageView licensePhotoImage;

	Car car;

	/**
	 * Null or empty values show "暂无"; for example an empty carColor displays "暂无" instead of a
	 * blank line.
	 */
	private String valueOrDefault(String value) {
		return TextUtils.isEmpty(value) ? "暂无" : value;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_car_detail);
		titleView.setText("车辆详情");
	}

	@Override
	public void loadData() {
		super.loadData();
		car = getIntent().getParcelableExtra("carParams");
		if (car != null) {
			// The plate number is shown as is, without the placeholder.
			plateNumberText.setText(car.plateNumber);
			carTypeText.setText(valueOrDefault(car.carType));
			carColorText.setText(valueOrDefault(car.carColor));
			buyTimeText.setText(valueOrDefault(car.purchaseDate));
			if (!TextUtils.isEmpty(car.carPhotoUrl)) {
				ImageLoaderManager.getInstance(R.drawable.default_img).display(car.carPhotoUrl,
						carPhotoImage);
				carPhotoImage.setOnClickListener(this);
			}
			if (!TextUtils.isEmpty(car.drivingLicenseUrl)) {
				ImageLoaderManager.getInstance(R.drawable.default_img).display(
						car.drivingLicenseUrl, licensePhotoImage);
				licensePhotoImage.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (car != null) {
			Intent intent = new Intent(this, PhotoPreviewActivity.class);
			// Unlike the car-adding screen, this preview gets no editMode extra, only
			// photoFilePath set to false.
			intent.putExtra("photoFilePath", false);
			// Only the two photo views have this listener, and each is registered only when its
			// URL is non-empty, so the chosen URL is never empty here.
			switch (v.getId()) {
			case R.id.im_car_photo:
				intent.putExtra("photo", car.carPhotoUrl);
				break;
			case R.id.im_license_photo:
				intent.putExtra("photo", car.drivingLicenseUrl);
				break;
			}
			startActivity(intent);
		}
	}
}
