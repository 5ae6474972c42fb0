/*
 * Limits an amount field to at most two digits after its last decimal point, and turns a lone dot
 * into a leading zero and dot.
 */
package com.zx.hwotc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.hwotc.util.LogUtil;

class PriceInputWatcher implements TextWatcher  {
	final RechargeActivity activity;
    /**
     * Set while afterTextChanged rewrites the field, because setText fires this watcher again; the
     * nested call sees true and skips reformatting.
     */
    private boolean formatting;    
    private final EditText editText;    
  
    /**  
     * 传入编辑框的构造函数 
     * @param editText 
     */  
    PriceInputWatcher(final RechargeActivity activity ,EditText editText) {
    	this.activity = activity;
        this.editText = editText;    
        formatting = false;    
    }
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A field holding only a dot is rewritten: typing a dot into an empty field gives 0.
		// instead.
		if(s.length()==1 && '.'==s.charAt(0)){
			editText.setText("0"+s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		LogUtil.logDebug(this.activity.tag, "isChanged:"+formatting);
		if(!formatting){
			LogUtil.logDebug(this.activity.tag, "isChanged afterTextChanged:"+formatting);
			String str = s.toString();
			LogUtil.logDebug(this.activity.tag, "str:"+str);
			formatting=true;
			// Scans from the end for the last dot. For example 12.345 has its dot at index 2 and
			// three digits after it, so it becomes 12. plus 34, giving 12.34. Text with no dot is
			// written back unchanged.
			for (int index = str.length() - 1; index >= 0; index--) {
				if ('.' != str.charAt(index))
					continue;
				if (str.length() - 1 - index > 2) {
					str = str.substring(0, index + 1)+ str.substring(index + 1, index + 3);
				} else {
					str = str.substring(0, index + 1)+ str.substring(index + 1);
				}
				break;
			}
			editText.setText(str);
			// setText moves the cursor, so it is placed back at the end of the text.
			editText.setSelection(editText.length());
			formatting = false;
		}
	}
}
