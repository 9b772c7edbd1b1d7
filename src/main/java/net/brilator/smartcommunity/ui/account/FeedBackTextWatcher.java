/*
 * Text watcher for the feedback field. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package net.brilator.smartcommunity.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import net.brilator.smartcommunity.R;

/**
 * Shows how many characters remain of maxLength as the feedback is typed.
 */
class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. The remaining count is maxLength minus the current length, so
        // with maxLength 200 and 150 characters typed, the label formats 50.
        activity.surplusCountView.setText(activity.getString(R.string.feedback_input_limit, activity.maxLength - s.length()));
    }
}
