/*
 * Hosts the home screen: five bottom tabs in a RadioGroup, each bound to a fragment through
 * FragmentTabSwitcher, plus a message icon with an unread badge in the title bar. initViews sets
 * the layout, builds tab icons and fragments in the order of tabFragmentClasses, registers
 * MessageReceiver for two broadcast actions, and hands tab changes to TabChangeListener, which
 * keeps currentTab in step. loadData reads the stored bubble count and, on a first run, may route
 * to login or community choice instead of checking for updates. Touch events, activity results and
 * title changes are passed on to the home or current fragment.
 */
package net.brilator.smartcommunity.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelin.library.adapter.FragmentTabSwitcher;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.update.UpdateManager;
import com.brinelin.library.widget.BadgeView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.index.AccountFragment;
import net.brilator.smartcommunity.ui.index.BusinessFragment;
import net.brilator.smartcommunity.ui.index.CommunityFragment;
import net.brilator.smartcommunity.ui.index.HomeFragment;
import net.brilator.smartcommunity.ui.index.MessageActivity;
import net.brilator.smartcommunity.ui.index.PropertyMsgFragment;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;

public class MainActivity extends BaseActivity {

    /**
     * Index matches tab position; onActivityResult uses currentTab to pick the fragment.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    protected FrameLayout bottomLayout;
    protected RadioGroup tabGroup;
    protected RadioButton[] tabButtons;
    /**
     * Starts at 0; updated by selectTab and by TabChangeListener.onTabChanged.
     */
    protected int currentTab;

    protected FragmentTabSwitcher fragmentSwitcher;
    protected HomeFragment homeFragment;

    /**
     * Only entries 1 to 4 are made by reflection; entry 0 is built directly as homeFragment so it
     * can be kept in its own field.
     */
    protected Class<?>[] tabFragmentClasses = {HomeFragment.class,
            PropertyMsgFragment.class,
            CommunityFragment.class,
            BusinessFragment.class,
            AccountFragment.class
            };

    protected BadgeView badgeView;

    protected MessageReceiver messageReceiver;
    protected Intent messageIntent;
    /**
     * Filled by ViewUtils.inject inside setContentView, so it can only be used after the layout is
     * set in initViews.
     */
    @ViewInject(R.id.tv_title_right)
    public TextView titleRightView;
    public PreferenceHelper preferences;
    /**
     * Unread message count, mirrored in preferences under msg_bubble.
     */
    public int bubbleCount;
    public int regFlag;

    /**
     * Passes the change to homeFragment only while tab 0 is current: picking a dropdown row while
     * on tab 2 changes the title text only.
     */
    @Override
    public <T> void setTitleText(int resId, T data) {
        super.setTitleText(resId, data);
        boolean isCurrentTab = currentTab == 0 && homeFragment != null;
        if (isCurrentTab)
            homeFragment.onToolBarMenuClick(resId, data);
    }

    /**
     * Called by TitleRightClickListener when tv_title_right is tapped.
     */
    TitleRightCallback titleRightCallback;

    public void setTitleRightCallback(TitleRightCallback callback) {
        titleRightCallback = callback;
    }

