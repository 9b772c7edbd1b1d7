/*
 * Shows one visitor authorization, read from the Parcelable intent extra "GuestParam". loadData
 * fills the fields and reveals the car, photo and QR code sections only when their data is
 * present. For a guest with a QR code, it also works out a local file path under qrcode/.
 * initTitleBar then builds a popup once: if that file exists, the popup only shows the saved
 * image; otherwise it draws a larger QR code with door passwords, guest name and visit time.
 * showPopup drops it below the title.
 */
package net.brilator.smartcommunity.ui.card;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.widget.CustomTextView;
import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.ImageLayoutParams;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.Guest;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * 游客记录详情界面
 */
@SuppressLint("InflateParams")
public class VistorRecordDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_location)
	TextView locationView;
	@ViewInject(R.id.tv_guest_name)
	TextView guestNameView;
	@ViewInject(R.id.tv_guest_phone)
	TextView guestPhoneView;
	@ViewInject(R.id.rl_car)
	View carLayout;
	@ViewInject(R.id.tv_guest_car)
	TextView carNumberView;
	@ViewInject(R.id.tv_authorized_type)
	TextView authTypeView;
	@ViewInject(R.id.tv_visiting_time)
	TextView visitTimeView;
	@ViewInject(R.id.tv_guest_sex)
	TextView sexView;
	@ViewInject(R.id.rl_guestImg)
	View guestImgLayout;
	@ViewInject(R.id.rl_qrcode)
	View qrcodeLayout;
	@ViewInject(R.id.im_qrcode)
	ImageView qrcodeImage;
	@ViewInject(R.id.qrcodePhoto)
	EcoGallery photoGallery;

	/**
	 * A template for the top margin of the second and third password lines. Each line gets its own
	 * copy, so later setMargins calls do not change lines already added.
	 */
	LinearLayout.LayoutParams itemLayoutParams;
	ZoomPopup zoomPopup;
	/**
	 * Built at most once, by the first initTitleBar call; it stays null for guests without a QR
	 * code, and showPopup then does nothing.
	 */
	PopupWindow qrcodePopup;
	ImageLoaderManager imageLoader;

	Guest guest;
	List<String> imageUrls;
	/**
	 * The path is the storage path for qrcode/ plus "qrcode_" and guestNo; for example, guestNo 12
	 * gives the file name qrcode_12.
	 */
	String qrcodeFilePath;
	/**
	 * The gap in pixels above each password line after the first; 0 means it has not yet been read
	 * from resources.
	 */
	int spacing;

	/**
	 * These popup views are filled only in the generated variant; the saved-file variant creates
	 * just popupQrcodeImage.
	 */
	ImageView popupQrcodeImage;
	LinearLayout popupContent;
	LinearLayout passwordLayout;
	CustomTextView popupTitleView;
	TextView popupGuestNameView;
	TextView popupVisitTimeView;

	/**
	 * Checked once in loadData and cached; initTitleBar picks the popup variant from this flag,
	 * not from a fresh check.
	 */
	boolean fileExists;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_vistor_record_details);

		// A non-empty "title" extra overrides the default authorization-details title.
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setText(R.string.lock_guest_authorized_details);
		}
	}

	@Override
	public void loadData() {
		super.loadData();

		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
		guest = getIntent().getParcelableExtra("GuestParam");
		if (guest != null) {

			locationView.setText(guest.commName);
			guestNameView.setText(guest.guestName);
			guestPhoneView.setText(guest.guestPhone);

			// This only ever shows the car row, so the row stays in whatever state the layout
			// gives it when there is no plate number.
			if (!TextUtils.isEmpty(guest.plateNumber)) {
				carLayout.setVisibility(View.VISIBLE);
				carNumberView.setText(guest.plateNumber);
			}

			authTypeView.setText(JsonUtils.getLevelName(guest.authorizationType));
			visitTimeView.setText(DateUtils.normalizeDate(guest.visitDate));
			sexView.setText(JsonUtils.getKindName(guest.gender));

			if (!TextUtils.isEmpty(guest.imageUrl)) {
				// imageUrl holds comma-separated URLs; for example, two URLs give two gallery
				// pages, each in a square sized by qrcode_height.
				imageUrls = Arrays.asList(guest.imageUrl.split(","));
				guestImgLayout.setVisibility(View.VISIBLE);
				int dimension = getResources().getDimensionPixelSize(R.dimen.qrcode_height);
				ImageLayoutParams params = new ImageLayoutParams(dimension, dimension);
				VisitorRecordImageAdapter adapter = new VisitorRecordImageAdapter(this, this, imageUrls,
						params);
				photoGallery.setAdapter(adapter);
				photoGallery.setOnItemClickListener(new VisitorRecordItemClickListener(this));
			}

			if (!TextUtils.isEmpty(guest.guestQrCode)) {
				// The inline QR code is a square a quarter of the screen width, for example 270
				// pixels on a 1080-pixel screen.
				int widthHeight = MyApplication.screenWidth / 4;
				Bitmap image = BitmapScaler.createQRCode(guest.guestQrCode, widthHeight, widthHeight);
				qrcodeImage.setImageBitmap(image);
				qrcodeLayout.setVisibility(View.VISIBLE);

				String fileName = "qrcode_" + guest.guestNo;
				qrcodeFilePath = FileUtils.getStoragePath("qrcode/") + fileName;
				fileExists = FileUtils.exists(qrcodeFilePath);

				// The popup is built before the click listener is attached, so it already exists
				// by the time the QR image can be tapped.
				initTitleBar();
				qrcodeImage.setOnClickListener(new VisitorRecordDetailClickListener(this));
			}
		}
	}

	private void initTitleBar() {
		if (!TextUtils.isEmpty(guest.guestQrCode)) {
			// The view is inflated only once; later calls only refresh the contents.
			if (qrcodePopup == null) {
				View parentView = getLayoutInflater().inflate(R.layout.popup_authorized_result, null);
				popupContent = (LinearLayout) parentView.findViewById(R.id.ll_conent);

				if (!fileExists) {
					popupTitleView = (CustomTextView) parentView.findViewById(R.id.tv_title);
					popupGuestNameView = (TextView) parentView.findViewById(R.id.tv_guest_name);
					// An alpha of 230 out of 255 leaves the background about 90% opaque.
					parentView.getBackground().setAlpha(230);

					View shareView = parentView.findViewById(R.id.tv_share);
					shareView.setOnClickListener(new VisitorQrCodeClickListener(this));

					passwordLayout = (LinearLayout) parentView.findViewById(R.id.ll_pwd);
					popupVisitTimeView = (TextView) parentView.findViewById(R.id.tv_visiting_time);
					popupQrcodeImage = (ImageView) parentView.findViewById(R.id.im_qrcode);
				}

				qrcodePopup = ActivityHelper.createPopupWindow(parentView);
			}

			if (!fileExists) {
				// Half the screen width, for example 540 pixels on a 1080-pixel screen.
				int widthHeight = MyApplication.screenWidth / 2;
				popupQrcodeImage.setImageBitmap(BitmapScaler.createQRCode(guest.guestQrCode, widthHeight,
						widthHeight));
				if (spacing == 0) {
					Resources resources = getResources();
					spacing = resources.getDimensionPixelSize(R.dimen.dimen_15);
				}

				if (itemLayoutParams == null) {
					itemLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				}

				// Clearing first stops repeated calls from stacking duplicate password lines.
				passwordLayout.removeAllViews();
				// count is both the insert index and a sign that a line already exists. For
				// example, with door one empty, door two goes in at index 0 with no margin and
				// remark1 goes in at index 1 with spacing.
				int count = 0;
				if (!TextUtils.isEmpty(guest.doorOneDescription)) {
					TextView textView = new TextView(this);
					textView.setText(getString(R.string.lock_password_format, guest.doorOneDescription,
							guest.doorOnePassword));
					textView.setGravity(Gravity.CENTER);
					passwordLayout.addView(textView, count++);
				}

				if (!TextUtils.isEmpty(guest.doorTwoDescription)) {
					TextView textView = new TextView(this);
					textView.setText(getString(R.string.lock_password_format, guest.doorTwoDescription,
							guest.doorTwoPassword));
					itemLayoutParams.setMargins(0, count > 0 ? spacing : 0, 0, 0);
					textView.setGravity(Gravity.CENTER);
					passwordLayout.addView(textView, count++,
							new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) itemLayoutParams));
				}
				if (!TextUtils.isEmpty(guest.remark1)) {
					TextView textView = new TextView(this);
					textView.setText(getString(R.string.lock_password_format, guest.remark1, guest.remark2));
					itemLayoutParams.setMargins(0, count > 0 ? spacing : 0, 0, 0);
					textView.setGravity(Gravity.CENTER);
					passwordLayout.addView(textView, count,
							new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) itemLayoutParams));
				}

				popupTitleView.setTwoLineText(guest.commName, getString(R.string.lock_authorized_title));
				popupGuestNameView.setText(getString(R.string.guest_name_format, guest.guestName,
						JsonUtils.getFlagName(guest.gender)));
				// Reuses the visit time already normalized into the details view.
				String date = visitTimeView.getText().toString();
				popupVisitTimeView.setText(getString(R.string.lock_authorized_visiting_time_format, date));
			} else {
				// 二维码图片已保存到本地，直接显示本地文件
				popupContent.removeAllViews();
				popupQrcodeImage = new ImageView(this);
				popupQrcodeImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				popupContent.addView(popupQrcodeImage, 0);
				imageLoader.display("file://" + qrcodeFilePath, popupQrcodeImage);
			}
		}
	}

	final void showPopup() {
		if (qrcodePopup != null) {
			// The guard keeps a second call from showing the popup again while it is open.
			if (!qrcodePopup.isShowing()) {
				qrcodePopup.showAsDropDown(titleView);
			}
		}
	}
}
