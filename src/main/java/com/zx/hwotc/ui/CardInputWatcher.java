/*
 * Formats and checks text typed into several fields of BoundBankCardActivity, choosing its
 * behaviour by the id of the EditText it was built for. For the card number, beforeTextChanged
 * clears the digit buffer and counts the existing spaces. onTextChanged copies the new text into
 * that buffer and flags a rewrite, and afterTextChanged then regroups the digits in fours. The
 * holder name is stripped of spaces and cut to 20 characters, and the phone, ID and holder checks
 * turn their labels black once the input looks complete.
 */
package com.zx.hwotc.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.hwotc.R;

import org.apache.commons.lang3.StringUtils;

class CardInputWatcher implements TextWatcher {
    int lengthBefore;
    int lengthAfter;
    /**
     * True between a qualifying change and the rewrite; it also stops the setText inside
     * afterTextChanged from starting a second rewrite.
     */
    boolean formatPending;
    boolean holderEditing;
    int cursor;
    StringBuffer digits;
    char[] chars;
    /**
     * Number of spaces in the text before the current edit, compared with the count after
     * regrouping to move the cursor.
     */
    int spaceCount;
    private final EditText editText;
    final BoundBankCardActivity activity;

    CardInputWatcher(BoundBankCardActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        lengthBefore = 0;
        lengthAfter = 0;
        formatPending = false;
        holderEditing = false;
        cursor = 0;
        digits = new StringBuffer();
        spaceCount = 0;
    }

    public void afterTextChanged(Editable editable) {
        switch (editText.getId()) {
            case R.id.bankCardNumberET:
                if (formatPending) {
                    cursor = activity.bankCardEdit.getSelectionEnd();
                    for (int i = 0; i < digits.length(); ) {
                        if (digits.charAt(i) == ' ') {
                            digits.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    // This local count shadows the field, which still holds the count from before
                    // the edit.
                    int spaceCount = 0;
                    for (int i = 0; i < digits.length(); i++) {
                        // Positions 4, 9, 14 and 19 each fall after a group of four because every
                        // insertion shifts the later characters, so 1234567890 becomes 1234 5678
                        // 90.
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            digits.insert(i, ' ');
                            spaceCount++;
                        }
                    }
                    if (spaceCount > this.spaceCount) {
                        cursor += (spaceCount - this.spaceCount);
                    }
                    chars = new char[digits.length()];
                    digits.getChars(0, digits.length(), chars, 0);
                    String str = digits.toString();
                    // 23 characters fit 19 digits plus four spaces.
                    if (str.length() > 23) {
                        str = str.substring(0, 23);
                    }
                    if (cursor > 23) {
                        cursor = 23;
                        str = str.substring(0, 23);
                    } else if (cursor < 0) {
                        cursor = 0;
                    } else {
                        // In the usual range the cursor is moved to the end of the rewritten text.
                        cursor = str.length();
                    }
                    // This re-enters the watcher; formatPending is still true, so the nested
                    // onTextChanged clears it and the nested afterTextChanged skips formatting.
                    activity.bankCardEdit.setText(str);
                    // 光标显示正常
                    Selection.setSelection(activity.bankCardEdit.getText(), cursor);
                    formatPending = false;
                }
                break;
            case R.id.cardHolderET:
                // holderEditing guards the same re-entry for the holder field, since setText calls
                // this method again.
                if (!holderEditing) {
                    String str = editable.toString();
                    holderEditing = true;
                    str = StringUtils.deleteWhitespace(str);
                    if (str.length() > 20) {
                        str = str.substring(0, 20);
                    }
                    editText.setText(str);
                    editText.setSelection(editText.length());
                    holderEditing = false;
                }
                break;
            default:
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText.getId() == R.id.bankCardNumberET) {
            lengthBefore = s.length();
            if (digits.length() > 0) {
                // The buffer is emptied so onTextChanged can append the whole new text.
                digits.delete(0, digits.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    this.spaceCount++;
                }
            }
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.bankCardNumberET:
                String bankCardNo = activity.bankCardEdit.getText().toString().trim();
                lengthAfter = s.length();
                digits.append(s.toString());
                // A change that keeps the length the same, or leaves three or fewer characters,
                // skips formatting; the fifth digit, for example, turns 12345 into 1234 5.
                if (lengthAfter != lengthBefore && lengthAfter > 3 && !formatPending) {
                    formatPending = true;
                    if (!"".equals(bankCardNo)) {
                        activity.bankCardNumText.setTextColor(0xff000000);
                    }
                } else {
                    formatPending = false;
                }
                break;
            case R.id.phoneNumberET: {
                String phone = activity.phoneEdit.getText().toString().trim();
                // 0xff000000 is opaque black; 11 characters count as a complete phone number here,
                // and 15 or 18 as an ID card number.
                if (phone.length() == 11) {
                    activity.phoneLabel.setTextColor(0xff000000);
                }
                break;
            }
            case R.id.idcardnumberET: {
                String idCard = activity.idCardEdit.getText().toString().trim();
                int len = idCard.length();
                if (len == 15 || len == 18) {
                    activity.idCardLabel.setTextColor(0xff000000);
                }
                break;
            }
            case R.id.cardHolderET: {
                if (!"".equals(activity.cardHolderEdit.getText().toString().trim())) {
                    activity.cardHolderText.setTextColor(0xff000000);
                }
                break;
            }
            default:
        }
    }
}
