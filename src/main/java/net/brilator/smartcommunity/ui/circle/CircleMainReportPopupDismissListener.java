/*
 * Closes the fragment's report popup when its root view is tapped, and does nothing if the popup
 * is already hidden.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;

class CircleMainReportPopupDismissListener
        implements android.view.View.OnClickListener{

    final ReportListCallback callback;

    CircleMainReportPopupDismissListener(ReportListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback.fragment.popupWindow.isShowing())
            callback.fragment.popupWindow.dismiss();
    }
}
