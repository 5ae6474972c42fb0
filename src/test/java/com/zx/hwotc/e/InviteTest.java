/*
 * Checks the invite screen's three sharing routes. The SMS body is a fixed text followed by a
 * short link that the test server resolves. The Weixin route is tried before and after its package
 * is installed, and the QQ route is confirmed by a log line.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.InviteFriendsActivity;
import com.zx.hwotc.util.ShortUrlUtil;
import com.zx.hwotc.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Invite friends by SMS with a short link, share to WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	/**
	 * sms() strips this prefix from the SMS body to get the link.
	 */
	static final String TEXT = "邀请好友注册，双方各得优惠券一张，下载：";

	static InviteFriendsActivity invite(IndexActivity index) {
		index.findViewById(R.id.ll_invite_friends).performClick();
		return TestSupport.next(index, InviteFriendsActivity.class);
	}

	static String sms(InviteFriendsActivity invite) {
		invite.findViewById(R.id.inviteFriendLL).performClick();
		// A SENDTO start to "smsto:" carries the text in sms_body.
		Intent sms = E.started(invite, Intent.ACTION_SENDTO);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		String body = sms.getStringExtra("sms_body");
		assertTrue(body, body.startsWith(TEXT));
		return body.substring(TEXT.length());
	}

	@Test
	public void sendsTheShortLinkBySmsAndSharesToWeixinAndQQ() {
		IndexActivity index = ProfileTest.personalTab();
		// ShortUrlUtil is pointed at the test server's short-url service before the screen builds
		// the link.
		ShortUrlUtil.serviceUrl = TestSupport.server().shortUrlService();
		InviteFriendsActivity invite = invite(index);
		String link = sms(invite);
		// The link must lie under the server's /s/ path and answer a GET with 200.
		assertTrue(link, link.startsWith(TestSupport.server().url().replace("/intf", "/s/")));
		assertEquals(200, E.get(link));

		invite.findViewById(R.id.inviteWeixin1LL).performClick();
		assertTrue(ShadowToast.showedToast("请先安装微信！"));
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		// Once the package is installed, a fresh invite screen is opened and its second Weixin row
		// is used.
		shadowOf(index.getPackageManager()).installPackage(weixin);
		invite = invite(index);
		invite.findViewById(R.id.inviteWeixin2LL).performClick();
		// WXEntryActivity is built from the start the invite screen made; it shows the success
		// toast and finishes.
		WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class,
				E.started(invite, WXEntryActivity.class)).setup().get();
		E.toast("发送成功！");
		assertTrue(answer.isFinishing());

		invite.findViewById(R.id.inviteQQLL).performClick();
		// The QQ share is confirmed only by a log line under this tag starting with "分享成功".
		TestSupport.waitFor(() -> ShadowLog.getLogsForTag("InviteFriendsActivity").stream()
				.anyMatch(l -> l.msg.startsWith("分享成功")));
	}
}
