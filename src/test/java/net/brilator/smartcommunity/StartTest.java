/*
 * Drives a cold start. The splash is opened and the main-thread clock is advanced until the splash
 * has started the main screen. The seed user then logs in through the login screen, after which
 * the app must hold a token and that user's phone number.
 */
package net.brilator.smartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.SplashActivity;
import net.brilator.smartcommunity.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Host {

	@Test
	public void splashOpensMainAndLoginWorks() {
		Host.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		Host.run(2500);
		// The poster's logo keeps the splash two seconds longer.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// After 4500 ms in all, the splash must have started MainActivity; getNextStartedActivity
		// consumes that intent.
		Host.run(2000);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Host.login();
		assertNotNull(MyApplication.getToken());
		assertEquals(Host.USER, MyApplication.getUserTelephone());
	}
}
