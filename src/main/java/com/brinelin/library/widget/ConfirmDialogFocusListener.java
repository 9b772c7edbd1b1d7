/*
 * Callback that a ConfirmDialog calls with itself each time its window focus changes.
 */
package com.brinelin.library.widget;

public abstract interface ConfirmDialogFocusListener {
	  public abstract void onFocusChanged(ConfirmDialog paramConfirmDialog);
	}
