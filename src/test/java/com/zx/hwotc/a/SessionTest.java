/*
 * Logs a user in, replaces the token with one the server does not know, and taps the orders tab.
 * The answer must toast the expiry text and empty the token and user id in both AppState and the
 * saved preferences. It must also start the login screen, and the next Application.onCreate must
 * stay logged out.
 */
package com.zx.hwotc.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An answer with status 403 clears the login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@Test
	public void expiredSessionClearsLoginAndOpensLoginScreen() {
		IndexActivity index = TestSupport.startLoggedIn();
		AppState.tokenId = "expired"; // the server no longer knows the session
		index.findViewById(R.id.myOrderRB).performClick();
		TestSupport.waitFor(() -> "您的登陆已经失效,请重新登陆!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppState.isLoggedIn);
		assertEquals("", AppState.tokenId);
		assertEquals(-1, AppState.userId);
		// The default x tells a stored empty token apart from a missing key.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("register", Context.MODE_PRIVATE)
				.getString("tokenId", "x"));
		// The login screen is polled for rather than read once, since it may start after the
		// toast.
		TestSupport.waitFor(() -> {
			Intent started = shadowOf(index).getNextStartedActivity();
			return started != null && RegisterActivity.class.getName().equals(started.getComponent().getClassName());
		});

		RuntimeEnvironment.getApplication().onCreate(); // the next start stays logged out
		assertFalse(AppState.isLoggedIn);
	}
}
