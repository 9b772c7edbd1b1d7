/*
 * Card list adapter for the cards of one community, the one at position in
 * owner.activity.communities. It hides the lock switch and help view on every holder and reports
 * the raw data size as its count. Pay-cost and guest-authorization clicks become activity launches
 * that carry that community as an extra.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.adapter.CardListAdapter;
import net.brilator.smartcommunity.adapter.CardViewHolder;
import net.brilator.smartcommunity.ui.card.GuestAuthorizedActivity;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;

/**
 * 小区卡片适配器
 */
class CommunityActionAdapter extends CardListAdapter {

    /**
     * 外部适配器
     */
    final CommunityCardAdapter owner;

    /**
     * 对应当前小区
     */
    final int position;

    CommunityActionAdapter(CommunityCardAdapter owner, Context context, List beans, int position) {
        super(context, beans);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getRealPosition(int position) {
        // Positions map one to one onto the data, with no offset or wrap-around.
        return position;
    }

    @Override
    public CardViewHolder resolveHolder(CardViewHolder holder) {
        // Null checks are needed because a holder may lack either of these views.
        if (holder.lockSwitch != null) {
            holder.lockSwitch.setVisibility(View.GONE);
        }
        if (holder.helpView != null) {
            holder.helpView.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onPayCostClick(int pos) {
        Intent intent = new Intent(owner.activity, PayCostActivity.class);
        // The community is chosen by this adapter's position, while pos, the index of the clicked
        // card, goes into its own extra.
        intent.putExtra("community", com.baoyz.pg.a.a(owner.activity.communities.get(position)));
        intent.putExtra("position", pos);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAuthorizedClick() {
        ActivityHelper.startActivity(owner.activity, GuestAuthorizedActivity.class, "community", com.baoyz.pg.a.a(owner.activity.communities.get(position)));
    }

    @Override
    public int getCount() {
        return getDataSize();
    }
}
