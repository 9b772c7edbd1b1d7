/*
 * Applies the check rules for photo selection and keeps the activity's selectedPaths list and
 * confirm button in step with each check box. shouldCheck enforces the count limit in mode 2.
 * onChecked adds or removes the photo's original path and updates the button text, and in mode 1
 * it confirms the selection at once.
 */
package com.brinelin.library.ui.photo;

import android.content.Context;
import android.widget.CheckBox;

import com.brinelin.library.adapter.SelectListener;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.StringIds;
import com.brinelin.library.model.PhotoModel;

class PhotoSelectorCheckListener implements SelectListener {
    final PhotoSelectorActivity activity;

    PhotoSelectorCheckListener(PhotoSelectorActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public boolean shouldCheck(PhotoModel photoModel, CheckBox checkBox) {
        boolean b = true;
        // The limit is tested only in mode 2, and only when the box reads checked. For example,
        // with maxCount 9 and 9 paths already chosen, it returns false and shows a toast naming
        // the limit.
        if (activity.selectMode == 2 && checkBox.isChecked()) {
            boolean canCheck = activity.selectedPaths.size() < activity.maxCount;
            if (!canCheck) {
                ActivityHelper.showToast((Context) activity, activity.getString(StringIds.photo_limit_tips, new Object[]{Integer.valueOf(activity.maxCount)}));
            }
            b = canCheck;
        }
        return b;
    }

    @Override
    public void onChecked(PhotoModel photoModel, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            activity.selectedPaths.add(photoModel.getOriginalPath());
            activity.confirmButton.setEnabled(true);
        } else {
            activity.selectedPaths.remove(photoModel.getOriginalPath());
        }
        activity.confirmButton.setText(activity.getString(StringIds.photo_preview_count_format, new Object[]{Integer.valueOf(activity.selectedPaths.size())}));
        // An empty selection replaces the count text with the plain preview label and disables the
        // button.
        if (activity.selectedPaths.isEmpty()) {
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setText(StringIds.photo_preview);
        }
        if (activity.selectMode == 1) {
            activity.confirmSelection();
        }
    }
}
