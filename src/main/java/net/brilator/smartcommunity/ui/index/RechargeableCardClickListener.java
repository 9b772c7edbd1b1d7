/*
 * Opens RechargeableCardActivity when the tapped banner item is a RechargeableCard. Other card
 * types in the same banner, such as the parking cards toggled by CardLockCallback, are ignored.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.AdapterItemClickListener;
import com.brinelin.library.widget.ItemAdapterView;

import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.card.RechargeableCardActivity;

class RechargeableCardClickListener implements AdapterItemClickListener {
    final HomeFragment fragment;

    RechargeableCardClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onItemClick(ItemAdapterView<?> parent, View view, int position, long id) {
        Object obj = fragment.mCardBannerAdapter.getItem(position);
        if (obj != null && obj instanceof RechargeableCard) {
            RechargeableCard rechargeableCard = (RechargeableCard) obj;
            // The card is passed under the "rechargeableCard" extra key after going through
            // com.baoyz.pg.a.a, the same call ConvenienceItemClickListener uses for articles.
            ActivityHelper.startActivity(fragment.mMainActivity, RechargeableCardActivity.class,
                    "rechargeableCard", com.baoyz.pg.a.a(rechargeableCard));
        }
    }
}
