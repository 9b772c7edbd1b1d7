/*
 * Covers filing complaints and reading them back. It checks a complaint with a picked photo, the
 * empty-content check, a refusal for another community, paging through the complaint list, and the
 * detail screen's reply. OrdersTest's signIn, call and until are reused. call posts to an API url
 * directly, so tests can seed complaints and read the stored list. until waits on a condition
 * before the asserts.
 */
package net.brilator.smartcommunity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.ui.photo.PhotoSelectorActivity;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.model.ComplainInfo;
import net.brilator.smartcommunity.ui.complain.ComplainActivity;
import net.brilator.smartcommunity.ui.complain.ComplainDetailActivity;
import net.brilator.smartcommunity.ui.complain.ComplainListDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest extends Host {

	/** The user's complaints as the stand-in keeps them, newest first. */
	static JSONArray complaints() throws Exception {
		// Reads the list through the API, so screen state can be compared with stored data.
		return (JSONArray) OrdersTest.call(ApiUrls.complainListUrl, "{}");
	}

	/**
	 * Waits until the private types field is set, so the type label is filled before a test reads
	 * it.
	 */
	static Activity complain(String commId) {
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class).putExtra("commId", commId));
		OrdersTest.until(() -> ReflectionHelpers.getField(a, "types") != null);
		return a;
	}

	@Test
	public void fileComplaintWithPhoto() throws Exception {
		OrdersTest.signIn();
		Activity a = complain("C001");
		assertEquals("投诉", ((TextView) a.findViewById(R.id.txt_type)).getText().toString());
		a.findViewById(R.id.im_choice_photo).performClick();
		// The photo picker is started for a result. The test answers it with a temp file path in
		// the photo extra, so no picker screen runs.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
		File photo = File.createTempFile("door", ".jpg");
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
		((EditText) a.findViewById(R.id.et_reply)).setText("门禁坏了");
		a.findViewById(R.id.btn_complain_send).performClick();
		// The send is asynchronous, and the screen finishes on success.
		OrdersTest.until(a::isFinishing);
		assertTrue(a.isFinishing());
		// The list is newest first, so index 0 is the complaint just sent.
		JSONObject mine = complaints().getJSONObject(0);
		assertEquals("门禁坏了", mine.getString("content"));
		assertEquals("投诉", mine.getString("type"));
		assertFalse(mine.getString("pic_url").isEmpty());
	}

	@Test
	public void complaintChecksAndRefusal() throws Exception {
		OrdersTest.signIn();
		Activity a = complain("C001");
		// Empty content is refused on the form before any request.
		a.findViewById(R.id.btn_complain_send).performClick();
		assertEquals(a.getString(R.string.reply_content_null), ShadowToast.getTextOfLatestToast());
		// For C003 the server answers with a not-found message. The form stays open and the stored
		// count is unchanged.
		a = complain("C003");
		((EditText) a.findViewById(R.id.et_reply)).setText("噪音太大");
		int before = complaints().length();
		a.findViewById(R.id.btn_complain_send).performClick();
		OrdersTest.until(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(before, complaints().length());
	}

	@Test
	public void complaintListPagesAndOpensDetail() throws Exception {
		OrdersTest.signIn();
		// Seeds until at least 32 complaints exist, because i runs from the current count to 31.
		// This forces a second page. For example, with 1 stored, 31 are added.
		for (int i = complaints().length(); i <= 31; i++) {
			OrdersTest.call(ApiUrls.complainInfoUrl, "{comm_id:'C001',type:'投诉',content:'第" + i + "条'}");
		}
		JSONArray all = complaints();
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ComplainListDetailActivity.class));
		PullToRefreshListView pull = a.findViewById(R.id.pull_refreshView);
		ListView list = pull.getRefreshableView();
		OrdersTest.until(() -> list.getAdapter().getCount() > 0);
		// The first page holds 30 rows.
		assertEquals(30, list.getAdapter().getCount());
		list.setSelection(29);
		OrdersTest.until(() -> list.getLastVisiblePosition() == 29);
		pull.onScrollStateChanged(list, 0);
		OrdersTest.until(() -> list.getAdapter().getCount() != 30);
		// The second page brings the list up to 60 rows, capped by the total.
		assertEquals(Math.min(60, all.length()), list.getAdapter().getCount());
		assertEquals(all.getJSONObject(0).getString("content"), ((ComplainInfo) list.getAdapter().getItem(0)).content);
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ComplainDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void complaintDetailShowsReply() throws Exception {
		OrdersTest.signIn();
		JSONArray all = complaints();
		// The oldest entry is the seeded complaint with a reply. It is parsed into a ComplainInfo
		// and passed in the complainInfo extra.
		ComplainInfo seeded = JsonUtils.fromJson(all.getJSONObject(all.length() - 1).toString(), ComplainInfo.class);
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ComplainDetailActivity.class)
				.putExtra("complainInfo", com.baoyz.pg.a.a(seeded)));
		assertEquals("楼道灯坏了", ((TextView) a.findViewById(R.id.txt_content)).getText().toString());
		assertEquals("报修", ((TextView) a.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("已经修好了", ((TextView) a.findViewById(R.id.txt_reply)).getText().toString());
		// The complaint has no photo, so the photo area is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.photo_name).getVisibility());
	}
}
