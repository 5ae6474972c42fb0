/*
 * Keeps at most two digits after the last decimal point in an EditText. afterTextChanged rewrites
 * the text and puts the cursor at its end, guarded by the changed flag because setText fires this
 * watcher again. beforeTextChanged hides the activity's error text while currentState is 1 and the
 * password box is not blank.
 */
package com.zx.hwotc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zx.hwotc.util.LogUtil;

/**
 * 小数的输入补全
 * 
 */
class DecimalInputWatcher implements TextWatcher {

	// 当前页面
	final SetPayPasswordActivity activity;

	// 文本编辑框
	private final EditText editText;

	// 是否正在重设内容
	private boolean changed;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            当前页面
	 * @param editText
	 *            文本编辑框
	 */
	DecimalInputWatcher(SetPayPasswordActivity activity, EditText editText) {

		// changed starts false so the first edit is processed.
		this.activity = activity;
		// 记录文本编辑框
		this.editText = editText;
		// 没有在重设内容
		this.changed = false;
	}

	/**
	 * 内容变化之后
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		// 输出日志
		LogUtil.logDebug(activity.logTag, "isChanged:" + changed);
		// 没有在重设内容
		if (!changed) {
			// Only an outer call reaches here; the nested call from setText sees changed as true
			// and skips. Example: 12.345 has its last point at index 2 with 3 digits after it, so
			// it becomes 12.34, while 12.3 and text without a point are set back unchanged.
			LogUtil.logDebug(activity.logTag, "isChanged afterTextChanged:" + changed);
			// 取字符串
			String text = editable.toString();
			// 输出日志，不记录输入内容本身
			LogUtil.logDebug(activity.logTag, "length:" + text.length());
			// 设置为正在重设内容
			changed = true;
			// 从后向前寻找小数点
			for (int index = text.length() - 1; index >= 0; index--) {
				// 判断是否为小数点
				if ('.' == text.charAt(index)) {
					// 判断小数的位数是否超过两位
					if (text.length() - 1 - index > 2) {
						// 截取到两位
						text = text.substring(0, index + 1)
								+ text.substring(index + 1, index + 3);
					} else {
						// 保持原样
						text = text.substring(0, index + 1)
								+ text.substring(index + 1);
					}
					// 跳出循环
					break;
				}
			}
			// 重新设定内容
			editText.setText(text);
			// 设定下标
			editText.setSelection(editText.length());
			// 重设结束
			changed = false;
		}
	}

	/**
	 * 内容变化之前
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 当前状态为1，并且密码框不为空
		if (activity.currentState == 1
				&& !"".equals(activity.passwordInput.getText()
						.toString().trim())) {
			// 隐藏错误文本视图
			activity.errorText.setVisibility(View.GONE);
		}
	}

	/**
	 * 内容变化中
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
