/*
 * Sends a report for the one circle item fixed when the popup was built, using whatever reason
 * text is currently stored on the fragment.
 */
package net.brilator.smartcommunity.ui.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMainReportSendClickListener implements android.view.View.OnClickListener {
    final CircleEventInfo info;
    final CircleMainListAdapter adapter;

    CircleMainReportSendClickListener(CircleMainListAdapter adapter, CircleEventInfo circleeventinfo) {
        super();
        this.adapter = adapter;
        info = circleeventinfo;
    }

    @Override
    public void onClick(View view) {
        // A null or empty reason, such as the one left after ReportCallback clears it, shows a
        // toast instead of sending.
        if (TextUtils.isEmpty(adapter.fragment.reprotContent))
            Toast.makeText(adapter.fragment.activity, "\u60A8\u8FD8\u6CA1\u6709\u52FE\u9009\u4EFB\u4F55\u5185\u5BB9", Toast.LENGTH_SHORT).show();
        else
            adapter.fragment.sendReport(info.noticeNo, adapter.fragment.reprotContent);
    }
}
