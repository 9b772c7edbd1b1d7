/*
 * Item-click listener bound to a MessageFragment reference; a tap on a row changes nothing in the
 * fragment and starts no screen or request.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageFragment messageFragment;

    MessageItemClickListener(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking a notice does nothing.
    }
}
