/*
 * Turns a tap on a home-screen advert into navigation for HomeFragment, reusing the shared advert
 * list adapter and overriding only the click. The fragment's login state and current community
 * pick the target screen. mCurrentCommunity must already be set for a tap to reach the order
 * screen.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.brilator.smartcommunity.adapter.AdverseAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;
import net.brilator.smartcommunity.ui.merchant.MerchantOrderActivity;

import com.brinelin.library.common.ActivityHelper;

class AdvertClickAdapter extends AdverseAdapter {
	final HomeFragment fragment;

	AdvertClickAdapter(HomeFragment fragment,Context context, List<AdverseInfo> listAdInfo) {
		super(context, listAdInfo);
		this.fragment = fragment;
	}

	@Override
	public void onAdverseClick(AdverseInfo adverseInfo) {
		// Adverts whose goodsLogo is null or empty ignore the tap entirely.
		if (null != adverseInfo && !TextUtils.isEmpty(adverseInfo.goodsLogo)) {
			if (!MyApplication.isLoggedIn()) {
				fragment.mMainActivity.gotoLogin();
			} else {
				if (fragment.mCurrentCommunity != null) { // 是否选择过小区
					// A community with a null or empty commID counts as not chosen, the same as
					// having no community, so both paths open the community picker.
					if (fragment.mCurrentCommunity.commID == null
							|| fragment.mCurrentCommunity.commID.equals("")) { // 没有选择过小区
						ActivityHelper.startActivity(fragment.mMainActivity,
								ChooseCommunityActivity.class);
					} else {
						ActivityHelper.startActivity(fragment.mMainActivity,
								MerchantOrderActivity.class,
								"merchantOrder", adverseInfo);
					}
				} else {
					ActivityHelper.startActivity(fragment.mMainActivity,
							ChooseCommunityActivity.class);
				}
			}
		}
	}
}
