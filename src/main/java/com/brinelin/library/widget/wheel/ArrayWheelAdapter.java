/*
 * Serves a String array to a WheelView, treating a null array as empty and returning null for
 * out-of-range indices.
 */
package com.brinelin.library.widget.wheel;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter implements WheelAdapter {

    // items
    private String[] items;

    /**
     * Constructor
     *
     * @param items the items
     */
    public ArrayWheelAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items!=null ? items.length : 0;
    }

    @Override
    public String getItem(int index) {
        if ((index >= 0) && (index < getItemsCount()) && items!=null) {
            return items[index];
        }
        return null;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    @Override
    public int getMaxLength() {
        // Fixed at 5, so WheelView sizes its text column for five characters instead of scanning
        // the items.
        return 5;
    }
}
