/*
 * Covers editing the user's name. personalTab opens a logged-in user's personal tab and waits for
 * the phone to show, and profile opens the personal information screen from it. PagesTest and
 * SettingsTest also reuse personalTab. The test goes through the edit screen, where an invalid
 * name is rejected with a toast and a valid one is saved, finishes the screen and returns as an
 * activity result shown on both the profile and the personal tab.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.ModifyInformationActivity;
import com.zx.hwotc.ui.PersonalInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** View the profile and edit the name (20001). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** Personal tab of a logged-in user, once 20000 has answered. */
	static IndexActivity personalTab() {
		IndexActivity index = TestSupport.startLoggedIn();
		index.findViewById(R.id.personCenterRB).performClick();
		ShadowLooper.idleMainLooper(); // the tab's fragment shows its views
		// Any non-empty phone text means the profile reply has filled the tab.
		TestSupport.waitFor(() -> !E.text(index, R.id.personal_phone_text).isEmpty());
		return index;
	}

	static PersonalInformationActivity profile(IndexActivity index) {
		index.findViewById(R.id.ll_personal_infor).performClick();
		return TestSupport.next(index, PersonalInformationActivity.class);
	}

	@Test
	public void editsTheNameAndThePersonalCentreShowsIt() {
		IndexActivity index = personalTab();
		PersonalInformationActivity info = profile(index);
		assertEquals(E.text(index, R.id.personal_phone_text), E.text(info, R.id.text_phone));

		info.findViewById(R.id.ll_name).performClick();
		// The start-for-result intent is only peeked, not taken, so the same request can be handed
		// to receiveResult once the edit screen is done.
		Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
		ModifyInformationActivity edit = TestSupport.next(info, ModifyInformationActivity.class);
		EditText field = (EditText) edit.findViewById(R.id.edit_massge);
		// A Latin string is refused as a name: the error toast shows and the edit screen stays
		// open.
		field.setText("abc");
		edit.findViewById(R.id.but_save).performClick();
		assertTrue(ShadowToast.showedToast("姓名错误"));
		assertFalse(edit.isFinishing());

		field.setText("张三");
		edit.findViewById(R.id.but_save).performClick();
		E.finished(edit);
		assertTrue(ShadowToast.showedToast("资料修改成功"));
		// Robolectric does not deliver the result on its own, so the edit screen's result code and
		// intent are passed to the profile screen here.
		shadowOf(info).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("张三", E.text(info, R.id.text_name));

		E.back(index);
		// After going back, the personal tab shows the new name as well.
		assertEquals("张三", E.text(index, R.id.personal_name_text));
	}
}
