package com.brinelin.library.widget.wheel;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    /**
     * 条目数量
     * @return the items count
     */
    int getItemsCount();

    /**
     * 条目的最大长度
     * @return the maximum length of elements in items. Return 0 or less to let the wheel
     *  compute it from the displayed items.
     */
    int getMaxLength();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the item or null if index is invalid
     */
    String getItem(int index);

}
