/*
 * Builds the "mine" pager, with one CircleMineFragment tab for each title in the status category
 * array. Each tab gets the matching typeCode from a fixed list of six and businessType 5. initView
 * sets the title and, on API 19 and above, configures the window's status bar.
 */
package net.brilator.smartcommunity.ui.circle;

import android.os.Build;
import android.os.Bundle;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PagerActivity;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;

/**
 * 社区活动 - 我的
 *
 */
public class CircleMineActivity extends PagerActivity {
	
	@Override
	public void initView() {
		super.initView();
		titleView.setText("我的活动");

		// 设置状态栏背景
		if (Build.VERSION.SDK_INT >= 19) {
			com.b.a.a.a(getWindow(), false);
			com.b.a.a config = new com.b.a.a(this);
			config.a(false);
			config.b(false);
			config.b(R.drawable.statusbar_bg);
		}
	}

	@Override
	public ArrayList<BaseFragment> createFragments() {
		// The title array must have at most six entries, or typeCodes[i] throws; an empty array
		// makes this return null.
		String[] titles = getResources().getStringArray(R.array.circleEvent_status_category);
		if (titles != null && titles.length > 0) {
			ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
			int len = titles.length;
			String[] typeCodes = new String[] {
					"mine",
					"comment",
					"collection",
					"like",
					"report",
					"vote"
			};
			for (int i = 0; i < len; i++) {
				CircleMineFragment circleFragment = new CircleMineFragment();
				circleFragment.setTitle(titles[i]);
				Bundle bundle = new Bundle();
				bundle.putString("typeCode", typeCodes[i]);
				// Every tab shares businessType 5, so only typeCode tells the tabs apart.
				bundle.putInt("businessType", 5);
				circleFragment.setArguments(bundle);
				fragments.add(circleFragment);
			}
			return fragments;
		}
		return null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
