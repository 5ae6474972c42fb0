package com.zx.hwotc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start (README): the stand-in server on a loopback port, then Robolectric as the host builds the
 * manifest's application and launcher activity, lets the splash run on to the home screen, and saves a PNG of each
 * screen it reaches to target/screens/. Run with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		TestSupport.server();
		System.out.println("stand-in server: " + TestSupport.server().url());
		TestSupport.startServices();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		save(main, "1-splash");
		final View splash = main.findViewById(R.id.propagandaIV);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return splash.getAnimation() != null || main.isFinishing();
			}
		});
		ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
		IndexActivity index = TestSupport.next(main, IndexActivity.class);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return index.findViewById(R.id.listView).getVisibility() == View.VISIBLE;
			}
		});
		save(index, "2-home");
	}

	static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
