/*
 * Keeps a CircleIndicator in step with a card view. Whenever the view reports a selected item,
 * that item's index becomes the indicator's current item.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import com.brinelin.library.widget.AdapterItemSelectedListener;
import com.brinelin.library.widget.CircleIndicator;
import com.brinelin.library.widget.ItemAdapterView;

/**
 * 切换卡片时同步圆点指示器
 */
class CircleIndicatorPageListener implements AdapterItemSelectedListener {

    /**
     * 所属循环指示器
     */
    final CircleIndicator indicator;

    /**
     * 外部类
     */
    final CommunityCardAdapter owner;

    CircleIndicatorPageListener(CommunityCardAdapter owner, CircleIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    /**
     * Nothing happens when the selection is cleared, so the indicator keeps its last position.
     */
    @Override
    public void onNothingSelected(ItemAdapterView<?> itemAdapterView) {

    }

    @Override
    public void onItemSelected(ItemAdapterView<?> itemAdapterView, View view, int i, long l) {
        indicator.setCurrentItem(i);
    }

}
