/*
 * onCreate registers with AppManager and runs initView, which asks createFragments for a list. A
 * non-null list fills the pager and binds the tab strip to it. Otherwise initFragment supplies a
 * single page, its title goes into the title bar and the tabs are hidden. The back button is the
 * only view given this click listener, so onClick just finishes.
 */
package com.brinelin.library.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.adapter.FragmentPageAdapter;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * Pages from createFragments under tabs, or the one page from initFragment under its title.
 */
public class PagerActivity extends FragmentActivity implements View.OnClickListener {
	protected TextView titleView;
	/**
	 * Built in initView; subclasses can reach the pages through it.
	 */
	protected FragmentPageAdapter pageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(LayoutIds.activity_pager_bar_framelayout);
		initView();
	}

	public void initView() {
		titleView = (TextView) findViewById(ViewIds.tv_title);
		findViewById(ViewIds.tv_title_back).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(ViewIds.viewpager);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(ViewIds.pager_tabs);
		List<BaseFragment> fragments = createFragments();
		if (fragments != null) {
			pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), pager, fragments);
			tabs.setViewPager(pager);
		} else {
			// initFragment must return a page here, because its title is read right away.
			BaseFragment fragment = initFragment();
			pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), pager, fragment);
			titleView.setText(fragment.getTitle());
			tabs.setVisibility(View.GONE);
		}
	}

	public List<BaseFragment> createFragments() {
		return null;
	}

	public BaseFragment initFragment() {
		return null;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
