/*
 * Opens the parking-card picker for ParkingCardPayFragment. It first builds the fragment's
 * mParkingCards list by keeping only the ParkingCardInfo entries of mCardInfos, and caches that
 * list on the fragment so later runs skip the filtering. It then shows a ListPopup over those
 * cards, or a toast when there are none.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.ListPopup;

import java.util.ArrayList;

import net.brilator.smartcommunity.model.ParkingCardInfo;

class ParkingCardDialogTask implements Runnable {
    final ParkingCardPayFragment fragment;

    ParkingCardDialogTask(ParkingCardPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mParkingCards == null) {
            for (Object car : fragment.mCardInfos) {
                if (car instanceof ParkingCardInfo) {
                    // The list is created lazily, so it stays null when no entry matches, and the
                    // next run filters mCardInfos again.
                    if (fragment.mParkingCards == null) {
                        fragment.mParkingCards = new ArrayList<ParkingCardInfo>();
                    }
                    fragment.mParkingCards.add((ParkingCardInfo) car);
                }
            }
        }
        if (fragment.mParkingCards != null && fragment.mParkingCards.size() > 0) {
            // The click listener reaches the fragment through this task. The first card is passed
            // to the popup along with the adapter.
            fragment.mParkingCardDialog = new ListPopup<ParkingCardInfo>(fragment.mActivity, new ParkingCardAdapter(this, fragment.mActivity, fragment.mParkingCards),
                    new ParkingCardClickListener(this), fragment.mParkingCards.get(0));
            fragment.mParkingCardDialog.show();
        } else {
            ActivityHelper.showToast(fragment.mActivity, "暂未查询到车牌号");
        }
    }
}
