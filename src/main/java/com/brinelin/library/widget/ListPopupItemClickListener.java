/*
 * Item click handler for a ListPopup. It closes the popup and makes the clicked item the adapter's
 * only choice. When a listener is set, it also hands that listener the view, position and item.
 */
package com.brinelin.library.widget;

import android.view.View;
import android.widget.AdapterView;

class ListPopupItemClickListener implements AdapterView.OnItemClickListener {

    final ListPopup popup;

    ListPopupItemClickListener(ListPopup listPopup) {
        this.popup = listPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.popup.dismiss();
        Object choice = parent.getItemAtPosition(position);
        this.popup.adapter.setChoices(new Object[]{choice});
        if (this.popup.listener != null)
            this.popup.listener.bindItem(view, position, choice);
    }
}
