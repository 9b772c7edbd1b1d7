/*
 * Click listener that dismisses its ConfirmDialog; the dialog attaches it to any button that was
 * given no listener.
 */
package com.brinelin.library.widget;

import android.view.View;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogDismissListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
	public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
