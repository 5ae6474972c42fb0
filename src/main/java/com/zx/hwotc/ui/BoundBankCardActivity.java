/*
 * Either shows an already bound bank card read-only or collects the data to bind a new one, chosen
 * by the isCardBounded extra that onCreate reads before bindViews runs. In bound mode the card
 * comes from the boundBankCardContentBean extra, its holder name, number, phone and ID are shown
 * masked, the edit fields are hidden, and the unbind link opens a confirmation dialog. In bind
 * mode the user picks a bank type in a dialog backed by BankTypeAdapter, picks a province and city
 * through AddressActivity, accepts the protocol and taps next. Next validates every field, marks
 * wrong labels red and, only when all pass, starts BindBankCardTask with the bank type code. Many
 * fields are package-visible, so the adapter, watchers and listeners of this package can read and
 * change them.
 */
package com.zx.hwotc.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BoundBankCardContentBean;
import com.zx.hwotc.bean.CityAddressCommonBean;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.util.AddressIdFinder;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.PayDialogs;
import com.zx.hwotc.util.InputValidator;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BoundBankCardActivity extends BaseActivity {
	/**
	 * Request code for AddressActivity; onActivityResult reads the returned address only for this
	 * code together with RESULT_OK.
	 */
	private final static int ADDRESS_REQUEST = 111;

	private RelativeLayout cardTypeLayout;
	private RelativeLayout bankAttrLayout;

	private LinearLayout protocolLayout;
	TextView cardHolderText;
	TextView bankCardNumText;
	private TextView maskedPhoneText;
	private TextView maskedIdCardText;

	TextView cardTypeText;
	private TextView bankAttrText;
	public String logTag = "BoundBankCardActivity";
	EditText cardHolderEdit;
	EditText bankCardEdit;
	EditText phoneEdit;
	EditText idCardEdit;
	private CheckBox protocolCheck;
	private TextView protocolText;
	private TextView nextStepView;
	private TextView unBindText;
	private TextView bankAttrTitle;
	private TextView cardTypeTitle;
	TextView phoneLabel;
	TextView idCardLabel;
	private ListView bankTypeList;
	private Button okButton;
	BankTypeAdapter bankTypeAdapter;
	/**
	 * Chosen bank type names; BankTypeAdapter treats only element 0 as the selection.
	 */
	List<String> selectedBankTypes;
	/**
	 * All BANK_TYPE names from the static data cache; they are the rows of the bank type dialog.
	 */
	List<String> bankTypes;
	private SysStaticDataDbUtil cache;
	/**
	 * Checked before the database when the next-step handler resolves a bank type code; while it
	 * is empty, the cache's BANK_TYPE name-to-value map is read instead.
	 */
	private Map<String, String> bankTypeCache = new HashMap<String, String>();

	AlertDialog bankTypeDialog;

	BoundBankCardContentBean boundCard;

	/**
	 * Recreated empty each time the bank type dialog opens.
	 */
	Map<String, String> bankTypeMap;

	private AddressIdFinder activityHelper;

	/**
	 * Stays false when there are no extras or isCardBounded is absent, so bind mode is the
	 * default.
	 */
	private boolean isBound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_bank_card);
		selectedBankTypes = new ArrayList<String>();
		cache = SysStaticDataDbUtil.getInstance(this);
		bankTypes = cache.getNamesByType("BANK_TYPE");
		activityHelper = new AddressIdFinder(this);
		// edit or browse ?
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isBound = bundle.getBoolean("isCardBounded", false);
			if (isBound) {
				// In bound mode boundCard must be non-null, because bindViews reads it without a
				// check whenever isBound is true.
				boundCard = (BoundBankCardContentBean) bundle
						.getSerializable("boundBankCardContentBean");
				title = AppUtils.getString(R.string.bank_card_info);
			}
		}
		this.setHeaderBar(0, this, title,
				null, null);
		bindViews();
	}

	/**
	 * Field initializers run when the activity is constructed, so this default title is set before
	 * onCreate and is replaced only in bound mode.
	 */
	private String title = AppUtils.getString(R.string.bound_bank_card);

	private void bindTextWatcher(EditText input) {
		// Each watched field gets its own CardInputWatcher holding the activity and that field.
		input.addTextChangedListener(new CardInputWatcher(this, input));
	}

	private void bindViews() {
		ImageView righArrow1 = (ImageView) this
				.findViewById(R.id.image_arrow4);
		ImageView righArrow2 = (ImageView) this
				.findViewById(R.id.image_arrow3);
		cardHolderEdit = (EditText) findViewById(R.id.cardHolderET);
		bankCardEdit = (EditText) findViewById(R.id.bankCardNumberET);

		TextView cardHolderTv = (TextView) findViewById(R.id.cardHoldersTV);
		TextView bankCardNumberTv = (TextView) findViewById(R.id.bankCardNumbersTV);

		cardTypeLayout = (RelativeLayout) findViewById(R.id.cardTypeRL);
		cardTypeText = (TextView) findViewById(R.id.cardTypeTV);

		bankAttrLayout = (RelativeLayout) findViewById(R.id.bankAttributionRL);
		bankAttrText = (TextView) findViewById(R.id.bankAttributionTV);

		this.cardHolderText = (TextView) this.findViewById(R.id.cardHolderTV);// card
																				// holder
		this.bankCardNumText = (TextView) this
				.findViewById(R.id.bankCardNumberTV);// bank card number
		this.cardTypeTitle = (TextView) this.findViewById(R.id.cardTypeTitleTV);// "bank card type"
		this.bankAttrTitle = (TextView) this
				.findViewById(R.id.bankAttributionTitleTV);// "bank attribution"
		this.protocolLayout = (LinearLayout) this
				.findViewById(R.id.registProtocolLL);
		this.protocolCheck = (CheckBox) this.findViewById(R.id.registProtocolCB);
		this.protocolText = (TextView) this.findViewById(R.id.registProtocolTV);
		this.nextStepView = (TextView) this.findViewById(R.id.nextStepTV);

		this.unBindText = (TextView) this.findViewById(R.id.unBoundTV);

		this.idCardEdit = (EditText) this.findViewById(R.id.idcardnumberET);
		this.phoneEdit = (EditText) this.findViewById(R.id.phoneNumberET);
		this.phoneLabel = (TextView) this.findViewById(R.id.phoneNumberTV);
		this.idCardLabel = (TextView) this.findViewById(R.id.idcardnumberTV);

		this.maskedPhoneText = (TextView) this.findViewById(R.id.phoneNumbersTV);
		this.maskedIdCardText = (TextView) this
				.findViewById(R.id.idcardnumbersTV);
		// Bound mode: arrows hidden, read-only texts shown, inputs, next step and protocol gone,
		// and the type and attribution rows get no click listener.
		if (isBound) {
			righArrow2.setVisibility(View.INVISIBLE);
			righArrow1.setVisibility(View.INVISIBLE);
			unBindText.setVisibility(View.VISIBLE);
			cardHolderTv.setVisibility(View.VISIBLE);
			bankCardNumberTv.setVisibility(View.VISIBLE);
			maskedPhoneText.setVisibility(View.VISIBLE);
			maskedIdCardText.setVisibility(View.VISIBLE);

			nextStepView.setVisibility(View.GONE);
			cardHolderEdit.setVisibility(View.GONE);
			bankCardEdit.setVisibility(View.GONE);
			protocolLayout.setVisibility(View.GONE);
			idCardEdit.setVisibility(View.GONE);
			phoneEdit.setVisibility(View.GONE);

			cardHolderTv
					.setText(StringUtil.maskName(boundCard.getAcctName()));
			bankCardNumberTv.setText(StringUtil.maskBankNumber(boundCard
					.getAcctNo()));
			// An 11-character phone keeps its first three and last three characters with eight
			// asterisks between, e.g. 13812345678 becomes 138********678; start is used only for
			// its length, 5. A null phone or any other length leaves maskedPhoneText unset.
			String telecomPhone = boundCard.getBillId();
			if (telecomPhone != null && telecomPhone.length() == 11) {
				String start = telecomPhone.substring(3, 8);
				String mask = "********";
				// Then replace targeted start to end with the mask variable
				telecomPhone = telecomPhone.substring(0, 3) + mask
						+ telecomPhone.substring(3 + start.length());
				maskedPhoneText.setText(telecomPhone);
			}
			// identity card number
			String idNumber = boundCard.getIdCode();
			// For an ID that passes isIdCard, the eight characters at indices 6 to 13 become
			// asterisks; String.replace swaps every occurrence of that run, not only the one at
			// index 6. An ID that fails leaves maskedIdCardText unset.
			if (InputValidator.isIdCard(idNumber)) {
				String startIdCard = idNumber.substring(6, 14);
				String maskId = "********";
				idNumber = idNumber.replace(startIdCard, maskId);
				maskedIdCardText.setText(idNumber);
			}
			cardTypeText.setText(boundCard.getBankName());
			// Java string concatenation writes a null province or city name as the text "null".
			bankAttrText.setText(boundCard.getProvinceName() + " "
					+ boundCard.getCityName());
		} else {
			// Only bind mode makes the type and attribution rows clickable and watches the holder
			// name and card number inputs.
			cardTypeLayout.setOnClickListener(this);
			bankAttrLayout.setOnClickListener(this);
			bindTextWatcher(cardHolderEdit);
			bindTextWatcher(bankCardEdit);
		}
		// These four listeners are set in both modes.
		unBindText.setOnClickListener(this);
		nextStepView.setOnClickListener(this);
		protocolLayout.setOnClickListener(this);
		protocolText.setOnClickListener(this);
	}

	// for Radio button
	private void showBankTypeDialog() {
		// Builds a new dialog, ListView and BankTypeAdapter on every call and overwrites the
		// fields from the previous opening; selectedBankTypes is kept, so an earlier choice stays
		// marked. The OK button gets its SelectItemConfirmListener only after the dialog is shown.
		LayoutInflater inflater = getLayoutInflater();
		View bankTypeDialogLayout = inflater.inflate(
				R.layout.activity_bank_type, null);
		bankTypeMap = new HashMap<String, String>();
		bankTypeMap.clear();
		this.okButton = (Button) bankTypeDialogLayout.findViewById(R.id.okBT);
		this.bankTypeList = (ListView) bankTypeDialogLayout
				.findViewById(R.id.listView);
		this.bankTypeAdapter = new BankTypeAdapter(this);
		bankTypeList.setAdapter(bankTypeAdapter);
		this.bankTypeDialog = new AlertDialog.Builder(this).setView(
				bankTypeDialogLayout).show();
		// the listener for the OK button of bank type dialog
		this.okButton.setOnClickListener(new SelectItemConfirmListener(this));

	}

	/**
	 * Each call builds and executes a new UnbindBankCardTask, with this activity passed for both
	 * constructor arguments.
	 */
	protected void unbindBankCard() {
		UnbindBankCardTask pcTask = new UnbindBankCardTask(this, this);
		pcTask.execute();
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		// data is read without a null check, so on RESULT_OK AddressActivity has to return an
		// intent carrying both resultAddressText and resultAddressBean.
		if (reqCode == ADDRESS_REQUEST && resCode == RESULT_OK) {
			String address = data.getStringExtra("resultAddressText");
			this.bankAttrText.setText(address);
			CityAddressCommonBean result = (CityAddressCommonBean) data
					.getSerializableExtra("resultAddressBean");
			// In the code here, province and city are only stored and logged.
			provinceAddress = result.getProvinceText();
			cityAddress = result.getCityText();
			LogUtil.logDebug(logTag, "provinceAddress:" + provinceAddress);
			LogUtil.logDebug(logTag, "cityAddress:" + cityAddress);

		}
	}

	/**
	 * Set only from an AddressActivity result and null until one arrives.
	 */
	String provinceAddress;
	String cityAddress;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			KeyboardUtil.showAndHideKeyboard(v, this);
			this.finish();
			break;
		case R.id.cardTypeRL:
			showBankTypeDialog();
			break;
		case R.id.bankAttributionRL:

			// Asks AddressActivity for a bank address with the city required and the county
			// optional; the answer comes back through onActivityResult with ADDRESS_REQUEST.
			Intent intent = new Intent(getApplicationContext(),
					AddressActivity.class);
			intent.putExtra("cityNecessary", true);
			intent.putExtra("countyNecessary", false);
			intent.putExtra("netCommonAddress", true);
			intent.putExtra("isBankAddress", true);
			startActivityForResult(intent, ADDRESS_REQUEST);
			break;
		case R.id.registProtocolLL:
			// After the toggle, next step is enabled exactly when the checkbox is checked.
			protocolCheck.toggle();
			if (protocolCheck.isChecked()) {
				this.nextStepView.setEnabled(true);
			} else {
				this.nextStepView.setEnabled(false);
			}
			break;
		case R.id.registProtocolTV:
			Intent intentProtocol = new Intent(this, ProtocolActivity.class);
			intentProtocol.putExtra("title",
					this.getString(R.string.service_terms));
			intentProtocol
					.putExtra("url", this.getString(R.string.protocol_url));
			startActivity(intentProtocol);
			break;
		case R.id.nextStepTV:
			// Every check below runs even after an earlier one fails, so all wrong labels turn red
			// at once and corrected ones turn back to black.
			String cardHolder = cardHolderEdit.getText().toString().trim();
			String bankCardNumber = bankCardEdit.getText().toString().trim();
			// deleteWhitespace also removes inner spaces, e.g. "6222 0200 1234" becomes
			// "622202001234" before isBankCard sees it.
			bankCardNumber = StringUtils.deleteWhitespace(bankCardNumber);
			String cardType = cardTypeText.getText().toString().trim();
			String bankAttr = bankAttrText.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String idCard = idCardEdit.getText().toString().trim();

			// Each failing check overwrites this, so it ends as the last wrong label; only whether
			// it is null is used.
			TextView firstWrongView = null;
			// The holder name must be non-empty, pass isChineseName and have at most 16
			// characters.
			if ("".equals(cardHolder) || !StringUtil.isChineseName(cardHolder)
					|| cardHolder.length() > 16) {
				cardHolderText.setTextColor(Color.RED);
				firstWrongView = cardHolderText;
			} else {
				cardHolderText.setTextColor(Color.BLACK);
			}
			if (!InputValidator.isBankCard(bankCardNumber)) {
				bankCardNumText.setTextColor(Color.RED);
				firstWrongView = bankCardNumText;
			} else {
				bankCardNumText.setTextColor(Color.BLACK);
			}
			// Bank type and attribution are checked only for being empty.
			if ("".equals(cardType)) {
				cardTypeTitle.setTextColor(Color.RED);
				firstWrongView = cardTypeTitle;
			} else {
				cardTypeTitle.setTextColor(Color.BLACK);
			}
			if ("".equals(bankAttr)) {
				bankAttrTitle.setTextColor(Color.RED);
				firstWrongView = bankAttrTitle;
			} else {
				bankAttrTitle.setTextColor(Color.BLACK);
			}

			if ("".equals(phone) || !StringUtil.isTelecomPhone(phone)) {
				phoneLabel.setTextColor(Color.RED);
				firstWrongView = phoneLabel;
			} else {
				phoneLabel.setTextColor(Color.BLACK);
			}
			if ("".equals(idCard) || !StringUtil.isIdCardNumber(idCard)) {
				idCardLabel.setTextColor(Color.RED);
				firstWrongView = idCardLabel;
			} else {
				idCardLabel.setTextColor(Color.BLACK);
			}
			// On any failure one toast is shown and break leaves the switch before the task is
			// built.
			if (firstWrongView != null) {
				AppUtils.showToastById(R.string.data_incomplete_or_error,
						getApplicationContext());
				break;
			}
			// find code of bank type from cache
			Map<String, String> typeMap = null;
			// cardType is the displayed name; get returns null for a name that is not a key, and
			// that null is passed on as typeCode.
			if (bankTypeCache.size() > 0) {
				typeMap = bankTypeCache;
			} else {
				typeMap = cache
						.getNameToValueMap("BANK_TYPE");
			}
			String typeCode = typeMap.get(cardType);
			BindBankCardTask bindTask = new BindBankCardTask(this, this,
					typeCode, cardType, cardHolder, bankCardNumber, phone,
					idCard);
			bindTask.execute();
			break;
		// The dialog is stored in the package-visible unBindDialog, and each of its two listeners
		// gets this activity.
		case R.id.unBoundTV:
			unBindDialog = PayDialogs.showConfirmDialog(this,
					getString(R.string.already_bund_bank_message),
					new DismissDialogListener4(this),
					new ConfirmDialogListener(this));
			break;
		}
	}

	Dialog unBindDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
