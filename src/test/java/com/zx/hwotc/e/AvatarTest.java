/*
 * Changes the profile avatar twice, once from the camera and once from the gallery, and checks
 * that each upload lands under the test server's file path. A camera photo that is cropped comes
 * back square. A gallery picture whose crop is cancelled keeps the 600x400 size that E.photo
 * writes. The last part saves the profile screen's state while the camera is open, builds a new
 * screen from that bundle, and checks that the camera result delivered to it still uploads.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.Bundle;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.PersonalInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A new avatar from the camera or the gallery, cropped, uploaded (10004) and saved (20001). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {

	static String upload(PersonalInformationActivity info) {
		// Resetting first lets the wait below match only a toast from this upload.
		ShadowToast.reset();
		E.toast("资料上传成功!");
		String url = PersonalInformationActivity.modifiedPhoto;
		// The expected prefix is the server url with /intf replaced by /files/; the url must also
		// answer a GET with 200.
		assertTrue(url, url.startsWith(TestSupport.server().url().replace("/intf", "/files/")));
		assertEquals(200, E.get(url));
		return url;
	}

	@Test
	public void cameraThenGalleryPictureBecomesTheAvatar() {
		IndexActivity index = ProfileTest.personalTab();
		PersonalInformationActivity info = ProfileTest.profile(index);

		info.findViewById(R.id.ll_personal_infor).performClick();
		E.chooseSource(R.id.capturePicTV);
		E.takePicture(info);
		E.crop(info, true);
		String fromCamera = upload(info);
		assertEquals(E.picture(fromCamera).getWidth(), E.picture(fromCamera).getHeight());

		info.findViewById(R.id.ll_personal_infor).performClick();
		E.chooseSource(R.id.selectPicTV);
		E.pickPicture(info);
		E.crop(info, false);
		String fromGallery = upload(info);
		assertEquals(600, E.picture(fromGallery).getWidth());
		assertEquals(400, E.picture(fromGallery).getHeight());
		assertNotEquals(fromCamera, fromGallery);

		E.back(index);
		index.findViewById(R.id.ll_personal_infor).performClick();
		// Back on the index screen, reopening the profile passes the newest avatar url as
		// imageurl.
		assertEquals(fromGallery, E.started(index, PersonalInformationActivity.class).getStringExtra("imageurl"));

		// the system drops the screen while the camera is open, then restores it from its saved state
		PersonalInformationActivity shown = ProfileTest.profile(index);
		shown.findViewById(R.id.ll_personal_infor).performClick();
		E.chooseSource(R.id.capturePicTV);
		Bundle saved = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(shown, saved);
		PersonalInformationActivity restored = Robolectric.buildActivity(PersonalInformationActivity.class, shown.getIntent()).setup(saved).get();
		// The camera request is read from shown, but the result goes to restored.
		E.takePicture(shown, restored);
		E.crop(restored, true);
		upload(restored);
	}
}
