/*
 * Drives the message centre tab of a logged-in user from start to end. Twelve messages are sent,
 * and the tab first lists ten of them. An offline pull-up ends in the server-busy toast, a pull-up
 * back online loads the remaining two, and a pull-down at the top brings the list back to the
 * first page. Opening the newest message then shows its detail and turns its icon to read. drag
 * simulates the finger gestures on the pull view, and icon reports which drawable a row's status
 * image was built from. The steps run in one test because each depends on the list state the
 * previous one left.
 */
package com.zx.hwotc.e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.MessageDao;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MessageCenterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The message centre tab: read/unread marks, pull to refresh, paging, a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

	/** A finger drag on the view from its bottom to its top (up) or back, then the 1 s the pull actions wait. */
	static void drag(View v, boolean up) {
		// Both ends sit 5 px inside the view so every point stays within its bounds; for a 400 px
		// tall view an upward drag runs from y 395 to y 5 and a downward one from 5 to 395.
		int y0 = up ? v.getHeight() - 5 : 5, y1 = up ? 5 : v.getHeight() - 5;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
		for (int i = 1; i <= 20; i++) {
			// Twenty moves, 10 ms apart, step linearly from y0 to y1 as y0 + (y1 - y0) * i / 20,
			// so with 395 to 5 the tenth move lands on y 200 and the twentieth on y 5.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 20, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, y1, 0));
		// Advancing the main looper by one second runs the delayed tasks the release posted, so
		// the caller sees the gesture's effect once drag returns.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/**
	 * Passing null as convertView makes the adapter inflate a fresh row, so any position can be
	 * checked even if it is not on screen; the result is the resource id the title image's
	 * drawable was created from, comparable with R.drawable ids.
	 */
	static int icon(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return shadowOf(((ImageView) row.findViewById(R.id.message_item_title_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pagesMarksReadAndOpensAMessage() throws InterruptedException {
		IndexActivity index = TestSupport.startLoggedIn();
		for (int i = 1; i <= 12; i++) {
			// Twelve messages are one full page of ten plus a second page of two, which the counts
			// 10 and 12 below depend on.
			TestSupport.server().sendMessage(AppState.billId, "第" + i + "条，客服电话4000123456");
		}
		index.findViewById(R.id.messageCenterRB).performClick();
		final ListView list = (ListView) index.findViewById(R.id.message_center_listview);
		TestSupport.waitFor(() -> list.getCount() == 10);
		// Nothing has been opened yet, so the first row carries the unread icon.
		assertEquals(R.drawable.messagecenter_no_read, icon(list, 0));

		View pull = (View) list.getParent(); // the order tab has a pull view of the same id
		// Selecting row 9, the last of the first page, brings the list to its end before the
		// pull-up.
		list.setSelection(9);
		ShadowLooper.idleMainLooper();
		// offline, the next page fails; back online, the next pull-up asks for that page again
		ConnectivityManager cm = (ConnectivityManager) index.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current connection is kept so it can be put back after the offline attempt.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Clearing earlier toasts keeps the wait below from matching a toast shown before the
		// offline pull.
		ShadowToast.reset();
		drag(pull, true);
		TestSupport.waitFor(() -> index.getString(R.string.server_busy).equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(cm).setActiveNetworkInfo(online);
		drag(pull, true);
		// The retry brings in both remaining messages, 10 + 2 = 12, so the page that failed
		// offline was not skipped.
		TestSupport.waitFor(() -> list.getCount() == 12);
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		drag(pull, false);
		// A pull-down at the top refreshes, and the list drops back to the first page of 10.
		TestSupport.waitFor(() -> list.getCount() == 10);
		MessageDao store = new MessageDao(index);
		// The store still counts all 12 messages while the list shows 10.
		assertEquals(12, store.countTotalMessages());

		// Row 0 holds the twelfth message, so the list is newest first.
		assertEquals("第12条，客服电话4000123456", E.text(list.getChildAt(0), R.id.message_item_content));
		list.performItemClick(list.getChildAt(0), 0, 0);
		MessageCenterDetailActivity detail = TestSupport.next(index, MessageCenterDetailActivity.class);
		assertEquals("第12条，客服电话4000123456", E.text(detail, R.id.message_detail_content));
		assertEquals("账户消息", E.text(detail, R.id.message_detail_title));
		// Opening the detail has marked exactly one message read.
		assertEquals(1, store.countReadMessages());
		assertEquals(R.drawable.messagecenter_has_read, icon(list, 0));
		// Only the opened row changed its icon; row 1 is still unread.
		assertEquals(R.drawable.messagecenter_no_read, icon(list, 1));

		index.findViewById(R.id.personCenterRB).performClick();
		Thread.sleep(250); // not a double tap (the tabs ignore taps within 200 ms)
		index.findViewById(R.id.messageCenterRB).performClick();
		// With 11 of the 12 messages still unread, the unread flag shows after switching back to
		// the tab.
		assertEquals(View.VISIBLE, index.findViewById(R.id.index_message_flag_img).getVisibility());
	}
}
