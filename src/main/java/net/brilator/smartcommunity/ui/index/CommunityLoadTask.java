/*
 * Parses the community list from the callback's JSON into HomeFragment's fields and may cache it
 * to storage. It then sends message 1001 to the fragment's handler so the views update. That
 * message goes out on success, on a missing "data" key and after an exception alike.
 */
package net.brilator.smartcommunity.ui.index;

import android.text.TextUtils;

import com.brinelin.library.common.FileUtils;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.util.LogUtils;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.CommunityInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class CommunityLoadTask implements Runnable {

	final CommunityListCallback owner;

	CommunityLoadTask(CommunityListCallback callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		try {
			JSONObject json = owner.getJson();
			// Without a "data" key the fragment lists are left as they were, and only message 1001
			// is sent.
			if (json != null && json.has("data")) {
				// 获取返回的小区数据
				if (owner.fragment.mCommunityInfos == null) {
					owner.fragment.mCommunityInfos = new ArrayList<CommunityInfo>();
				} else {
					owner.fragment.mCommunityInfos.clear();
				}
				JSONArray array = json.getJSONArray("data");
				int length = array.length();
				owner.fragment.resetData();

				for (int i = 0; i < length; i++) {
					CommunityInfo info = JsonUtils.parseCommunityInfo(array
							.getJSONObject(i));
					if (info != null) {
						owner.fragment.mCommunityInfos.add(info);
						// Only entries with a non-empty commID add a name and an ID, so
						// mCommunityNameList can be shorter than mCommunityInfos. An ID such as
						// "12.3" is stored as "12_3", and the set drops duplicates while keeping
						// insertion order.
						if (!TextUtils.isEmpty(info.commID)) {
							if (owner.fragment.mCommunityNameList == null)
								owner.fragment.mCommunityNameList = new ArrayList<String>();
							owner.fragment.mCommunityNameList.add(info.commName);
							if (owner.fragment.mCommIdSet == null)
								owner.fragment.mCommIdSet = new LinkedHashSet<String>();
							owner.fragment.mCommIdSet.add(info.commID
									.replace(".", "_"));
						}
					}
				}
				// The list is written as one serialized object to communtiyInfo.txt only when
				// MyApplication.isFlagTwo() is false.
				if (!MyApplication.isFlagTwo()) {
					String path = FileUtils
							.getStoragePath("communityInfo/");//缓存小区信息
					String filePath = path + "communtiyInfo.txt";
					FileOutputStream fileOutputStream = new FileOutputStream(filePath);
					try {
						ObjectOutputStream objectOutputStream = new ObjectOutputStream(
								fileOutputStream);
						objectOutputStream.writeObject(owner.fragment.mCommunityInfos);
						objectOutputStream.close();
					} finally {
						// The file stream is closed in finally even if creating or writing the
						// object stream throws.
						fileOutputStream.close();
					}
				}

			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
			// Any parsing or file error goes to the callback's onError, which dismisses loading
			// and may show a message.
			owner.onError(AppException.convertException(e));
		}
		owner.fragment.mHandler.sendEmptyMessage(1001);
	}

}
