/*
 * Routes clicks from card widgets to the owning CardListAdapter, choosing the action by the
 * clicked view's id and reading the card from the view's tag. The lock-card views expect a
 * LockCardInfo tag, the parking help view a ParkingCardInfo, the recharge, temporary pay, logo and
 * money views a RechargeableCard, and pay-cost an Integer. A click whose tag is missing or of
 * another type does nothing. The QR code and record buttons open QRCodeLockActivity themselves
 * with the card under "lockCardInfo"; the other ids call adapter hooks whose bodies are empty in
 * CardListAdapter.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.card.QRCodeLockActivity;

class CardClickListener implements View.OnClickListener {
	/**
	 * Gives access to the adapter's package-private activity and to its hooks.
	 */
	final CardListAdapter adapter;

	CardClickListener(CardListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_qrCode:
			if (v.getTag() != null && v.getTag() instanceof LockCardInfo) {
				LockCardInfo lockCard = (LockCardInfo) v.getTag();
				ActivityHelper.startActivity(adapter.activity, QRCodeLockActivity.class, "lockCardInfo", lockCard);
			}
			break;
		// The authorized button is never tagged, so this hook takes no card.
		case R.id.btn_authorized:
			adapter.onAuthorizedClick();
			break;
		case R.id.lay_call:
			if (v.getTag() != null && v.getTag() instanceof LockCardInfo) {
				adapter.onLockCallClick((LockCardInfo) v.getTag());
			}
			break;
		case R.id.btn_rcord:
			if (v.getTag() != null && v.getTag() instanceof LockCardInfo) {
				LockCardInfo lockCard = (LockCardInfo) v.getTag();
				ActivityHelper.startActivity(adapter.activity, QRCodeLockActivity.class, "lockCardInfo", lockCard);
			}
			break;
		case R.id.im_qrcode_logo:
			if (v.getTag() != null && v.getTag() instanceof LockCardInfo) {
				adapter.onQrCodeClick((LockCardInfo) v.getTag());
			}
			break;
		case R.id.view_help:
			if (v.getTag() != null && v.getTag() instanceof ParkingCardInfo) {
				adapter.onParkingHelpClick((ParkingCardInfo) v.getTag());
			}
			break;
		case R.id.btn_rechargeable:
			if (v.getTag() != null && v.getTag() instanceof RechargeableCard) {
				adapter.onRechargeClick((RechargeableCard) v.getTag());
			}
			break;
		case R.id.btn_temporary_pay:
			if (v.getTag() != null && v.getTag() instanceof RechargeableCard) {
				adapter.onTemporaryPayClick((RechargeableCard) v.getTag());
			}
			break;
		case R.id.btn_payCost:
			// The Integer is the card's index among the parking cards, set in
			// CardListAdapter.getView.
			if (v.getTag() != null && v.getTag() instanceof Integer) {
				adapter.onPayCostClick(((Integer) v.getTag()));
			}
			break;
		case R.id.im_logo:
			if (v.getTag() != null && v.getTag() instanceof RechargeableCard) {
				adapter.onLogoClick((RechargeableCard) v.getTag());
			}
			break;
		case R.id.im_money:
			if (v.getTag() != null && v.getTag() instanceof RechargeableCard) {
				adapter.onMoneyClick((RechargeableCard) v.getTag());
			}
			break;
		// Ids not listed here are ignored.
		default:
			break;
		}
	}

}
