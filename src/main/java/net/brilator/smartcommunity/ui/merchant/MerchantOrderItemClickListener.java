package net.brilator.smartcommunity.ui.merchant;

import android.view.View;

import com.brinelin.library.widget.OnNumChangeListener;

class MerchantOrderItemClickListener implements OnNumChangeListener {

    final MerchantOrderActivity activity;

    MerchantOrderItemClickListener(MerchantOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNumChange(View parent, int position) {
        // The new count is stored directly as the order quantity.
        activity.quantity = position;
    }
}
