/*
 * Forwards selection changes from a library adapter view to HomeFragment, which updates its arrow
 * image for the selected position.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

import com.brinelin.library.widget.AdapterItemSelectedListener;
import com.brinelin.library.widget.ItemAdapterView;

class ArrowImageSelectListener implements AdapterItemSelectedListener {
    final HomeFragment fragment;

    ArrowImageSelectListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    /**
     * Empty, so the arrow keeps its last state when the selection is cleared.
     */
    @Override
    public void onNothingSelected(ItemAdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(ItemAdapterView<?> parent, View view, int position, long id) {
        fragment.setArrowImage(position);
    }
}
