/*
 * Builds one list row per community, each holding a gallery of that community's parking cards and
 * a page indicator. While binding a row, it keeps only the ParkingCardInfo entries and stores
 * their count under "parkCardCount" through userInfoHelper. It then hands the cards and the row
 * position to a ParkingCardItemAdapter, so a card's pay action can find its community again. A
 * null item stores 0.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;
import android.view.View;

import com.brinelin.library.widget.AdapterItemSelectedListener;
import com.brinelin.library.widget.CircleIndicator;
import com.brinelin.library.widget.EcoGallery;
import com.quick.adapter.CommonAdapter;
import com.quick.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ParkingCardAdapter;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.ParkingCardInfo;

/**
 * 我的小区停车卡适配器
 */
class ParkingCardCommunityAdapter extends CommonAdapter<CommunityInfo> {

	final ParkingCardListActivity activity;

	ParkingCardCommunityAdapter(final ParkingCardListActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, CommunityInfo item, boolean isScrolling) {
		if (item != null) {
			// Entries that are not ParkingCardInfo are dropped; for example, three entries of
			// which one is some other object give two gallery pages.
			List<Object> cards = new ArrayList<Object>();
			for (Object card : item.cards) {
				if (card instanceof ParkingCardInfo) {
					cards.add(card);
				}
			}
			activity.userInfoHelper.putValue("parkCardCount", cards.size());

			holder.setText(R.id.tv_community_name, item.commName);
			EcoGallery galleryLayout = (EcoGallery) holder.getView(R.id.gallery);
			
			// The gallery adapter is set on every bind, so a recycled view shows this row's cards.
			final int position = holder.getPosition();
			ParkingCardAdapter adapter = new ParkingCardItemAdapter(this, activity, cards, position);
			galleryLayout.setAdapter(adapter);
			
			int count = adapter.getCount();
			CircleIndicator circleIndicator = (CircleIndicator) holder.getView(R.id.indicator);
			// The indicator and page listener are used only with two or more cards. With one card
			// or none, the indicator keeps its space but is hidden, and any listener left from a
			// reused row is cleared.
			if (count > 1) {
				circleIndicator.setVisibility(View.VISIBLE);
				circleIndicator.setViewCount(count);
				galleryLayout.setOnItemSelectedListener(new CardGalleryPageListener(this, circleIndicator));
			} else {
				circleIndicator.setVisibility(View.INVISIBLE);
				galleryLayout.setOnItemSelectedListener((AdapterItemSelectedListener) null);
			}
		} else {
			activity.userInfoHelper.putValue("parkCardCount", 0);
		}
	}
}
