/*
 * Covers what happens around app start with Robolectric: the splash poster, the server address
 * setting, push notices through JPushReceiver, the location found at start, and the trip broadcast
 * on the home screen. The tests read the application's started-activity queue and its preferences.
 * The location test restores the static city, address and location it changes in a finally block.
 */
package net.brilator.smartcommunity.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.ui.WebActivity;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ServerConfig;
import net.brilator.smartcommunity.receiver.JPushReceiver;
import net.brilator.smartcommunity.ui.ConfigActivity;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.SplashActivity;
import net.brilator.smartcommunity.ui.index.MessageActivity;
import net.brilator.smartcommunity.ui.index.PropertyMsgActivity;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends Host {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Takes one entry from the application's queue of started activities, or returns null when it
	 * is empty.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test // the poster's logo is shown; a tap opens its page and stops the way on to the main screen
	public void splashAdOpensItsPage() {
		Activity splash = Host.open(new Intent(app, SplashActivity.class));
		Host.run(1000);
		// Waiting on the splash screen loads one poster. Its view is the first child of the
		// content frame, which is what gets tapped.
		assertEquals(1, MyApplication.getInstance().posters.size());
		((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent web = next();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://m.example.com/ad", web.getStringExtra("webUrl"));
		// Waits past the splash delay. No further screen is started, so the tap stopped the move
		// to the main screen.
		Host.run(4000);
		assertNull(next());
	}

	@Test // the address setting, reached by its intent, keeps a non-empty address for the next start
	public void configKeepsServerAddress() {
		Activity config = Host.open(new Intent(app, ConfigActivity.class));
		EditText url = config.findViewById(R.id.et_url);
		assertEquals(ServerConfig.baseUrl, url.getText().toString());
		// An empty address is refused: nothing starts and the screen stays open.
		url.setText("");
		config.findViewById(R.id.btn_ok).performClick();
		assertNull(next());
		assertFalse(config.isFinishing());
		url.setText(Host.server().baseUrl());
		config.findViewById(R.id.btn_ok).performClick();
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(config.isFinishing());
		// The accepted address is saved under "server_url" for the next start.
		assertEquals(Host.server().baseUrl(), PreferenceHelper.getInstance(app).getString("server_url", null));
	}

	/**
	 * Wraps the notice data as an escaped string inside the "data" field, so {"msgType":"1"} is
	 * sent as {"data":"{\"msgType\":\"1\"}"}. The category is the package name, and the receiver
	 * runs directly, followed by 300 ms for any work it posts.
	 */
	void push(String action, String data) {
		new JPushReceiver().onReceive(app, new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA,
				"{\"data\":\"" + data.replace("\"", "\\\"") + "\"}"));
		Host.run(300);
	}

	@Test // each message notice adds to the unread count; a tapped notice opens its screen
	public void pushCountsAndOpens() {
		PreferenceHelper prefs = PreferenceHelper.getInstance(app);
		// The counter may already hold a value, so only the increase is checked. Two type-1
		// notices add 2.
		int before = prefs.getInt("msg_bubble", 0);
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msgType\":\"1\"}");
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msgType\":\"1\"}");
		assertEquals(before + 2, prefs.getInt("msg_bubble", 0));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msgType\":\"2\"}");
		// A type-2 notice counts under tenement_bubble instead, checked here as an absolute 1.
		assertEquals(1, prefs.getInt("tenement_bubble", 0));

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":\"1\"}");
		Intent open = next();
		assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
		// Opening a type-1 notice starts the message list with messageCategory 1.
		assertEquals(1, open.getIntExtra("messageCategory", 0));
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":\"2\"}");
		assertEquals(PropertyMsgActivity.class.getName(), next().getComponent().getClassName());
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":\"3\",\"content\":{\"guestName\":\"王小明\",\"guestPhone\":\"13700000201\"}}");
		// A type-3 notice carrying a guest opens a screen whose car section is hidden.
		assertEquals(android.view.View.GONE, Host.open(next()).findViewById(R.id.rl_car).getVisibility());
	}

	@Test // the location found at start gives the city the community choice opens on
	public void locationAtStartGivesCity() {
		Host.run(100);
		// Sets the location the client reports: latitude 31.05, longitude 121.5, city "上海市", and
		// an address that starts with "中国".
		LocationClient.setLocation(new BDLocation(BDLocation.TypeNetWorkLocation, 31.05, 121.5, "上海市", "中国上海市浦东新区浦江路3号"));
		try {
			((MyApplication) app).startLocation();
			Host.run(200);
			assertEquals("上海市", MyApplication.getCity());
			// The stored address is the reported one without its leading "中国".
			assertEquals("上海市浦东新区浦江路3号", MyApplication.getAddress());
			Activity choose = Host.open(new Intent(app, ChooseCommunityActivity.class));
			Host.run(1000);
			assertEquals("上海市", ((TextView) choose.findViewById(R.id.txt_city)).getText().toString());
			// The community choice opens on the located city and lists its single community.
			assertEquals(1, ((ListView) choose.findViewById(R.id.lv)).getCount());
		} finally {
			// Static location, city and address would carry into later tests, so they are reset
			// even when an assertion fails.
			LocationClient.setLocation(null);
			MyApplication.setCity("");
			MyApplication.setAddress("");
		}
	}

	@Test // the trip broadcast marks the home notice item while home shows
	public void tripBroadcastMarksHomeNotices() {
		Host.login();
		MainActivity main = (MainActivity) Host.open(new Intent(app, MainActivity.class));
		Host.run(1500);
		app.sendBroadcast(new Intent("net.brilator.smartcommunitybeta.tripApply"));
		Host.run(300);
		// Reads the first fragment's grid adapter by reflection, since its checkedStates field is
		// not public. Item 0 must be marked after the broadcast.
		android.util.SparseBooleanArray marks = org.robolectric.util.ReflectionHelpers.getField(
				org.robolectric.util.ReflectionHelpers.getField(main.fragments.get(0), "mGridImageAdapter"), "checkedStates");
		assertTrue(marks.get(0));
		main.finish();
	}
}
