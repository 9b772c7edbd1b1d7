/*
 * Hosts the circle tab: a ViewPager with one CircleMainFragment page per circle type, and headers
 * drawn by PagerSlidingTabStrip. onCreateView finds the pager views, puts an icon-only button in
 * the shared title bar wired to BusinessEventListener, and sends txt_mineEvent clicks to
 * BusinessCircleClickListener. On a visible, logged-in resume, getCircleStatus posts
 * allCircleTypeUrl to one reused BusinessEventCallback. initData turns whatever circleEventInfos
 * holds into pager pages, or falls back to a single fragment passed in the activity intent. A
 * missing community opens ChooseCommunityActivity and arms flag, so the following resume returns
 * to tab 0 once.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.adapter.FragmentPageAdapter;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.PagerSlidingTabStrip;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.circle.CircleMainFragment;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;

public class BusinessFragment extends BaseFragment {
    private static final long serialVersionUID = 4397683085271541966L;

    /**
     * Intent extra key under which getFragment looks for a Serializable BaseFragment to show when
     * there are no circle types.
     */
    public static final String TAB = "tab";

    public static final String TABS = "tabs";

    public static final String CURRENT = "currentTab";

    MainActivity mMainActivity;

    public PagerSlidingTabStrip mPagerSlidingTabStrip;

    public ViewPager mViewPagerCompat;

    public FragmentPageAdapter mPagerAdapter;

    protected int mLastTab = -1;

    /**
     * Created on the first getCircleStatus call and reused afterwards, so repeated requests share
     * one BusinessEventCallback.
     */
    private ResultCallback<String> callBack;

    /**
     * Stays null until loaded; onResume requests it while null, and also clears it and refetches
     * when circle_flag is 1.
     */
    List<CircleEventInfo> circleEventInfos;
    @ViewInject(R.id.txt_mineEvent)
    TextView txt_mineEvent;
    private String commId;
    private PreferenceHelper preferences;
    /**
     * Set to 1 when no community is stored; the next resume switches to tab 0 once.
     */
    private int flag;
    /**
     * Read from "circle_flag" on each resume; while the preference stays 1, every visible resume
     * clears the list and sends a new request.
     */
    private int circleFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mMainActivity = (MainActivity) getActivity();
        View view = inflater
                .inflate(R.layout.fragment_business, container, false);
        // Found by id because these two fields carry no @ViewInject annotation.
        mViewPagerCompat = (ViewPager) view.findViewById(R.id.viewpager);
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) view
                .findViewById(R.id.pager_tabs);
        ViewUtils.inject(this, view);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not be drawn.
        Drawable drawable_out = getResources().getDrawable(
                R.drawable.circle_found);
        drawable_out.setBounds(0, 0, drawable_out.getMinimumWidth(),
                drawable_out.getMinimumHeight());
        mMainActivity.titleRightView.setCompoundDrawables(drawable_out, null,
                null, null);
        // Clearing the text leaves only the icon in the title-bar button.
        mMainActivity.titleRightView.setText("");

        // Installed once per view creation on the shared title bar; taps on the right button go to
        // BusinessEventListener.
        mMainActivity.setTitleRightCallback(new BusinessEventListener(this));

        txt_mineEvent.setOnClickListener(new BusinessCircleClickListener(this));
        return view;
    }

    private void initTabsValue() {
        Resources res = getResources();

        mPagerSlidingTabStrip.setCurrentTab(0);
        mPagerSlidingTabStrip.setIndicatorColor(res
                .getColor(R.color.pstsIndicatorColor));
        mPagerSlidingTabStrip.setBackgroundColor(res
                .getColor(R.color.pstsBackgroundColor));
        mPagerSlidingTabStrip.setDividerColor(res
                .getColor(R.color.pstsDividerColor));
        // Converts dp to pixels for the screen density and truncates: at density 2.0 the 1dp
        // underline is 2px and the 5dp indicator is 10px.
        mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics()));
        mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics()));
        mPagerSlidingTabStrip.setSelectedTextColor(res
                .getColor(R.color.pstsSelectedTabTextColor));
        mPagerSlidingTabStrip.setTextColor(res
                .getColor(R.color.pstsTextColor));
        // Tabs keep their own width instead of being stretched to fill the strip.
        mPagerSlidingTabStrip.setShouldExpand(false);
    }

    public BaseFragment getCurrentFragment() {
        // mPagerAdapter is null until initData builds it, so this throws before then;
        // onActivityResult relies on its try block for that case.
        return mPagerAdapter.getCurrentFragment();
    }

    public BaseFragment getFragment() {
        // The host intent's extras become the fallback fragment's arguments, so it sees the same
        // values MainActivity was started with.
        Bundle bundle = mMainActivity.getIntent().getExtras();
        BaseFragment f = (BaseFragment) mMainActivity.getIntent()
                .getSerializableExtra(TAB);
        if (f != null)
            f.setArguments(bundle);

        return f;
    }

    public ArrayList<BaseFragment> getFragments() {
        ArrayList<BaseFragment> arrayList = null;
        // Returns null rather than an empty list when there are no types; for example, 3 types
        // give 3 pages, each titled with its typeName, with typeCode and businessType 4 in its
        // arguments.
        if (circleEventInfos != null && circleEventInfos.size() > 0) {
            arrayList = new ArrayList<BaseFragment>();
            int size = circleEventInfos.size();
            for (int i = 0; i < size; i++) {
                CircleMainFragment f = new CircleMainFragment();
                f.setTitle(circleEventInfos.get(i).typeName);
                Bundle bundle = new Bundle();
                bundle.putString("typeCode", circleEventInfos.get(i).typeCode);
                bundle.putInt("businessType", 4);
                f.setArguments(bundle);
                arrayList.add(f);
            }
        }

        return arrayList;
    }

    public void initData() {
        ArrayList<BaseFragment> fragments = this.getFragments();

        // Null means no circle types, so the single fragment from the intent is used instead; if
        // the intent has none, no adapter is created.
        if (fragments != null) {
            mPagerAdapter = new FragmentPageAdapter(
                    mMainActivity.getSupportFragmentManager(),
                    mViewPagerCompat, fragments);
            LogUtils.i("OffscreenPageLimit:"
                    + mViewPagerCompat.getOffscreenPageLimit());

            if (fragments.size() > 0) {
                initTabsValue();
                mPagerSlidingTabStrip.setViewPager(mViewPagerCompat);
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
            }

        } else {
            BaseFragment fragment = getFragment();
            if (fragment != null) {
                mPagerAdapter = new FragmentPageAdapter(
                        mMainActivity.getSupportFragmentManager(),
                        mViewPagerCompat, fragment);
                // With only one page, the tab strip is hidden.
                mPagerSlidingTabStrip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Forwards the result to the visible page; any exception, including the case where no
            // adapter exists yet, is logged and not rethrown.
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed key/value is written so outState is never empty before the superclass saves into
        // it.
        final String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        final String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY,
                WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMainActivity.isCurrentFragment(this)) {
            StatService.onResume(this);
            // 设置 右上角 未读消息数 背景隐藏
            mMainActivity.setBadgeVisible(false);
            // 设置 标题栏右边图标 隐藏
            mMainActivity.setDropdownState(false);
            mMainActivity.setRightVisible(false);
            mMainActivity.titleView.setText("圈子");
            // Unlike the other tabs, this one shows the right title-bar button that opens
            // BusinessEventListener.
            mMainActivity.titleRightView.setVisibility(View.VISIBLE);
            // 判断是否登录
            if (MyApplication.isLoggedIn()) {
                if (preferences == null) {
                    preferences = PreferenceHelper.getInstance(mMainActivity);
                }
                commId = preferences.getString("commID");
                circleFlag = preferences.getInt("circle_flag", 0);
                if (circleFlag == 1) {
                    if (circleEventInfos != null) {
                        circleEventInfos.clear();
                    }
                    getCircleStatus();
                }
                // flag is set to 1 on a resume that found no community; the next resume, such as
                // the one after ChooseCommunityActivity closes, clears it and selects tab 0
                // exactly once.
                if (flag != 0) {
                    flag = 0;
                    mMainActivity.selectTab(0);
                } 
                if (commId == null || commId.equals("")) {
                    flag = 1;
                    if (!MyApplication.isLoggedIn()) {
                        mMainActivity.gotoLogin();
                        return;
                    }
                    ActivityHelper
                            .startActivity(mMainActivity, ChooseCommunityActivity.class);
                } else {
                    // Loads types only while the list is still null, so ordinary resumes do not
                    // refetch.
                    if (circleEventInfos == null) {
                        getCircleStatus();
                    }
                }
                LogUtils.i("----->businessFragment-------------->" + commId);
            } else {
                mMainActivity.gotoLogin();
            }
        }
    }

    /**
     * 获取圈子Circle状态
     */
    private void getCircleStatus() {
        // Posts with no body; the result is delivered to callBack, which is assigned inline on
        // first use.
        HttpSender
                .getInstance()
                .postNoBody(
                        ApiUrls.allCircleTypeUrl,
                        callBack = callBack != null ? callBack
                                : new BusinessEventCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
