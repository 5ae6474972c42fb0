/*
 * Drives the live nearby search for the detail-address field. Each edit clears the activity's
 * stored latitude and longitude. After the text settles, the query goes to searchNearby, the
 * cursor moves to the end and the address-picker layout hides. Events from any other EditText are
 * ignored.
 */
package com.zx.hwotc.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zx.hwotc.R;
import com.zx.hwotc.util.LogUtil;

class AddressTextWatcher implements TextWatcher {
    final SelectDetailAddressActivity activity;
    private final EditText editText;
    /**
     * Re-entry guard, true only while afterTextChanged handles an edit, so a nested call triggered
     * inside that block returns at once instead of searching again.
     */
    private boolean changing;

    AddressTextWatcher(SelectDetailAddressActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.changing = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        switch (editText.getId()) {
            case R.id.detailAddressET: {
                if (changing) {
                    return;
                }
                LogUtil.logDebug("SelectDetailAddressActivity", "isChanged afterTextChanged:" + changing);
                String toSearch = editable.toString();
                LogUtil.logDebug("SelectDetailAddressActivity", toSearch);
                changing = true;
                activity.searchNearby(toSearch);
                Editable etext = editText.getText();
                // The cursor goes to the end of the searched text, so "abc" puts it at index 3.
                int location = (toSearch).length();
                LogUtil.logDebug("SelectDetailAddressActivity", "location:" + location);
                Selection.setSelection(etext, location);
                activity.selectAddressLayout.setVisibility(View.GONE);
                changing = false;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (editText.getId()) {
            case R.id.detailAddressET:
                // Every typed change drops the coordinates to 0.0, so coordinates set before the
                // last edit don't outlive it.
                activity.latitude = 0.0;
                activity.longitude = 0.0;
                LogUtil.logDebug("SelectDetailAddressActivity", "detalClickLantitude:" + String.valueOf(activity.latitude));
                break;
            default:
                break;
        }

    }
}
