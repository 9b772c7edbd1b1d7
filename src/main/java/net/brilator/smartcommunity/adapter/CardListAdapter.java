/*
 * Feeds a cycling pager of home cards: lock, parking and rechargeable cards held in one
 * List<Object>, shown one per page through CycleAdapter. With more than one card, getCount reports
 * Integer.MAX_VALUE and getRealPosition folds each position back with a modulo, so the list wraps
 * around. getView chooses the layout from each card's runtime class and reuses a convert view only
 * when its CardViewHolder has the widgets that layout needs. It attaches the shared
 * CardClickListener and tags each clickable widget with its card. Most clicks, and the parking
 * lock switch through ParkingSlideListener, end in empty public hooks such as onPayCostClick and
 * onParkingSwitch.
 */
package net.brilator.smartcommunity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.widget.CycleAdapter;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.model.RechargeableCard;

/**
 * 到家一卡通界面，父卡适配器
 *
 */
public class CardListAdapter extends BaseAdapter implements CycleAdapter {
	/**
	 * Real position of the parking card bound most recently.
	 */
	int lastPosition;
	/**
	 * Set by casting the constructor's context, so the adapter must be built with an Activity or
	 * init throws ClassCastException.
	 */
	Activity activity;
	/**
	 * Forced onto each newly inflated card's layout width, but only when it is positive.
	 */
	private int itemWidth;
	/**
	 * Side length in pixels of the generated QR bitmap, from home_entrance_imgWidth.
	 */
	private int imageSize;
	private Context context;
	private Resources resources;
	private List<Object> cards;
	private LayoutInflater inflater;
	private View.OnClickListener clickListener = new CardClickListener(this);

	public CardListAdapter(Context context, List<Object> cards) {
		init(context, cards);
	}

