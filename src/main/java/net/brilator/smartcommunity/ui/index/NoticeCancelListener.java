/*
 * Click handler that dismisses the dialog held by the home fragment.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

/**
 * Closes the sign-out notice.
 */
class NoticeCancelListener implements View.OnClickListener {
    final HomeFragment fragment;

    NoticeCancelListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.dialog must be set before this listener can fire.
        fragment.dialog.dismiss();
    }
}
