/*
 * Adds a vehicle certificate photo from the gallery on the driver audit screen, opens it in the
 * zoom viewer, then saves it and checks what the profile screen gets back. Saving before any photo
 * is chosen only shows a toast and keeps the screen open.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.DriverAuditActivity;
import com.zx.hwotc.ui.PersonalInformationActivity;
import com.zx.hwotc.ui.view.SpaceImageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Certificate photos on DriverAuditActivity, and a picture zoomed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverAuditTest {

	@Test
	public void uploadsAPhotoViewsItZoomedAndSavesIt() {
		PersonalInformationActivity info = ProfileTest.profile(ProfileTest.personalTab());
		info.findViewById(R.id.ll_driver_audit).performClick();
		// The request is peeked rather than taken, so it stays queued for TestSupport.next, and
		// its intent is kept for receiveResult below.
		Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
		DriverAuditActivity audit = TestSupport.next(info, DriverAuditActivity.class);

		audit.findViewById(R.id.driver_audit_save_txt).performClick();
		assertTrue(ShadowToast.showedToast("图片有损伤"));

		audit.findViewById(R.id.driver_audit_vehicle_txt).performClick();
		E.chooseSource(R.id.selectPicTV);
		E.pickPicture(audit);
		// The crop is confirmed, so the saved image is square, as the end of the test checks.
		E.crop(audit, true);
		final ImageView thumb = (ImageView) audit.findViewById(R.id.driver_audit_vehicle_img);
		// The thumbnail gets its drawable only after the upload finishes, so it is awaited.
		TestSupport.waitFor(() -> thumb.getDrawable() != null);

		thumb.performClick();
		Intent zoom = E.started(audit, SpaceImageDetailActivity.class);
		String big = zoom.getStringExtra("pictureUrl");
		// The zoom url must lie under the server's /files/ path and end in _big.jpg.
		assertTrue(big, big.startsWith(TestSupport.server().url().replace("/intf", "/files/")) && big.endsWith("_big.jpg"));
		final SpaceImageDetailActivity viewer = Robolectric.buildActivity(SpaceImageDetailActivity.class, zoom).setup().get();
		// The viewer's picture is the first child of its content view.
		final ImageView picture = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		TestSupport.waitFor(() -> picture.getDrawable() != null);
		viewer.onBackPressed();
		// Idling one second lets the back press close the viewer.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(viewer.isFinishing());

		audit.findViewById(R.id.driver_audit_save_txt).performClick();
		E.finished(audit);
		assertTrue(ShadowToast.showedToast("资料上传成功!"));
		// The audit screen's result code and intent are handed to info as the answer to the peeked
		// request.
		shadowOf(info).receiveResult(request, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
		String url = PersonalInformationActivity.modifiedPhoto;
		assertEquals(200, E.get(url));
		assertEquals(E.picture(url).getWidth(), E.picture(url).getHeight());
		// The "result" extra carries the same url as modifiedPhoto.
		assertEquals(url, shadowOf(audit).getResultIntent().getStringExtra("result"));
	}
}
