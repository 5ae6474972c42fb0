package com.zx.hwotc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MainActivity;
import com.zx.hwotc.ui.RegisterActivity;
import com.zx.hwotc.util.ShortUrlUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the app as a user would, against the stand-in server, for every area's tests. */
public final class TestSupport {
	private static StubServer server;
	private static int phones;

	private TestSupport() {
	}

	/** The stand-in server on a loopback port, with the app pointed at it. */
	public static StubServer server() {
		if (server == null) {
			server = StubServer.start(0);
		}
		AppState.serverUrl = server.url();
		ShortUrlUtil.serviceUrl = server.shortUrlService();
		return server;
	}

	/** The server goes out of reach; the next call to server() starts another. */
	public static void stopServer() {
		server.stop();
		server = null;
	}

	/** Idles the main looper until the condition holds (background tasks post their results there). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The activity the given one started last, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
			intent = shadowOf(from).getNextStartedActivity();
		}
		assertTrue("no " + cls.getSimpleName() + " started", intent != null);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The host's part: creates and starts the services the app asked to start (Robolectric only records them). */
	public static void startServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(cls, intent).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Launcher screen, skip the splash: the home screen, logged out. */
	public static IndexActivity startApp() {
		server();
		AppState.isLoggedIn = false;
		AppState.tokenId = "";
		AppState.userId = -1;
		AppState.billId = "";
		startServices();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.jumpBT).performClick();
		return next(main, IndexActivity.class);
	}

	/** The home screen with a new user logged in through the login screen (a tab that needs a login opens it). */
	public static IndexActivity startLoggedIn() {
		IndexActivity index = startApp();
		final long tapped = System.currentTimeMillis();
		index.findViewById(R.id.personCenterRB).performClick();
		login(next(index, RegisterActivity.class), "1380000" + String.format("%04d", ++phones));
		// the tab bar takes a tap within 200 ms of the last one for a double tap and ignores it
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() - tapped > 200;
			}
		});
		return index;
	}

	/** Gets a captcha and logs in on the login screen. */
	public static void login(RegisterActivity register, final String phone) {
		((EditText) register.findViewById(R.id.phoneEdit)).setText(phone);
		register.findViewById(R.id.getCaptchaText).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.lastCaptcha(phone) != null;
			}
		});
		((EditText) register.findViewById(R.id.captchaEdit)).setText(server.lastCaptcha(phone));
		register.findViewById(R.id.loginBtn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppState.isLoggedIn;
			}
		});
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}
}
