/*
 * Collects a goods transport request, keeps its fields across visits, and hands the work to
 * background tasks that receive this activity. onCreate reads static data and config limits, binds
 * the views, restores saved state and starts a distance and price calculation. Address picks come
 * back through onActivityResult under request codes 110 to 113; each pick is written to
 * goodsPreferences and triggers a new calculation. The stored coordinate strings are shared state:
 * the save methods write them, and the restore, submit and picker code read them back. Submit
 * checks both addresses, saves the form and starts PublishGoodsTask only when priceCalculatedFlag
 * is true.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.bean.AddressInfo;
import com.zx.hwotc.bean.IndexActivityContentItemBean;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.DateTimePickerDialog;
import com.zx.hwotc.util.DateUtil;
import com.zx.hwotc.util.JsonBeanMapper;
import com.zx.hwotc.util.ListViewHeightUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Form for a goods transport request: start and end address, via stops up to MAX_WAY_SHU, publish
 * time, extra services, a note and payment mode. Addresses and text fields persist in
 * goodsPreferences, and via stops in appConfig, across visits.
 */
public class PublishGoodsActivity extends BaseActivity {

	private RelativeLayout selectStartAddressRL;
	private RelativeLayout selectEndAddressRL;
	private RelativeLayout selectCenterAddressRL;
	private RelativeLayout selectDirectAddressRL;
	private RelativeLayout selectTimeRL;
	private RelativeLayout extraServiceRL;
	private RelativeLayout introduceRL;
	private RelativeLayout paymentRL;

	private TextView publishTimeTV;
	TextView introduceTV;

	ImageView carIconIV;
	TextView transportWeightTV;
	TextView transportVolumeTV;
	TextView startPriceTV;
	TextView morePriceTV;
	TextView extraServiceTV;
	TextView startAddressTV;
	TextView endAddressTV;
	TextView startLinkNameTV;
	TextView startPhoneNumberTV;
	TextView endLinkNameTV;
	TextView endPhoneNumberTV;
	TextView distanceTV;
	TextView transportMoneyTV;
	TextView payMentTV;
	LinearLayout startLinkNameLL;
	LinearLayout endLinkNameLL;

	/**
	 * Set to true at the start of each submit click and cleared once PublishGoodsTask has been
	 * started.
	 */
	boolean submitting;

	/**
	 * Stays 0 unless loadCityId finds a numeric id for the current city.
	 */
	int cityId;

	ProgressDialog progressDialog;

	/**
	 * Read from the launching intent's "carTypeId" extra; stays 0 when the activity starts without
	 * extras.
	 */
	long carTypeId;

	NoScrollListView viaListView;
	private Button submitBT;
	/**
	 * Via stops in the order they were added; restoreFormState replaces it with the list stored in
	 * appConfig, and saveFormState writes it back.
	 */
	List<AddressInfo> viaAddressList;
	AddressListAdapter viaAdapter;

	private Bundle intentExtras;
	private SysStaticDataDbUtil staticDataDb;
	/**
	 * Display names of the OTHER_REQ static data type.
	 */
	List<String> otherRequestNames;

	private SimpleDateFormat dateFormat;
	private String currentTimeText;

	/**
	 * Config value MAX_WAY_SHU as a string; an empty value turns off adding via stops altogether.
	 */
	private String maxViaCount;

	/**
	 * Number of via stops included before the surcharge applies; it is parsed as an int each time
	 * a stop is added.
	 */
	String moreWayNumber;

	/**
	 * Per-stop surcharge, divided by 100.0 before use, so "500" adds 5.0 for each extra stop.
	 */
	String moreWayMoney;
	/**
	 * Base amount that the via-stop surcharge is added to when the money text is rebuilt.
	 */
	double basePrice;

	String startAddressText, endAddressText, extraServiceText,
			introduceText;
	String startLinkNameText, startPhoneText, endLinkNameText, endPhoneText;
	private String distanceText;
	private String transportMoneyText;
	/**
	 * Pieces of the distance text after it is split on "公里" during submit.
	 */
	String[] distanceParts;
	/**
	 * Money text up to the first "元", filled during submit when the money text is not empty.
	 */
	String priceText;
	private String publishTimeText;
	/**
	 * Publish time converted to the "yyyy-MM-dd HH:mm:ss" pattern at submit.
	 */
	String publishTimeFormatted;

	private SystemConfigDbUtil configStore;
	LinkedList<IndexActivityContentItemBean> routeItems;

