/*
 * Receives the plate text chosen in the plate dialog and writes it into the search input of
 * QueryCarOwnerActivity.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.callback.ValueCallback;

/**
 * 选择车牌字段
 */
class QueryCarOwnerTextCallback implements ValueCallback<String> {

    /**
     * 外部类
     */
    final QueryCarOwnerActivity activity;

    QueryCarOwnerTextCallback(QueryCarOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String text) {
        activity.searchInput.setText(text);
    }
}
