/*
 * Applies freshly loaded community data to HomeFragment's views. It reacts to message 1001, sent
 * once CommunityLoadTask finishes, and to 1002 for a plain adapter refresh. It reads and writes
 * fragment fields directly. So mCommunityInfos, currentCommunityIndex, mCommunityNameList and
 * mCommIdSet must be filled before 1001 arrives.
 */
package net.brilator.smartcommunity.ui.index;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.receiver.PushTagAliasManager;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.ActivityHandler;

class CommunityDataHandler extends ActivityHandler {

	final HomeFragment fragment;

	CommunityDataHandler(HomeFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// currentCommunityIndex must lie inside mCommunityInfos; each of the next three calls
			// receives that same entry, which is also stored as mCurrentCommunity.
			if (fragment.mCommunityInfos != null && fragment.mCommunityInfos.size() > 0) {
				fragment.notifyCardData(fragment.mCurrentCommunity = fragment.mCommunityInfos.get(fragment.currentCommunityIndex));
				fragment.setCommInfo(fragment.mCurrentCommunity = fragment.mCommunityInfos
						.get(fragment.currentCommunityIndex), fragment.mCommunityInfos);
				fragment.initAdInfo(fragment.mCurrentCommunity = fragment.mCommunityInfos
						.get(fragment.currentCommunityIndex));
				// 定位到靠近 Integer.MAX_VALUE / 2 的位置
				int size = fragment.mCommunityInfos.size() - 1;
				// With n communities, size is n-1. For n = 3 the selection is 1073741823 % 2 +
				// 1073741823 = 1073741824; for a single community it is 0.
				fragment.mCardGallery
						.setSelection(size > 0 ? 1073741823 % size + 1073741823
								: size);
				fragment.mMainActivity.setDropdownSelection(fragment.mCommunityNameList,
						fragment.currentCommunityIndex);

				// The phone number joined with the device IMEI is added to the community ID set,
				// and the whole set goes to the push manager as tags.
				fragment.mCommIdSet.add(MyApplication.getUserTelephone()
						+ fragment.mMainActivity.getImei());
				PushTagAliasManager manager = PushTagAliasManager
						.getInstance(fragment.mMainActivity);
				manager.setTags(fragment.mCommIdSet);
			}
			MyApplication.setCommunities(fragment.mCommunityInfos);

			// The example view shows only while the card adapter is missing or has no items.
			fragment.mViewExample.setVisibility(fragment.mCardBannerAdapter == null
					|| fragment.mCardBannerAdapter.getCount() <= 0 ? View.VISIBLE
					: View.GONE);
			ActivityHelper.dismissLoading();

			// Side arrows appear only when the card adapter holds more than one card; otherwise
			// they are INVISIBLE and keep their layout space.
			if (fragment.mCardBannerAdapter != null && fragment.mCardBannerAdapter.getDataSize() > 1) {
				fragment.mImageLeftArrow.setVisibility(View.VISIBLE);
				fragment.mImageRightArrow.setVisibility(View.VISIBLE);
				fragment.setArrowImage(fragment.mCardGallery.getSelectedItemPosition());
			} else {
				fragment.mImageLeftArrow.setVisibility(View.INVISIBLE);
				fragment.mImageRightArrow.setVisibility(View.INVISIBLE);
			}
			break;
		case 1002:
			if (fragment.mCardBannerAdapter != null) {
				fragment.mCardBannerAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

}
