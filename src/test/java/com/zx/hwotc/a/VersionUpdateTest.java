/*
 * Tests the in-app update flow against the stub server. Each test raises APP_VERSION_ANDROID to
 * "2" with a forced flag, starts the app and accepts the offer. waitForInstaller then checks the
 * ACTION_VIEW install intent and compares the saved file with the bytes the server serves at
 * /files/hwotc.apk. downloadWithServerGone stops the server between the offer and the click,
 * captures System.err, and waits until the printed DownloadThread failures stop growing. The
 * @After hook puts the version back to "1" after every test.
 */
package com.zx.hwotc.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config2.DownloadDao;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.SystemSettingsActivity;
import com.zx.hwotc.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The home screen offers a new version, downloads the APK in parts and starts the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
	/**
	 * The Robolectric application whose package manager, started-activity queue and notification
	 * service the tests inspect.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void backToCurrentVersion() {
		// Runs after every test, including failed ones, and resets the version to "1" with the
		// forced flag 0.
		TestSupport.server().setConfig("APP_VERSION_ANDROID", "1", 0);
	}

	/** The server offers version 2; Robolectric can't parse an APK, so its path is declared an archive of this app. */
	private File offerVersion2(int forced) {
		// forced is 0 for the optional offer and 1 for the forced one, as the callers below pass
		// it.
		TestSupport.server().setConfig("APP_VERSION_ANDROID", "2", forced);
		// This path must equal the data path of the install intent that waitForInstaller checks,
		// and it is the file whose bytes are compared.
		File apk = new File(FileUtil.getAppDirectory("download") + "hwotc_2.apk");
		PackageInfo info = new PackageInfo();
		info.packageName = app.getPackageName();
		// The PackageInfo sets only packageName, so an archive lookup on this path reports this
		// app's package.
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
		return apk;
	}

	private void waitForInstaller(final File apk) throws Exception {
		// The reference bytes come straight from the stub by swapping the "/intf" API suffix for
		// the file path, the same rewrite downloadWithServerGone uses.
		final byte[] served = read(new URL(TestSupport.server().url().replace("/intf", "/files/hwotc.apk")).openStream());
		// A one-element array lets the lambda keep the intent across calls. getNextStartedActivity
		// removes each intent it returns, so an install intent seen once could not be fetched
		// again.
		final Intent[] install = new Intent[1];
		TestSupport.waitFor(() -> {
			// Intents with other actions are taken off the queue and ignored.
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
				install[0] = started;
			}
			return install[0] != null;
		});
		// The standard MIME type for Android package archives.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(apk.getAbsolutePath(), install[0].getData().getPath());
		// The install intent can come before the last part is written, so the file's contents are
		// awaited separately. Arrays.equals also requires the lengths to match.
		TestSupport.waitFor(() -> Arrays.equals(served, Files.readAllBytes(apk.toPath())));
		Intent again; // the installer opens once, however many parts see the whole package
		while ((again = shadowOf(app).getNextStartedActivity()) != null) assertNotEquals(Intent.ACTION_VIEW, again.getAction());
	}

	/** The download's classes read the host's clock, which stands still here: every part comes within the same millisecond. */
	@Test
	@Config(instrumentedPackages = "com.zx.hwotc.download")
	public void optionalUpdateDownloadsInNotificationBar() throws Exception {
		File apk = offerVersion2(0);
		TestSupport.startApp();
		// Waits for the dialog with a dialog_message view, which is the custom optional offer and
		// not just any dialog.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		ShadowChoreographer.setFrameDelay(Duration.ZERO); // no frame moves the clock on while the parts download
		// Stack traces that download threads print go to System.err. An auto-flushing buffer
		// captures them, and the finally block restores the real stream even when an assertion
		// fails.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			offer.findViewById(R.id.ok).performClick();
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// This is checked right after the click with no wait, so the notification with id 102
			// must be posted during the click itself.
			assertNotNull(shadowOf(nm).getNotification(102));
			waitForInstaller(apk);
		} finally {
			System.setErr(err);
		}
		// no part's thread failed (its error is printed) and started its range over
		assertFalse(printed.toString(), printed.toString().contains("Exception"));
	}

	@Test
	public void forcedUpdateOffMobileNetworkDownloadsWithProgressDialog() throws Exception {
		File apk = offerVersion2(1);
		TestSupport.startApp();
		// The forced offer is an AlertDialog, unlike the optional offer's custom dialog.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper(); // the button's handler opens the download dialog
		// After idling, the latest dialog is the download dialog. Its bar and label are read only
		// after the download finishes.
		final Dialog download = ShadowDialog.getLatestDialog();
		final ProgressBar progress = (ProgressBar) download.findViewById(R.id.downloadManagerPB);
		waitForInstaller(apk);
		// The bar's max must equal the file length, so progress is counted in bytes. It is awaited
		// after the installer because the bar can lag behind the file.
		TestSupport.waitFor(() -> progress.getMax() == apk.length() && progress.getProgress() == progress.getMax());
		assertEquals("100%", ((TextView) download.findViewById(R.id.appDownloadProgressTV)).getText().toString());
	}

	@Test
	public void settingsReportsCurrentVersion() {
		// Path through the UI: personal center tab, system settings row, then the update-version
		// row, whose check ends in a toast reporting the current version.
		IndexActivity index = TestSupport.startLoggedIn();
		index.findViewById(R.id.personCenterRB).performClick();
		index.findViewById(R.id.ll_system_settings).performClick();
		SystemSettingsActivity settings = TestSupport.next(index, SystemSettingsActivity.class);
		settings.findViewById(R.id.updateVersionLL).performClick();
		TestSupport.waitFor(() -> "当前版本V1.0，已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The server goes out of reach once the offer is taken: the download gives up, and no part keeps starting over. */
	private void downloadWithServerGone(int forced) {
		TestSupport.server().setConfig("APP_VERSION_ANDROID", "2", forced);
		// Built while the server is still up. It is used only as the key the download records are
		// looked up by.
		final String url = TestSupport.server().url().replace("/intf", "/files/hwotc.apk");
		TestSupport.startApp();
		// Branches the same way as the two tests above: an AlertDialog for the forced offer, the
		// custom dialog for the optional one.
		TestSupport.waitFor(() -> forced == 1 ? ShadowAlertDialog.getLatestAlertDialog() != null
				: ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
		// The server stops after the version check has been answered, so only the file download
		// fails.
		TestSupport.stopServer();
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			if (forced == 1) {
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			} else {
				ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
			}
			// the parts are recorded and have started: a part's failure is printed
			TestSupport.waitFor(() -> !DownloadDao.getInstance(app).isUrlAbsent(url) && printed.toString().contains("DownloadThread.run("));
			// then they give up: no part fails again for a second
			final int[] failures = {0};
			final long[] since = {0};
			TestSupport.waitFor(() -> {
				int now = printed.toString().split("DownloadThread.run\\(").length;
				if (now != failures[0]) {
					failures[0] = now;
					since[0] = System.currentTimeMillis();
				}
				return System.currentTimeMillis() - since[0] > 1000;
			});
		} finally {
			System.setErr(err);
		}
	}

	@Test
	public void optionalDownloadGivesUpWhenServerIsGone() {
		downloadWithServerGone(0);
	}

	@Test
	public void forcedDownloadGivesUpWhenServerIsGone() {
		downloadWithServerGone(1);
	}

	/**
	 * Copies the stream in 8192-byte chunks until read returns -1 at end of stream, then closes
	 * it.
	 */
	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
