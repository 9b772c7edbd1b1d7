/*
 * Records the merchant service item the user tapped, stores the item and its itemNum on the
 * activity, shows its price as the order total, and redraws the list so the adapter can reflect
 * the new choice.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.R;

/** 服务项目点击事件；*/
class ServiceTypeItemClickListener implements AdapterView.OnItemClickListener{
    final WashCarFillOrderActivity activity;

    ServiceTypeItemClickListener(WashCarFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int i, long id) {
        if(activity.itemAdapter != null){
            activity.merchantItem = activity.itemAdapter.getItem(i);
            activity.itemNum = activity.merchantItem.itemNum;
            //更新总价格
            activity.sumView.setText(activity.getString(R.string.pay_money_format , activity.merchantItem.itemPrice));
            activity.itemAdapter.notifyDataSetChanged();
        }
    }
}
