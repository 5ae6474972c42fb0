/*
 * Edits one profile field chosen by the "type" extra, and only type "1" (name) is handled. For
 * that type, the header title and the text box are filled from the "name" extra. Saving trims the
 * input, rejects a blank or non-Chinese name with a toast, and otherwise starts ModifyInfoTask.
 * The clear label empties the box, and the header's left button finishes the screen.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.util.StringUtil;

public class ModifyInformationActivity extends BaseActivity {

	EditText messageEdit;
	private Button saveButton;
	private TextView clearText;
	private String typeOne = "1";
	private String typeTwo = "2";
	private String logTag = "ModifyInformationActivity";
	private String type;
	/**
	 * This holds the trimmed input from the latest save press and is set before ModifyInfoTask
	 * starts.
	 */
	String trimmedInput;
	public static String pendingText = "";
	public static String pendingType ="";
	
	String statusFlag = "N";
	int	requestCode = 20001;
	
	private void initViews() {
		messageEdit = (EditText) findViewById(R.id.edit_massge);
		saveButton = (Button) findViewById(R.id.but_save);
		clearText = (TextView) findViewById(R.id.text_clear);
		saveButton.setOnClickListener(this);
		clearText.setOnClickListener(this);
	}
	
	private void submitName() {
		new ModifyInfoTask(this, this).startTask();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.text_clear:
			messageEdit.setText("");
			break;
		case R.id.but_save:
			trimmedInput = messageEdit.getText().toString().trim();
			// For any other type, including a null type, the save press does nothing.
			if (typeOne.equals(type)) {
				if (StringUtil.isBlank(trimmedInput)|| !StringUtil.isChineseName(trimmedInput)) {
					Toast.makeText(getApplicationContext(), "姓名错误",Toast.LENGTH_SHORT).show();
				} else {
					submitName();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_information);
		Intent intent = this.getIntent();
		type = (String) intent.getStringExtra("type");
		// String.valueOf prints "null" when the extra is missing, instead of failing.
		Log.e(logTag, String.valueOf(type));
		initViews();
		// A missing extra leaves type null; equals then returns false, so the header and the text
		// box stay unset.
		if (typeOne.equals(type)) {
			String value = (String) intent.getStringExtra("name");
			setHeaderBar(0, this,
					getString(R.string.personal_name), null, null);
			messageEdit.setText(value);
		}
	}
}
