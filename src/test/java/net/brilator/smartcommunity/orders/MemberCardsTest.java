/*
 * Drives the member card screens under Robolectric: the card list and its search, the card detail
 * and the screens its buttons start, paying by code through the QR screen, and the usage and
 * recharge histories. Each test first calls OrdersTest.signIn, which empties the started-activity
 * queue, so next() only returns intents this test caused. Screens load asynchronously, so helpers
 * open a screen and poll with OrdersTest.until until a named private field is filled before
 * reading the adapter. detail() opens the first card of the list and is shared by three tests.
 */
package net.brilator.smartcommunity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MemberCarInfo;
import net.brilator.smartcommunity.ui.member.MemberCarDetailActivity;
import net.brilator.smartcommunity.ui.member.MemberCarListActivity;
import net.brilator.smartcommunity.ui.member.MemberCarQRActivity;
import net.brilator.smartcommunity.ui.member.MemberCarRechargeRecordActivity;
import net.brilator.smartcommunity.ui.member.MemberCarRecordActivity;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.RCardMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host supplies open(Intent), run and server(), which these tests use without defining.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardsTest extends Host {

	/**
	 * Pops the oldest activity intent the application recorded and not yet read, or null when none
	 * is left.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens a list screen and waits for its list (the field named) to load. */
	static Activity open(Class<?> type, String list) {
		// The field is read by name through reflection; until gives up quietly after its limit, so
		// a wrong name only shows up as a failure at the next read.
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), type));
		OrdersTest.until(() -> ReflectionHelpers.getField(a, list) != null);
		return a;
	}

	static ListView list(Activity a, int id) {
		// The id names a PullToRefreshListView wrapper, and the adapter with the rows belongs to
		// the inner ListView it returns.
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Opens the card's detail screen from the card list, as a user taps it. */
	static Activity detail() {
		ListView cards = list(open(MemberCarListActivity.class, "carList"), R.id.lv);
		// A null view at position 0 still fires the list's item listener for the first card, which
		// starts the detail screen read back by next().
		cards.performItemClick(null, 0, 0);
		return open(next());
	}

	@Test
	public void memberCardListAndSearch() {
		OrdersTest.signIn();
		Activity a = open(MemberCarListActivity.class, "carList");
		ListView cards = list(a, R.id.lv);
		// getView with a null convertView binds row 0 fresh from the adapter's data, independent
		// of what is laid out on screen.
		assertEquals("洁车坊", text(cards.getAdapter().getView(0, null, cards), R.id.txt_name));
		((EditText) a.findViewById(R.id.et_search)).setText("超市");
		a.findViewById(R.id.btn_search).performClick();
		// The search answer arrives later, so the test waits until the rows for "超市" (no match)
		// have replaced the earlier ones.
		OrdersTest.until(() -> cards.getAdapter().getCount() == 0);
		assertEquals(0, cards.getAdapter().getCount());
		((EditText) a.findViewById(R.id.et_search)).setText("洁车");
		a.findViewById(R.id.btn_search).performClick();
		OrdersTest.until(() -> cards.getAdapter().getCount() > 0);
		cards.performItemClick(null, 0, 0);
		// The tapped card travels to the next screen as the serializable "memberInfo" extra; the
		// first match is expected to be card V0001.
		assertEquals("V0001", ((MemberCarInfo) next().getSerializableExtra("memberInfo")).cardId);
	}

	@Test
	public void memberCardDetail() {
		OrdersTest.signIn();
		Activity a = detail();
		assertEquals("洁车坊", ((TextView) a.findViewById(R.id.txt_memberName)).getText().toString());
		// Each button is checked only through the class of the intent it queues, not by opening
		// the screen.
		a.findViewById(R.id.btn_record).performClick();
		assertEquals(MemberCarRecordActivity.class.getName(), next().getComponent().getClassName());
		a.findViewById(R.id.tv_title_right).performClick();
		assertEquals(MemberCarRechargeRecordActivity.class.getName(), next().getComponent().getClassName());
		a.findViewById(R.id.btn_pay).performClick();
		Intent pay = next();
		assertEquals(RCardMoneyActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(1, pay.getIntExtra("flag", 0));
		MemberCarInfo empty = new MemberCarInfo();
		empty.totalFee = "0.00";
		// A card with totalFee "0.00" is opened directly, and paying from it must toast
		// member_money_is_null instead of starting a screen.
		a = open(new Intent(a, MemberCarDetailActivity.class).putExtra("memberInfo", empty));
		a.findViewById(R.id.btn_pay).performClick();
		assertEquals(a.getString(R.string.member_money_is_null), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payByMemberCardCodeThenSeeRecord() {
		OrdersTest.signIn();
		Activity a = detail();
		a.findViewById(R.id.btn_pay).performClick();
		Activity amount = open(next());
		((EditText) amount.findViewById(R.id.et_money)).setText("100000");
		// An amount of 100000 is refused with the same member_money_is_null toast, and the test
		// then retries with 10.
		amount.findViewById(R.id.btn_qrcode).performClick();
		assertEquals(amount.getString(R.string.member_money_is_null), ShadowToast.getTextOfLatestToast());
		((EditText) amount.findViewById(R.id.et_money)).setText("10");
		amount.findViewById(R.id.btn_qrcode).performClick();
		// A controller is used instead of open() so the test can later drive pause, stop and
		// destroy and check the window afterwards.
		org.robolectric.android.controller.ActivityController<MemberCarQRActivity> qr =
				org.robolectric.Robolectric.buildActivity(MemberCarQRActivity.class, next()).setup();
		MemberCarQRActivity q = qr.get();
		// The QR image is set asynchronously, so the test waits for a drawable before asserting.
		OrdersTest.until(() -> ((ImageView) q.findViewById(R.id.im_qrcode)).getDrawable() != null);
		assertNotNull(((ImageView) q.findViewById(R.id.im_qrcode)).getDrawable());
		// While the code is shown the window forces full brightness, 1.0, and the pay panel stays
		// hidden until a push arrives.
		assertEquals(1.0f, q.getWindow().getAttributes().screenBrightness, 0.001);
		assertEquals(View.GONE, q.findViewById(R.id.lay_pay).getVisibility());
		// Mimics a JPush "notification received" broadcast: EXTRA_EXTRA holds JSON whose "data" is
		// itself a JSON string with msgType "8" and the merchant name as content.
		Intent push = new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(q.getPackageName())
				.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"data\":\"{\\\"msgType\\\":\\\"8\\\",\\\"content\\\":\\\"洁车坊\\\"}\"}");
		// The receiver is invoked directly with the QR activity as its context rather than through
		// the broadcast system.
		new net.brilator.smartcommunity.receiver.JPushReceiver().onReceive(q, push);
		OrdersTest.until(() -> ((TextView) q.findViewById(R.id.txt_merchantName)).length() > 0);
		assertEquals(View.VISIBLE, q.findViewById(R.id.lay_pay).getVisibility());
		assertEquals("洁车坊", ((TextView) q.findViewById(R.id.txt_merchantName)).getText().toString());
		q.findViewById(R.id.btn_confirm).performClick();
		// Confirming finishes the QR screen and starts PayResultActivity, whose "money" extra is
		// the entered 10 printed as "10.0".
		OrdersTest.until(q::isFinishing);
		Intent result = next();
		assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("10.0", result.getStringExtra("money"));
		// After destroy the brightness must be back to BRIGHTNESS_OVERRIDE_NONE, so the override
		// does not outlive the screen.
		qr.pause().stop().destroy();
		assertEquals(android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, q.getWindow().getAttributes().screenBrightness, 0.001);
		ListView records = list(open(MemberCarRecordActivity.class, "records"), R.id.pull_refreshView);
		// The payment just made must appear in row 0 of the usage records, with "10.0" in its
		// right-hand text.
		assertTrue(text(records.getAdapter().getView(0, null, records), R.id.tv_right).contains("10.0"));
	}

	@Test
	public void memberRechargeRecords() {
		OrdersTest.signIn();
		// The returned detail activity is not used; only the navigation it performs happens before
		// the records open.
		detail();
		ListView records = list(open(MemberCarRechargeRecordActivity.class, "records"), R.id.pull_refreshView);
		// The last row of the adapter is the one checked for the 2016-01-01 recharge of 100.00.
		View first = records.getAdapter().getView(records.getAdapter().getCount() - 1, null, records);
		assertEquals("2016-01-01 10:00:00", text(first, R.id.tv_left));
		assertTrue(text(first, R.id.tv_right).contains("100.00"));
	}
}
