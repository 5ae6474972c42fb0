/*
 * Checks three static pages. From the personal tab, system settings opens About us with its title,
 * and the notice row opens a web view on the server's help page. The bank card screen's protocol
 * link opens a page whose title and URL come from string resources. loaded asks Robolectric's
 * WebView shadow for the last URL the page's WebView was told to load.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.AboutUsActivity;
import com.zx.hwotc.ui.BoundBankCardActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.NoticeDetailActivity;
import com.zx.hwotc.ui.ProtocolActivity;
import com.zx.hwotc.ui.SystemSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us, the user protocol and a notice's web page. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Robolectric's shadow only records the URL given to the WebView; nothing is fetched during
	 * the test.
	 */
	static String loaded(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void opensAboutUsTheProtocolAndTheNotice() {
		IndexActivity index = ProfileTest.personalTab();
		index.findViewById(R.id.ll_system_settings).performClick();
		SystemSettingsActivity settings = TestSupport.next(index, SystemSettingsActivity.class);
		settings.findViewById(R.id.about_us_ll).performClick();
		assertEquals("关于我们", E.text(TestSupport.next(settings, AboutUsActivity.class), R.id.title));

		index.findViewById(R.id.ll_goods_notice).performClick();
		NoticeDetailActivity notice = TestSupport.next(index, NoticeDetailActivity.class);
		// The help page address is the server URL with its intf part swapped for files/help.html,
		// so a base ending in /intf ends in /files/help.html instead.
		assertEquals(TestSupport.server().url().replace("intf", "files/help.html"), loaded(notice, R.id.notice_detail_webview));

		// The bank card screen is built on its own with Robolectric rather than reached through
		// the tabs.
		BoundBankCardActivity card = Robolectric.buildActivity(BoundBankCardActivity.class).setup().get();
		card.findViewById(R.id.registProtocolTV).performClick();
		ProtocolActivity protocol = TestSupport.next(card, ProtocolActivity.class);
		assertEquals(card.getString(R.string.service_terms), E.text(protocol, R.id.title));
		assertEquals(card.getString(R.string.protocol_url), loaded(protocol, R.id.protocolWV));
	}
}
