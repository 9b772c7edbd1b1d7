/*
 * Handles the result of loading one page of visitor records into an expandable list. Guests are
 * grouped by the part of visitDate before the first space, with days kept in the order they first
 * appear. The groups and children then create the adapter, replace its content for page 1, or are
 * appended for later pages. The activity's page counter is rolled back when a load fails.
 */
package net.brilator.smartcommunity.ui.card;

import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.VisitorRecordAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.Guest;
import net.brilator.smartcommunity.model.PageBean;

class VistorRecordListCallback extends ResultCallback {

	private final MyVistorRecordListActivity activity;

	VistorRecordListCallback(final MyVistorRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.refreshExpandListView.isPullRefreshing() && !activity.refreshExpandListView.isPullLoading()) {
			ActivityHelper.showLoading(activity);
		}
	}

	@Override
	public void onError(AppException ee) {
		// A failed load-more returns page to its value before the pull; page 1 stays at 1.
		if (activity.page > 1) activity.page--;
		JsonUtils.handleError(getCode(), resolveMessage(ee, activity.getString(R.string.error_guest_list_fail)));
	}

	@Override
	public void onSuccess(Object result) {
		String json = (String) result;
		handleGuestList(json);
	}

	@Override
	public void dismissLoading() {
		super.dismissLoading();
		activity.refreshExpandListView.onPullDownRefreshComplete();
		activity.refreshExpandListView.onPullUpRefreshComplete();
	}

	public void handleGuestList(String json) {
		if (activity.guests == null) {
			activity.guests = new ArrayList<Guest>();
		}
		activity.pageBean = (PageBean) JsonUtils.fromJsonType(json, new GuestPageType(this).getType());
		if (activity.pageBean != null) {
			List<Guest> guests = activity.pageBean.dataList;
			// With a null dataList the adapter is left as it was, so the rows already shown stay
			// on screen.
			if (guests != null) {
				List<String> groups = null;
				HashMap<String, List<Guest>> children = null;
				for (Guest guest : guests) {
					if (groups == null) {
						groups = new ArrayList<String>();
					}
					if (children == null) {
						children = new HashMap<String, List<Guest>>();
					}
					// Guests with an empty visitDate share one group keyed by the empty string; a
					// value with a day and a time separated by a space is grouped under the day
					// alone.
					String date = !TextUtils.isEmpty(guest.visitDate) ? guest.visitDate.split(" ")[0] : "";
					List<Guest> list = null;
					// The first guest of a day creates that day's list and adds the day to groups,
					// so group order follows the order in which days first appear in the response.
					if (children.containsKey(date)) {
						children.get(date).add(guest);
					} else {
						if (list == null) {
							list = new ArrayList<Guest>();
						}
						list.add(guest);
						children.put(date, list);
						groups.add(date);
					}
				}

				if (activity.adapter == null) {
					activity.adapter = new VisitorRecordAdapter(activity, groups, children);
					activity.expandListView.setAdapter(activity.adapter);
				} else {
					if (activity.page == 1) {
						activity.adapter.replaceAll(groups, children);
					} else {
						activity.adapter.addAll(groups, children);
					}
				}
				// Adds this page's guests to the activity's running guests list.
				activity.guests.addAll(guests);
			}
			
			// The first day group is expanded whenever an adapter exists and at least one guest
			// has been collected.
			if (activity.adapter != null && activity.guests.size() > 0) {
				activity.expandListView.expandGroup(0);
			}
		}
		// Sets hasMoreData to true or false, so a later page can switch load-more back on.
		activity.refreshExpandListView.setHasMoreData(JsonUtils.isNextPage(activity.pageBean));
	}
}
