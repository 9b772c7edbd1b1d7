/*
 * Drives the community circle screens under Robolectric: it logs in, opens the main screen on its
 * fourth tab, and exercises the feed's like, collect and report actions, event detail comments and
 * enrolment, voting, the six "my activities" tabs, and creating an event with photos. The static
 * helpers are meant to be chained. main() comes first, page() switches a pager and hands back that
 * fragment's list, and find() and item() read rows from that list. click() presses a view and
 * returns the newest toast. call() posts JSON straight to an API through HttpSender to seed
 * records before a screen is opened.
 */
package net.brilator.smartcommunity.shopb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelin.library.ViewIds;
import com.brinelin.library.adapter.FragmentPageAdapter;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.CircleEventInfo;
import net.brilator.smartcommunity.ui.circle.CircleApplyListActivity;
import net.brilator.smartcommunity.ui.circle.CircleDetailActivity;
import net.brilator.smartcommunity.ui.circle.CircleMineActivity;
import net.brilator.smartcommunity.ui.circle.CircleVoteActivity;
import net.brilator.smartcommunity.ui.circle.FoundEventActivity;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CircleTest extends Host {

	/**
	 * Opens the screen that login() started, then checks the RadioGroup child at index 3, so the
	 * tab bar must have at least four buttons; each run() call follows a step whose result the
	 * next step reads.
	 */
	static Activity main() {
		login();
		Activity main = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		run(2000);
		RadioGroup tabs = main.findViewById(R.id.rg_tab);
		tabs.check(tabs.getChildAt(3).getId());
		run(2000);
		return main;
	}

	/** The list of the pager page with this title (circle types in the circles tab, flags in my activities). */
	static ListView page(ViewPager pager, String title) {
		// String.valueOf turns a null page title into the text "null", so it cannot match a real
		// title and causes no exception.
		FragmentPageAdapter pages = (FragmentPageAdapter) pager.getAdapter();
		for (int i = 0; i < pages.getCount(); i++) {
			if (title.equals(String.valueOf(pages.getPageTitle(i)))) {
				// The page is selected and run before its list is read, and the list is taken from
				// the fragment's private field named lv, so the fragment must keep that field
				// name.
				pager.setCurrentItem(i);
				run(2500);
				return ReflectionHelpers.getField(pages.getFragment(i), "lv");
			}
		}
		// An unknown title fails the test with the title as its message.
		throw new AssertionError(title);
	}

	/**
	 * Returns the first row whose noticeNo or noticeTitle equals the argument, or -1 if none does;
	 * lookups by title cover rows created in a test, whose noticeNo comes from the server.
	 */
	static int find(ListView lv, String noticeNo) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (noticeNo.equals(item(lv, i).noticeNo) || noticeNo.equals(item(lv, i).noticeTitle)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Every adapter item must be a CircleEventInfo or the cast throws.
	 */
	static CircleEventInfo item(ListView lv, int i) {
		return (CircleEventInfo) lv.getAdapter().getItem(i);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * getTextOfLatestToast gives the last toast shown in the test, so if a click shows none, the
	 * previous message is returned.
	 */
	static String click(View row, int id) {
		row.findViewById(id).performClick();
		run(2000);
		return ShadowToast.getTextOfLatestToast();
	}

	static void call(String url, String data) throws Exception {
		RequestParams p = new RequestParams();
		// org.json accepts the relaxed literals used by the tests (single quotes, bare keys);
		// JsonUtils reserialises them before they become the UTF-8 body.
		p.setBodyEntity(new StringEntity(JsonUtils.toJsonString(new JSONObject(data)), "UTF-8"));
		// sendSync returns the reply text directly, and any result code other than "100" fails the
		// test at once.
		assertEquals("100", new JSONObject(HttpSender.getInstance().sendSync(url, p)).getString("result"));
	}

	@Test
	public void feedLikeCollectReport() {
		Activity main = main();
		ListView lv = page(main.findViewById(R.id.viewpager), "投票");
		int i = find(lv, "N002");
		// Each getView call passes a null convertView, so every check binds a fresh row from the
		// item's current state.
		assertEquals("李四|投票", text(lv.getAdapter().getView(i, null, lv), R.id.txt_name) + "|" + text(lv.getAdapter().getView(i, null, lv), R.id.txt_eventType));
		assertEquals("点赞成功", click(lv.getAdapter().getView(i, null, lv), R.id.txt_praise));
		assertEquals(1, item(lv, i).likeFlag);
		// A second like is refused, and likeFlag stays at 1 from the first.
		assertEquals("您已点过赞不能重复点击", click(lv.getAdapter().getView(i, null, lv), R.id.txt_praise));
		assertEquals("收藏成功", click(lv.getAdapter().getView(i, null, lv), R.id.txt_collect));
		assertEquals(1, item(lv, i).collectionFlag);
		// Collecting is a toggle: a second press cancels the collection made just before.
		assertEquals("取消成功", click(lv.getAdapter().getView(i, null, lv), R.id.txt_collect));
		click(lv.getAdapter().getView(i, null, lv), R.id.txt_report);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView reasons = popup.getContentView().findViewById(R.id.lvListView);
		// Reason 1 is ticked before sending; a send with nothing ticked gives a different toast.
		reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
		assertEquals("举报成功", click(popup.getContentView(), R.id.btn_send));
		assertFalse(popup.isShowing());
		// The popup is dismissed after a successful report, and a second send with nothing ticked
		// is refused, showing the reason was cleared.
		assertEquals("您还没有勾选任何内容", click(popup.getContentView(), R.id.btn_send));
		((PullToRefreshListView) lv.getParent()).doPullRefreshing(true, 0);
		run(2000);
		// After the pull refresh reloads the list from the server, row positions may change, so
		// the row is found again; the like persists and the cancelled collection reads 0.
		i = find(lv, "N002");
		assertEquals(1, item(lv, i).likeFlag);
		assertEquals(0, item(lv, i).collectionFlag);
		// A vote-type row opens CircleVoteActivity and passes its noticeNo as an extra.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		Intent vote = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CircleVoteActivity.class.getName(), vote.getComponent().getClassName());
		assertEquals("N002", vote.getStringExtra("noticeNo"));
	}

	@Test
	public void eventDetailCommentEnrollAndEnrolledUsers() {
		Activity main = main();
		ListView lv = page(main.findViewById(R.id.viewpager), "活动");
		int i = find(lv, "N001");
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CircleDetailActivity.class.getName(), intent.getComponent().getClassName());
		Activity d = open(intent);
		run(2500);
		assertEquals("周末亲子活动", ((TextView) d.findViewById(R.id.txt_eventName)).getText().toString());
		assertEquals("李四|活动", text(d.getWindow().getDecorView(), R.id.txt_name) + "|" + text(d.getWindow().getDecorView(), R.id.txt_eventType));
		ListView comments = d.findViewById(R.id.lv);
		int before = comments.getAdapter().getCount();
		((TextView) d.findViewById(R.id.et_name)).setText("  ");
		assertEquals(d.getString(R.string.circle_event_comment_is_null), click(d.getWindow().getDecorView(), R.id.btn_send));
		((TextView) d.findViewById(R.id.et_name)).setText("我带孩子参加");
		assertEquals("评论成功", click(d.getWindow().getDecorView(), R.id.btn_send));
		// A successful comment adds exactly one row to the loaded list and clears the input.
		assertEquals(before + 1, comments.getAdapter().getCount());
		assertEquals("", ((TextView) d.findViewById(R.id.et_name)).getText().toString());
		d.findViewById(R.id.btn_apply).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您是否要报这个活动？", ((TextView) ask.findViewById(ViewIds.tv_content)).getText().toString());
		// View.findViewById returns the view itself when its id matches, so the button can be
		// passed to click() as its own row.
		assertEquals("报名成功", click(ask.findViewById(ViewIds.btn_right), ViewIds.btn_right));
		// After enrolment, the apply button stops taking clicks.
		assertFalse(d.findViewById(R.id.btn_apply).isClickable());
		// The enrolled users sit in the first child of horizontalLv, and the new user is expected
		// as its last child.
		ViewGroup enrolled = (ViewGroup) ((ViewGroup) d.findViewById(R.id.horizontalLv)).getChildAt(0);
		assertEquals("张三", ((TextView) enrolled.getChildAt(enrolled.getChildCount() - 1).findViewById(R.id.txt_userName)).getText().toString());
		d.findViewById(R.id.lay_apply).performClick();
		intent = shadowOf(d).getNextStartedActivity();
		assertEquals(CircleApplyListActivity.class.getName(), intent.getComponent().getClassName());
		Activity users = open(intent);
		run(2500);
		ListView ul = ((PullToRefreshListView) users.findViewById(R.id.pull_refreshView)).getRefreshableView();
		// The enrolled-user screen must list as many users as the strip on the detail screen, with
		// the same user last.
		assertEquals(enrolled.getChildCount(), ul.getAdapter().getCount());
		assertEquals("张三", ((TextView) ul.getAdapter().getView(ul.getAdapter().getCount() - 1, null, ul).findViewById(R.id.txt_userName)).getText().toString());
	}

	@Test
	public void voteWithImages() {
		login();
		// The vote screen is opened directly with a voteType extra of 2 and notice N003, skipping
		// the feed.
		Activity v = open(new Intent(RuntimeEnvironment.getApplication(), CircleVoteActivity.class).putExtra("noticeNo", "N003").putExtra("voteType", 2));
		run(2500);
		GridView images = v.findViewById(R.id.gViewImg);
		assertEquals("李四|投票", text(v.getWindow().getDecorView(), R.id.txt_name) + "|" + text(v.getWindow().getDecorView(), R.id.txt_eventType));
		ListView options = v.findViewById(R.id.lvVoteType);
		// For this vote, the image grid with two pictures is shown, while the single event image
		// and the other grid are hidden.
		assertEquals(View.VISIBLE, images.getVisibility());
		assertEquals(2, images.getAdapter().getCount());
		assertEquals(View.GONE, v.findViewById(R.id.img_event).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.gView).getVisibility());
		assertEquals(View.VISIBLE, options.getVisibility());
		// Confirming with no option chosen shows a toast; after option 1 is picked, confirming
		// opens a dialog whose right button sends the vote.
		assertEquals(v.getString(R.string.circle_event_vote_is_null), click(v.getWindow().getDecorView(), R.id.btn_confirm));
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		v.findViewById(R.id.btn_confirm).performClick();
		assertEquals("恭喜您投票成功", click(ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_right), ViewIds.btn_right));
		// Once the vote is saved, the confirm button is hidden, and the chosen row shows a checked
		// radio button and a visible progress bar.
		assertEquals(View.GONE, v.findViewById(R.id.btn_confirm).getVisibility());
		assertEquals(2, options.getAdapter().getCount());
		View chosen = options.getAdapter().getView(1, null, options);
		assertTrue(((android.widget.RadioButton) chosen.findViewById(R.id.item_rdo)).isChecked());
		assertEquals(View.VISIBLE, chosen.findViewById(R.id.progBar).getVisibility());
	}

	@Test
	public void myActivitiesSixTabs() throws Exception {
		Activity main = main();
		// Six records are seeded through the API first, one per kind, so that each tab of the mine
		// screen has a known entry.
		call(ApiUrls.createCircleUrl, "{commId:'C001',noticeTitle:'楼下羽毛球',content:'每晚七点'}");
		call(ApiUrls.addCommentUrl, "{noticeNo:'N001',comContent:'好'}");
		call(ApiUrls.circleCollectionUrl, "{noticeNo:'N001',collectionFlag:0}");
		call(ApiUrls.addCircleLikeUrl, "{noticeNo:'N001'}");
		call(ApiUrls.addCircleReportUrl, "{noticeNo:'N001',reportContent:'广告'}");
		call(ApiUrls.saveVoteUrl, "{noticeNo:'N002',circleVotes:['樱花']}");
		main.findViewById(R.id.txt_mineEvent).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CircleMineActivity.class.getName(), intent.getComponent().getClassName());
		Activity mine = open(intent);
		run(2500);
		ViewPager pager = mine.findViewById(com.brinelin.library.ViewIds.viewpager);
		// Each pair holds a tab title and the noticeNo or title expected somewhere in that tab's
		// list.
		String[][] expected = { { "我的", "楼下羽毛球" }, { "评论", "N001" }, { "收藏", "N001" }, { "点赞", "N001" }, { "举报", "N001" }, { "投票", "N002" } };
		for (String[] tab : expected) {
			assertTrue(tab[0], find(page(pager, tab[0]), tab[1]) >= 0);
		}
		ListView own = page(pager, "我的");
		// The own tab lists only the event created above, not N001, which this user only commented
		// on, collected, liked and reported.
		assertEquals(-1, find(own, "N001"));
		int i = find(own, "楼下羽毛球");
		assertEquals("点赞成功", click(own.getAdapter().getView(i, null, own), R.id.txt_praise));
		assertEquals(1, item(own, i).likeFlag);
	}

	@Test
	public void createEventWithPhotosRefreshesFeed() throws Exception {
		Activity main = main();
		ListView feed = page(main.findViewById(R.id.viewpager), "活动");
		main.findViewById(R.id.tv_title_right).performClick();
		// The create screen is started for a result, so the main screen can react when it
		// finishes.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(FoundEventActivity.class.getName(), intent.getComponent().getClassName());
		Activity f = open(intent);
		run(500);
		// Validation runs in this order: empty name, too-short name (one character), too-long name
		// (51 characters), then empty content.
		assertEquals(f.getString(R.string.circle_event_input_is_null), click(f.getWindow().getDecorView(), R.id.btn_confirm));
		((TextView) f.findViewById(R.id.et_eventName)).setText("跑");
		assertEquals(f.getString(R.string.circle_event_input_is_length), click(f.getWindow().getDecorView(), R.id.btn_confirm));
		((TextView) f.findViewById(R.id.et_eventName)).setText(new String(new char[51]).replace('\0', '跑'));
		assertEquals(f.getString(R.string.circle_event_input_is_length), click(f.getWindow().getDecorView(), R.id.btn_confirm));
		((TextView) f.findViewById(R.id.et_eventName)).setText("晨跑");
		assertEquals(f.getString(R.string.circle_event_content_input_is_null), click(f.getWindow().getDecorView(), R.id.btn_confirm));
		((TextView) f.findViewById(R.id.et_content)).setText("周日早上六点小区门口集合");
		f.findViewById(R.id.img_circlePhoto).performClick();
		Intent pick = shadowOf(f).getNextStartedActivity();
		// The photo picker is opened with a limit of 9.
		assertEquals(9, pick.getIntExtra("choiceMaxLimit", 0));
		ArrayList<String> photos = new ArrayList<>();
		// Two small temp files with different bytes stand for the picked photos, returned under
		// the photos extra.
		for (int i = 0; i < 2; i++) {
			File p = File.createTempFile("pic", ".jpg");
			Files.write(p.toPath(), new byte[] {1, 2, (byte) i});
			photos.add(p.getPath());
		}
		shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
		// The photo hint is hidden once photos are attached.
		assertEquals(View.GONE, f.findViewById(R.id.txt_photo).getVisibility());
		assertEquals("创建成功", click(f.getWindow().getDecorView(), R.id.btn_confirm));
		run(2000);
		// After a successful create, the screen finishes with RESULT_OK, and the feed list taken
		// before it opened now holds the new event with two comma-separated image entries and a
		// server-assigned noticeNo.
		assertTrue(f.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
		int i = find(feed, "晨跑");
		assertTrue(i >= 0);
		assertEquals(2, item(feed, i).msgImage.split(",").length);
		assertNotNull(item(feed, i).noticeNo);
	}
}
