/*
 * Submit button handler for the cart. With at least one selected item it calls initTitleBar,
 * otherwise it shows a hint string; clicks on other view ids are ignored.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;

import net.brilator.smartcommunity.R;

/**
 * 提交按钮点击事件
 */
class SubmitClickListener implements View.OnClickListener {
	final ShoppCarActivity activity;

	SubmitClickListener(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_submit:
			if(activity.selectedItems!=null&&activity.selectedItems.size()>0){
				activity.initTitleBar();
			}else{
				activity.showToastRes(R.string.shopp_checked_true);
			}
			break;
		}
	}
}
