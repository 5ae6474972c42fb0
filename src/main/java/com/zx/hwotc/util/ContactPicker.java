/*
 * Fills name and phone fields from the result of a contact-pick activity. It reads the chosen
 * contact's display name and id, then queries that contact's phone rows. If the picked contact row
 * is missing, it shows a toast asking for the phone permission instead.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

/**
 * 通讯录联系人选择工具类
 */
public class ContactPicker {

    public ContactPicker() {
    }

    public void fillContact(Intent data, EditText name, EditText phone, Activity activity) {
        ContentResolver reContentResolverol = AppUtils.getContext().getContentResolver();
        Uri contactData = data.getData();
        @SuppressWarnings("deprecation")
        Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
        // managedQuery ties this cursor to the activity's lifecycle, so only the phone cursor is
        // closed here.
        if (cursor.moveToFirst()) {
            String username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null, null);
            // Every phone row rewrites both fields, so the last number returned is the one left
            // showing.
            while (phones.moveToNext()) {
                String usernumber = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                // 取出没有符号的号码字段
                usernumber = usernumber.replace(" ", "");
                // Spaces and hyphens are removed, so "12-34 56" becomes "123456".
                usernumber = usernumber.replace("-", "");
                if (usernumber.contains("-")) {
                    usernumber = usernumber.replaceAll("-", "");
                }
                name.setText(username);
                phone.setText(usernumber);
            }
            phones.close();
        } else {
            AppUtils.showToast("请先设置手机权限！", AppUtils.getContext());
        }
    }

}
