/*
 * Makes the report-reason list single-choice. Tapping a row checks it, unchecks every other row
 * and records that row's name as the report content.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CircleMainReportItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CircleMainListAdapter adapter;

    CircleMainReportItemClickListener(CircleMainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // only the tapped reason stays checked
        int j = 0;
        // Every index from 0 to hashMaps.size()-1 is written, so checks left from an earlier tap
        // are cleared. Tapping row 2 of 4 stores false, false, true, false.
        while (j < adapter.fragment.hashMaps.size()) {
            if (i == j)
                adapter.fragment.reportAdapter.checkedStates.put(j, true);
            else
                adapter.fragment.reportAdapter.checkedStates.put(j, false);
            j++;
        }
        adapter.fragment.reportAdapter.notifyDataSetChanged();
        // The chosen reason's name is what CircleMainReportSendClickListener sends.
        adapter.fragment.reprotContent = (String) ((HashMap) adapter.fragment.hashMaps.get(i)).get("name");
    }
}
