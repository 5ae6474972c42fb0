/*
 * Covers the launch path. The application start copies four bundled databases, starts the static
 * data service, initialises the image loader and restores a saved login. The splash runs at least
 * three seconds of looper time before the home screen. The home list shows four truck types, sends
 * logged-out tab taps to login, and opens publishing with the row's type id. It shows an error
 * page while the server is unreachable and reloads on tap. A logged-in start leaves the static
 * data and config stored locally.
 */
package com.zx.hwotc.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.service.SysStaticDataService;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MainActivity;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/** The app's start, the splash, the home screen and the static data / config sync. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void applicationStartCopiesDatabasesStartsServiceAndRestoresLogin() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric runs the application's onCreate before the test, so the copies must already
		// exist and be non-empty.
		for (String db : new String[] { "SysStaticData.db", "CityData.db", "CityAddress.db", "SystemConfigData.db" }) {
			assertTrue(db, new File(app.getFilesDir(), db).length() > 0);
		}
		// Only the first recorded service start is checked, and it must be the static data
		// service.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(SysStaticDataService.class.getName(), service.getComponent().getClassName());
		assertTrue(ImageLoader.getInstance().isInited());

		// the next start of the process restores the saved login
		app.getSharedPreferences("register", Context.MODE_PRIVATE).edit().putString("tokenId", "t1")
				.putString("phoneNumber", "13800000000").putLong("userId", 7).commit();
		// Clearing only isLoggedIn is enough. onCreate must set it again from the written values
		// t1 and 7.
		AppState.isLoggedIn = false;
		app.onCreate();
		assertTrue(AppState.isLoggedIn);
		assertEquals("t1", AppState.tokenId);
		assertEquals(7, AppState.userId);
	}

	@Test
	public void splashFadesIntoHomeScreen() {
		TestSupport.server();
		// uptimeMillis follows Robolectric's looper clock, so the 3000 ms check measures how far
		// idling moved it, not real time.
		long start = SystemClock.uptimeMillis();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The skip button is already visible before any fade has run.
		assertEquals(View.VISIBLE, main.findViewById(R.id.jumpBT).getVisibility());
		// the fade starts once the splash image code is loaded; its frames move the clock on until it ends
		TestSupport.waitFor(main::isFinishing);
		assertTrue(SystemClock.uptimeMillis() - start >= 3000);
		TestSupport.next(main, IndexActivity.class);
	}

	@Test
	public void homeListsTruckTypesAndGatesTabsBehindLogin() {
		final IndexActivity index = TestSupport.startApp();
		final ListView list = (ListView) index.findViewById(R.id.listView);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Four rows are expected from the stub's truck types, and waiting for them also
				// waits out the loading.
				return list.getAdapter().getCount() == 4;
			}
		});
		// The loading view ends INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, index.findViewById(R.id.pageLoading).getVisibility());
		index.findViewById(R.id.myOrderRB).performClick();
		// A logged-out tap on the orders tab must start the login screen, and next fails
		// otherwise.
		TestSupport.next(index, RegisterActivity.class);
	}

	@Test
	public void truckTypeRowOpensPublishingWhenLoggedIn() {
		IndexActivity index = TestSupport.startLoggedIn();
		final ListView list = (ListView) index.findViewById(R.id.listView);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 4;
			}
		});
		// Builds the second row's view from the adapter and clicks its itemAll area. That row, at
		// position 1, must carry car type id 2.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.itemAll).performClick();
		Intent intent = shadowOf(index).getNextStartedActivity();
		assertEquals(PublishGoodsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getLongExtra("carTypeId", 0));
	}

	@Test
	public void homeListShowsErrorPageWhileServerIsDownAndRetriesOnTap() {
		TestSupport.server();
		// Points the app at an address with no server, so that the first list load fails.
		AppState.serverUrl = "http://127.0.0.1:1/intf";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.jumpBT).performClick();
		IndexActivity index = TestSupport.next(main, IndexActivity.class);
		final View error = index.findViewById(R.id.pageError);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return error.getVisibility() == View.VISIBLE;
			}
		});
		// server() sets serverUrl back to the running stub, so the retry tap reaches it.
		TestSupport.server();
		error.performClick();
		final View list = index.findViewById(R.id.listView);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void staticDataAndConfigsAreSyncedFromServer() {
		TestSupport.startLoggedIn();
		final Context app = RuntimeEnvironment.getApplication();
		// the splash's ENTER_APPLICATION broadcast started the sync of the five static types
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Two picture entries and four bank types are the counts expected once the static
				// sync has stored the stub's data.
				return SysStaticDataDbUtil.getInstance(app).getSortIdValueArray("ANDROID_LOAD_PICTURE_WO").size() == 2
						&& SysStaticDataDbUtil.getInstance(app).getNamesByType("BANK_TYPE").size() == 4;
			}
		});
		// login started the config sync (10005)
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A loopback prefix shows that the value was written from the stub server's
				// answer.
				return SystemConfigDbUtil.getInstance(app).getConfigValue("WOTC_ADVERT_GOOD").startsWith("http://127.0.0.1");
			}
		});
		// The true default makes a missing key fail, so the flag must have been stored as false.
		assertFalse(app.getSharedPreferences("hwotcShareperference", Context.MODE_MULTI_PROCESS)
				.getBoolean("EnterApplication", true));
	}
}