    /**
     * Any exception, for example before fragmentSwitcher exists, is logged and gives false.
     */
    public boolean isCurrentFragment(Fragment fragment) {
        boolean flag = false;
        try {
            flag = fragmentSwitcher.getCurrentFragment().equals(fragment);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return flag;
    }

    /**
     * Records the tab and checks its RadioButton; calling with the current index does nothing.
     */
    public void selectTab(int position) {
        if (currentTab != position) {
            currentTab = position;
            tabButtons[position].setChecked(true);
        }
    }


    @Override
    public void initViews() {
        setContentView(R.layout.activity_main);
        setBackVisible(false);
        // rightImageView is only non-null after this call, which the next line depends on.
        setRightVisible(true);
        rightImageView.setImageResource(R.drawable.message_white);
        titleRightView.setOnClickListener(titleRightClickListener);
        messageReceiver = new MessageReceiver();
        messageReceiver.mainActivity = this;
        // Both actions are registered on one receiver, which onDestroy unregisters.
        IntentFilter filter = new IntentFilter("net.brilator.smartcommunitybeta.remindMsg");
        filter.addAction("net.brilator.smartcommunitybeta.tripApply");
        registerReceiver(messageReceiver, filter);
        // The window flag is looked up by reflection; if the platform lacks the field, the flag is
        // skipped without logging.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY")
                    .getInt(null));
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
            LogUtils.w("Could not access FLAG_NEEDS_MENU_KEY in addLegacyOverflowButton()", e);
        }
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        bottomLayout = (FrameLayout) findViewById(R.id.fl_bottom);
        try {
            // For each radio child the top icon is sized to a square of iconWidth and set again,
            // since setCompoundDrawables uses the bounds as given. An exception ends the loop
            // early and is only logged.
            int length = tabGroup.getChildCount();
            tabButtons = new RadioButton[length];
            int iconWidth = getResources().getDimensionPixelSize(R.dimen.index_bar_tab_iconWidth);
            for (int i = 0; i < length; i++) {
                RadioButton tab = (RadioButton) tabGroup.getChildAt(i);
                Drawable[] icons = tab.getCompoundDrawables();
                icons[1].setBounds(0, 0, iconWidth, iconWidth);
                tab.setCompoundDrawables(icons[0], icons[1], icons[2], icons[3]);
                tabButtons[i] = tab;
                // Child 0 becomes homeFragment; child 3, for example, becomes a new
                // BusinessFragment via newInstance. More than five children would run past
                // tabFragmentClasses.
                if (i == 0) {
                    homeFragment = new HomeFragment();
                    fragments.add(homeFragment);
                } else {
                    fragments.add(((BaseFragment) tabFragmentClasses[i].newInstance()));
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        // The switcher starts on currentTab, which is 0 at this point.
        fragmentSwitcher = new FragmentTabSwitcher(getSupportFragmentManager(), fragments,
                R.id.frameLayout_content, tabGroup, currentTab, false);
        fragmentSwitcher.setOnTabChangeListener(new TabChangeListener(this));
    }


    /**
     * Every touch is shown to homeFragment first, whatever tab is current, then handled as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (homeFragment != null)
            homeFragment.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * When MyApplication.getIsFlag() is 0 and isRegflags reads 0, as on a fresh install, the flag
     * is saved as 1 and the user goes to login, or to ChooseCommunityActivity if already logged
     * in, and the update check is skipped. The next launch reads 1 and falls through to
     * checkVersion.
     */
    @Override
    public void loadData() {
        super.loadData();

        preferences = PreferenceHelper.getInstance(this);
        bubbleCount = preferences.getInt("msg_bubble", 0);
        if (MyApplication.getIsFlag() == 0) {
            regFlag = preferences.getInt("isRegflags", 0);
            if (regFlag == 0) {
                regFlag = 1;
                preferences.putValue("isRegflags", regFlag);
                if (!MyApplication.isLoggedIn()) {
                    gotoLogin();
                } else {
                    ActivityHelper.startActivity(this, ChooseCommunityActivity.class);
                }
                return;
            }
        }
        UpdateManager.getInstance(this).checkVersion(true, true, null);

    }

    /**
     * Does nothing until refreshMessageBadge has created the badge.
     */
    public void setBadgeVisible(boolean visible) {
        if (badgeView != null) {
            if (visible) {
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    /**
     * Clears the stored count so refreshMessageBadge hides the badge, then opens MessageActivity
     * with messageCategory 1, using an Intent built once and reused.
     */
    @Override
    public void onTitleRightClick() {
        bubbleCount = 0;
        preferences.putValue("msg_bubble", bubbleCount);
        refreshMessageBadge();
        if (messageIntent == null) {
            messageIntent = new Intent(this, MessageActivity.class);
            messageIntent.putExtra("messageCategory", 1);
        }
        startActivity(messageIntent);
    }

    /**
     * Creates the badge on rightImageView on first use, then shows the count read from
     * preferences: a stored 3 shows "3", while 0 hides the badge. If preferences is not loaded
     * yet, the exception is logged and the badge is left unchanged.
     */
    public void refreshMessageBadge() {

        if (badgeView == null) {
            badgeView = new BadgeView(this, rightImageView);
            badgeView.setTextSize(9);
            badgeView.setBadgePosition(2);
        }

        try {
            int tipBubble_Count = preferences.getInt("msg_bubble", 0);
            if (tipBubble_Count > 0) {
                badgeView.setText("" + tipBubble_Count);
                badgeView.show();
            } else {
                badgeView.hide();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    private View.OnClickListener titleRightClickListener = new TitleRightClickListener(this);

    /**
     * Results go to the fragment of the current tab: one arriving while on tab 4 goes to
     * AccountFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            fragments.get(currentTab).onActivityResult(requestCode, resultCode, data);
            LogUtils.i(fragments + "Main------------?");
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * Back asks AppManager to exit with a tips message instead of finishing;
     * BaseActivity.onBackClick ends up here too.
     */
    @Override
    public void onBackPressed() {
        AppManager.getInstance().exitWithTips(this, R.string.app_exit_tips);
    }

    @Override
    protected void onDestroy() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        super.onDestroy();
    }
}
