/*
 * Closes the page menu of the PageMenuActivity it was built with, whichever view was clicked.
 */
package com.brinelin.library.ui;

import android.view.View;

class PageMenuClickListener implements View.OnClickListener
{
    final PageMenuActivity activity;

    PageMenuClickListener(PageMenuActivity a)
    {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.dismissMenu();
    }
}
