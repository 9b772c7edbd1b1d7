/*
 * Opens a screen for a tapped row of the fragment's circle list, choosing the target activity and
 * extras from the tapped CircleEventInfo.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import java.io.Serializable;

import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMainItemClickListener
        implements android.widget.AdapterView.OnItemClickListener{

    final CircleMainFragment fragment;

    CircleMainItemClickListener(CircleMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The item is fetched through the list view itself rather than the adapter, using the
        // position the click reports.
        CircleEventInfo circleeventinfo = (CircleEventInfo) fragment.lv.getItemAtPosition(i);
        // Items whose typeCode is WYTZ open nothing. circleType 2 opens the vote screen with
        // noticeNo and voteType, and every other type opens the detail screen with noticeNo alone.
        if (!circleeventinfo.typeCode.equals("WYTZ"))
            if (circleeventinfo.circleType == 2) {
                // The key array is built once and cached on the fragment. Its order must match the
                // order of the values array passed below.
                if (fragment.mKeys == null)
                    fragment.mKeys = (new String[]{
                            "noticeNo", "voteType"
                    });
                ActivityHelper.startActivity(fragment.activity, CircleVoteActivity.class, fragment.mKeys, new Serializable[]{
                        circleeventinfo.noticeNo, Integer.valueOf(circleeventinfo.voteType)
                });
            } else {
                ActivityHelper.startActivity(fragment.activity, CircleDetailActivity.class, "noticeNo", circleeventinfo.noticeNo);
            }
    }
}
