/*
 * Provides the shared base for the app's screens: a title bar with back, title and right-hand
 * controls, a dropdown list under the title, soft-keyboard helpers and image pick, capture and
 * crop intents. onCreate fixes portrait orientation, registers the activity with AppManager and
 * prepares the support action bar, then calls the subclass's initViews and loadData in that order.
 * Each setContentView overload calls initTitleBar afterwards, so title views are looked up and
 * ViewUtils injection runs only once a layout exists. Clicks on the title, back and right views
 * all pass through one shared PreClickListener into onPreClick, which dispatches by view id to
 * overridable hooks.
 */
package net.brilator.smartcommunity.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.brinelin.library.adapter.SingleChoiceAdapter;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.control.AppManager;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.login.LoginActivity;

public abstract class BaseActivity extends android.support.v7.a.f {
    /**
     * Built in initTitleBar from this activity and given the statusbar_bg drawable; a new one is
     * made each time a content view is set.
     */
    private com.b.a.a statusBarTint;
    /**
     * Bound in initTitleBar; setTitleText, setDropdownState, showDropdown and
     * DropdownDismissListener use it without a null check, so they are only usable after
     * setContentView has run.
     */
    public TextView titleView;
    /**
     * Stays null until setBackVisible(true) finds the view; hiding it first checks for null.
     */
    public TextView backView;
    /**
     * Stays null until setRightVisible(true) finds the view; MainActivity relies on that call
     * before using it.
     */
    public ImageView rightImageView;

    /**
     * Up-pointing arrow shown while the popup is open, made once by rotating arrowDrawable 180
     * degrees.
     */
    private Drawable arrowUpDrawable;
    /**
     * Set true once dropdown data exists; onTitleClick opens the popup only while both this and
     * titleClickable are true.
     */
    private boolean dropdownOpen;
    /**
     * Package-private so DropdownDismissListener can put the down arrow back when the popup
     * closes.
     */
    Drawable arrowDrawable;

    /**
     * Looks up a view by id with an unchecked cast to the caller's type, returning null if the id
     * is not in the current layout. With clicklable true it attaches the one shared
     * PreClickListener, creating it on first use, so every title control reports to onPreClick.
     * Any found view is also made VISIBLE, which is how setBackVisible(true) and
     * setRightVisible(true) reveal hidden controls.
     */
    public <T extends View> T findView(int resId, boolean clicklable) {
        T view = null;
        View v = findViewById(resId);
        if (v != null) {
            view = (T) v;
            if (clicklable) {
                if (titleClickListener == null) {
                    titleClickListener = new PreClickListener(this);
                }
                view.setOnClickListener(titleClickListener);
            }
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The index is ignored here and used only by overrides such as MainActivity's; the value must
     * be a CharSequence at runtime because of the cast.
     */
    public <T> void setTitleText(int index, T text) {
        titleView.setText((CharSequence) text);
    }

    /**
     * Popup, list and adapter are created together on the first setDropdownData call and reused on
     * every later call.
     */
    private PopupWindow dropdownPopup = null;
    /**
     * Package-private so DropdownItemClickListener can read the tapped item and set the choice.
     */
    SingleChoiceAdapter dropdownAdapter;
    private ListView dropdownList = null;

    public void showToast(String text) {
        ActivityHelper.showToast(this, text);
    }

    public void showToastRes(int resId) {
        ActivityHelper.showToast(this, resId);
    }

    /**
     * Hides the keyboard for whichever view has focus; when nothing has focus it does nothing.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Makes every view except input fields hide the soft keyboard when touched. */
    @SuppressLint("ClickableViewAccessibility")
    public void hideSoftInput(View view) {
        // Input fields are skipped so touching them can still bring up the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }
        // Recursing covers the whole tree: a layout holding a button and an EditText gets the
        // listener on the layout and the button, but not the EditText.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                hideSoftInput(group.getChildAt(i));
            }
        }
    }

