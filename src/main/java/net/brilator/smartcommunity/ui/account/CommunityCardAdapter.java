/*
 * Binds each community card row for MyCommunityActivity. A row shows the community name, a gallery
 * of that community's cards with a circle indicator, and a clickable name. The gallery is tagged
 * with the community it was built for. A recycled row therefore rebuilds its gallery adapter and
 * indicator only when it is bound to a different community object.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.widget.CircleIndicator;
import com.brinelin.library.widget.EcoGallery;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CardListAdapter;
import net.brilator.smartcommunity.model.CommunityInfo;

/**
 * 我的社区-小区卡片适配器
 */
class CommunityCardAdapter extends com.a.a.g<CommunityInfo> {

    final MyCommunityActivity activity;

    CommunityCardAdapter(MyCommunityActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void a(com.a.a.b holder, CommunityInfo bean, boolean isScrolling) {
        if (bean != null) {
            TextView community = (TextView) holder.a(R.id.tv_community_name);
            community.setText(bean.commName);

            EcoGallery gallery = (EcoGallery)holder.a(R.id.gallery);
            // The gallery adapter and indicator are set up when the gallery has no adapter yet
            // or was last bound to a different community.
            if (gallery.getAdapter() == null || gallery.getTag() != bean) {
                // The tag comparison above uses object identity, so a reloaded list made of new
                // CommunityInfo instances rebuilds every gallery even when the data is equal.
                gallery.setTag(bean);
                int position = holder.b();
                CardListAdapter adapter = new CommunityActionAdapter(this, activity, bean.cards, position);
                gallery.setAdapter(adapter);

                CircleIndicator indicator = (CircleIndicator) holder.a(R.id.indicator);
                // The indicator count follows the card adapter's count; for example, three cards
                // give an indicator count of three.
                indicator.setViewCount(adapter.getCount());
                gallery.setOnItemSelectedListener(new CircleIndicatorPageListener(this, indicator));
            }

            // The name view carries its bean as tag, and every row shares the single clickListener
            // instance declared below.
            community.setTag(bean);
            community.setOnClickListener(clickListener);
        }
    }

    /** 点击事件 */
    private View.OnClickListener clickListener = new CommunityNameClickListener(this);
}
