/*
 * Drives the account screens through Robolectric. Family members are added, edited and deleted,
 * and the family form's checks are tried in order. A visitor's community list is trimmed and one
 * entry gets a new city and community. A community is joined through the search chooser. The
 * community cards screen is followed to its payment and info screens. Three static helpers are
 * shared by the tests: one reads the list inside a screen's pull-to-refresh widget, one finds a
 * row by the text in one of its views, and one fills and saves the family form.
 */
package net.brilator.smartcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.account.CommunityInfoActivity;
import net.brilator.smartcommunity.ui.account.MyCommunityActivity;
import net.brilator.smartcommunity.ui.account.MyFamilyAddActivity;
import net.brilator.smartcommunity.ui.account.MyFamilyListActivity;
import net.brilator.smartcommunity.ui.account.SetCommunityActivity;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends AccountBase {

	/**
	 * Unwraps the inner ListView from the pull_refreshView widget. The cast fails if that id holds
	 * another widget type.
	 */
	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView();
	}

	/**
	 * Linear scan that returns the first position whose row shows exactly name in view id, or -1
	 * if none does. A position whose item is null is skipped before its row is built. name must
	 * not be null, since equals is called on it.
	 */
	static int find(AdapterView<?> lv, int id, String name) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (lv.getItemAtPosition(i) != null && name.equals(text(row(lv, i), id))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Fills the four fields in form order and presses save. An empty string leaves a field blank,
	 * which lets a test break one validation rule at a time.
	 */
	static void fill(Activity a, String name, String phone, String relation, String id) {
		set(a, R.id.et_my_family_name, name);
		set(a, R.id.et_my_family_phone, phone);
		set(a, R.id.et_my_family_relationship, relation);
		set(a, R.id.et_my_family_identityCard, id);
		click(a, R.id.btn_my_family_save);
	}

	@Test
	public void familyAddEditDelete() {
		login(ME);
		Activity family = open(in(MyFamilyListActivity.class));
		// Waits so the list has its loaded rows before the adapter is read.
		run(1500);
		ListView lv = list(family);
		click(family, R.id.btn_my_family_add);
		Intent started = next();
		Activity add = open(started);
		fill(add, "李梅", "13700000109", "妻子", "11010119900101123X");
		assertEquals("添加成功", toast());
		// lv is still the ListView read before the add screen opened, so the check below needs the
		// list screen to refresh its own rows after returning.
		back(add, started, family);
		assertTrue(find(lv, R.id.tv_my_family_name, "李梅") >= 0);

		tap(lv, find(lv, R.id.tv_my_family_name, "王小一"));
		started = next();
		Activity edit = open(started);
		// The phone field is disabled when editing, so an existing member's phone can't be changed
		// here.
		assertFalse(edit.findViewById(R.id.et_my_family_phone).isEnabled());
		// Saving the row's values unchanged must toast modify_nothing and finish the screen. The
		// same started intent is then reopened to make a real change.
		fill(edit, "王小一", "13700000101", "儿子", "");
		assertEquals(edit.getString(R.string.modify_nothing), toast());
		assertTrue(edit.isFinishing());
		edit = open(started);
		fill(edit, "王大一", "13700000101", "儿子", "");
		assertEquals("修改成功", toast());
		back(edit, started, family);
		assertEquals(-1, find(lv, R.id.tv_my_family_name, "王小一"));
		assertTrue(find(lv, R.id.tv_my_family_name, "王大一") >= 0);

		// The long press must lead to a confirmation before the delete toast appears.
		press(lv, find(lv, R.id.tv_my_family_name, "王小二"));
		ok();
		assertEquals(family.getString(R.string.delete_success), toast());
		assertEquals(-1, find(lv, R.id.tv_my_family_name, "王小二"));
		// A newly opened list screen shows the delete was stored and not only dropped from the old
		// adapter.
		Activity again = open(in(MyFamilyListActivity.class));
		run(1500);
		assertEquals(-1, find(list(again), R.id.tv_my_family_name, "王小二"));
	}

	@Test
	public void familyFormChecks() {
		login(ME);
		Activity add = open(in(MyFamilyAddActivity.class));
		// Each row holds name, phone, relation, id card and the string resource name of the
		// expected toast. Rows add one field at a time so only the next rule fails. The third
		// row's phone is ten digits. The fourth uses the logged-in user's own phone. The last has
		// a short id number.
		String[][] steps = {{"", "", "", "", "family_name_is_null"}, {"李梅", "", "", "", "family_phone_is_null"},
				{"李梅", "2370000010", "", "", "user_phone_false"}, {"李梅", ME, "", "", "family_phone_add_owner_limit"},
				{"李梅", "13700000108", "", "", "family_relationship_is_null"}, {"李梅", "13700000108", "妻子", "1101011990", "family_identity_is_fail"}};
		for (String[] s : steps) {
			fill(add, s[0], s[1], s[2], s[3]);
			// The resource name is turned into an id at run time. getIdentifier returns 0 for an
			// unknown name, and getString then throws. The first argument is only the failure
			// message.
			assertEquals(s[4], add.getString(add.getResources().getIdentifier(s[4], "string", add.getPackageName())), toast());
		}
		// A member already on the list is refused with a server message, and the form stays open.
		fill(add, "王小一", "13700000101", "儿子", "");
		assertEquals("该家人已添加", toast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void visitorCommunitiesDeleteAndEdit() {
		login("13900000102");
		assertFalse(open(in(net.brilator.smartcommunity.ui.MainActivity.class)).isFinishing()); // a visitor without cards
		Activity comms = open(in(SetCommunityActivity.class));
		run(1500);
		ListView lv = list(comms);
		// Footer views are subtracted so only community rows are counted.
		assertEquals(3, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		// The first listed community becomes the stored current community.
		assertEquals("C001", PreferenceHelper.getInstance(comms).getString("commID"));
		assertEquals("阳光花园", PreferenceHelper.getInstance(comms).getString("commName"));
		// Long-pressing row 0 brings up no ConfirmDialog. Row 2 is deleted before row 1 so that
		// row 1 keeps its index during the second delete.
		press(lv, 0);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		press(lv, 2);
		ok();
		press(lv, 1);
		ok();
		assertEquals(1, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		assertEquals("阳光花园", text(row(lv, 0), R.id.txt_commName));

		row(lv, 0).findViewById(R.id.txt_upInfo).performClick();
		Intent started = next();
		Activity up = open(started);
		assertEquals("北京市", text(up.getWindow().getDecorView(), R.id.txt_city));
		click(up, R.id.lay_city);
		Intent city = next();
		Activity cities = open(city);
		run(1500);
		tap((ListView) cities.findViewById(R.id.lv), 0);
		back(cities, city, up);
		// Choosing a city clears the community name, so confirm is refused until a community is
		// picked.
		assertEquals("", text(up.getWindow().getDecorView(), R.id.txt_commName));
		click(up, R.id.btn_confirm);
		assertEquals(up.getString(R.string.community_name_is_null), toast());
		click(up, R.id.lay_commName);
		Intent choose = next();
		Activity chooser = open(choose);
		run(1500);
		set(chooser, R.id.et_search, "浦江"); // in 上海市, not in the city chosen
		// The search is limited to the chosen city, so a name from another city gives an empty
		// list.
		click(chooser, R.id.btn_search);
		assertEquals(0, ((ListView) chooser.findViewById(R.id.lv)).getCount());
		set(chooser, R.id.et_search, "绿地");
		click(chooser, R.id.btn_search);
		tap((ListView) chooser.findViewById(R.id.lv), 0);
		back(chooser, choose, up);
		click(up, R.id.btn_confirm);
		back(up, started, comms);
		// A reloaded list must show the newly chosen community.
		Activity again = open(in(SetCommunityActivity.class));
		run(1500);
		assertTrue(find(list(again), R.id.txt_commName, "绿地小区") >= 0);
	}

	@Test
	public void addCommunity() {
		login(ME);
		Activity comms = open(in(SetCommunityActivity.class));
		run(1500);
		// This count includes footer views, but only the difference after joining is asserted.
		int before = list(comms).getAdapter().getCount();
		click(comms, R.id.btn_addComm);
		Intent started = next();
		Activity chooser = open(started);
		run(1500);
		set(chooser, R.id.et_search, "浦江");
		click(chooser, R.id.btn_search);
		tap((ListView) chooser.findViewById(R.id.lv), 0);
		// Tapping a search result shows a popup window. Clicking its txt_commOwner view joins the
		// community, and run gives the request time to finish.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_commOwner).performClick();
		run(1500);
		back(chooser, started, comms);
		assertEquals(before + 1, list(comms).getAdapter().getCount());
		assertTrue(find(list(comms), R.id.txt_commName, "浦江苑") >= 0);
	}

	@Test
	public void communityCardsAndInfo() {
		login(ME);
		Activity cards = open(in(MyCommunityActivity.class));
		run(1500);
		ListView lv = (ListView) list(cards);
		View card = row(lv, 0);
		assertEquals("阳光花园", text(card, R.id.tv_community_name));
		AdapterView<?> gallery = (AdapterView<?>) card.findViewById(R.id.gallery);
		// Each card holds a gallery. The pay button on the gallery's first item starts
		// PayCostActivity, which is checked by its intent only and not opened.
		row(gallery, 0).findViewById(R.id.btn_payCost).performClick();
		Intent pay = next();
		assertEquals(PayCostActivity.class.getName(), pay.getComponent().getClassName());
		card.findViewById(R.id.tv_community_name).performClick();
		Activity info = open(next());
		assertEquals(CommunityInfoActivity.class, info.getClass());
		assertEquals("阳光花园", text(info.getWindow().getDecorView(), R.id.tv_community_name));
	}
}
