/*
 * onCreate registers with AppManager, shows the intent's title extra when present, and calls
 * initPage. initPage collects the pages, builds the drop-down menu only when there is more than
 * one page, and shows page 0. Tapping the title hides its arrow and drops the menu below the title
 * bar. onMenuItemSelected forwards to switchPage, which subclasses may override to use the chosen
 * item.
 */
package com.brinelin.library.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelin.library.DrawableRes;
import com.brinelin.library.LayoutIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.adapter.SingleChoiceAdapter;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One page from createFragment, or one page per class of getFragmentClasses, picked from a menu
 * under the title.
 */
public class PageMenuActivity extends FragmentActivity implements View.OnClickListener {
	protected TextView titleView;
	Drawable arrowDrawable;
	SingleChoiceAdapter<Object> menuAdapter;
	private PopupWindow menuPopup;
	private final List<BaseFragment> pages = new ArrayList<BaseFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(LayoutIds.activity_toolbar_framelayout);
		titleView = (TextView) findViewById(ViewIds.tv_title);
		if (getIntent().hasExtra("title")) {
			titleView.setText(getIntent().getStringExtra("title"));
		}
		findViewById(ViewIds.tv_title_back).setOnClickListener(this);
		initPage();
	}

	public void initPage() {
		Class<?>[] classes = getFragmentClasses();
		try {
			// When getFragmentClasses is left returning null, createFragment must be overridden,
			// or a null page is added.
			if (classes == null) {
				pages.add(createFragment());
			} else {
				for (Class<?> cls : classes) {
					pages.add(createFragment(cls));
				}
			}
		} catch (Exception e) {
			// Reflection failures, such as a class without a public no-argument constructor, abort
			// onCreate as an unchecked exception.
			throw new IllegalStateException(e);
		}
		// A single page gets no menu and no title click listener, so onClick then only sees the
		// back button.
		if (pages.size() > 1) {
			List<Object> titles = new ArrayList<Object>();
			for (BaseFragment page : pages) {
				titles.add(page.getTitle());
			}
			// Entries are the page titles in page order, with the first one marked selected to
			// match setCurrentPage(0).
			menuAdapter = new SingleChoiceAdapter<Object>(this, titles, titles.get(0));
			ListView listView = ActivityHelper.createListView(this);
			menuAdapter.setListView(listView);
			listView.setAdapter(menuAdapter);
			listView.setOnItemClickListener(new PageMenuItemClickListener(this));
			FrameLayout menuLayout = new FrameLayout(this);
			menuLayout.setBackgroundResource(DrawableRes.dark_translucent);
			menuLayout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuLayout.setOnClickListener(new PageMenuClickListener(this));
			menuPopup = ActivityHelper.createPopupWindow(menuLayout);
			// Full height, so the dark layer covers everything below the title bar.
			menuPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			menuPopup.setOnDismissListener(new PageMenuDismissListener(this));
			arrowDrawable = getResources().getDrawable(DrawableRes.down_small);
			// setCompoundDrawables draws with the bounds as given, so they are set to the
			// intrinsic size first.
			arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
			titleView.setCompoundDrawables(null, null, arrowDrawable, null);
			titleView.setOnClickListener(this);
		}
		setCurrentPage(0);
	}

	public Class<?>[] getFragmentClasses() {
		return null;
	}

	public BaseFragment createFragment() {
		return null;
	}

	public BaseFragment createFragment(Class<?> clazz) throws IllegalAccessException, InstantiationException {
		return (BaseFragment) clazz.newInstance();
	}

	public void setCurrentPage(int index) {
		// index must be within pages; the page currently in the content frame is replaced.
		getSupportFragmentManager().beginTransaction().replace(ViewIds.frameLayout_content, pages.get(index))
				.commit();
	}

	public <T> void switchPage(int index, T item) {
		setCurrentPage(index);
	}

	void onMenuItemSelected(int position, Object item) {
		switchPage(position, item);
	}

	void dismissMenu() {
		// menuPopup exists only when there is more than one page.
		menuPopup.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v == titleView) {
			titleView.setCompoundDrawables(null, null, null, null);
			menuPopup.showAsDropDown(findViewById(ViewIds.title_layout));
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
