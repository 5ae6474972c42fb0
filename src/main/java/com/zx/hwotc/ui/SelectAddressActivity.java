/*
 * onCreate wires the views and prefills them from the intent extras. onClick launches the
 * detail-address picker with request 100 or the contacts picker with request 101. onActivityResult
 * writes their answers back into the address text, the coordinates or the contact fields. The
 * confirm button sends everything back to the caller. latitude and longitude are the only state
 * carried from the address picker into the result.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.ContactPicker;
import com.zx.hwotc.util.StringUtil;

/**
 * One address of an order or route: a detail address picked on SelectDetailAddressActivity, a
 * contact name and a phone. isStartFlag true prefills from the start* extras, false from the end*
 * extras; a via stop comes without extras. Returns address, linkName, phone, lantitude, longitude.
 */
public class SelectAddressActivity extends BaseActivity {

	EditText linkNameEdit;
	EditText phoneEdit;
	View deleteNameLayout;
	View deletePhoneLayout;
	View contactPickLayout;
	TextView phoneTitle;
	/**
	 * Set only from extras; it stays false when none are passed.
	 */
	boolean isStart;
	private TextView addressText;
	/**
	 * Both stay 0.0 until the extras or the picker supply a value.
	 */
	private double latitude;
	private double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		setHeaderBar(0, this, "选择地址", null, null);
		addressText = (TextView) findViewById(R.id.detailAddressTV);
		linkNameEdit = (EditText) findViewById(R.id.linknameET);
		phoneEdit = (EditText) findViewById(R.id.phoneET);
		deleteNameLayout = findViewById(R.id.deleteNameIV);
		deletePhoneLayout = findViewById(R.id.deletePhoneIV);
		contactPickLayout = findViewById(R.id.contactPickTV);
		phoneTitle = (TextView) findViewById(R.id.phoneTitleTV);
		findViewById(R.id.detailAddressLL).setOnClickListener(this);
		findViewById(R.id.confirmBT).setOnClickListener(this);
		deleteNameLayout.setOnClickListener(this);
		deletePhoneLayout.setOnClickListener(this);
		contactPickLayout.setOnClickListener(this);
		// Each edit field gets its own AddressTextWatcher2, bound to that field.
		linkNameEdit.addTextChangedListener(new AddressTextWatcher2(this, linkNameEdit));
		phoneEdit.addTextChangedListener(new AddressTextWatcher2(this, phoneEdit));
		// With no extras, nothing is prefilled and isStart stays false.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isStart = extras.getBoolean("isStartFlag");
			// Example: isStartFlag true reads startAddress, startAddressLinkName,
			// startAddressPhone, startLantitude and startLongitude.
			String prefix = isStart ? "start" : "end";
			addressText.setText(extras.getString(prefix + "Address"));
			linkNameEdit.setText(extras.getString(prefix + "AddressLinkName"));
			phoneEdit.setText(extras.getString(prefix + "AddressPhone"));
			// getDouble returns 0.0 when the key is missing.
			latitude = extras.getDouble(prefix + "Lantitude");
			longitude = extras.getDouble(prefix + "Longitude");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch needs RESULT_OK, so a cancelled picker leaves every field as it was.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			addressText.setText(data.getStringExtra("poiInfoName"));
			// Falls back to 0 if the picker omits a coordinate.
			latitude = data.getDoubleExtra("lantitude", 0);
			longitude = data.getDoubleExtra("longitude", 0);
		} else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			// Fills the link name and phone fields from the contact that was picked.
			new ContactPicker().fillContact(data, linkNameEdit, phoneEdit, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.detailAddressLL:
			// With an extra the picker also lists the common addresses.
			Intent detailIntent = new Intent(this, SelectDetailAddressActivity.class);
			detailIntent.putExtra("commonAddress", true);
			startActivityForResult(detailIntent, 100);
			break;
		case R.id.contactPickTV:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), 101);
			break;
		case R.id.deleteNameIV:
			linkNameEdit.setText("");
			break;
		case R.id.deletePhoneIV:
			phoneEdit.setText("");
			break;
		case R.id.confirmBT:
			// Only the address is required; the name and phone may be empty.
			String address = addressText.getText().toString().trim();
			if (StringUtil.isBlank(address)) {
				AppUtils.showToast("请选择详细地址！", this);
				break;
			}
			Intent result = new Intent();
			result.putExtra("address", address);
			result.putExtra("linkName", linkNameEdit.getText().toString().trim());
			result.putExtra("phone", phoneEdit.getText().toString().trim());
			// The key is spelled lantitude, the same as in the picker's result.
			result.putExtra("lantitude", latitude);
			result.putExtra("longitude", longitude);
			setResult(RESULT_OK, result);
			finish();
			break;
		}
	}
}
