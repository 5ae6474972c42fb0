/*
 * Walks the personal centre tab of a logged-in user. The phone number shown is checked against the
 * login's bill id, and each menu row is checked to start the expected screen, with the phone or
 * help URL extras where a row passes one. The customer service row's confirm dialog ends in a dial
 * intent. The rows without extras are checked in one loop over two parallel arrays of view ids and
 * activity classes.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.ComomSetActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.InviteFriendsActivity;
import com.zx.hwotc.ui.NoticeDetailActivity;
import com.zx.hwotc.ui.PersonalInformationActivity;
import com.zx.hwotc.ui.SetPayPasswordActivity;
import com.zx.hwotc.ui.SystemSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

/** The personal centre tab and its menu rows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	@Test
	public void showsThePhoneFrom20000AndEachRowOpensItsScreen() {
		IndexActivity index = TestSupport.startLoggedIn();
		index.findViewById(R.id.personCenterRB).performClick();
		ShadowLooper.idleMainLooper(); // the tab's fragment shows its views
		// The phone appears only after the profile reply arrives, so the test waits for it rather
		// than asserting at once.
		TestSupport.waitFor(() -> AppState.billId.equals(E.text(index, R.id.personal_phone_text)));

		index.findViewById(R.id.ll_personal_infor).performClick();
		assertEquals(AppState.billId, E.started(index, PersonalInformationActivity.class).getStringExtra("phone"));
		index.findViewById(R.id.ll_goods_notice).performClick();
		assertEquals(TestSupport.server().url().replace("intf", "files/help.html"),
				E.started(index, NoticeDetailActivity.class).getStringExtra("url"));
		// rows[i] pairs with screens[i]; a new row needs its activity class at the same index of
		// the second array.
		int[] rows = {R.id.ll_system_settings, R.id.ll_invite_friends, R.id.ll_commonly_used, R.id.ll_my_wallet};
		Class<?>[] screens = {SystemSettingsActivity.class, InviteFriendsActivity.class, ComomSetActivity.class,
				SetPayPasswordActivity.class};
		for (int i = 0; i < rows.length; i++) {
			index.findViewById(rows[i]).performClick();
			E.started(index, screens[i]);
		}

		index.findViewById(R.id.ll_customer_ervice).performClick();
		// The row opens a dialog first, and the dial starts only when its ok button is pressed.
		Dialog call = ShadowDialog.getLatestDialog();
		call.findViewById(R.id.ok).performClick();
		Intent dial = E.started(null, Intent.ACTION_DIAL);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dialler receives the hotline number with dashes, as a tel: URI.
		assertEquals("tel:4000-123-456", dial.getData().toString());
	}
}
