/*
 * Shortens shareText with ShortUrlUtil in doWork. onStart then has the activity send an SMS whose
 * text is the first share URL followed by that shortened result.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.ShortUrlUtil;

class InviteShareTask extends NetworkTask {
    private final String[] shareUrls;
    final InviteFriendsActivity activity;
    private final String shareText;
    String shareContent;

    InviteShareTask(InviteFriendsActivity friendsActivity, Context context, String[] shareUrls, String shareText) {
        super(context);
        this.activity = friendsActivity;
        this.shareUrls = shareUrls;
        this.shareText = shareText;
    }

    @Override
    public void onStart() {
        // Only shareUrls[0] is used, so the array needs at least one element.
        activity.sendSms(shareUrls[0] + shareContent);
    }

    @Override
    public void doWork() {
        shareContent = ShortUrlUtil.shortenUrl(shareText);
    }
}