    public void showSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }
    private TelephonyManager tm;
    /**
     * Asks TelephonyManager for the device id, fetching the manager again on every call.
     */
    public String getImei() {
        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }


    /**
     * When false, taps on the title are ignored even if a dropdown is set up.
     */
    private boolean titleClickable = true;

    public void setTitleClickable(boolean clickAble) {
        titleClickable = clickAble;
    }

    /**
     * Runs in onCreate before loadData; MainActivity calls setContentView here, which in turn
     * triggers initTitleBar.
     */
    public abstract void initViews();

    /**
     * Empty hook that runs right after initViews.
     */
    public void loadData() {
    }

    private View.OnClickListener titleClickListener;

    public void onTitleRightClick() {
    }

    /**
     * Goes through onBackPressed, so an override of that method (as in MainActivity) also changes
     * what the back control does.
     */
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Opens the image picker with crop extras asking for a square cropSize by cropSize JPEG
     * written to photoUri rather than returned in the result Intent; the result arrives with
     * request code 2.
     */
    public void pickImage(Uri photoUri) {
        Intent intent1 = new Intent(Intent.ACTION_PICK, null);
        intent1.setType("image/*");
        intent1.putExtra("crop", "true");
        intent1.putExtra("aspectX", 1);
        intent1.putExtra("aspectY", 1);
        intent1.putExtra("outputX", cropSize);
        intent1.putExtra("outputY", cropSize);
        intent1.putExtra("scale", true);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent1.putExtra("return-data", false);
        intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent1.putExtra("noFaceDetection", false);
        startActivityForResult(intent1, 2);
    }

    /**
     * Width and height in pixels of cropped output, so both pickImage and cropImage ask for 180 by
     * 180 images.
     */
    private int cropSize = 180;

    /**
     * Asks the camera to write the photo to photoUri; the result arrives with request code 1.
     */
    public void captureImage(Uri photoUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Same square JPEG settings as pickImage, but crops an existing image at picuri, uses the
     * caller's request code and sets noFaceDetection to true.
     */
    public void cropImage(Uri picuri, int requestCode, Uri saveUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(picuri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropSize);
        intent.putExtra("outputY", cropSize);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Showing calls findView again, which rebinds the click listener and makes the view VISIBLE;
     * hiding uses INVISIBLE so the view keeps its space in the bar.
     */
    public final void setBackVisible(boolean visible) {
        if (visible) {
            backView = findView(R.id.tv_title_back, true);
        } else {
            if (backView != null)
                backView.setVisibility(View.INVISIBLE);
        }
    }

    public final void setRightVisible(boolean visible) {
        if (visible) {
            rightImageView = findView(R.id.im_title_right, true);
        } else {
            if (rightImageView != null)
                rightImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the selected item by index: with three titles and selected 1 the second title is
     * passed on, while selected 5 passes null as the selection. A null or empty list turns the
     * dropdown off.
     */
    public <T> void setDropdownSelection(List<T> titles, int selected) {
        int len = titles != null ? titles.size() : 0;
        if (len > 0) {
            setDropdownData(titles, len > selected ? titles.get(selected) : null);
        } else {
            setDropdownState(false);
        }
    }

    /**
     * Fills the title dropdown and marks it available; an empty list or a missing titleView turns
     * the dropdown off instead.
     */
    public <T> void setDropdownData(List<T> titles, T selected) {
        if (CollectionUtils.isNotEmpty(titles) && titleView != null) {
            // Both arrows are null only on the first call, so the drawables are loaded, rotated
            // and sized just once.
            if (arrowUpDrawable == null && arrowDrawable == null) {
                arrowDrawable = getResources().getDrawable(R.drawable.circle_down_arrow);
                int iconSize = getResources().getDimensionPixelSize(R.dimen.icon_arrow_width);
                arrowUpDrawable = BitmapScaler.rotate(arrowDrawable, 180);
                arrowUpDrawable.setBounds(0, 0, iconSize, iconSize);
                arrowDrawable.setBounds(0, 0, iconSize, iconSize);
                titleView.setCompoundDrawablePadding(iconSize);
            }
            // The selected item is cast to CharSequence, so list items must be text.
            titleView.setText((CharSequence) selected);
            // Rebinds the title to the shared listener so taps reach onTitleClick.
            titleView.setOnClickListener(titleClickListener);
            titleView.setCompoundDrawables(null, null, arrowDrawable, null);
            // On later calls only the adapter's items and choice are replaced; the popup itself is
            // kept.
            if (dropdownPopup != null && dropdownList != null && dropdownAdapter != null) {
                dropdownAdapter.replaceItemsAndChoices(titles, selected);
            } else {
                dropdownList = ActivityHelper.createListView(this);
                dropdownAdapter = new SingleChoiceAdapter<T>(this, titles, selected);
                dropdownAdapter.setListView(dropdownList);
                dropdownList.setAdapter(dropdownAdapter);
                dropdownList.setOnItemClickListener(new DropdownItemClickListener(this));
                dropdownList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                // The list sits in a black layout at alpha 100 of 255; taps on that backdrop
                // outside the list close the popup through DropdownHideListener.
                LinearLayout layout = new LinearLayout(this);
                layout.setBackgroundColor(Color.BLACK);
                layout.getBackground().setAlpha(100);
                layout.addView(dropdownList, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOnClickListener(new DropdownHideListener(this));
                dropdownPopup = ActivityHelper.createPopupWindow(layout);
                // Popup background is black at alpha 150 of 255.
                ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
                colorDrawable.setAlpha(150);
                dropdownPopup.setBackgroundDrawable(colorDrawable);
                dropdownPopup.update();
                dropdownPopup.setOnDismissListener(new DropdownDismissListener(this));
            }
            // Marks the dropdown as available; the popup only appears later, when the title is
            // tapped.
            dropdownOpen = true;
        } else {
            setDropdownState(false);
        }
    }

    /**
     * false closes the popup and removes the arrow from the title; true puts the down arrow back
     * without showing the popup.
     */
    public void setDropdownState(boolean visible) {
        dropdownOpen = visible;
        if (!visible) {
            dismissDropdown();
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            titleView.setCompoundDrawables(null, null, arrowDrawable, null);
        }
    }

    public void dismissDropdown() {
        if (dropdownPopup != null && dropdownPopup.isShowing()) {
            dropdownPopup.dismiss();
        }
    }

    /**
     * Anchors the popup below the title and swaps in the up arrow; does nothing if there is no
     * popup or it is already showing.
     */
    public void showDropdown() {
        if (dropdownPopup != null && !dropdownPopup.isShowing()) {
            dropdownPopup.showAsDropDown(titleView);
            titleView.setCompoundDrawables(null, null, arrowUpDrawable, null);
        }
    }


    public void onTitleClick() {
        if (dropdownOpen && titleClickable)
            showDropdown();
    }


    /**
     * Starts LoginActivity through ActivityHelper with request code 100.
     */
    public void gotoLogin() {
        ActivityHelper.startActivity(this, LoginActivity.class, 100);
    }


    /**
     * Runs after each setContentView: binds the title as a clickable view and shows the back
     * control, then runs ViewUtils.inject, which fills annotated fields such as MainActivity's
     * titleRightView.
     */
    private void initTitleBar() {
        titleView = findView(R.id.tv_title, true);
        setBackVisible(true);
        ViewUtils.inject(this);
        statusBarTint = new com.b.a.a(this);
        statusBarTint.b(R.drawable.statusbar_bg);

    }

    /**
     * View ids other than the three title controls are ignored.
     */
    public void onPreClick(View v) {
        switch (v.getId()) {
        case R.id.tv_title:
            onTitleClick();
            break;
        case R.id.im_title_right:
            onTitleRightClick();
            break;
        case R.id.tv_title_back:
            onBackClick();
            break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With ADJUST_PAN the window pans to keep the focused field in view instead of resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Registered here and removed in onDestroy, keeping AppManager's list in step with the
        // activity's life.
        AppManager.getInstance().addActivity(this);
        android.support.v7.a.a actionBar = a();
        actionBar.c(true);
        actionBar.a(R.layout.activity_toolbar);
        actionBar.a("");
        actionBar.a(false);
        // initViews runs before loadData, so loading code can rely on views and the title bar
        // already being in place.
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume calls below so JPushInterface and StatService see each pause
        // and resume.
        JPushInterface.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        StatService.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // initTitleBar runs after super so its view lookups search the new layout; the other two
        // overloads do the same.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitleBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitleBar();
    }




}
