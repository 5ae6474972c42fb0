/*
 * Wraps a string as two random digits, the string, two more random digits and the R.string.zx
 * text, then Base64-encodes the result. For example, "abc" with draws 42 and 17 encodes "42abc17"
 * followed by that text.
 */
package com.zx.hwotc.util;

import android.util.Base64;

import com.zx.hwotc.R;

import java.util.Random;

public class StringEncryptor {

    public static String encryptString(String str) {
        Random random = new Random();
        // nextInt(90) + 10 gives 10 to 99, so each pad is exactly two digits.
        int prefix = random.nextInt(90) + 10;
        int suffix = random.nextInt(90) + 10;
        String encryptStr = String.valueOf(prefix) + str + String.valueOf(suffix) + AppUtils.getString(R.string.zx);
        // trim drops the line break that Base64.DEFAULT appends.
        return Base64.encodeToString(encryptStr.getBytes(),
                Base64.DEFAULT).trim();
    }

}
