/*
 * Opens the detail screen for a tapped complaint row. It looks the item up by position in the
 * activity's adapter and passes it to ComplainDetailActivity under the "complainInfo" extra, which
 * that screen reads back with getParcelableExtra.
 */
package net.brilator.smartcommunity.ui.complain;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.ComplainInfo;

class ComplainItemClickListener implements AdapterView.OnItemClickListener {
    final ComplainListDetailActivity activity;

    ComplainItemClickListener(ComplainListDetailActivity complainListDetailActivity) {
        activity = complainListDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ComplainInfo complainInfo = activity.adapter.getItem(position);
        Intent intent = new Intent(activity, ComplainDetailActivity.class);
        intent.putExtra("complainInfo", com.baoyz.pg.a.a(complainInfo));
        activity.startActivity(intent);
    }
}
