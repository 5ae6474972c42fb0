/*
 * Keeps the select-address screen's helper controls in step with typing in the contact name and
 * phone fields. One watcher is made per field, and onTextChanged switches on that field's id. For
 * the name field it toggles the name clear control. For the phone field it toggles the phone clear
 * control, the contact-pick control and the phone label color.
 */
package com.zx.hwotc.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

/**
 * 地址编辑框监听
 */
class AddressTextWatcher2 implements TextWatcher  {
	final SelectAddressActivity activity;
    private final EditText editText;    
    private String linkName;
    private String phoneValue;
  
    /**  
     * 传入编辑框的构造函数 
     * @param editText 
     */  
    AddressTextWatcher2(final SelectAddressActivity activity,EditText editText) { 
    	this.activity = activity;
        this.editText = editText;    
    }
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch(editText.getId()) {
		case R.id.linknameET:
			// The text is trimmed, so input of only spaces counts as empty and hides the clear
			// control.
			linkName = activity.linkNameEdit.getText().toString().trim();
			if (!"".equals(linkName)) {
				activity.deleteNameLayout.setVisibility(View.VISIBLE);
			} else {
				activity.deleteNameLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.phoneET:
			// Phone edits change nothing until the activity sets isStart, so the phone controls
			// keep their earlier state.
			if(activity.isStart){
				phoneValue = activity.phoneEdit.getText().toString().trim();
				if (!"".equals(phoneValue)) {//原先有号码，进行清除操作
					activity.phoneTitle.setTextColor(AppUtils.getColor(R.color.base_black));
					activity.deletePhoneLayout.setVisibility(View.VISIBLE);
					activity.contactPickLayout.setVisibility(View.GONE);
				} else {//原先无号码的情况
					// An empty phone turns the label red and offers contact picking instead of
					// clearing.
					activity.phoneTitle.setTextColor(Color.RED);
					activity.deletePhoneLayout.setVisibility(View.GONE);
					activity.contactPickLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
