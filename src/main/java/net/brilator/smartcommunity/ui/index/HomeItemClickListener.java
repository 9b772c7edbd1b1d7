/*
 * Routes taps on the home grid, by position, to property messages, community phone numbers, goods
 * shopping or the merchant list. Every route needs a logged-in user, or it opens the login screen.
 * Positions 1 to 3 also need a current community; without one they open the community picker.
 * Position 0 is refused with a toast when MyApplication.isFlagTwo() is true.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.PhoneListAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;
import net.brilator.smartcommunity.ui.merchant.MerchantListActivity;
import net.brilator.smartcommunity.ui.shopp.ShoppListActivity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;

class HomeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int which,
			long l) {
		boolean isFlagTwo = MyApplication.isFlagTwo();
		switch (which) {
		case 0:// 物业消息
			// The isFlagTwo check comes before the login check, so the toast shows even when
			// logged out.
			if (isFlagTwo) {
				fragment.mMainActivity
						.showToastRes(R.string.account_temporary_tips);
				return;
			}
			if (!MyApplication.isLoggedIn()) {
				fragment.mMainActivity.gotoLogin();
			} else {
				// The unread property count and the "tenement_bubble" preference are reset to 0
				// before the message screen opens.
				fragment.remindUnReadPropertyCount(0);
				fragment.mMainActivity.preferences.putValue("tenement_bubble", 0);
				ActivityHelper.startActivity(fragment.mMainActivity,
						PropertyMsgActivity.class);
			}

			break;
		case 1:// 小区电话
			if (!MyApplication.isLoggedIn()) {
				fragment.mMainActivity.gotoLogin();
			} else {
				if (fragment.mCurrentCommunity != null) { // 是否选择过小区
					// A community whose commID is null or empty makes this case do nothing, unlike
					// cases 2 and 3, which open the picker.
					if (fragment.mCurrentCommunity.commID != null
							&& !fragment.mCurrentCommunity.commID.equals("")) {
						// getHomePhone is started before the popup list is built. The list adapter
						// starts with null data, and PhoneDialClickListener later reads each row
						// back from fragment.lv.
						fragment.getHomePhone(fragment.mCurrentCommunity.commID);

						fragment.viewPhone = LayoutInflater.from(fragment.mMainActivity)
								.inflate(R.layout.popupwindow_item, null);
						fragment.lv = (ListView) fragment.viewPhone.findViewById(R.id.list);
						fragment.adapter = new PhoneListAdapter(fragment.mMainActivity,
								null);
						fragment.lv.setAdapter(fragment.adapter);

						fragment.lv
								.setOnItemClickListener(new PhoneDialClickListener(this));
					}
				} else {
					ActivityHelper.startActivity(fragment.mMainActivity,
							ChooseCommunityActivity.class);
				}
			}
			break;
		case 2:// 商品购买
			if (!MyApplication.isLoggedIn()) {
				fragment.mMainActivity.gotoLogin();
			} else {
				if (fragment.mCurrentCommunity != null) { // 是否选择过小区
					if (fragment.mCurrentCommunity.commID == null
							|| fragment.mCurrentCommunity.commID.equals("")) { // 没有选择过小区
						ActivityHelper.startActivity(fragment.mMainActivity,
								ChooseCommunityActivity.class);
					} else {
						Intent intent = new Intent(fragment.mMainActivity,
								ShoppListActivity.class);
						// The shopping screen receives only the community ID under "commId".
						intent.putExtra("commId", fragment.mCurrentCommunity.commID);
						fragment.startActivity(intent);
					}
				} else {
					ActivityHelper.startActivity(fragment.mMainActivity,
							ChooseCommunityActivity.class);
				}
			}
			break;
		case 3:// 商户联盟
			if (!MyApplication.isLoggedIn()) {
				fragment.mMainActivity.gotoLogin();
			} else {
				if (fragment.mCurrentCommunity != null) { // 是否选择过小区
					if (fragment.mCurrentCommunity.commID == null
							|| fragment.mCurrentCommunity.commID.equals("")) { // 没有选择过小区
						ActivityHelper.startActivity(fragment.mMainActivity,
								ChooseCommunityActivity.class);
					} else {
						Intent intent = new Intent(fragment.mMainActivity,
								MerchantListActivity.class);
						intent.putExtra("commId", fragment.mCurrentCommunity.commID);
						ParkingCardInfo card = null;
						// Only the first ParkingCardInfo among the community's cards is attached;
						// other card types are skipped, and with no parking card the extra is left
						// out.
						if (CollectionUtils.isNotEmpty(fragment.mCurrentCommunity.cards)) {
							for (Object objit : fragment.mCurrentCommunity.cards) {
								if (!(objit instanceof ParkingCardInfo))
									continue;
								card = (ParkingCardInfo) objit;
								break;
							}
						}
						if (card != null) {
							intent.putExtra("parkingCardItem",
									com.baoyz.pg.a.a(card));// 序列化卡数据
						}

						fragment.startActivity(intent);
					}
				} else {
					ActivityHelper.startActivity(fragment.mMainActivity,
							ChooseCommunityActivity.class);
				}
			}
			break;
		default:
			break;
		}
	}

}
