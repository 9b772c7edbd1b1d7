/*
 * Closes the report-reason popup of the callback's fragment when its content view is clicked,
 * calling dismiss only while the popup is showing.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;

class ReportPopupDismissListener implements View.OnClickListener {
    final CircleMineReportOptionsCallback callback;
    ReportPopupDismissListener(CircleMineReportOptionsCallback callback){
        this.callback=callback;
    }
    @Override
    public void onClick(View v) {
        if (callback.fragment.popupWindow.isShowing()) {
            callback.fragment.popupWindow.dismiss();
        }
    }
}
