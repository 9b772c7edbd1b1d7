/*
 * A GridImageAdapter of image resources and captions for the home fragment that reports one size,
 * given at construction, as both item width and height, so each cell is square.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;

import net.brilator.smartcommunity.adapter.GridImageAdapter;

class HomeServiceAdapter extends GridImageAdapter {
    final HomeFragment fragment;

    /**
     * Holds that item size, not a number of items.
     */
    final int count;

    HomeServiceAdapter(HomeFragment homeFragment, Context context, int[] imageResources, String[] captions, int itemSize) {
        super(context, imageResources, captions);
        fragment = homeFragment;
        count = itemSize;
    }

    // The same size is used for both item width and height.
    @Override
    public int getItemWidth() {
        return count;
    }

    @Override
    public int getItemHeight(){
        return count;
    }
}
