package net.brilator.smartcommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import net.brilator.smartcommunity.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The backend stand-in, shared by the whole run, and the main-thread clock. Test classes extend it. */
public class Host {

	@org.junit.BeforeClass
	public static void startServer() {
		server();
	}

	/** The app's singletons outlive a test here (one process per run): drop them, as a new process would. */
	@org.junit.After
	public void dropSingletons() throws Exception {
		for (Class<?> type : new Class<?>[] {com.brinelin.library.common.PreferenceHelper.class, com.brinelin.library.control.AppManager.class,
				com.brinelin.library.ui.update.UpdateManager.class, net.brilator.smartcommunity.receiver.PushTagAliasManager.class,
				net.brilator.smartcommunity.data.LocationHelper.class, com.zbar.lib.camera.CameraManager.class}) {
			java.lang.reflect.Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		java.lang.reflect.Field map = org.simple.eventbus.EventBus.class.getDeclaredField("mSubcriberMap");
		map.setAccessible(true);
		((java.util.Map<?, ?>) map.get(org.simple.eventbus.EventBus.getDefault())).clear();
	}

	static BackendServer server;

	public static synchronized BackendServer server() {
		if (server == null) {
			try {
				server = BackendServer.start();
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("smartcommunity.server", server.baseUrl());
		}
		return server;
	}

	/** Creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Logs the seed user in through the app's login screen, as a user would; returns the screen. */
	public static Activity login() {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		Activity login = open(new Intent(app, net.brilator.smartcommunity.ui.login.LoginActivity.class));
		((android.widget.EditText) login.findViewById(R.id.et_user_name)).setText(USER);
		((android.widget.EditText) login.findViewById(R.id.et_user_pwd)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		run(1500);
		return login;
	}

	public static final String USER = "13800000001", PASSWORD = "123456";

	/** Lets the main thread run for the given time, with answers from the stand-in arriving meanwhile. */
	public static void run(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (long t = 0; t < millis; t += 100) {
			looper.idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		looper.idle();
	}
}
