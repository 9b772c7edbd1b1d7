/*
 * Runs when the page menu popup closes and puts the activity's arrow drawable back at the right
 * end of its title view.
 */
package com.brinelin.library.ui;

import android.widget.PopupWindow;

class PageMenuDismissListener implements PopupWindow.OnDismissListener
{
    final PageMenuActivity activity;

    PageMenuDismissListener(PageMenuActivity a)
    {
        super();
        this.activity = a;
    }

    @Override
    public void onDismiss()
    {
        this.activity.titleView.setCompoundDrawables(null, null, this.activity.arrowDrawable, null);
    }
}
