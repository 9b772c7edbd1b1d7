/*
 * Pages a ViewPager through BaseFragment objects, using each fragment's own view as the page. When
 * given a pager, the constructors install this object as its adapter and page-change listener.
 * instantiateItem adds a fragment to the FragmentManager on first use and attaches its view, and
 * onPageSelected moves pause and resume from the old page's fragment to the new one.
 */
package com.brinelin.library.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.PageSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment中的ViewPager适配器
 */
public class FragmentPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, PageSource {
	private FragmentManager		fragmentManager;
	private PageChangeCallback	pageListener;
	/**
	 * Index of the page last reported selected; it is 0 before any selection event.
	 */
	private int					currentPosition	= 0;
	private List<BaseFragment>	fragments;
	private ViewPager			viewPager;

	/**
	 * 当一个ViewPager里面有独立的Fragment控制时使用
	 */
	public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager parentVp, BaseFragment currentFragment) {
		fragments = new ArrayList<BaseFragment>();
		// Wraps the one fragment in a new list, so the pager has exactly one page.
		fragments.add(currentFragment);
		this.fragmentManager = fragmentManager;
		if (null != parentVp) {
			viewPager = parentVp;
			viewPager.setAdapter(this);
			viewPager.setOnPageChangeListener(this);
		}
	}

	/**
	 * 当Fragment中的ViewPager由多个相关Fragment控制时使用
	 */
	public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager parentVp, List<BaseFragment> fragmentsList) {
		this.fragments = fragmentsList;
		this.fragmentManager = fragmentManager;
		if (null != parentVp) {
			viewPager = parentVp;
			viewPager.setAdapter(this);
			viewPager.setOnPageChangeListener(this);
		}
	}

	public BaseFragment getCurrentFragment() {
		return getFragment(currentPosition);
	}

	public BaseFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getPageType(int paramInt) {
		return 0;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		// Detaches only the view; the fragment stays added, so instantiateItem can reattach the
		// same view later.
		collection.removeView(fragments.get(position).getView());
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle();
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		Fragment f = getFragment(position);
		if (pageListener != null) {
			pageListener.onItemInstantiated(position);
		}
		if (!f.isAdded()) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			transaction.add(f, f.getClass().getSimpleName());
			transaction.commit();
			// Runs the add at once, so the fragment's view exists before getView() is read below.
			fragmentManager.executePendingTransactions();
		}
		// Adding only a view without a parent avoids the exception ViewGroup.addView throws for a
		// child that already has one.
		if (f.getView().getParent() == null) {
			collection.addView(f.getView());
		}
		return f.getView();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (null != pageListener) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (null != pageListener) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * 滚动完成后执行
	 */
	@Override
	public void onPageSelected(int position) {
		// Pauses the previous fragment without checks and resumes the new one only if it is added;
		// when position equals currentPosition the same fragment is paused and then resumed.
		fragments.get(currentPosition).onPause();
		if (fragments.get(position).isAdded()) {
			fragments.get(position).onResume();
		}
		currentPosition = position;
		if (null != pageListener) {
			pageListener.onPageSelected(position);
		}
	}
}
