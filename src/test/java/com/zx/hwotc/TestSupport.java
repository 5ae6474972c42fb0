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

	/** Idles the main looper until the condition holds (background tasks post their results there). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() >= end) {
					for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
						System.err.println("DBG T " + t.getKey().getName());
						for (StackTraceElement el : t.getValue()) System.err.println("DBG    " + el);
					}
					System.err.println("DBG looper " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() + " now " + android.os.SystemClock.uptimeMillis());
				}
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
		index.findViewById(R.id.personCenterRB).performClick();
		login(next(index, RegisterActivity.class), "1380000" + String.format("%04d", ++phones));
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

	public static void dbg(IndexActivity index) {
		android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) index.findViewById(R.id.viewpager);
		System.err.println("DBG loggedIn=" + AppState.isLoggedIn + " token=" + AppState.tokenId + " item=" + vp.getCurrentItem() + " children=" + vp.getChildCount()
				+ " w=" + vp.getWidth() + " finishing=" + index.isFinishing() + " next=" + shadowOf(index).peekNextStartedActivity()
				+ " frags=" + index.getSupportFragmentManager());
		for (Thread t : Thread.getAllStackTraces().keySet()) System.err.println("DBG thread " + t.getName() + " " + t.getClass().getName());
		new Throwable().printStackTrace();
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}
}
