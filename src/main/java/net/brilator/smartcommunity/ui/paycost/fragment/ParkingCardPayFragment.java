/*
 * Screen for paying a parking card's fee. On creation it reads the tapped card index and the
 * community's cards from the arguments, builds the pay-type section from a view stub and starts
 * CardListLoader in the background; ParkingCardHandler then shows the chosen card and requests its
 * fee info. The user picks a fee unit and a quantity through list popups, which update the shown
 * expiry and total. The pay button checks the selection and posts an order for the chosen pay
 * type, and outcomes come back through handleMessage, onActivityResult or a stored flag read in
 * onResume.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.ActivityHandler;
import com.brinelin.library.control.TaskExecutor;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.brinelin.library.widget.CustomTextView;
import com.brinelin.library.widget.ListPopup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.FeeUnitAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.FeeUnitInfo;
import net.brilator.smartcommunity.model.ParkingCardFee;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ParkingCardPayFragment extends BaseFragment implements Handler.Callback,
		View.OnClickListener {
	private static final long serialVersionUID = -8329418749021639071L;
	
	/**
	 * 支付插件没有安装
	 */
	public static final int PLUGIN_NOT_INSTALLED = -1;
	/**
	 * 支付插件有效
	 */
	public static final int PLUGIN_VALID = 0;
	/**
	 * 支付插件版本过低，需要升级
	 */
	public static final int PLUGIN_NEED_UPGRADE = 2;
	
	/**
	 * Fee data for the current card; its fee-unit list fills the fee-unit popup, and the list's
	 * first entry is the popup's initial choice.
	 */
	ParkingCardFee mParkingCardFee;
	/**
	 * Filled by CardListLoader with only the ParkingCardInfo items of mCardInfos; stays null if
	 * there are none.
	 */
	List<ParkingCardInfo> mParkingCards;
	/**
	 * Card currently shown; set by setParkingCard and read by checkParams, getParkingFeeInfo and
	 * createOrder.
	 */
	ParkingCardInfo mParkingCardInfo;
	/**
	 * Selected fee unit; until the user picks one, the quantity popup and payment are refused.
	 */
	FeeUnitInfo mFeeUnit;
	/**
	 * Number of fee-unit periods to pay for; reset to 1 for each new fee unit and multiplied by
	 * the unit price to get totalFee.
	 */
	int mPayCostDuration;
	/**
	 * 0-支付宝支付，1-银联支付，2-微信支付，3-充值卡支付
	 */
	int mPayType = 3;

	@ViewInject(R.id.tv_car_number)
	TextView mTextCarNumber;

	@ViewInject(R.id.tv_type)
	CustomTextView mTextType;

	@ViewInject(R.id.tv_number)
	CustomTextView tv_number;

	@ViewInject(R.id.tv_validity)
	TextView mTextValidity;

	@ViewInject(R.id.tv_amount)
	TextView mTextAmount;

	@ViewInject(R.id.tv_delay)
	TextView mTextDelay;

	@ViewInject(R.id.vs_payType)
	ViewStub mViewStubPayType;

	TextView mTextRechargeablePrivilege;
	CustomRadioGroup mRadioGroup;
	Button btn_pay;
	HttpSender mHttpHelper;
	ListPopup<ParkingCardInfo> mParkingCardDialog;
	ListPopup<String> mNumberChoiceDialog;
	ListPopup<FeeUnitInfo> mFeeUnitDialog;
	ConfirmDialog mConfirmDialog;
	Activity mActivity;
	PreferenceHelper mRecord;
	Handler mHandler;
	/**
	 * Index into mParkingCards of the card to show first, taken from the "position" argument with
	 * 0 as default.
	 */
	int touchCardIndex;
	// 收费方式
	JSONObject mJSONParkingFee;
	// 订单管理
	JSONObject mJSONParkingOrder;
	JSONObject mJSONAlipayParams;
	// 总费用
	BigDecimal totalFee;
	double amount;
	/**
	 * Raw card list from the community argument; it may hold other types, which CardListLoader
	 * skips.
	 */
	List<Object> mCardInfos;

	private final String mMode = "00";

	/**
	 * Read in onResume, so initUI, which assigns it, must run before the fragment resumes.
	 */
	PreferenceHelper preferences;

	String money = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		mHttpHelper = HttpSender.getInstance();
		View view = inflater.inflate(R.layout.fragment_parking_card_pay,
				container, false);
		// Fills the @ViewInject fields, which initUI and the card handler use.
		ViewUtils.inject(this, view);
		mHandler = new Handler(this);
		mRecord = PreferenceHelper.getInstance(mActivity);
		Bundle args = getArguments();
		// With no arguments, touchCardIndex stays 0 and mCardInfos stays null, so the loader finds
		// no cards and the handler shows the not-found toast.
		if (args != null) {
			touchCardIndex = args.getInt("position", 0);
			CommunityInfo communityinfo = args.getParcelable("community");
			if(communityinfo!=null){
				mCardInfos = communityinfo.cards;
			}
		}
		initUI();
		initParkingCardInfo();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// 重置button可用
		btn_pay.setClickable(true);
		

		// A non-empty "paySuccess" value marks a finished payment; it is cleared first so the
		// refresh event and finish happen only once.
		String string = preferences.getString("paySuccess");
		if(!TextUtils.isEmpty(string)){
			preferences.saveString("paySuccess", "");
			EventBus.getDefault().post(Integer.valueOf(0), "eventbus_refreshCommunityInfo");
			mActivity.finish();
		}
	}

	final void setParkingCard(ParkingCardInfo card) {
		mTextCarNumber.setText(card.plateNumber);
		mParkingCardInfo = card;
	}

	/**
	 * A new fee unit resets the quantity to 1 in the view, in mPayCostDuration and in an open
	 * quantity popup's choices, then recomputes expiry and total.
	 */
	final void setFeeUnit(FeeUnitInfo feeUnit) {
		mFeeUnit = feeUnit;
		// The label combines the unit's code name and its unit price through the
		// pay_cost_fee_unit_format string.
		mTextType.setText(mActivity.getString(R.string.pay_cost_fee_unit_format,
				JsonUtils.getCodeName(feeUnit.unit), feeUnit.money));
		// 重置为1
		tv_number.setText("1");
		mPayCostDuration = 1;
		if (mNumberChoiceDialog != null) {
			mNumberChoiceDialog.getAdapter().setChoices(new String[] { "1" });
		}
		setDelayAmount();
	}

	final void setDelayAmount() {
		// Nothing is computed until a fee unit has been chosen.
		if (mFeeUnit != null) {
			String unit = mFeeUnit.unit;
			String dateText = mTextValidity.getText().toString();
			String date = "";
			date = "".equals(unit) ? DateUtils.addDaysToString(dateText,
					mPayCostDuration) : "";
			date = "".equals(unit) ? DateUtils.addMonthsToString(dateText,
					mPayCostDuration) : date;
			date = "".equals(unit) ? DateUtils.addMonthsToString(dateText,
					mPayCostDuration * 3) : date;
			date = "".equals(unit) ? DateUtils.addMonthsToString(dateText,
					mPayCostDuration * 6) : date;
			date = "".equals(unit) ? DateUtils.addYearsToString(dateText,
					mPayCostDuration) : date;
			mTextDelay.setText(date);
			totalFee = new BigDecimal(0);
			// BigDecimal keeps the price exact; for example a unit price of 50.00 and a quantity
			// of 3 give 150.00.
			totalFee = mFeeUnit.money.multiply(new BigDecimal(mPayCostDuration));
			mTextAmount.setText(getString(R.string.pay_money_format,
					totalFee));
		}
	}

	/**
	 * Reuses one JSON body across calls, overwriting its three keys with the shown plate, the
	 * logged-in user and the card's community id, then posts it with a ParkingFeeCallback for the
	 * reply.
	 */
	final void getParkingFeeInfo() {
		try {
			if (mJSONParkingFee == null) {
				mJSONParkingFee = new JSONObject();
			}
			mJSONParkingFee.put("plateNumber", mTextCarNumber.getText());
			mJSONParkingFee.put("userTelephone", mRecord.getLoginUser());
			// Needs mParkingCardInfo to be set; ParkingCardHandler calls setParkingCard just
			// before calling this method.
			mJSONParkingFee.put("commId", mParkingCardInfo.commID);
		} catch (Exception e) {

		}

		HttpSender.getInstance().postObject(ApiUrls.parkingFeeInfoUrl,
				mJSONParkingFee, new ParkingFeeCallback(this));
	}

	private void initParkingCardInfo() {
		// The handler exists before the task starts, so the loader's message always has a target;
		// the loading indicator shown next is dismissed by that handler.
		handler = new ParkingCardHandler(this, mActivity);
		ActivityHelper.showLoading(mActivity);
		TaskExecutor.execute(new CardListLoader(this));
	}
	
	ActivityHandler handler;
	
	/**
	 * A ViewStub can be inflated only once, so this method may run only once per view; it wires
	 * the pay button, the radio group and the three tappable text fields to this fragment.
	 */
	private void initUI() {
		preferences = PreferenceHelper.getInstance(mActivity);
		View view = mViewStubPayType.inflate();

		btn_pay = (Button) view.findViewById(R.id.btn_pay);
		btn_pay.setClickable(true);
		btn_pay.setOnClickListener(this);

		mTextRechargeablePrivilege = (TextView) view
				.findViewById(R.id.tv_rechargeableCard_privilege);
		mTextRechargeablePrivilege.setOnClickListener(this);
		mRadioGroup = (CustomRadioGroup) view.findViewById(R.id.rgp_pay);
		TextView tvPayTypeTitle = (TextView) view
				.findViewById(R.id.tv_pay_type_title);
		// 支付类型标题
		tvPayTypeTitle.setText(R.string.pay_type);
		// The right-hand compound drawable of each visible button is resized to a square of this
		// width.
		int imgWidth = getResources().getDimensionPixelSize(
				R.dimen.check_img_width);

		int childCount = mRadioGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childRadio = mRadioGroup.getChildAt(i);
			// The fifth child is hidden instead of styled; every other child must be a
			// CustomRadioButton with a right-hand drawable.
			if (i == 4) {
				childRadio.setVisibility(View.GONE);
			} else {
				CustomRadioButton radioButton = (CustomRadioButton) mRadioGroup
						.getChildAt(i);
				Drawable[] drawables = radioButton.getCompoundDrawables();
				drawables[2].setBounds(0, 0, imgWidth, imgWidth);
				radioButton.setCompoundDrawables(drawables[0], drawables[1],
						drawables[2], drawables[3]);
			}
		}

		// The default is checked before the listener is attached, so mPayType keeps its initial 3
		// without a callback.
		mRadioGroup.clearCheck();
		mRadioGroup.check(R.id.rdb_rechargeableCard);
		mRadioGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
		mTextType.setOnClickListener(this);
		tv_number.setOnClickListener(this);
		mTextCarNumber.setOnClickListener(this);
	}

	/**
	 * Callback for mHandler. A missing or empty result shows a dialog; otherwise the string is
	 * passed to com.d.a.a, and a dialog with a HelpClickListener appears when the returned code is
	 * PLUGIN_NEED_UPGRADE or PLUGIN_NOT_INSTALLED.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// When msg.obj is present it must be a String, or the cast throws.
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			mConfirmDialog = ActivityHelper.createDialog(
					mActivity,
					"",
					"",
					null,
					null);
			mConfirmDialog.show();
		} else {
			String result = (String) msg.obj;
			int res = com.d.a.a(mActivity, null, null, result,
					"");
			if (res == PLUGIN_NEED_UPGRADE || res == PLUGIN_NOT_INSTALLED) {
				mConfirmDialog = ActivityHelper.createDialog(
						mActivity,
						"",
						"",
						null,
						new HelpClickListener(this));
				mConfirmDialog.show();
			}
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

	/**
	 * Fills one reused JSON order body from the selected card, fee unit, quantity, validity date
	 * and pay type, then posts it with mCallBack; checkParams has already made sure the card and
	 * fee unit are set.
	 */
	private void createOrder() {
		try {
			if (mJSONParkingOrder == null) {
				mJSONParkingOrder = new JSONObject();
			}
			mJSONParkingOrder.put("commId", mParkingCardInfo.commID);
			mJSONParkingOrder.put("userTelephone", mRecord.getLoginUser());
			mJSONParkingOrder.put("plate_no", mParkingCardInfo.plateNumber);
			mJSONParkingOrder.put("", mFeeUnit.unit);
			mJSONParkingOrder.put("", mFeeUnit.id);
			mJSONParkingOrder.put("owner_name", MyApplication.getUserName());
			mJSONParkingOrder.put("fee_number", mPayCostDuration);
			// All dashes are removed from the shown validity text before it is sent.
			mJSONParkingOrder.put("time_start", mTextValidity.getText()
					.toString().replaceAll("-", ""));
			// 0-支付宝支付，1-银联支付，2-微信支付，3-充值卡支付
			mJSONParkingOrder.put("paymentMethod", mPayType);
		} catch (Exception e) {

		}
		mHttpHelper.postObject(ApiUrls.parkingFeeOrderUrl, mJSONParkingOrder,
				mCallBack);
	}

	/**
	 * 下单结果回调
	 */
	private ResultCallback<String> mCallBack = new PayCreateCallback(this);
	/**
	 * 微信支付Handler
	 */
	Handler handler2 = new WeChatPayHandler(this);

	// 微信支付
	com.tencent.b.b.h.a msgApi;
	/**
	 * Created along with msgApi in onClick for pay type 2; WeChatPayHandler later sends it through
	 * msgApi.
	 */
	com.tencent.b.b.g.a req;

	/**
	 * Reads the "pay_result" extra from the returned intent: "success" refreshes community info,
	 * opens PayResultActivity and closes this activity; "fail" and "cancel" show dialogs; any
	 * other value, or a null intent, is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			return;
		}

		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			EventBus.getDefault().post(Integer.valueOf(0), "eventbus_refreshCommunityInfo");
			ActivityHelper
					.startActivity(mActivity,
							PayResultActivity.class);
			mActivity.finish();
		} else if (str.equalsIgnoreCase("fail")) {
			mConfirmDialog = ActivityHelper.createDialog(
					mActivity,
					"",
					"",
					null,
					null);
			mConfirmDialog.show();
		} else if (str.equalsIgnoreCase("cancel")) {
			mConfirmDialog = ActivityHelper.createDialog(
					mActivity,
					"",
					"用户取消了支付",
					null,
					null);
			mConfirmDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_car_number:
			if (NetworkUtils.isNetworkAvailable(mActivity)) {
				// Called on the UI thread, runOnUiThread runs ParkingCardDialogTask at once, so
				// the task finishes before show() on the next line.
				mActivity.runOnUiThread(new ParkingCardDialogTask(this));
				mParkingCardDialog.show();
			} else {
				// The value 1 is Toast.LENGTH_LONG.
				Toast.makeText(mActivity, getString(R.string.rechargeable_network), 1).show();
			}
			break;
		case R.id.tv_type:
			if (NetworkUtils.isNetworkAvailable(mActivity)) {
				if (mParkingCardFee != null && mParkingCardFee.feeUnitlis != null) {
					// A new popup is built on every tap, with the first fee unit as its initial
					// choice, so the fee-unit list must not be empty.
					mFeeUnitDialog = new ListPopup<FeeUnitInfo>(
							mActivity,
							"",
							new FeeUnitAdapter(
									mActivity,
									mParkingCardFee.feeUnitlis),
							new FeeUnitSelectListener(this),
							new FeeUnitInfo[] { mParkingCardFee.feeUnitlis.get(0) });
					mFeeUnitDialog.show();
				} else {
					ActivityHelper.showToast((Context)mActivity,
							(CharSequence) "");
				}
			} else {
				Toast.makeText(mActivity, getString(R.string.rechargeable_network), 1).show();
			}
			break;
		case R.id.tv_number:
			if (mFeeUnit == null) {
				ActivityHelper.showToast((Context)mActivity,
						(CharSequence) "");
			} else {
				// The choices come from the numbers array with "1" preselected; picking one goes
				// through NumberSelectListener.
				mNumberChoiceDialog = ActivityHelper.createChoiceDialog(
						mActivity,
						this.getResources().getStringArray(
								R.array.numbers),
						new NumberSelectListener(this), "1");
				mNumberChoiceDialog.show();
			}
			break;
		case R.id.btn_pay:
			if (checkParams()) {
				
				// Disabled so that repeated taps do not post more orders; onResume enables it
				// again.
				btn_pay.setClickable(false);
				
				// Every pay type creates an order; type 2 first sets up msgApi and req for
				// WeChatPayHandler.
				switch (mPayType) {
				case 0:
					createOrder();
					break;
				case 1:
					createOrder();
					break;
				case 2:
					msgApi = com.tencent.b.b.h.e.a(mActivity, null);
					req = new com.tencent.b.b.g.a();
					createOrder();
					break;
				case 3:
					createOrder();
					break;

				default:
					break;
				}
			}
			break;
		case R.id.tv_rechargeableCard_privilege:
			// The listener maps this button to pay type 3.
			mRadioGroup.check(R.id.rdb_rechargeableCard);
			break;
		default:
			break;
		}
	}

	private boolean checkParams() {
		// The fee unit is checked before the card, so only the first missing item is reported.
		if (mFeeUnit == null) {
			ActivityHelper.showToast((Context)mActivity,
					R.string.pay_cost_feeunit_is_null);
		} else if (mParkingCardInfo == null) {
			ActivityHelper.showToast((Context)mActivity,
					R.string.pay_cost_parkingcard_is_null);
		} else {
			return true;
		}
		return false;
	}

}
