/*
 * Shows the order id passed in the "orderId" intent extra and starts a ComplainQueryTask as soon
 * as the screen is created. When the complain button is pressed, the trimmed text in the content
 * box is checked. Blank text only raises a toast. Otherwise a progress dialog is shown and a
 * ComplainSubmitTask is started. Both tasks receive this activity, and the header back buttons
 * close it.
 */
package com.zx.hwotc.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.StringUtil;

/**
 * 订单投诉
 */
public class ComplainActivity extends BaseActivity {

	/**
	 * Left at 0 when the intent carries no "orderId" extra, and shown as "0" in that case.
	 */
	long orderId;
	String complainText;
	ProgressDialog progressDialog;
	
	private void loadComplaint(){
		ComplainQueryTask queryTask = new ComplainQueryTask(ComplainActivity.this,AppUtils.getContext());
		queryTask.startTask();
	}
	
	private void initViews(){
		orderIdView = (TextView)findViewById(R.id.tv_orderId);
		complainContent = (EditText)findViewById(R.id.et_complain_content);
		complainButton = (Button)findViewById(R.id.bt_complain);
		complainButton.setOnClickListener(this);
	}
	
	/**
	 * 提交投诉信息
	 */
	private void submitComplaint(){
		ComplainSubmitTask complainSubmitTask = new ComplainSubmitTask(this,AppUtils.getContext());
		complainSubmitTask.startTask();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.bt_complain:
			// Stored in a field before the submit task is created, and trimmed so that
			// whitespace-only input counts as blank.
			complainText = complainContent.getText().toString().trim();
			if (StringUtil.isBlank(complainText)){
				AppUtils.showToast("请填写投诉内容！", AppUtils.getContext());
				return;
			}
			// The dialog is cancelable by the user (last argument true) and is kept in the field;
			// nothing shown here dismisses it.
			progressDialog = ProgressDialog.show(this, "", "正在加载。。。", false, true);
			submitComplaint();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain);
		setHeaderBar(0, this, "订单投诉", null, null);
		// Must run before the next lines, because it assigns orderIdView, which is then filled
		// with the id.
		initViews();
		orderId = getIntent().getLongExtra("orderId", 0);
		orderIdView.setText(orderId+"");
		loadComplaint();
	}
	private TextView orderIdView;
	EditText complainContent;
	Button complainButton;
}
