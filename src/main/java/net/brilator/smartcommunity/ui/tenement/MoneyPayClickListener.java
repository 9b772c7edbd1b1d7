/*
 * Every click is passed to ContextHelper.handleClick with the activity's context, whichever view
 * was clicked.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.view.View;

import com.helper.ContextHelper;

/**
 * 接口缴费界面的点击监听类
 */
class MoneyPayClickListener implements View.OnClickListener {
    final TenementMoneyPayActivity activity;

    MoneyPayClickListener(TenementMoneyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContextHelper.handleClick(activity.context);
    }
}
