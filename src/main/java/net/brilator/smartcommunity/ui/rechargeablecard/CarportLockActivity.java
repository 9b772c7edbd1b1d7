/*
 * Screen for a roadside parking lock identified by a lock code. When a code is already saved under
 * lockNum, it starts a CarportLockTimer, locks the input field, shows the up button and posts the
 * code to socketQueryUrl at once. Otherwise the user enters a code, and the down button posts it
 * to socketDownUrl. The up button posts the code to socketEndUrl. All three requests share one
 * requestParams object, whose lockCode is overwritten before each send.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.CountDownTimer2;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class CarportLockActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.et_carportLock)
	EditText lockCodeEdit;
	@ViewInject(R.id.txt_time)
	TextView timeText;
	@ViewInject(R.id.txt_car_date)
	TextView carDateText;
	@ViewInject(R.id.txt_car_money)
	TextView carMoneyText;
	@ViewInject(R.id.txt_amount)
	TextView amountText;
	@ViewInject(R.id.txt_money)
	TextView moneyText;
	@ViewInject(R.id.img_lock)
	ImageView lockImage;
	@ViewInject(R.id.btn_up)
	Button upButton;
	@ViewInject(R.id.btn_down)
	Button downButton;
	/**
	 * Request body shared by all three senders; it is created on first use.
	 */
	JSONObject requestParams;
	CountDownTimer2 countDown;
	/**
	 * The code in use: it comes from preferences at start, or from the input field when the down
	 * button is pressed.
	 */
	String lockCode;
	Handler handler;
	PreferenceHelper preferences;

	/**
	 * Created on the first up-button press and reused for every later press.
	 */
	private ResultCallback<String> queryCallback;

	/**
	 * Puts lockCode into the shared body and posts it to socketDownUrl with bindCallback.
	 */
	private void initTitleBar() {
		// Any exception from building the body is ignored, and the post still goes out with
		// whatever the body holds.
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("lockCode", lockCode);
		} catch (Exception ex) {
		}

		HttpSender.getInstance().postObject(ApiUrls.socketDownUrl,
				requestParams, bindCallback);
	}

	/**
	 * Field initializers run when the activity is constructed, before initViews, so these
	 * callbacks exist before any request is sent.
	 */
	private ResultCallback<String> bindCallback = new CarportLockInfoCallback(
			this);

	/**
	 * Posts the current code to socketQueryUrl with unbindCallback; initViews calls it when a
	 * saved code exists.
	 */
	final void unbindLock() {
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("lockCode", lockCode);
		} catch (Exception ex) {
		}

		HttpSender.getInstance().postObject(ApiUrls.socketQueryUrl,
				requestParams, unbindCallback);
	}

	private ResultCallback<String> unbindCallback = new CarportLockFeeCallback(
			this);

	/**
	 * Posts the code to socketEndUrl, creating queryCallback lazily on first use.
	 */
	private void queryLock() {
		try {
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			requestParams.put("lockCode", lockCode);
		} catch (Exception ex) {
		}

		HttpSender.getInstance().postObject(
				ApiUrls.socketEndUrl,
				requestParams,
				queryCallback != null ? queryCallback
						: (queryCallback = new CarportLockPayCallback(this)));
	}

	Runnable runnable = new CarportLockRefreshTask(this);
	AnimationDrawable animation;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_carport_lock);
		// preferences must be ready before lockNum is read below.
		preferences = PreferenceHelper.getInstance(this);
		titleView.setText("路边停车");

		downButton.setOnClickListener(this);
		upButton.setOnClickListener(this);

		handler = new Handler();
		// The timer is built in both branches so that onDestroy always has one to cancel; it is
		// started only when a saved code exists.
		countDown = new CarportLockTimer(this, 7000, 1000);
		lockCode = preferences.getString("lockNum");
		// With a saved code, the field is greyed and locked, the lock image shows as pressed, only
		// the up button is visible, and the query request is sent immediately.
		if (!TextUtils.isEmpty(lockCode)) {
			countDown.start();
			lockCodeEdit.setText(lockCode);
			lockCodeEdit.setBackgroundColor(getResources().getColor(
					R.color.setmain_gray));
			lockCodeEdit.setFocusable(false);
			lockCodeEdit.setEnabled(false);
			lockImage.setImageResource(R.drawable.lock_press);
			upButton.setVisibility(View.VISIBLE);
			downButton.setVisibility(View.GONE);
			unbindLock();
		} else {
			// Without a saved code, the field stays editable and only the down button is visible.
			lockCodeEdit.setFocusable(true);
			lockCodeEdit.setEnabled(true);
			lockImage.setImageResource(R.drawable.lock_up);
			upButton.setVisibility(View.GONE);
			downButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_up:
			queryLock();
			break;
		case R.id.btn_down:
			// Input that is empty or only whitespace shows a prompt instead of sending a request.
			lockCode = lockCodeEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(lockCode)) {
				initTitleBar();
			} else {
				showToastRes(R.string.input_carport_lock);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer created in initViews, whether or not it was started.
		countDown.cancel();
	}
}
