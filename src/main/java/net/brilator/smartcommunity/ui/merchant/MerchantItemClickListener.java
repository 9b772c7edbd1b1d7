/*
 * Routes a tap on a merchant row. An accepting car-wash merchant opens the wash order form with
 * its merchantNum. A resting merchant gets a one-button prompt that ClosePromptClickListener
 * dismisses. Accepting merchants of other types do nothing.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.MerchantInfo;

/**
 * 商家列表点击事件监听类
 */
class MerchantItemClickListener implements AdapterView.OnItemClickListener {

    final MerchantListActivity listActivity;

    MerchantItemClickListener(MerchantListActivity activity){
        this.listActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MerchantInfo item = listActivity.adapter.getItem(position);
        // outsideOrder must be non-null here. merchantType is compared the other way round, so a
        // null type simply falls through.
        if(item.outsideOrder.equals("true")){
            if ("0".equals(item.merchantType)) {//洗车类
                // Reuses the list activity's own intent, so its existing extras travel to
                // WashCarFillOrderActivity along with merchantNum.
                Intent intent = listActivity.getIntent();
                intent.putExtra("merchantNum", item.merchantNum);
                intent.setClass(listActivity, WashCarFillOrderActivity.class);
                listActivity.startActivity(intent);
            }
        }else{
            // Stored on listActivity.dialog so ClosePromptClickListener can reach and dismiss it.
            listActivity.dialog = ActivityHelper.createDialog(listActivity, null, "商家休息中，暂时不接受新订单", new ClosePromptClickListener(this), "确定", true);
            listActivity.dialog.show();
        }
    }
}
