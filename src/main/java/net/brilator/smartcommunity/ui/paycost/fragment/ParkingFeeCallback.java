/*
 * Result handler for the parking-fee request of ParkingCardPayFragment. On success it parses the
 * fee from the base callback's JSON, shows the expiry date and applies the first fee unit. On
 * error it clears the fee, its texts and the duration and unit state before reporting. Each path
 * closes the loading indicator itself, because the inherited dismissLoading is overridden to do
 * nothing.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;

class ParkingFeeCallback extends ResultCallback {
    final ParkingCardPayFragment fragment;

    ParkingFeeCallback(ParkingCardPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The keyboard is hidden only after the base start handling has run.
        ActivityHelper.hideSoftInput(fragment.mActivity);
    }

    @Override
    public void onError(AppException e) {
        super.dismissLoading();

        // Views are touched only while the fragment is attached; the loading indicator is
        // dismissed either way.
        if (fragment.isAdded()) {

            fragment.mParkingCardFee = null;

            fragment.mTextValidity.setText("");
            fragment.tv_number.setText("");
            fragment.mTextType.setText("");

            fragment.mPayCostDuration = 0;
            fragment.mFeeUnit = null;

            if (fragment.mNumberChoiceDialog != null && fragment.mNumberChoiceDialog.getAdapter() != null) {
                // Calls setChoices with no arguments on the number picker's adapter, but only when
                // both the picker and its adapter exist.
                fragment.mNumberChoiceDialog.getAdapter().setChoices();
            }

            fragment.mTextDelay.setText("");
            fragment.mTextAmount.setText("");

            // The code and a message built from e and the fee-failure string are handed to
            // JsonUtils.handleError.
            JsonUtils.handleError(getCode(), resolveMessage(e, fragment.getString(R.string.error_getparkingcard_fee_fail)));
        }
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        parseParkingFee((String) obj);
    }

    @Override
    public void dismissLoading() {
    }

    /**
     * Parsing uses getJson() from the base callback, not the string t.
     */
    public void parseParkingFee(String t) throws JSONException {
        fragment.mParkingCardFee = JsonUtils.parseParkingCardFee(getJson());

        if (fragment.mParkingCardFee != null) {
            // timeExpired is parsed with the yyyyMMdd pattern and then formatted with
            // DateUtils.formatDay for display.
            fragment.mTextValidity.setText(DateUtils.formatDay(DateUtils.parseDate(
                    fragment.mParkingCardFee.timeExpired, "yyyyMMdd")));

            // Only the first fee unit is applied. With an empty list, the previously set unit
            // stays.
            if (CollectionUtils.isNotEmpty(fragment.mParkingCardFee.feeUnitlis)) {
                fragment.setFeeUnit(fragment.mParkingCardFee.feeUnitlis
                        .get(0));
            }
        }
        // Reached only when parsing did not throw; a JSONException skips the dismissal here.
        super.dismissLoading();
    }
}
