package com.zx.hwotc.e;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.CutPicActivity;
import com.zx.hwotc.ui.view.dialog.ActionDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/** Small waits shared by the personal centre's tests. */
final class E {
	private E() {
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The next activity started (from null: from the application context) of this class. */
	static Intent started(Activity from, Class<?> cls) {
		return started(from, cls.getName());
	}

	/** The next activity started (from null: from the application context) of this class name or action. */
	static Intent started(final Activity from, final String what) {
		final Intent[] found = new Intent[1];
		TestSupport.waitFor(() -> {
			Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
					: shadowOf(from).getNextStartedActivity();
			if (i != null && (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName()))) {
				found[0] = i;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The user is back on this screen: it pauses and resumes as it would. */
	static void back(Activity a) {
		new Instrumentation().callActivityOnPause(a);
		new Instrumentation().callActivityOnResume(a);
		ShadowLooper.idleMainLooper();
	}

	/** A JPEG of 600x400 on disk, as a camera or the gallery leaves it. */
	static File photo(File file) {
		BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		img.getGraphics().fillRect(100, 100, 300, 200);
		try {
			file.getParentFile().mkdirs();
			ImageIO.write(img, "jpg", file);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}

	/** Answers the camera request the host has just made, after writing the picture where it asked. */
	static void takePicture(Activity host) {
		takePicture(host, host);
	}

	/** The same, with the answer going to the screen the system restored in the host's place. */
	static void takePicture(Activity host, Activity restored) {
		IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		photo(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(restored).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	/** Answers the gallery request the host has just made with a picture from the media provider. */
	static void pickPicture(Activity host) {
		IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Robolectric.setupContentProvider(Gallery.class, "e.gallery");
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://e.gallery/1")));
	}

	/** The crop screen the host has just opened: confirm (cut) or cancel (whole picture); its answer goes back. */
	static void crop(Activity host, boolean confirm) {
		IntentForResult cut = shadowOf(host).getNextStartedActivityForResult();
		CutPicActivity crop = Robolectric.buildActivity(CutPicActivity.class, cut.intent).setup().get();
		crop.findViewById(confirm ? R.id.confirm : R.id.cancel).performClick();
		assertTrue(crop.isFinishing());
		shadowOf(host).receiveResult(cut.intent, shadowOf(crop).getResultCode(), null);
	}

	/** The photo-source dialog just shown: taps one of its rows. */
	static void chooseSource(int row) {
		((ActionDialog) ShadowDialog.getLatestDialog()).getContentView().findViewById(row).performClick();
	}

	/** GET of a url: its HTTP status. */
	static int get(String url) {
		try {
			return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The picture at a url, decoded. */
	static BufferedImage picture(String url) {
		try {
			return ImageIO.read(new URL(url));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The media provider of the gallery app: one picture, with its file path in _data. */
	public static class Gallery extends ContentProvider {
		static File file = new File(System.getProperty("java.io.tmpdir"), "e-gallery.jpg");

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {photo(file).getAbsolutePath()});
			return c;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String sel, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String sel, String[] args) {
			return 0;
		}
	}

	static void toast(final String text) {
		TestSupport.waitFor(() -> ShadowToast.showedToast(text));
	}

	static void finished(final Activity a) {
		TestSupport.waitFor(() -> a.isFinishing());
	}
}
