/*
 * Connects the circle list adapter's per-item actions (report, collect, praise and image tap) to
 * CircleMainFragment. Collect and praise first store the item's noticeNo on the fragment, and
 * collect also stores its collectionFlag, because the result callbacks later find list items by
 * that stored noticeNo. Reporting builds the popup view and wires its reason list and send button.
 * The popup itself is shown by ReportListCallback once the reasons arrive.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinelin.library.widget.ZoomPopup;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMainListAdapter extends net.brilator.smartcommunity.adapter.CircleEventAdapter {
    final CircleMainFragment fragment;

    CircleMainListAdapter(CircleMainFragment fragment, Context context, List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public void onReport(CircleEventInfo circleeventinfo) {
        // Starts fetching report reasons. ReportListCallback later fills lvListView and shows
        // viewReport, both of which are assigned just below.
        fragment.getReport();
        fragment.viewReport = LayoutInflater.from(fragment.activity).inflate(R.layout.activity_circle_report, null);
        fragment.lvListView = (ListView) fragment.viewReport.findViewById(R.id.lvListView);
        TextView textview = (TextView) fragment.viewReport.findViewById(R.id.btn_send);
        fragment.lvListView.setOnItemClickListener(new CircleMainReportItemClickListener(this));
        textview.setOnClickListener(new CircleMainReportSendClickListener(this, circleeventinfo));
    }

    @Override
    public void onCollect(CircleEventInfo circleeventinfo) {
        // CollectCallback reads this stored flag to tell whether the request collected or
        // uncollected the item.
        fragment.collectionFlag = circleeventinfo.collectionFlag;
        fragment.noticeNo = circleeventinfo.noticeNo;
        fragment.confirmCollect(circleeventinfo.noticeNo);
    }

    @Override
    public void onPraise(CircleEventInfo circleeventinfo) {
        // A nonzero likeFlag means the item was already praised, so only a toast is shown and no
        // request is sent.
        if (circleeventinfo.likeFlag != 0) {
            Toast.makeText(fragment.activity, "\u60A8\u5DF2\u70B9\u8FC7\u8D5E\u4E0D\u80FD\u91CD\u590D\u70B9\u51FB", Toast.LENGTH_SHORT).show();
            return;
        } else {
            fragment.noticeNo = circleeventinfo.noticeNo;
            fragment.confirmPraise(circleeventinfo.noticeNo);
            return;
        }
    }

    @Override
    public void onNoticeClick(CircleEventInfo circleeventinfo) {
        if (fragment.mUrlList != null)
            fragment.mUrlList.clear();
        // Only a non-empty msgImage opens the zoom popup, which starts at index 0 of a one-image
        // list.
        if (circleeventinfo.msgImage != null && !circleeventinfo.msgImage.equals("")) {
            fragment.mUrlList.add(circleeventinfo.msgImage);
            if (fragment.mUrlList != null) {
                fragment.mZoomPopupWindow = new ZoomPopup(fragment.getActivity(), fragment.mUrlList);
                fragment.mZoomPopupWindow.setInitialPosition(0);
                fragment.mZoomPopupWindow.show(fragment.getActivity().getWindow().getDecorView());
            }
            return;
        }
    }
}
