/*
 * Password dialog for forcing a parking lock open. On confirm it forwards the typed password
 * together with the lock state, community ID and plate of mCurrentParkingCard, which
 * onParkingHelpClick sets before showing it.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;

import net.brilator.smartcommunity.widget.ForceDialog;

class PasswordInputDialog extends ForceDialog {
	final HomeCardAdapter owner;

	PasswordInputDialog(HomeCardAdapter adapter, Context context, boolean cancelable) {
		super(context, cancelable);
		this.owner = adapter;
	}

	@Override
	public void onPasswordConfirm(String mPwd) {
		owner.fragment.forceOpen(owner.fragment.mCurrentParkingCard.isLock,
				owner.fragment.mCurrentParkingCard.commID,
				owner.fragment.mCurrentParkingCard.plateNumber, mPwd);
	}
}
