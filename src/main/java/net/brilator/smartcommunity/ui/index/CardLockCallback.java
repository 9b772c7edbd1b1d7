/*
 * Handles the server reply to a parking-card lock request made from HomeFragment: a loading
 * indicator appears on start, failures are reported and the banner redrawn, and success flips the
 * lock flag of the card at the fragment's current index and pushes the card list back to the
 * banner adapter. It reads and changes the fragment's community and card state directly, so
 * currentCardIndex must still point at the requested card when the reply arrives.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.http.ResultCallback;

class CardLockCallback extends ResultCallback {

    final HomeFragment fragment;

    CardLockCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.mMainActivity, R.string.app_comminting);
    }

    @Override
    public void onError(AppException e) {
        // isAdded guards getString, which needs the fragment attached to an activity.
        if (fragment.isAdded()) {
            JsonUtils.handleError(getCode(), resolveMessage(e, fragment.getString(R.string.error_operation_fail)));
            // Rebinds the banner views from the card list, which a failed request leaves
            // unchanged.
            if (fragment.mCardBannerAdapter != null) {
                fragment.mCardBannerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The response text is not read; the local flag is inverted instead: "0" becomes "1", and any
     * other value, including null, becomes "0".
     */
    public void toggleCardLock(String response) {
        if (fragment.mCurrentCommunity != null) {
            Object obj = fragment.mCurrentCommunity.cards.get(fragment.currentCardIndex);
            // Cards of other types at this index are left untouched.
            if (obj instanceof ParkingCardInfo) {
                ParkingCardInfo parkingCardInfo = (ParkingCardInfo) obj;
                if ("0".equals(parkingCardInfo.isLock)) {
                    parkingCardInfo.isLock = "1";
                } else {
                    parkingCardInfo.isLock = "0";
                }
                if (fragment.mCardBannerAdapter != null) {
                    // The same list is handed back so the banner rebinds with the toggled flag.
                    fragment.mCardBannerAdapter.setItems(fragment.mCurrentCommunity.cards);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        toggleCardLock((String) obj);
    }
}
