package net.brilator.smartcommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import net.brilator.smartcommunity.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The backend stand-in, shared by the whole run, and the main-thread clock. */
public class Host {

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

	/** Lets the main thread run for the given time, with answers from the stand-in arriving meanwhile. */
	public static void run(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (long t = 0; t < millis; t += 100) {
			looper.idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		looper.idle();
	}
}
