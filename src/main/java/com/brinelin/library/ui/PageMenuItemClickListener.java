/*
 * Handles a tap on a page menu row. It closes the menu first, then makes the tapped item the
 * adapter's only choice, and finally passes the position and item to the activity's selection
 * callback.
 */
package com.brinelin.library.ui;

import android.view.View;
import android.widget.AdapterView;

 class PageMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final PageMenuActivity activity;

    PageMenuItemClickListener(PageMenuActivity a)
    {
        super();
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.activity.dismissMenu();
        this.activity.menuAdapter.setChoices(new Object[]{this.activity.menuAdapter.getItem(position)});
        this.activity.onMenuItemSelected(position, this.activity.menuAdapter.getItem(position));
    }
}
