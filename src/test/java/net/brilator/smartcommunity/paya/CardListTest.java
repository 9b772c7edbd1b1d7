/*
 * Checks the parking card screens for the user CardTest.home logs in: the per-community card list
 * with its record and pay actions, the pay cost screen's type menu, and applying for a card plus
 * the application records. Helpers come from CardTest by static import. Waits are fixed run(1000)
 * steps rather than polling, so each server answer must arrive within that time.
 */
package net.brilator.smartcommunity.paya;

import static net.brilator.smartcommunity.paya.CardTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brinelin.library.ViewIds;
import com.brinelin.library.common.PreferenceHelper;
import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.account.PaymentRecordActivity;
import net.brilator.smartcommunity.ui.card.ParkingCardListActivity;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardListTest extends Host {

	@Test
	public void parkingCardsShowTheParkingCardsOfEachCommunity() {
		home();
		Activity a = start(ParkingCardListActivity.class);
		run(1000);
		ListView list = list(a);
		// texts joins every shown text in tree order with "|"; the list must begin with the
		// community, both button labels and then the plate, and the whole text is the failure
		// message.
		assertTrue(texts(list), texts(list).startsWith("阳光花园|缴费记录|缴费|京D20002|"));
		// The card count is stored in preferences as "parkCardCount"; -1 would mean it was never
		// written.
		assertEquals(1, PreferenceHelper.getInstance(a).getInt("parkCardCount", -1));
		a.findViewById(R.id.view_pay_record).performClick();
		Intent records = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentRecordActivity.class.getName(), records.getComponent().getClassName());
		assertEquals("京D20002", records.getStringExtra("plateNumber"));
		a.findViewById(R.id.btn_payCost).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PayCostActivity.class.getName(), pay.getComponent().getClassName());
		Activity payCost = open(pay);
		run(1000);
		assertEquals("京D20002", text(payCost, R.id.tv_car_number));
		payCost.findViewById(R.id.tv_title).performClick();
		// Tapping the title opens a popup whose content's first child is the menu list; item 1 is
		// picked and must retitle the screen.
		ListView menu = (ListView) ((android.view.ViewGroup) shadowOf(payCost.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
		assertEquals("物业费|", texts(menu.getAdapter().getView(1, null, menu)));
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		assertEquals("缴纳物业费", text(payCost, R.id.tv_title));
	}

	@Test
	public void applyForAParkingCardAndSeeTheRecords() {
		home();
		Activity cards = start(ParkingCardListActivity.class);
		run(1000);
		cards.findViewById(R.id.tv_title_right).performClick();
		// The apply screen is started for a result, so its intent is read from the for-result
		// queue of the card list.
		Activity apply = open(shadowOf(cards).getNextStartedActivityForResult().intent);
		run(1000);
		assertEquals("阳光花园", text(apply, R.id.tv_community));
		ListView cars = (ListView) apply.findViewById(R.id.lv_car_list);
		// D20001 is offered while D20002, which already has a card, is not.
		assertTrue(texts(cars), texts(cars).contains("京D20001") && !texts(cars).contains("京D20002"));
		apply.findViewById(R.id.btn_commit).performClick();
		// Committing with no car selected is refused with the parking_apply_plateNumber_is_null
		// toast.
		assertEquals(apply.getString(R.string.parking_apply_plateNumber_is_null), ShadowToast.getTextOfLatestToast());
		cars.performItemClick(cars.getChildAt(0), 0, 0);
		apply.findViewById(R.id.btn_commit).performClick();
		run(1000);
		// Confirming the dialog after submitting must finish the screen with RESULT_OK.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_right).performClick();
		assertTrue(apply.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		cards.findViewById(R.id.tv_title_right).performClick();
		Activity again = open(shadowOf(cards).getNextStartedActivityForResult().intent);
		run(1000);
		ListView list = (ListView) again.findViewById(R.id.lv_car_list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Applying again with the same first car gets the "awaiting review" toast instead of a new
		// dialog.
		again.findViewById(R.id.btn_commit).performClick();
		run(1000);
		assertEquals("已提交申请，请等待审核", ShadowToast.getTextOfLatestToast());
		again.findViewById(R.id.im_title_right).performClick();
		Activity records = open(shadowOf(again).getNextStartedActivity());
		run(1000);
		String shown = texts(list(records));
		// The records must show the new application and an earlier D20003 one, whose empty column
		// yields "||" before its reason.
		assertTrue(shown, shown.contains("京D20001|") && shown.contains("京D20003|2016-03-02 10:00:00|绿地小区||资料不全|"));
	}
}