	private void init(Context context, List<Object> cards) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		activity = (Activity) context;
		// The adapter keeps its own copy, so later changes to the caller's list are not seen; a
		// null list becomes empty.
		this.cards = cards != null ? new ArrayList<Object>(cards) : new ArrayList<Object>();
		// 获取宽
		itemWidth = getItemWidth();
		resources = context.getResources();
		imageSize = context.getResources().getDimensionPixelSize(R.dimen.home_entrance_imgWidth);
	}

	/**
	 * Returns the field itself, so in this class init leaves itemWidth at 0 unless a subclass
	 * overrides this method.
	 */
	public int getItemWidth() {
		return itemWidth;
	}

	/**
	 * Clears first, so a null argument leaves the adapter empty, then notifies observers.
	 */
	public void setItems(List<Object> cards) {
		this.cards.clear();
		if (cards != null) {
			this.cards.addAll(cards);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		// After init, cards is never null, so this branch always runs.
		if (this.cards != null) {
			this.cards.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * For example, with 3 cards position 7 maps to 1; with no cards every position maps to 0.
	 */
	public int getRealPosition(int position) {
		int size = getDataSize();
		position = size > 0 ? (position % size) : 0;
		return position;
	}

	@Override
	public int getDataSize() {
		return cards != null ? cards.size() : 0;
	}

	@Override
	public int getPageItemCount() {
		return 1;
	}

	@Override
	public int getCount() {
		int count = getDataSize();
		// A single card gives a count of 1 and does not wrap; two or more give Integer.MAX_VALUE.
		return count > 1 ? Integer.MAX_VALUE : count;
	}

	@Override
	public Object getItem(int i) {
		return cards != null ? cards.get(getRealPosition(i)) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 卡片布局类型
	protected static final int LOCK_CARD_BANNER = 0;
	protected static final int PARKING_CARD_BANNER = 1;
	protected static final int RECHARGEABLE_CARD_BANNER = 2;

	@Override
	public int getItemViewType(int position) {
		// getView passes a type constant here, and 0, 1 and 2 map to themselves.
		return position == 0 ? LOCK_CARD_BANNER : position == 1 ? PARKING_CARD_BANNER : RECHARGEABLE_CARD_BANNER;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// Any failure while binding is logged, and convertView is returned as it stands.
		try {
			int position = getRealPosition(i);
			Object item = getItem(position);
			if (item != null) {
				// Any card that is neither a lock card nor a parking card is bound as a
				// rechargeable card.
				int type = item instanceof LockCardInfo ? LOCK_CARD_BANNER : item instanceof ParkingCardInfo ? PARKING_CARD_BANNER : RECHARGEABLE_CARD_BANNER;
				CardViewHolder holder = convertView != null && convertView.getTag() != null ? (CardViewHolder) convertView.getTag() : null;
				// A recycled holder is kept only if it has the widget this type's binding needs:
				// authorizedButton for lock, plateNumberText for parking, rechargeButton for
				// rechargeable.
				if (holder == null || (type == LOCK_CARD_BANNER && holder.authorizedButton == null) || (type == PARKING_CARD_BANNER && holder.plateNumberText == null)
						|| (type == RECHARGEABLE_CARD_BANNER && holder.rechargeButton == null)) {
					// use new
					type = getItemViewType(type);
					int res = type == LOCK_CARD_BANNER ? R.layout.adapter_lock_card_banner_v2 : type == RECHARGEABLE_CARD_BANNER ? R.layout.adapter_rechargeable_card_banner_v2 : R.layout.adapter_parking_card_banner_v2;
					convertView = inflater.inflate(res, parent, false);
					if (itemWidth > 0) {
						ViewGroup.LayoutParams lp = convertView.getLayoutParams();
						lp.width = itemWidth;
					}
					holder = new CardViewHolder(convertView);
					// payCostButton and helpView are wired together, both coming from the parking
					// layout.
					if (holder.payCostButton != null) {
						holder.payCostButton.setOnClickListener(clickListener);
						holder.helpView.setOnClickListener(clickListener);
					}
					if (holder.authorizedButton != null)
						holder.authorizedButton.setOnClickListener(clickListener);
					if (holder.qrCodeImage != null)
						holder.qrCodeImage.setOnClickListener(clickListener);
					if (holder.recordButton != null)
						holder.recordButton.setOnClickListener(clickListener);
					if (holder.qrCodeButton != null)
						holder.qrCodeButton.setOnClickListener(clickListener);
					if (holder.callLayout != null)
						holder.callLayout.setOnClickListener(clickListener);
					if (holder.rechargeButton != null)
						holder.rechargeButton.setOnClickListener(clickListener);
					if (holder.temporaryPayButton != null)
						holder.temporaryPayButton.setOnClickListener(clickListener);
					if (holder.logoImage != null)
						holder.logoImage.setOnClickListener(clickListener);
					if (holder.moneyImage != null)
						holder.moneyImage.setOnClickListener(clickListener);
				}
				if (item instanceof LockCardInfo) {
					// When MyApplication.isFlagTwo() is true, the authorize, record and QR code
					// buttons are hidden.
					boolean flagTwo = MyApplication.isFlagTwo();
					if (flagTwo == false) {
						holder.authorizedButton.setVisibility(View.VISIBLE);
						holder.recordButton.setVisibility(View.VISIBLE);
						holder.qrCodeButton.setVisibility(View.VISIBLE);
					} else {
						holder.authorizedButton.setVisibility(View.GONE);
						holder.recordButton.setVisibility(View.GONE);
						holder.qrCodeButton.setVisibility(View.GONE);
					}
					LockCardInfo lockCard = (LockCardInfo) item;
					if (!TextUtils.isEmpty(lockCard.doorPassword)) {
						holder.passwordText.setText(resources.getString(R.string.lock_big_gate_pwd_adapter_format, lockCard.doorPassword));
					} else {
						holder.passwordText.setText("");
					}
					// qrCodeImage holds the card as its plain tag and the last encoded QR string
					// under the R.id.im_qrcode_logo key, so the two tags do not collide.
					holder.qrCodeImage.setTag(item);
					holder.recordButton.setTag(item);
					holder.qrCodeButton.setTag(item);
					holder.callLayout.setTag(item);
					holder.statusText.setText(JsonUtils.getBoolName(lockCard.cardState));
					// 二维码内容未变时不重新生成图片
					if (!TextUtils.equals((String) holder.qrCodeImage.getTag(R.id.im_qrcode_logo), lockCard.qRCode)) {
						holder.qrCodeImage.setImageBitmap(BitmapScaler.createQRCode(lockCard.qRCode, imageSize, imageSize));
						holder.qrCodeImage.setTag(R.id.im_qrcode_logo, lockCard.qRCode);
					}
				} else if (item instanceof ParkingCardInfo) {
					ParkingCardInfo parkingCard = (ParkingCardInfo) item;
					holder.plateNumberText.setText(parkingCard.plateNumber);
					lastPosition = 0;
					// lastPosition ends up as the real position of the parking card bound last.
					lastPosition = position;
					// The pay-cost tag is the card's place among the parking cards, whatever cards
					// come before it.
					int parkingIndex = 0;
					// For example, with cards [lock, parking, parking], the parking card at
					// position 2 gets tag 1.
					for (int k = 0; k < position; k++)
						if (getItem(k) instanceof ParkingCardInfo)
							parkingIndex++;
					holder.payCostButton.setTag(parkingIndex);
					holder.helpView.setTag(parkingCard);
					// For plateState "1", the days text is set to "0", and the lock switch and
					// help view are hidden but keep their space.
					if ("1".equals(parkingCard.plateState)) {
						holder.validDayText.setText("0");
						holder.validDayText.setVisibility(View.VISIBLE);
						holder.validDayLabel.setVisibility(View.GONE);
						holder.lockSwitch.setVisibility(View.INVISIBLE);
						holder.helpView.setVisibility(View.INVISIBLE);
					} else {
						holder.lockSwitch.setVisibility(View.VISIBLE);
						// Days are counted between timeStart and timeExpired, both parsed as
						// yyyyMMdd. A card with isLate 0 shows the overdue label instead of the
						// count.
						int days = DateUtils.daysBetweenStrings(parkingCard.timeStart, parkingCard.timeExpired, "yyyyMMdd");
						if (parkingCard.isLate == 0) {
							holder.validDayLabel.setVisibility(View.VISIBLE);
							holder.validDayText.setVisibility(View.GONE);
							holder.validDayLabel.setText(resources.getString(R.string.home_parking_card_overdue));
						} else {
							holder.validDayText.setText(String.valueOf(days));
							holder.validDayLabel.setVisibility(View.GONE);
							holder.validDayText.setVisibility(View.VISIBLE);
						}
						// isLock "0" opens the switch, and the help view is shown only while the
						// switch is closed.
						holder.lockSwitch.setOpen("0".equals(parkingCard.isLock));
						holder.helpView.setVisibility(holder.lockSwitch.isOpen() ? View.INVISIBLE : View.VISIBLE);
						// A fresh listener on each bind means a recycled switch reports the card
						// and real position it now shows.
						holder.lockSwitch.setSlideListener(new ParkingSlideListener(this, parkingCard, position));
					}
				} else if (item instanceof RechargeableCard) {
					RechargeableCard rechargeable = (RechargeableCard) item;
					holder.totalAmtText.setText(resources.getString(R.string.rechargeable_totalAmt_format, rechargeable.totalAmt));
					holder.moneyText.setText(resources.getString(R.string.rechargeable_pay_money));
					holder.rechargeButton.setTag(rechargeable);
					holder.temporaryPayButton.setTag(rechargeable);
					holder.logoImage.setTag(rechargeable);
					holder.moneyImage.setTag(rechargeable);
				}
				// Called after binding; in this class it returns the holder unchanged, and the
				// result is not used.
				resolveHolder(holder);
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		return convertView;
	}

	public CardViewHolder resolveHolder(CardViewHolder holder) {
		return holder;
	}

	// 点击监听器
	public void onLockCallClick(LockCardInfo lockCard) {
	}

	public void onLogoClick(RechargeableCard rechargeable) {
	}

	public void onRechargeClick(RechargeableCard rechargeable) {
	}

	/**
	 * position is the pay-cost tag, the card's place among the parking cards.
	 */
	public void onPayCostClick(int position) {
	}

	public void onQrCodeClick(LockCardInfo lockCard) {
	}

	/**
	 * Takes no card because the authorized button is never tagged.
	 */
	public void onAuthorizedClick() {
	}

	public void onParkingHelpClick(ParkingCardInfo parkingCard) {
	}

	/**
	 * position is the slid card's real position. flag is the switch's new open state.
	 */
	public void onParkingSwitch(int position, ParkingCardInfo parkingCard, boolean flag) {

	}

	public void onTemporaryPayClick(RechargeableCard rechargeable) {

	}

	public void onMoneyClick(RechargeableCard rechargeable) {

	}

}
