/*
 * Receives a text value and puts it into the fill-order activity's waitWashEdit field, replacing
 * what the field held.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.callback.ValueCallback;

class MerchantTextCallback implements ValueCallback<String> {
    final WashCarFillOrderActivity activity;

    MerchantTextCallback(WashCarFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void accept(String t) {
        activity.waitWashEdit.setText(t);
    }
}
