package net.brilator.smartcommunity.ui.merchant;

import android.view.View;

import com.brinelin.library.widget.OnItemSelectedListener;

class MerchantOrderItemClickListener implements OnItemSelectedListener {

    final MerchantOrderActivity activity;

    MerchantOrderItemClickListener(MerchantOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View parent, int position) {
        // The selected wheel position is stored directly as the order quantity.
        activity.quantity = position;
    }
}
