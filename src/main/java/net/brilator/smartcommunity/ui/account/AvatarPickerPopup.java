/*
 * Builds and at once shows a full-screen popup with camera, gallery and cancel buttons for
 * choosing a new avatar. Constructing it is enough. The constructor inflates the layout,
 * configures the window and shows it at the bottom of parentView. It then wires each button to a
 * listener that calls back into the PersonInformationActivity kept in the activity field.
 */
package net.brilator.smartcommunity.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import net.brilator.smartcommunity.R;

/**
 * 创建头像选择的popwindow
 */
@SuppressLint("InflateParams")
public class AvatarPickerPopup extends PopupWindow {

    /**
     * activity
     */
    final PersonInformationActivity activity;

    /**
     * 构造方法
     */
    @SuppressWarnings("deprecation")
    public AvatarPickerPopup(PersonInformationActivity activity, Context context, View parentView) {
        this.activity = activity;

        View view = View.inflate(context, R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // A non-null background is set so that, with focusable and outside-touchable, a touch
        // outside the content or the back key dismisses the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        update();
        Button btnCamera = (Button) view.findViewById(R.id.btn_camera);
        Button btnPhoto = (Button) view.findViewById(R.id.btn_photo);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        btnCamera.setOnClickListener(new AvatarCameraClickListener(this, activity));
        btnPhoto.setOnClickListener(new AvatarPhotoClickListener(this, activity));
        btnCancel.setOnClickListener(new AvatarCancelClickListener(this, activity));
    }
}
