/*
 * Close-button listener for WebActivity that sets the result to RESULT_OK before finishing, so the
 * caller sees a normal completion.
 */
package com.brinelin.library.ui;

import android.app.Activity;
import android.view.View;

class WebCloseClickListener implements View.OnClickListener
{
    final WebActivity activity;

    WebCloseClickListener(WebActivity a)
    {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
