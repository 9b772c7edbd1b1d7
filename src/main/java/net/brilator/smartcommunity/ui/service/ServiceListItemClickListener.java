/*
 * Opens the order screen for a tapped service when its outsideOrder flag is the string "true";
 * otherwise shows a notice that the merchant is resting and not taking new orders.
 */
package net.brilator.smartcommunity.ui.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.ServiceInfo;

class ServiceListItemClickListener implements AdapterView.OnItemClickListener {
	final ServiceListActivity listActivity;

	ServiceListItemClickListener(ServiceListActivity activity) {
		listActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ServiceInfo serviceInfo = (ServiceInfo) listActivity.adapter.getItem(position);

		if (serviceInfo.outsideOrder.equals("true")) {
			// Reuses this activity's own intent, so its existing extras travel along with
			// serviceInfo, which the order screen reads back with getParcelableExtra.
			Intent intent = listActivity.getIntent();
			intent.putExtra("serviceInfo", com.baoyz.pg.a.a(serviceInfo));
			intent.setClass(listActivity, ServiceSubmitOrderActivity.class);
			listActivity.startActivity(intent);
		} else {
			// Stored on the activity so ServiceClosedDialogListener can dismiss it.
			listActivity.dialog = ActivityHelper.createDialog(listActivity, null, "商家休息中，暂时不接受新订单",
					new ServiceClosedDialogListener(this), "确定", true);
			listActivity.dialog.show();
		}
	}
}
