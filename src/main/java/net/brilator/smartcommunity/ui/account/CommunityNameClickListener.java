/*
 * Click handler shared by community name views. It uses the adapter only to reach the adapter's
 * activity, which builds and starts the intent.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Intent;
import android.view.View;

import net.brilator.smartcommunity.model.CommunityInfo;

/**
 * Opens CommunityInfoActivity for the community held in the tapped name's tag.
 */
class CommunityNameClickListener implements View.OnClickListener {
    final CommunityCardAdapter adapter;

    CommunityNameClickListener(CommunityCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CommunityInfoActivity.class);
        // The view's tag must hold a CommunityInfo, or the cast throws. The value travels as the
        // communityParam extra.
        intent.putExtra("communityParam", (CommunityInfo) v.getTag());
        adapter.activity.startActivity(intent);
    }
}
