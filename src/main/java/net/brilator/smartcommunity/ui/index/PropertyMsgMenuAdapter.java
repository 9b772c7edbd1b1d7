/*
 * Extends PropertyMsgIconAdapter, passing the text colours and labels to it and keeping the owning
 * fragment and a position index alongside.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;

import net.brilator.smartcommunity.adapter.PropertyMsgIconAdapter;

class PropertyMsgMenuAdapter extends PropertyMsgIconAdapter {

    final PropertyMsgFragment propertyMsgFragment;
    final int position;

    PropertyMsgMenuAdapter(PropertyMsgFragment propertyMsgFragment, Context context,
                           int[] txtColors, String[] texts, int position) {
        super(context, txtColors, texts);
        this.propertyMsgFragment = propertyMsgFragment;
        this.position =position;
    }

}
