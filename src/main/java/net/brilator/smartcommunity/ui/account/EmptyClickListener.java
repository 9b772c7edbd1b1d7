/*
 * Click listener whose onClick does nothing. The owner adapter reference is stored but never read.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * 空的点击事件
 */
class EmptyClickListener implements View.OnClickListener {

    /**
     * 外部类
     */
    final CommunityCardAdapter owner;

    EmptyClickListener(CommunityCardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }
}