	/**
	 * 2 when the saved payment label is "在线支付"; 1 for any other value, including none.
	 */
	int paymentMode;
	String paymentType;
	AlertDialog paymentDialog;
	/**
	 * Maps each OTHER_REQ name to its index; showExtraServiceDialog uses it to turn displayed
	 * names back into keys.
	 */
	private Map<String, Integer> priceCalculated;
	private Map<String, Integer> extraServiceNameCodes;
	/**
	 * Index-to-name entries for services already shown in extraServiceTV; showExtraServiceDialog
	 * adds to it each time it opens.
	 */
	Map<Integer, String> extraServiceCodes;
	private ExtraServiceAdapter extraServiceAdapter;
	private Button extraServiceOkBT;
	private ListView extraServiceListView;
	AlertDialog extraServiceDialog;

	/**
	 * Shared editor for goodsPreferences; every save path calls commit on it.
	 */
	SharedPreferences.Editor prefsEditor;

	double startLatitude, endLatitude;
	double startLongitude, endLongitude;
	String startAddress, startLinkName, startPhone;
	String endAddress, endLinkName, endPhone;

	private String savedStartAddress, savedStartLinkName, savedStartPhone;
	private String savedEndAddress, savedEndLinkName, savedEndPhone;
	/**
	 * Coordinates as last read from goodsPreferences; "" means that end of the route has not been
	 * picked yet.
	 */
	String savedStartLatitude, savedStartLongitude;
	String savedEndLatitude, savedEndLongitude;
	private String savedExtraService, savedIntroduce;
	private String savedPaymentMode;

