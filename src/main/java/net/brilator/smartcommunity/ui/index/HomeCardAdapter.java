/*
 * Connects the card banner's per-card actions to HomeFragment. Each callback starts a screen for
 * the tapped card, calls a fragment request such as lockCar or forceOpen, or shows a dialog or
 * popup. Gallery ids are reduced modulo getDataSize() to a card index. Parking help and QR code
 * actions leave state on the fragment (mCurrentParkingCard, mForceDialog, popupWindow2) that
 * PasswordInputDialog and PopupDismissListener read later.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CardListAdapter;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.card.GuestAuthorizedActivity;
import net.brilator.smartcommunity.ui.paycost.ParkingPayActivity;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;
import net.brilator.smartcommunity.ui.paycost.RechargeableActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.CarportLockActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.RCardMoneyActivity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;

class HomeCardAdapter extends CardListAdapter {

	final HomeFragment fragment;

	HomeCardAdapter(HomeFragment fragment, Context context,
			List<Object> cardList) {
		super(context, cardList);
		this.fragment = fragment;
	}

	@Override
	public void onParkingSwitch(int id, ParkingCardInfo car, boolean on) {
		// The gallery id is folded onto the data; with 3 cards, id 7 gives index 1. A data size of
		// zero throws ArithmeticException here.
		fragment.currentCardIndex = id % getDataSize();
		if (car != null) {// 是否存在车辆数据
			String on_welcome;
			// Switching on sends "0" and switching off sends "1" as the first lockCar argument.
			if (on) {
				on_welcome = "0";
			} else {
				on_welcome = "1";
			}
			fragment.lockCar(on_welcome, car.commID, car.plateNumber,
					car.plateState);
		} else {
			fragment.mMainActivity.showToastRes(R.string.error_operation_fail);
		}

	}

	@Override
	public void onLockCallClick(LockCardInfo lockCard) {

		// ACTION_DIAL only fills the dialer with the number. A null or empty callPhone shows a
		// toast instead.
		if (lockCard.callPhone != null && !lockCard.callPhone.equals("")) {
			Uri uri = Uri.parse("tel:" + lockCard.callPhone);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			fragment.startActivity(intent);
		} else {
			fragment.mMainActivity.showToastRes(R.string.home_phone_is_null);
		}
	}

	@Override
	public void onParkingHelpClick(ParkingCardInfo car) {
		// The card is stored before the dialog shows because PasswordInputDialog reads
		// mCurrentParkingCard when the password is confirmed.
		fragment.mCurrentParkingCard = car;
		// The dialog is built once and reused for later cards, so it always acts on whichever card
		// was stored last.
		if (fragment.mForceDialog == null) {
			fragment.mForceDialog = new PasswordInputDialog(this, fragment.mMainActivity, true);

		}
		fragment.mForceDialog.show();

	}

	@Override
	public void onRechargeClick(RechargeableCard rechargeableCard) {
		// The card goes to RechargeableActivity through com.baoyz.pg.a.a under the key
		// "rechargeableCard".
		ActivityHelper.startActivity(fragment.mMainActivity, RechargeableActivity.class,
				"rechargeableCard", com.baoyz.pg.a
						.a(rechargeableCard),
				106);
	}

	@Override
	public void onPayCostClick(int id) {
		Intent intent = new Intent(fragment.mMainActivity, PayCostActivity.class);
		intent.putExtra("community",
				com.baoyz.pg.a.a(fragment.mCurrentCommunity));
		// Both puts use the key "position", so the later one replaces this value. PayCostActivity
		// receives id % getDataSize(); with 2 cards, id 5 gives 1.
		intent.putExtra("position", fragment.currentCardIndex);
		intent.putExtra("position", id % getDataSize());
		fragment.startActivity(intent);
	}

	@Override
	public void onQrCodeClick(LockCardInfo lockCard) {
		View view = LayoutInflater.from(fragment.mMainActivity).inflate(
				R.layout.activity_home_qrcode, null);
		ImageView img_qrCode1 = (ImageView) view
				.findViewById(R.id.img_qrCode1);
		ImageView img_qrCode2 = (ImageView) view
				.findViewById(R.id.img_qrCode2);
		ImageView img_qrCode3 = (ImageView) view
				.findViewById(R.id.img_qrCode3);
		ImageView img_qrCode4 = (ImageView) view
				.findViewById(R.id.img_qrCode4);
		ImageView img_qrCode5 = (ImageView) view
				.findViewById(R.id.img_qrCode5);
		// 获取手机屏幕尺寸
		DisplayMetrics metric = new DisplayMetrics();
		fragment.mMainActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// On a 1080-pixel-wide screen, qrcodeWidth is 432 and qrCodeWidth is 308 after truncation
		// to int.
		int width = metric.widthPixels;
		fragment.qrcodeWidth = (int) (width / 2.5);
		fragment.qrCodeWidth = (int) (width / 3.5);

		// Only img_qrCode3 gets the larger qrcodeWidth size. With an empty qRCode, the five image
		// views keep whatever the layout gives them.
		if (!TextUtils.isEmpty(lockCard.qRCode)) {
			img_qrCode1.setImageBitmap(BitmapScaler.createQRCode(lockCard.qRCode,
					fragment.qrCodeWidth,
					fragment.qrCodeWidth));
			img_qrCode2.setImageBitmap(BitmapScaler.createQRCode(lockCard.qRCode,
					fragment.qrCodeWidth,
					fragment.qrCodeWidth));
			img_qrCode3.setImageBitmap(BitmapScaler.createQRCode(lockCard.qRCode,
					fragment.qrcodeWidth, fragment.qrcodeWidth));
			img_qrCode4.setImageBitmap(BitmapScaler.createQRCode(lockCard.qRCode,
					fragment.qrCodeWidth,
					fragment.qrCodeWidth));
			img_qrCode5.setImageBitmap(BitmapScaler.createQRCode(lockCard.qRCode,
					fragment.qrCodeWidth,
					fragment.qrCodeWidth));
		}
		// The popup is kept on the fragment so PopupDismissListener can close it when the content
		// view is tapped.
		fragment.popupWindow2 = ActivityHelper.createPopupWindow(view);
		view.setOnClickListener(new PopupDismissListener(this));
		fragment.popupWindow2.showAtLocation(view,
				Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onTemporaryPayClick(RechargeableCard rechargeableCard) {
		ActivityHelper
				.startActivity(fragment.mMainActivity, ParkingPayActivity.class);
	}

	@Override
	public void onMoneyClick(RechargeableCard rechargeableCard) {
		ActivityHelper.startActivity(fragment.mMainActivity,
				RCardMoneyActivity.class);
	}

	@Override
	public void onAuthorizedClick() {
		ActivityHelper
				.startActivity(fragment.mMainActivity, GuestAuthorizedActivity.class,
						"community", com.baoyz.pg.a
								.a(fragment.mCurrentCommunity));
	}

	@Override
	public void onLogoClick(RechargeableCard rechargeableCard) {
		ActivityHelper.startActivity(fragment.mMainActivity,
				CarportLockActivity.class,
				106);
	}

}
