package net.brilator.smartcommunity.ui.merchant;

import android.view.View;

/**
 * Closes the resting prompt by dismissing the dialog held on the list activity.
 */
class ClosePromptClickListener implements View.OnClickListener {

        final MerchantItemClickListener parentListener;

        ClosePromptClickListener(MerchantItemClickListener listener){
            this.parentListener = listener;
        }

        @Override
        public void onClick(View v) {
            parentListener.listActivity.dialog.dismiss();
        }
    };