	private double viaLatitude;
	private double viaLongitude;
	private String viaAddress;
	private String viaLinkName;
	private String viaPhone;
	TextView zxValueTV;
	TextView zxSelectTV;
	TextView xxValueTV;
	TextView xxSelectTV;
	private Button paymentOkBT;
	private RelativeLayout zxItemRL;
	private RelativeLayout xxItemRL;
	View itemView;
	View viaDivider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_goods_source);
		setHeaderBar(0, this,"我要用车", null,null);
		// The editor has to exist before restoreFormState or any save method runs further down.
		prefsEditor = goodsPreferences.edit();
		// The same pattern is used by the time conversions in refreshPublishTime, restoreFormState
		// and submit, so a change here must match those calls.
		dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		currentTimeText = dateFormat.format(new Date(System
				.currentTimeMillis()));
		extraServiceCodes = new HashMap<Integer, String>();
		extraServiceNameCodes = new HashMap<String, Integer>();
		routeItems = new LinkedList<IndexActivityContentItemBean>();
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			carTypeId = intentExtras.getLong("carTypeId");
		}

		// An empty current city skips the lookup and leaves cityId at 0.
		if (!"".equals(AppState.currentCity)) {
			loadCityId(AppState.currentCity);
		}

		// Starting value handed to the time picker; it is set once here and not updated later.
		defaultPublishTime = DateUtil.formatNow();
		staticDataDb = SysStaticDataDbUtil.getInstance(this);
		otherRequestNames = staticDataDb.getNamesByType("OTHER_REQ");
		priceCalculated = staticDataDb.getNameIndexMap("OTHER_REQ");
		configStore = SystemConfigDbUtil.getInstance(this);
		// The three config values are read once here, so later config changes only apply after the
		// activity is recreated.
		maxViaCount = configStore.getConfigValue("MAX_WAY_SHU");
		moreWayNumber = configStore
				.getConfigValue("MORE_WAY_NUMBER");
		moreWayMoney = configStore
				.getConfigValue("MORE_WAY_MONEY");
		// Views must be bound before initPaymentMode and restoreFormState, since both write into
		// text views.
		initViews();
		initPaymentMode();
		loadCarTypes();
		restoreFormState();
	}

	private void loadCarTypes() {
		new CarTypeTask(this, this).startTask();
	}

	private void loadOrderDetail(long orrId) {
		new RouteDetailTask2(this, this, orrId).startTask();
	}

	/**
	 * The cost argument carries the formatted publish time, and the end point is passed before the
	 * start. The task gets longitude before latitude for each point.
	 */
	private void calculateRoute(String cost, double endLatitude,
			double endLongitude, double startLatitude, double startLongitude) {
		// A coordinate of 0 or less, such as the 0.0 default of a missing intent extra, means no
		// calculation is started.
		if (endLatitude > 0 && endLongitude > 0 && startLatitude > 0
				&& startLongitude > 0) {
			new DistancePriceTask(this, this, endLongitude, endLatitude,
					startLongitude, startLatitude, cost).startTask();
		}
	}

	private void loadCityId(String cityName) {
		CityDataDb sysCity = CityDataDb
				.getInstance(this);
		// Looks up the SYS_CITY region map by city name and casts the value to a String id.
		String ssysCityIdString = (String) sysCity.getRegions(
				"SYS_CITY").get(
				cityName);
		// A missing or empty id leaves cityId unchanged; a non-numeric id makes parseInt throw.
		if (!"".equals(ssysCityIdString) && ssysCityIdString != null) {
			cityId = Integer.parseInt(ssysCityIdString);
		}
	}

	/**
	 * Edits the supplementary note in a title-less dialog; EditTextConfirmListener gets the edit
	 * box and the dialog to apply the text and close it.
	 */
	private void showIntroduceDialog(String content) {
		final Dialog introduceDialog = new Dialog(PublishGoodsActivity.this,
				R.style.theme_dialog_common);
		introduceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		introduceDialog.setContentView(R.layout.introduce);
		TextView confirm = (TextView) introduceDialog.findViewById(R.id.ok);
		TextView cancel = (TextView) introduceDialog.findViewById(R.id.cancel);
		EditText text = (EditText) introduceDialog
				.findViewById(R.id.dialog_message);
		// An empty content leaves the edit box as the layout defines it.
		if (!"".equals(content)) {
			text.setText(content);
		}
		cancel.setOnClickListener(new DismissDialogListener3(this, introduceDialog));
		confirm.setOnClickListener(new EditTextConfirmListener(this, text, introduceDialog));
		introduceDialog.show();
	}

	/**
	 * Reads the coordinate strings written by saveStartAddress and saveEndAddress, such as "31.2",
	 * and parses them back into doubles.
	 */
	private void restoreRouteAndCalculate(String cost) {
		savedStartLatitude = goodsPreferences.getString(
				"startLantitude", "");
		savedStartLongitude = goodsPreferences
				.getString(
						"startLongitude",
						"");
		savedEndLatitude = goodsPreferences.getString(
				"endLantitude", "");
		savedEndLongitude = goodsPreferences.getString(
				"endLongitude", "");
		// All four strings must be non-empty; if any end of the route was never picked, no
		// calculation runs.
		if (!"".equals(savedStartLatitude) && !"".equals(savedStartLongitude)
				&& !"".equals(savedEndLatitude) && !"".equals(savedEndLongitude)) {
			calculateRoute(cost, Double.parseDouble(savedEndLatitude),
					Double.parseDouble(savedEndLongitude),
					Double.parseDouble(savedStartLatitude),
					Double.parseDouble(savedStartLongitude));
		}
	}

	private void initViews() {
		itemView = findViewById(R.id.itemView);
		viaDivider = findViewById(R.id.scrollLine);
		selectStartAddressRL = (RelativeLayout) findViewById(R.id.selectStartAddressRL);
		selectStartAddressRL.setOnClickListener(this);
		selectEndAddressRL = (RelativeLayout) findViewById(R.id.selectEndAddressRL);
		selectEndAddressRL.setOnClickListener(this);
		selectCenterAddressRL = (RelativeLayout) findViewById(R.id.selectCenterAddressRL);
		selectCenterAddressRL.setOnClickListener(this);
		selectDirectAddressRL = (RelativeLayout) findViewById(R.id.selectDirectAddressRL);
		selectDirectAddressRL.setOnClickListener(this);
		extraServiceRL = (RelativeLayout) findViewById(R.id.extraServiceRL);
		extraServiceRL.setOnClickListener(this);
		selectTimeRL = (RelativeLayout) findViewById(R.id.selectTimeRL);
		selectTimeRL.setOnClickListener(this);
		introduceRL = (RelativeLayout) findViewById(R.id.introduceRL);
		introduceRL.setOnClickListener(this);
		paymentRL = (RelativeLayout) findViewById(R.id.payMentRL);
		paymentRL.setOnClickListener(this);
		payMentTV = (TextView) findViewById(R.id.payMentTV);
		publishTimeTV = (TextView) findViewById(R.id.publishGoodsTimeTV);
		// "现在" marks the publish time as the current moment; each time conversion checks for this
		// text.
		publishTimeTV.setText("现在");
		introduceTV = (TextView) findViewById(R.id.introduceTV);
		carIconIV = (ImageView) findViewById(R.id.carIconIV);

		transportWeightTV = (TextView) findViewById(R.id.transportWeightTV);
		transportVolumeTV = (TextView) findViewById(R.id.transportFangTV);
		startPriceTV = (TextView) findViewById(R.id.startPriceTV);
		morePriceTV = (TextView) findViewById(R.id.morePriceTV);
		extraServiceTV = (TextView) findViewById(R.id.extraServiceTV);
		startLinkNameLL = (LinearLayout) findViewById(R.id.linkNameLL);
		startAddressTV = (TextView) findViewById(R.id.startAddressTV);
		startLinkNameTV = (TextView) findViewById(R.id.linkNameTV);
		startPhoneNumberTV = (TextView) findViewById(R.id.phoneNumberTV);
		endLinkNameLL = (LinearLayout) findViewById(R.id.endLinkNameLL);
		endAddressTV = (TextView) findViewById(R.id.endAddressTV);
		endLinkNameTV = (TextView) findViewById(R.id.endLinkNameTV);
		endPhoneNumberTV = (TextView) findViewById(R.id.endPhoneNumberTV);
		distanceTV = (TextView) findViewById(R.id.distanceTV);
		transportMoneyTV = (TextView) findViewById(R.id.transportMoneyTV);
		viaListView = (NoScrollListView) findViewById(R.id.noSrcollView);
		viaAddressList = new ArrayList<AddressInfo>();
		viaAdapter = new AddressListAdapter(this);
		viaListView.setAdapter(viaAdapter);
		// The height is measured here while the adapter is still empty, before restoreFormState
		// loads any stops.
		ListViewHeightUtil.setListViewHeightBasedOnChildren(viaListView);
		submitBT = (Button) findViewById(R.id.submitBT);
		submitBT.setOnClickListener(this);
	}

	/**
	 * Gates submission. It is reset to false before every new calculation, and submit only goes
	 * ahead while it is true.
	 */
	boolean priceCalculatedFlag = false;

	private void submitGoods() {
		new PublishGoodsTask(this, this).startTask();
	}

	private void initPaymentMode() {
		savedPaymentMode = goodsPreferences.getString(
				"againPayMent", "");
		// Only the exact label "在线支付" selects mode 2; a missing value falls back to offline
		// payment.
		if ("在线支付".equals(savedPaymentMode)) {
			paymentMode = 2;
			payMentTV.setText("在线支付");
		} else {
			paymentMode = 1;
			payMentTV.setText("线下支付");
		}
	}

	/**
	 * Builds a new payment dialog on each call and marks the saved choice as selected; the two
	 * item listeners and the confirm listener receive this activity.
	 */
	private void showPaymentDialog() {
		View paymentView = getLayoutInflater().inflate(
				R.layout.dialog_payment, null);

		zxItemRL = (RelativeLayout) paymentView
				.findViewById(R.id.itemzxRL);
		zxValueTV = (TextView) paymentView
				.findViewById(R.id.serviceValuezxTV);
		zxSelectTV = (TextView) paymentView.findViewById(R.id.selectzxTV);
		xxItemRL = (RelativeLayout) paymentView
				.findViewById(R.id.itemxxRL);
		xxValueTV = (TextView) paymentView
				.findViewById(R.id.serviceValuexxTV);
		xxSelectTV = (TextView) paymentView.findViewById(R.id.selectxxTV);
		paymentOkBT = (Button) paymentView.findViewById(R.id.okBT);

		savedPaymentMode = goodsPreferences.getString(
				"againPayMent", "");
		// The saved label is read again here instead of using paymentMode, so the highlight
		// follows whatever was last stored.
		if ("在线支付".equals(savedPaymentMode)) {
			paymentType = zxValueTV.getText().toString();
			zxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_on1);
			xxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_off1);
		} else {
			paymentType = xxValueTV.getText().toString();
			zxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_off1);
			xxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_on1);
		}

		zxItemRL.setOnClickListener(new InputPaymentListener(this));
		xxItemRL.setOnClickListener(new AccountPaymentListener(this));

		paymentDialog = new AlertDialog.Builder(this).setView(
				paymentView).show();
		paymentOkBT.setOnClickListener(new PaymentConfirmListener(this));
	}

	/**
	 * Turns the displayed service text back into index keys so the adapter can show the current
	 * picks; ItemsConfirmListener handles the OK button.
	 */
	private void showExtraServiceDialog() {
		View extraServiceView = getLayoutInflater().inflate(
				R.layout.activity_extra_service, null);
		String content = extraServiceTV.getText().toString().trim();
		if (!"".equals(content)) {
			// Names are joined with "、", so "A、B" gives two lookups and two map entries.
			String[] extraServices = content.split("、");
			for (int i = 0; i < extraServices.length; i++) {
				// Each name must be a key of priceCalculated, because the lookup result is unboxed
				// with intValue.
				int key = priceCalculated
						.get(extraServices[i]).intValue();
				extraServiceCodes.put(key, extraServices[i]);
			}
		}
		extraServiceOkBT = (Button) extraServiceView
				.findViewById(R.id.okBT);
		extraServiceListView = (ListView) extraServiceView
				.findViewById(R.id.listView);
		extraServiceAdapter = new ExtraServiceAdapter(this);
		extraServiceListView.setAdapter(extraServiceAdapter);
		extraServiceAdapter.notifyDataSetChanged();
		extraServiceDialog = new AlertDialog.Builder(this)
				.setView(extraServiceView).show();
		extraServiceOkBT.setOnClickListener(new ItemsConfirmListener(this));
	}

	/**
	 * The picker writes its choice straight into publishTimeTV, where the time conversions read it
	 * later.
	 */
	private void showTimePicker() {
		DateTimePickerDialog timeDialog = new DateTimePickerDialog(this,
				defaultPublishTime);
		timeDialog.showDialog(publishTimeTV);
	}

	/**
	 * Stores the end point as strings so restoreRouteAndCalculate and the address picker can read
	 * it back; commit writes before the method returns.
	 */
	final void saveEndAddress(){
		 prefsEditor.putString("endLantitude", endLatitude+"");
		 prefsEditor.putString("endLongitude", endLongitude+"");
		 prefsEditor.putString("endAddress", endAddress);
		 prefsEditor.putString("endAddressLinkName", endLinkName);
		 prefsEditor.putString("endAddressPhone",endPhone);
		 prefsEditor.commit();
	}

	/**
	 * Start counterpart of saveEndAddress, using the start keys that restoreRouteAndCalculate
	 * reads.
	 */
	final void saveStartAddress(){
		 prefsEditor.putString("startLantitude", startLatitude+"");
		 prefsEditor.putString("startLongitude", startLongitude+"");
		 prefsEditor.putString("startAddress", startAddress);
		 prefsEditor.putString("startAddressLinkName", startLinkName);
		 prefsEditor.putString("startAddressPhone", startPhone);
		 prefsEditor.commit();
	}

	/**
	 * Converts the displayed time to "yyyy-MM-dd HH:mm:ss" and recalculates the route with it.
	 * "现在" is replaced by the current time formatted with dateFormat.
	 */
	final void refreshPublishTime() {
		String publishTime = publishTimeTV.getText().toString().trim();
		currentTimeText = dateFormat.format(new Date(System.currentTimeMillis()));
		if (publishTime.contains("现在")) {
			publishTime = DateUtil.convertDate("yyyy年MM月dd日 HH:mm",
					currentTimeText, "yyyy-MM-dd HH:mm:ss");
		} else {
			publishTime = DateUtil.convertDate("yyyy年MM月dd日 HH:mm", publishTime,
					"yyyy-MM-dd HH:mm:ss");
		}
		// The flag is cleared before the new calculation starts, so a submit in between is held
		// back.
		priceCalculatedFlag = false;
		restoreRouteAndCalculate(publishTime);
	}

	 private void saveFormState() {
		 // Via stops go to appConfig as JSON; extra services and note go to goodsPreferences.
		 // commit writes synchronously, so the data is stored before finish.
		 JSONArray infoListArray=JsonBeanMapper.toJsonArray(viaAddressList);
		 appConfig.putJSONArray("infoList", infoListArray);
		 String extraServiceName=extraServiceTV.getText().toString().trim();
		 String introduce=introduceTV.getText().toString().trim();
		 prefsEditor.putString("extraService", extraServiceName);
		 prefsEditor.putString("introduce", introduce);
		 prefsEditor.commit();
	 }


	/**
	 * Refills the form from appConfig and goodsPreferences, then starts a calculation exactly as
	 * refreshPublishTime does.
	 */
	private void restoreFormState() {
		JSONArray result=appConfig.getJSONArray("infoList");
		// With no stored JSON the list starts empty and the list view keeps its layout visibility.
		if (result != null) {
			viaAddressList = JsonBeanMapper.toBeanList(result);
			viaListView.setVisibility(View.VISIBLE);
		}else{
			viaAddressList=new ArrayList<AddressInfo>();
		}
		// The divider above the via list is shown only when there is at least one stop.
		if (viaAddressList.size()>0) {
			viaDivider.setVisibility(View.VISIBLE);
		}else{
			viaDivider.setVisibility(View.GONE);
		}
		viaAdapter.notifyDataSetChanged();
		savedExtraService = goodsPreferences.getString(
				"extraService", "");
		savedIntroduce = goodsPreferences.getString(
				"introduce", "");
		savedStartAddress = goodsPreferences.getString(
				"startAddress", "");
		savedStartLinkName = goodsPreferences.getString(
				"startAddressLinkName", "");
		savedStartPhone = goodsPreferences.getString(
				"startAddressPhone", "");
		savedEndAddress = goodsPreferences.getString(
				"endAddress", "");
		savedEndLinkName = goodsPreferences.getString(
				"endAddressLinkName", "");
		savedEndPhone = goodsPreferences.getString(
				"endAddressPhone", "");
		// The start link row is shown whenever a start address was saved, even if its name and
		// phone are blank.
		if(!StringUtil.isBlank(savedStartAddress)){
			startLinkNameLL.setVisibility(View.VISIBLE);
			startAddressTV.setText(savedStartAddress);
			startLinkNameTV.setText(savedStartLinkName);
			startPhoneNumberTV.setText(savedStartPhone);
		}
		if(!StringUtil.isBlank(savedEndAddress)){
			// The end link row is hidden only when both the saved name and the saved phone are
			// blank.
			if(StringUtil.isBlank(savedEndLinkName)&&StringUtil.isBlank(savedEndPhone)){
				endLinkNameLL.setVisibility(View.GONE);
			}else{
				endLinkNameLL.setVisibility(View.VISIBLE);
			}
			endAddressTV.setText(savedEndAddress);
			endLinkNameTV.setText(savedEndLinkName);
			endPhoneNumberTV.setText(savedEndPhone);
		}
		extraServiceTV.setText(savedExtraService);
		introduceTV.setText(savedIntroduce);
		String cost = publishTimeTV.getText().toString().trim();
		currentTimeText = dateFormat.format(new Date(System.currentTimeMillis()));
		if (cost.contains("现在")) {
			cost = DateUtil.convertDate("yyyy年MM月dd日 HH:mm",
					currentTimeText, "yyyy-MM-dd HH:mm:ss");
		} else {
			cost = DateUtil.convertDate("yyyy年MM月dd日 HH:mm", cost,
					"yyyy-MM-dd HH:mm:ss");
		}
		priceCalculatedFlag = false;
		restoreRouteAndCalculate(cost);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 110 is the start address, 111 the end address, 112 a via stop, and 113 a
		// saved route, which is handled after the switch.
		switch (requestCode) {
		case 110:
			if (resultCode == Activity.RESULT_OK) {
				// A missing extra gives 0.0, and calculateRoute then skips the calculation.
				startLatitude = data.getDoubleExtra("lantitude", 0.0);
				startLongitude = data.getDoubleExtra("longitude", 0.0);
				startAddress = data.getStringExtra("address");
				startLinkName = data.getStringExtra("linkName");
				startPhone = data.getStringExtra("phone");
				startLinkNameLL.setVisibility(View.VISIBLE);
				startAddressTV.setText(startAddress);
				startLinkNameTV.setText(startLinkName);
				startPhoneNumberTV.setText(startPhone);
				LogUtil.logDebug("PublishGoodsActivity", "startLantitude---------"+startLatitude);
				LogUtil.logDebug("PublishGoodsActivity", "startLongitude---------"+startLongitude);
				// The address is saved before refreshPublishTime, because the recalculation reads
				// its coordinates back from goodsPreferences.
				saveStartAddress();
				refreshPublishTime();
			}
			break;
		case 111:
			if (resultCode == Activity.RESULT_OK) {
				endLatitude = data.getDoubleExtra("lantitude", 0.0);
				endLongitude = data.getDoubleExtra("longitude", 0.0);
				endAddress = data.getStringExtra("address");
				endLinkName = data.getStringExtra("linkName");
				endPhone = data.getStringExtra("phone");
				// The row is shown if either value is not exactly "", so a null name with an empty
				// phone still shows it.
				if(!"".equals(endLinkName)||!"".equals(endPhone)){
					endLinkNameLL.setVisibility(View.VISIBLE);
				}else{
					endLinkNameLL.setVisibility(View.GONE);
				}
				endAddressTV.setText(endAddress);
				endLinkNameTV.setText(endLinkName);
				endPhoneNumberTV.setText(endPhone);
				LogUtil.logDebug("PublishGoodsActivity", "endLantitude----"+endLatitude);
				LogUtil.logDebug("PublishGoodsActivity", "endLongitude----"+endLongitude);
				saveEndAddress();
				refreshPublishTime();
			}
			break;
		case 112:
			if (resultCode == Activity.RESULT_OK) {
				AddressInfo addressInfo = new AddressInfo();
				viaLatitude = data.getDoubleExtra("lantitude", 0.0);
				viaLongitude = data.getDoubleExtra("longitude", 0.0);
				viaAddress = data.getStringExtra("address");
				viaLinkName = data.getStringExtra("linkName");
				viaPhone = data.getStringExtra("phone");
				addressInfo.setReceiveAddr(viaAddress);
				addressInfo.setLinkName(viaLinkName);
				addressInfo.setLinkPhone(viaPhone);
				// Coordinates are kept as strings in the bean, matching the JSON stored in
				// appConfig.
				addressInfo.setDesNandTo(viaLatitude + "");
				addressInfo.setDesEandTo(viaLongitude + "");
				viaAddressList.add(addressInfo);
				if (viaAddressList.size()>0) {
					viaDivider.setVisibility(View.VISIBLE);
				}else{
					viaDivider.setVisibility(View.GONE);
				}
				LogUtil.logDebug("PublishGoodsActivity", "infoList:"
						+ viaAddressList.toString());
				// surcharge for each stop beyond the included number
				if (!"".equals(moreWayNumber)
						&& viaAddressList.size() > Integer
								.parseInt(moreWayNumber)) {
					int count = viaAddressList.size()
							- Integer.parseInt(moreWayNumber);
					double result = count
							* (Integer.parseInt(moreWayMoney) / 100.0);
					transportMoneyTV.setText(basePrice + result + "元");
				}
				itemView.setVisibility(View.VISIBLE);
				viaListView.setVisibility(View.VISIBLE);
				viaAdapter.notifyDataSetChanged();
			}
			// This runs outside the result check, so even a cancelled via pick triggers a new
			// calculation.
			refreshPublishTime();
			break;
		}
		// Loads the chosen saved route through RouteDetailTask2 using its orrId.
		if (requestCode == 113) {
			if (resultCode == Activity.RESULT_OK) {
				long orrId = data.getExtras().getLong("orrId");
				loadOrderDetail(orrId);
				LogUtil.logVerbose("PublishGoodsActivity", "orrId:" + orrId);
			}
		}
		// super is called last, after this activity has handled every code it knows.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both header back views save the form and return RESULT_CANCELED to the caller.
		case R.id.btn_left_ll:
		case R.id.btn_left:
			saveFormState();
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.submitBT:
			submitting = true;
			StatService.onEvent(this, "SubmitGoods", "我要用车提交", 1);
			currentTimeText = dateFormat.format(new Date(System
					.currentTimeMillis()));

			// Coordinates are read fresh from goodsPreferences, because the address pickers opened
			// later send these values as extras.
			savedStartLatitude = goodsPreferences.getString(
					"startLantitude", "");
			savedStartLongitude = goodsPreferences.getString(
					"startLongitude",
					"");
			savedEndLatitude = goodsPreferences.getString(
					"endLantitude", "");
			savedEndLongitude = goodsPreferences.getString(
					"endLongitude", "");
			publishTimeText = publishTimeTV.getText().toString().trim();
			if (publishTimeText.contains("现在")) {
				publishTimeFormatted = DateUtil.convertDate(
						"yyyy年MM月dd日 HH:mm", currentTimeText,
						"yyyy-MM-dd HH:mm:ss");
			} else {
				publishTimeFormatted = DateUtil.convertDate(
						"yyyy年MM月dd日 HH:mm", publishTimeText,
						"yyyy-MM-dd HH:mm:ss");
			}
			startAddressText = startAddressTV.getText().toString().trim();
			endAddressText = endAddressTV.getText().toString().trim();
			extraServiceText = extraServiceTV.getText().toString().trim();
			introduceText = introduceTV.getText().toString().trim();
			distanceText = distanceTV.getText().toString().trim();
			if (!"".equals(distanceText)) {
				// "12.5公里" splits into {"12.5"}.
				distanceParts = distanceText.split("公里");
			}
			transportMoneyText = transportMoneyTV.getText().toString().trim();
			if (!"".equals(transportMoneyText)) {
				// "35.0元" gives "35.0".
				priceText = transportMoneyText.split("元")[0];
			}
			startLinkNameText = startLinkNameTV.getText().toString().trim();
			startPhoneText = startPhoneNumberTV.getText().toString().trim();
			endLinkNameText = endLinkNameTV.getText().toString().trim();
			endPhoneText = endPhoneNumberTV.getText().toString().trim();
			// Blank addresses stop the submit before anything is saved or sent.
			if (StringUtil.isBlank(startAddressText)) {
				AppUtils.showToast("请选择起始地址！", this);
				break;
			}
			if (StringUtil.isBlank(endAddressText)) {
				AppUtils.showToast("请选择目的地址！", this);
				break;
			}
			// The form is saved before the flag check, so it persists even when submission has to
			// wait for a calculation.
			saveFormState();
			if(priceCalculatedFlag){
			progressDialog = ProgressDialog.show(this, null,
					 "正在发布...");
			// The progress dialog can be dismissed by the user, and this does not stop the submit
			// task.
			progressDialog.setCancelable(true);
			if (submitting) {
			submitGoods();
			submitting = false;
			} else {
				AppUtils.showToast("请不要重复点击!", this);
			}
			} else {
				AppUtils.showToast("正在重新计算里程和费用，请稍候！", this);
			}
			break;
		case R.id.selectStartAddressRL:
			StatService.onEvent(this, "SelectStartAddress", "发货起点选择", 1);
			String start = startAddressTV.getText().toString().trim();
			String startLinkName = startLinkNameTV.getText().toString().trim();
			String startPhone = startPhoneNumberTV.getText().toString().trim();
			Intent selectStartIntent = new Intent(this,
					SelectAddressActivity.class);
			selectStartIntent.putExtra("startAddress", start);
			selectStartIntent.putExtra("startAddressLinkName", startLinkName);
			selectStartIntent.putExtra("startAddressPhone", startPhone);
			selectStartIntent.putExtra("isStartFlag", true);
			// Saved coordinates are sent only when both are present, so the picker gets either a
			// full point or none.
			if (!"".equals(savedStartLatitude)
					&& !"".equals(savedStartLongitude)) {
				selectStartIntent.putExtra("startLantitude",
						Double.parseDouble(savedStartLatitude));
				selectStartIntent.putExtra("startLongitude",
						Double.parseDouble(savedStartLongitude));
			}
			// The result comes back to onActivityResult under code 110.
			startActivityForResult(selectStartIntent, 110);
			break;
		case R.id.selectEndAddressRL:
			StatService.onEvent(this, "SelectEndAddress", "发货终点选择", 1);
			String end = endAddressTV.getText().toString().trim();
			String endLinkName = endLinkNameTV.getText().toString().trim();
			String endPhone = endPhoneNumberTV.getText().toString().trim();
			Intent selectEndIntent = new Intent(this,
					SelectAddressActivity.class);
			selectEndIntent.putExtra("endAddress", end);
			selectEndIntent.putExtra("endAddressLinkName", endLinkName);
			selectEndIntent.putExtra("endAddressPhone", endPhone);
			if (!"".equals(savedEndLatitude) && !"".equals(savedEndLongitude)) {
				selectEndIntent.putExtra("endLantitude",
						Double.parseDouble(savedEndLatitude));
				selectEndIntent.putExtra("endLongitude",
						Double.parseDouble(savedEndLongitude));
			}
			selectEndIntent.putExtra("isStartFlag", false);
			startActivityForResult(selectEndIntent, 111);
			break;
		case R.id.selectCenterAddressRL:
			StatService.onEvent(this, "SelectCenterAddress", "发货途径地选择", 1);
			LogUtil.logDebug("PublishGoodsActivity", "maxNunber:" + maxViaCount);
			// An empty MAX_WAY_SHU makes this click do nothing, without a toast.
			if (!"".equals(maxViaCount)) {
				// With a limit of "3" and three stops, the picker is not opened and the limit
				// toast appears.
				if (viaAddressList.size() < Integer.parseInt(maxViaCount)) {
					Intent selectCenterIntent = new Intent(this,
							SelectAddressActivity.class);
					startActivityForResult(selectCenterIntent, 112);
				} else {
					AppUtils.showToast("最多只能添加" + Integer.parseInt(maxViaCount)
							+ "条途径地址！", this);
				}
			}
			break;
		case R.id.selectTimeRL:
			StatService.onEvent(this, "SelectGoodTime", "选择发货时间", 1);
			showTimePicker();
			break;
		case R.id.selectDirectAddressRL:
			StatService.onEvent(this, "SelectDirectAddress", "直接选择常用路线", 1);
			Intent selectIntent = new Intent(this, SelectRouteActivity.class);
			// The chosen route comes back under code 113 and is loaded by loadOrderDetail.
			startActivityForResult(selectIntent, 113);
			break;
		case R.id.extraServiceRL:
			StatService.onEvent(this, "ExtraService", "额外服务", 1);
			showExtraServiceDialog();
			break;
		case R.id.introduceRL:
			StatService.onEvent(this, "Introduce", "补充描述", 1);
			String content = introduceTV.getText().toString().trim();
			// Both branches pass the trimmed note text, so an empty note opens the dialog with an
			// empty argument.
			if ("".equals(content)) {
				showIntroduceDialog("");
			} else {
				showIntroduceDialog(content);
			}
			break;

		case R.id.payMentRL:
			StatService.onEvent(this, "PayMent", "支付方式", 1);
			showPaymentDialog();
			break;
		}
	}

	/**
	 * Initial value for the time picker, set in onCreate from DateUtil.formatNow.
	 */
	private String defaultPublishTime;

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){ 
		if(keyCode == KeyEvent.KEYCODE_BACK){
			 // Only the first back event is handled here: the form is saved, the activity finishes
			 // without setting a result, and true consumes the event. Repeated key events go to
			 // super.
			 if (event.getRepeatCount() == 0) {
				 saveFormState();
				 finish();
				 return true;
				} 
		}	
		return super.onKeyDown(keyCode,event);
	}
}
