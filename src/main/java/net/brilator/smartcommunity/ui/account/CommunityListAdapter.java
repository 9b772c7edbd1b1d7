/*
 * Community list adapter whose per-row update action opens UpCommunityActivity for the chosen
 * community, passing it as the "commInfo" extra with request code 1000; UpCommunityCallback
 * finishes that screen with result code 1001.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Context;

import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.adapter.UpCommunityAdapter;
import net.brilator.smartcommunity.model.SetCommInfo;

class CommunityListAdapter extends UpCommunityAdapter {
    final SetCommunityCallback owner;

    CommunityListAdapter(SetCommunityCallback callback, Context context, List<SetCommInfo> list) {
        super(context, list);
        owner = callback;
    }

    @Override
    public void onUpInfoClick(SetCommInfo info) {
        ActivityHelper.startActivity(owner.activity, UpCommunityActivity.class, "commInfo", info, 1000);
    }
}
