/*
 * Lets the user pick a province, city and county address across four tabs, each backed by a
 * fragment, with an underline cursor that slides to the active tab. The fragments report back
 * through the listener callbacks, which switch tabs, mark a selection as made and refresh the
 * summary text; the current choice lives in the shared CityAddressBean singleton. An incoming
 * "addressText" extra is matched against region trees from CityAddressDb to preload that bean. In
 * secondary-destination mode up to five addresses are kept in text rows with delete buttons, each
 * with a parallel id key persisted to preferences, and confirming returns them joined. onCreate
 * must run initData before initViews, since initViews reads the mode flags, lists and bean that
 * initData prepares.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CityAddressBean;
import com.zx.hwotc.bean.CityAddressCommonBean;
import com.zx.hwotc.config2.CityAddressDb;
import com.zx.hwotc.config2.CityInfo;
import com.zx.hwotc.ui.fragment.AddressGridFragment;
import com.zx.hwotc.ui.fragment.AddressSelectListener;
import com.zx.hwotc.ui.fragment.CityPickerFragment;
import com.zx.hwotc.ui.fragment.CountyAddressFragment;
import com.zx.hwotc.ui.fragment.OnAddressChangedListener;
import com.zx.hwotc.ui.fragment.OnAddressSelectedListener;
import com.zx.hwotc.ui.fragment.PageSwitchListener;
import com.zx.hwotc.ui.fragment.ProvinceFragment;
import com.zx.hwotc.util.AddressIdFinder;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.CityCodeManager;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives fragment callbacks through four listener interfaces and view clicks through onClick,
 * which is registered on every tab, row and header button.
 */
public class AddressActivity extends BaseActivity implements
		AddressSelectListener, OnAddressSelectedListener, PageSwitchListener,
		OnAddressChangedListener {
	/**
	 * Rebuilt from scratch on each submit as each id key followed by ";", so two keys give "a;b;".
	 */
	private String lastAddressIds = "";

	private CityCodeManager districtManager;
	private AddressIdFinder addressMatcher;

	private ImageView cursorView;
	private RelativeLayout guideLayout1;
	private RelativeLayout guideLayout2;
	private RelativeLayout guideLayout3;
	private RelativeLayout guideLayout4;
	private TextView guideText1;
	private TextView guideText2;
	private TextView guideText3;
	private TextView guideText4;
	private ImageView confirmView;
	private TextView moreConfirmView;
	private TextView currentSelectView;
	/**
	 * Id keys kept in the same order as the secondary text rows: "provinceId-cityId" for
	 * whole-city picks and "provinceId-cityId-countyId" otherwise. Created only in secondary mode.
	 */
	private List<String> lastIdList;
	private int screenWidth;

	private TextView text1View;
	private TextView text2View;
	private TextView text3View;
	private TextView text4View;
	private TextView text5View;
	private LinearLayout deleteLayout1;
	private LinearLayout deleteLayout2;
	private LinearLayout deleteLayout3;
	private LinearLayout deleteLayout4;
	private LinearLayout deleteLayout5;
	private List<String> tempTextList;
	private ArrayList<TextView> textViewList;
	private ArrayList<LinearLayout> deleteLayoutList;

	private LinearLayout leftButtonLayout2;
	private LinearLayout carSourceLayout;
	private RelativeLayout moreLayout;

	private FragmentManager fragmentManager;
	private CityPickerFragment provinceFragment;
	private ProvinceFragment cityFragment;
	private AddressGridFragment countyFragment;
	private CountyAddressFragment streetFragment;

	private String addressText;
	private CityAddressBean cityAddress;
	private CityAddressDb addressCache;
	private Bundle fragmentArgs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Tab index the cursor was last animated to; it is the start point of the next animation.
	 */
	private int lastPosition = 0;
	/**
	 * Tab opened by onCreate; initViews sets it to 1 when a preloaded, non-empty address exists
	 * outside secondary mode.
	 */
	private int currentStep = 0;
	/**
	 * Province name to id map, loaded only in secondary mode and used to build id keys.
	 */
	private HashMap<String, String> provinceIdMap;
	/**
	 * Keyed by city id, each value being that city's county list; the "whole" county entry is
	 * looked up here.
	 */
	private HashMap<String, List<CityInfo>> districtMap = null;
	/**
	 * Keyed by province id, each value being that province's city list.
	 */
	private HashMap<String, List<CityInfo>> cityMap = null;

	private boolean countyNecessary;
	private boolean cityNecessary;
	private boolean bankAddress;
	private boolean secondaryDestination;
	private boolean alreadyExists;
	/**
	 * Becomes false once the fifth row holds text and true again when a row frees up.
	 */
	private boolean canAddMore = true;
	private String secondaryAddressText;
	/**
	 * Passed to CityPickerFragment as "isCommonEmptyToProvince"; it stays true until the user taps
	 * the first tab directly.
	 */
	private boolean commonEmptyToProvince = true;

	/**
	 * Tracks whether the user has picked or changed anything; in secondary mode confirm refuses to
	 * submit while it is false.
	 */
	private boolean hasSelection = false;
	/**
	 * Set when the preset address text names no known province; back and the left button then
	 * return an empty result rather than cancelling.
	 */
	private boolean noAddress = false;

	/**
	 * Fragments are created lazily by showFragment, so any of them may still be null here and is
	 * then skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (provinceFragment != null) {
			transaction.hide(provinceFragment);
		}
		if (cityFragment != null) {
			transaction.hide(cityFragment);
		}
		if (countyFragment != null) {
			transaction.hide(countyFragment);
		}
		if (streetFragment != null) {
			transaction.hide(streetFragment);
		}
	}

	/**
	 * Only secondary mode shows the current-selection summary. Parts containing "全境" are dropped,
	 * so a province with a whole-area city and county shows as just "P" once the padding is
	 * trimmed.
	 */
	private void refreshAddressText(boolean isSelected) {
		if (secondaryDestination) {
			if (isSelected) {
				moreLayout.setVisibility(View.VISIBLE);
			}

			String selectedProvince = cityAddress.getProvinceText();
			String selectedCity = cityAddress.getCityText();
			String selectedCounty = cityAddress.getCountyText();

			if (selectedCity.contains("全境")) {
				selectedCity = "";
			}

			if (selectedCounty.contains("全境")) {
				selectedCounty = "";
			}
			String selectedText = selectedProvince + " " + selectedCity + " "
					+ selectedCounty;
			currentSelectView.setText(selectedText.trim());
		}
	}

	// Removes the entry at position x and moves the following entries up by one.
	private void clearFrom(int x) {
		// Collects the non-empty texts of the rows after x, which are the ones that will each move
		// up by one.
		tempTextList.clear();
		for (int i = x + 1; i <= 4; i++) {

			String text = textViewList.get(i).getText().toString().trim();
			LogUtil.logDebug("AddressActivity", "x:" + i + text);
			if (!"".equals(text)) {
				tempTextList.add(text);
			}
		}
		// Scans down from the last row to find the lowest visible row, hides it and blanks it,
		// then rewrites the saved texts starting at row x. With rows A, B, C and x = 0: temp is
		// [B, C], row 2 is hidden, and rows 0 and 1 become B and C.
		int row = 4;
		while (row >= x) {
			LogUtil.logDebug("AddressActivity", "setTextInvisible" + row);
			LinearLayout layout = deleteLayoutList.get(row);
			if (layout.getVisibility() == View.INVISIBLE) {
				row--;
			} else {
				layout.setVisibility(View.INVISIBLE);
				textViewList.get(row).setText("");
				LogUtil.logDebug("AddressActivity", "tempTextList.size:"
						+ tempTextList.size());
				for (int m = 0; m < tempTextList.size(); m++) {
					if (textViewList.get(x) != null) {
						LogUtil.logDebug("AddressActivity", "m:" + m
								+ tempTextList.get(m));
						textViewList.get(x).setText(tempTextList.get(m));
					}
					x++;
				}
				break;
			}
		}
		// An empty first row means no rows remain, so the selection area is hidden.
		if (deleteLayout1.getVisibility() == View.INVISIBLE) {
			carSourceLayout.setVisibility(View.GONE);
		}
		if (deleteLayout5.getVisibility() == View.INVISIBLE) {
			canAddMore = true;
		}
	}

	private void showFragment(int step) {
		// Each call replaces the content with a freshly built fragment; the old one is hidden
		// first.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		// Slides from the old to the new tab in quarter-screen steps. With a 1080 px screen,
		// moving from tab 1 to tab 3 goes from x = 270 to x = 810; fillAfter keeps the cursor at
		// the end position.
		TranslateAnimation animation = new TranslateAnimation(lastPosition
				* screenWidth / 4, step * screenWidth / 4, 0, 0);
		lastPosition = step;
		LogUtil.logDebug("AddressActivity", "lastPostion----" + lastPosition);
		animation.setDuration(30);
		animation.setFillAfter(true);
		cursorView.startAnimation(animation);
		// All tab labels are reset to black; no tab is given a different colour here.
		guideText1.setTextColor(AppUtils.getColor(R.color.black));
		guideText2.setTextColor(AppUtils.getColor(R.color.black));
		guideText3.setTextColor(AppUtils.getColor(R.color.black));
		guideText4.setTextColor(AppUtils.getColor(R.color.black));
		// Bank addresses have no "common" tab, so step 0 opens the second page.
		switch (step == 0 ? (bankAddress ? 1 : 0) : step) {
		case 0:
			// This fragment gets its own bundle with the common-tab flag; the other three share
			// fragmentArgs.
			provinceFragment = new CityPickerFragment();
			Bundle provinceBundle = new Bundle();
			provinceBundle.putBoolean("isCommonEmptyToProvince",
					commonEmptyToProvince);
			provinceBundle.putBoolean("isSecondaryDestination",
					secondaryDestination);
			provinceFragment.setArguments(provinceBundle);
			transaction.replace(R.id.fragmentContent, provinceFragment);
			break;
		case 1:
			cityFragment = new ProvinceFragment();
			cityFragment.setArguments(fragmentArgs);
			transaction.replace(R.id.fragmentContent, cityFragment);
			break;
		case 2:
			countyFragment = new AddressGridFragment();
			countyFragment.setArguments(fragmentArgs);
			transaction.replace(R.id.fragmentContent, countyFragment);
			break;
		case 3:
			streetFragment = new CountyAddressFragment();
			streetFragment.setArguments(fragmentArgs);
			transaction.replace(R.id.fragmentContent, streetFragment);
			break;
		}
		// A step outside 0 to 3 matches no case, so the transaction only hides the existing
		// fragments.
		transaction.commit();
	}

	private void initData() {
		// Keeps the singleton across calls; it is filled either by parseAddressText or by the
		// fragments.
		if (cityAddress == null) {
			cityAddress = CityAddressBean.getInstance();
		}
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		fragmentManager = getFragmentManager();
		addressMatcher = new AddressIdFinder(this);
		districtManager = CityCodeManager.getInstance();
		addressCache = CityAddressDb.getInstance(this);
		// Both trees are loaded before the extras are read because parseAddressText reads them.
		districtMap = addressCache.getRegionTree("SYS_DISTRICT");
		cityMap = addressCache.getRegionTree("SYS_CITY");

		// With no extras, addressText stays null, which TextUtils.isEmpty treats as empty, so the
		// bean is cleared.
		Bundle params = getIntent().getExtras();
		if (params != null) {
			addressText = params.getString("addressText", "");
			countyNecessary = params.getBoolean("countyNecessary", false);
			cityNecessary = params.getBoolean("cityNecessary", false);
			bankAddress = params.getBoolean("isBankAddress", false);
			secondaryDestination = params.getBoolean(
					"isSecondaryDestination", false);
			// secondaryAddressText is read only in this mode, and initViews reads it only in the
			// same mode.
			if (secondaryDestination) {
				secondaryAddressText = params.getString("secondaryAddressText",
						"");
			}
		}
		if (TextUtils.isEmpty(addressText)) {
			cityAddress.clearBean();
		} else {
			parseAddressText();
		}

		// Shared by the three fragments after the first tab, so they all see the same mode flags.
		fragmentArgs = new Bundle();
		fragmentArgs.putBoolean("isBankAddress", bankAddress);
		fragmentArgs.putBoolean("isSecondaryDestination", secondaryDestination);
		if (secondaryDestination) {
			tempTextList = new ArrayList<String>();
			lastIdList = new ArrayList<String>();
			// preferences comes from BaseActivity; the editor is used later to store the id keys.
			prefsEditor = preferences.edit();
			provinceIdMap = addressCache.getRegions("SYS_PROVINCE");
		}
	}

	private void parseAddressText() {
		// Splits on single spaces, so "P C D" gives three parts and each id is found within its
		// parent's id. Any other part count leaves all ids at -1 and is treated as not found
		// below.
		String[] parts = addressText.split(" ");
		int provinceId = -1;
		int cityId = -1;
		int countyId = -1;
		String provinceStr = "";
		String cityStr = "";
		String countyStr = "";
		if (parts.length == 3) {

			provinceId = addressMatcher.findProvinceId(parts[0]);
			cityId = addressMatcher.findCityId(parts[1],
					String.valueOf(provinceId));
			countyId = addressMatcher.findDistrictId(parts[2],
					String.valueOf(cityId));
			countyStr = parts[2];
			provinceStr = parts[0];
			cityStr = parts[1];

		} else if (parts.length == 2) {

			provinceId = addressMatcher.findProvinceId(parts[0]);
			provinceStr = parts[0];
			cityStr = parts[1];
			cityId = addressMatcher.findCityId(parts[1],
					String.valueOf(provinceId));

			// For "P C" the county falls back to the entry named R.string.whole in that city's
			// list. If the list exists but has no such entry, countyId stays -1 and the text stays
			// empty.
			List<CityInfo> countyList = districtMap.get(String.valueOf(cityId));
			LogUtil.logDebug("AddressActivity", "provinceId:" + provinceId
					+ ",provinceStr:" + provinceStr);
			LogUtil.logDebug("AddressActivity", "cityId:" + cityId
					+ ",cityStr:" + cityStr);

			if (countyList != null && countyList.size() > 0) {
				Iterator<CityInfo> itr = countyList.iterator();
				while (itr.hasNext()) {
					CityInfo countyInfo = itr.next();
					if (countyInfo.getName().equals(getString(R.string.whole))) {
						countyId = Integer.parseInt(countyInfo.getId());
						countyStr = getString(R.string.whole);
						break;
					}
				}
			} else {
				countyId = -1;
				countyStr = "";
			}

		} else if (parts.length == 1) {
			provinceId = addressMatcher.findProvinceId(parts[0]);
			provinceStr = parts[0];

			// For a lone province, the city falls back to its "whole" entry, and the county is
			// then looked up under that city id, which may be -1.
			List<CityInfo> cityList = cityMap.get(String.valueOf(provinceId));

			if (cityList != null && cityList.size() > 0) {
				Iterator<CityInfo> itr = cityList.iterator();
				while (itr.hasNext()) {
					CityInfo cityInfo = itr.next();
					if (cityInfo.getName().equals(getString(R.string.whole))) {
						cityId = Integer.parseInt(cityInfo.getId());
						cityStr = getString(R.string.whole);
						break;
					}
				}
			} else {
				cityId = -1;
			}
			List<CityInfo> countyList = districtMap.get(String.valueOf(cityId));

			if (countyList != null && countyList.size() > 0) {
				Iterator<CityInfo> itr = countyList.iterator();
				while (itr.hasNext()) {
					CityInfo countyInfo = itr.next();
					if (countyInfo.getName().equals(getString(R.string.whole))) {
						countyId = Integer.parseInt(countyInfo.getId());
						countyStr = getString(R.string.whole);
						break;
					}
				}
			} else {
				countyId = -1;
				countyStr = "";
			}
		}
		cityAddress.setProvinceId(provinceId);
		cityAddress.setProvinceText(provinceStr);
		cityAddress.setCityId(cityId);
		cityAddress.setCityText(cityStr);
		cityAddress.setCountyId(countyId);
		cityAddress.setCountyText(countyStr);

		// A province that cannot be matched discards any partial ids, warns the user and flags the
		// result to be returned empty.
		if (provinceId == -1) {
			cityAddress.clearBean();
			AppUtils.showToastById(R.string.no_address, this);
			noAddress = true;
		}

	}

	private void initViews() {
		leftButtonLayout2 = (LinearLayout) findViewById(R.id.leftBtnLL);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.select_address));
		confirmView = (ImageView) findViewById(R.id.confirmIV);
		carSourceLayout = (LinearLayout) findViewById(R.id.carSouceLL);
		moreLayout = (RelativeLayout) findViewById(R.id.moreLL);

		// Hidden until at least one secondary row holds text.
		carSourceLayout.setVisibility(View.GONE);

		moreConfirmView = (TextView) findViewById(R.id.moreConfirm);
		if (secondaryDestination) {

			currentSelectView = (TextView) findViewById(R.id.currentSelectTV);
			text1View = (TextView) findViewById(R.id.text1TV);
			text2View = (TextView) findViewById(R.id.text2TV);
			text3View = (TextView) findViewById(R.id.text3TV);
			text4View = (TextView) findViewById(R.id.text4TV);
			text5View = (TextView) findViewById(R.id.text5TV);

			deleteLayout1 = (LinearLayout) findViewById(R.id.deleteIV1);
			deleteLayout2 = (LinearLayout) findViewById(R.id.deleteIV2);
			deleteLayout3 = (LinearLayout) findViewById(R.id.deleteIV3);
			deleteLayout4 = (LinearLayout) findViewById(R.id.deleteIV4);
			deleteLayout5 = (LinearLayout) findViewById(R.id.deleteIV5);

			textViewList = new ArrayList<TextView>();
			textViewList.add(text1View);
			textViewList.add(text2View);
			textViewList.add(text3View);
			textViewList.add(text4View);
			textViewList.add(text5View);

			deleteLayoutList = new ArrayList<LinearLayout>();
			deleteLayoutList.add(deleteLayout1);
			deleteLayoutList.add(deleteLayout2);
			deleteLayoutList.add(deleteLayout3);
			deleteLayoutList.add(deleteLayout4);
			deleteLayoutList.add(deleteLayout5);

			// Rows are restored from a "；"-separated string, one part per row with its delete
			// button shown. Text is trimmed later when read, so the space that submit adds after
			// each "；" does no harm.
			if (!"".equals(secondaryAddressText)) {
				String[] address = secondaryAddressText.split("；");
				LogUtil.logDebug("AddressActivity", "address.length:"
						+ address.length);
				for (int i = 0; i < address.length; i++) {
					textViewList.get(i).setText(address[i]);
					deleteLayoutList.get(i).setVisibility(View.VISIBLE);
				}
				if (!"".equals(address[0])) {
					carSourceLayout.setVisibility(View.VISIBLE);
					hasSelection = true;
					confirmView
							.setBackgroundResource(R.drawable.header_icon_done);
				}

				// Restores the id keys saved by the last submit. split drops the trailing empty
				// piece left by the final ";".
				String[] addIdArr = preferences.getString("lastAddressIdStr",
						"").split(";");
				for (int j = 0; j < addIdArr.length; j++) {
					lastIdList.add(addIdArr[j]);
				}
			}

			deleteLayout1.setOnClickListener(this);
			deleteLayout2.setOnClickListener(this);
			deleteLayout3.setOnClickListener(this);
			deleteLayout4.setOnClickListener(this);
			deleteLayout5.setOnClickListener(this);

		} else {
			moreLayout.setVisibility(View.GONE);
		}
		if (!secondaryDestination) {
			// A preloaded address lets confirm work at once and opens on the second tab.
			if (cityAddress.isBeanEmpty()) {
				confirmView.setBackgroundResource(R.drawable.header_icon_ok);
				hasSelection = false;
			} else {
				hasSelection = true;
				confirmView.setBackgroundResource(R.drawable.header_icon_done);
				currentStep = 1;
			}
		}
		cursorView = (ImageView) findViewById(R.id.cursor);
		guideLayout1 = (RelativeLayout) findViewById(R.id.rl_guid1);
		guideLayout2 = (RelativeLayout) findViewById(R.id.rl_guid2);
		guideLayout3 = (RelativeLayout) findViewById(R.id.rl_guid3);
		guideLayout4 = (RelativeLayout) findViewById(R.id.rl_guid4);
		guideText1 = (TextView) findViewById(R.id.tv_guid1);
		guideText2 = (TextView) findViewById(R.id.tv_guid2);
		guideText3 = (TextView) findViewById(R.id.tv_guid3);
		guideText4 = (TextView) findViewById(R.id.tv_guid4);
		guideText1.setText("常用");
		guideText2.setText("省");
		guideText3.setText("市");
		guideText4.setText("地区");

		int tabCount = 4;

		// Bank addresses show only the middle two tabs, which halves the width each tab takes.
		if (bankAddress) {
			guideLayout1.setVisibility(View.GONE);
			guideLayout4.setVisibility(View.GONE);
			tabCount = 2;
		}

		moreConfirmView.setOnClickListener(this);
		leftButtonLayout2.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		guideLayout1.setOnClickListener(this);
		guideLayout2.setOnClickListener(this);
		guideLayout3.setOnClickListener(this);
		guideLayout4.setOnClickListener(this);

		int bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.map_tab_underline).getWidth();
		// Center the underline cursor within the first tab.
		int offset = (screenWidth / tabCount - bmpW) / 2;
		// For example, a 1080 px screen with 4 tabs and a 100 px underline gives (270 - 100) / 2 =
		// 85 px.
		Matrix matrix = new Matrix();
		matrix.setTranslate(offset, 0);
		cursorView.setImageMatrix(matrix);
	}

	private void submitSecondaryAddress() {
		lastAddressIds = "";
		// Rows are trimmed because restored text may carry leading spaces.
		String text1 = text1View.getText().toString().trim();
		String text2 = text2View.getText().toString().trim();
		String text3 = text3View.getText().toString().trim();
		String text4 = text4View.getText().toString().trim();
		String text5 = text5View.getText().toString().trim();
		String secondaryAddressStr = text1 + text2 + text3 + text4 + text5;

		// Only the run of non-empty rows starting at the first row is joined, separated by "； ".
		// Rows A, B and an empty third row give "A； B"; an empty first row gives "".
		if (TextUtils.isEmpty(secondaryAddressStr) || TextUtils.isEmpty(text1)) {
			secondaryAddressStr = "";
		} else if (!TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2)) {
			secondaryAddressStr = text1;
		} else if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)
				&& TextUtils.isEmpty(text3)) {
			secondaryAddressStr = text1 + "； " + text2;
		} else if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)
				&& !TextUtils.isEmpty(text3) && TextUtils.isEmpty(text4)) {
			secondaryAddressStr = text1 + "； " + text2 + "； " + text3;
		} else if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)
				&& !TextUtils.isEmpty(text3) && !TextUtils.isEmpty(text4)
				&& TextUtils.isEmpty(text5)) {
			secondaryAddressStr = text1 + "； " + text2 + "； " + text3 + "； "
					+ text4;
		} else if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)
				&& !TextUtils.isEmpty(text3) && !TextUtils.isEmpty(text4)
				&& !TextUtils.isEmpty(text5)) {
			secondaryAddressStr = text1 + "； " + text2 + "； " + text3 + "； "
					+ text4 + "；" + text5;
		}
		// The id keys are joined in row order and committed synchronously, so the next launch can
		// restore them in initViews.
		if (lastIdList.size() > 0) {
			for (int i = 0; i < lastIdList.size(); i++) {
				lastAddressIds = lastAddressIds + lastIdList.get(i) + ";";
			}
		}
		LogUtil.logDebug("AddressActivity", "lastAddressIdStr:"
				+ lastAddressIds);
		prefsEditor.putString("lastAddressIdStr", lastAddressIds);
		prefsEditor.commit();

		Intent intent = new Intent();
		// The result carries only the joined text; the ids travel through preferences.
		intent.putExtra("resultSecondaryAddressText", secondaryAddressStr);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void addSecondaryAddress() {

		if (!canAddMore) {
			Toast.makeText(getApplicationContext(), "最多可加5个", Toast.LENGTH_SHORT)
					.show();
		}
		String displayText;
		// Targets the first empty row. Every path through the loop body ends in break or return,
		// so no later row is tried; when all five rows are full, nothing is added.
		for (int i = 0; i < textViewList.size(); i++) {
			TextView textView = textViewList.get(i);
			if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
				continue;
			}
			String provinceText = cityAddress.getProvinceText();
			String cityText = cityAddress.getCityText();
			String countyText = cityAddress.getCountyText();
			displayText = cityText;
			// A secondary address needs a province and a specific city, so a whole-area city is
			// rejected.
			if ("".equals(provinceText)) {
				AppUtils.showToast("请输入省级", getApplicationContext());
				return;
			}
			if ("".equals(cityText) || cityText.contains("全境")) {
				AppUtils.showToast("请输入市级", getApplicationContext());
				return;
			}
			// Ids are resolved by name: the province from provinceIdMap, then the city and county
			// through the manager's maps after getCities and getCounties are called with the
			// parent id.
			String provinceId = provinceIdMap.get(provinceText);

			// A whole-area or empty county is keyed and shown at city level.
			if (countyText.contains("全境") || "".equals(countyText)) {
				districtManager.getCities(cityMap, provinceId);
				String cityId = (String) districtManager.getCityMap().get(cityText);
				LogUtil.logDebug("AddressActivity", i + "---provinceId:"
						+ provinceId + ",cityId:" + cityId);
				if (!lastIdList.contains(provinceId + "-" + cityId)) {
					lastIdList.add(provinceId + "-" + cityId);
					alreadyExists = false;
				} else {
					alreadyExists = true;
				}

			} else {
				districtManager.getCities(cityMap, provinceId);
				String cityId = (String) districtManager.getCityMap().get(cityText);
				districtManager.getCounties(districtMap, cityId);
				String countyId = districtManager.countyMap.get(countyText);
				LogUtil.logDebug("AddressActivity", i + "---provinceId:"
						+ provinceId + ",cityId:" + cityId + ",countyId:"
						+ countyId);
				if (!lastIdList.contains(provinceId + "-" + cityId + "-"
						+ countyId)) {
					lastIdList
							.add(provinceId + "-" + cityId + "-" + countyId);
					alreadyExists = false;
				} else {
					alreadyExists = true;
				}
				displayText = countyText;

			}
			// A duplicate key leaves the row empty and only warns.
			if (!alreadyExists) {
				deleteLayoutList.get(i).setVisibility(View.VISIBLE);
				textView.setText(displayText);
				break;
			} else {
				AppUtils.showToast("该地址已存在", getApplicationContext());
			}
			break;
		}
		// Updated from the fifth row after every attempt, including a rejected duplicate.
		if (!"".equals(text5View.getText().toString().trim())) {
			canAddMore = false;
		} else {
			canAddMore = true;
		}
		// These run even when nothing new was added, so confirm stays enabled once this has been
		// called.
		carSourceLayout.setVisibility(View.VISIBLE);
		confirmView.setBackgroundResource(R.drawable.header_icon_done);
		hasSelection = true;
	}

	@Override
	public void onAddressSelected() {
		// In secondary mode confirm is enabled only by adding or changing rows, not by picking
		// alone.
		if (!secondaryDestination) {
			confirmView.setBackgroundResource(R.drawable.header_icon_done);
			hasSelection = true;
		}
		refreshAddressText(true);
	}

	@Override
	public void switchPage(int step) {
		LogUtil.logDebug("AddressActivity", "step:" + step);
		LogUtil.logDebug("AddressActivity", "isBankAddress:" + bankAddress);
		// Bank mode never switches pages here; it only enables confirm.
		if (bankAddress) {
			confirmView.setBackgroundResource(R.drawable.header_icon_done);
			hasSelection = true;
		} else {
			showFragment(step);
			if (!secondaryDestination) {
				confirmView.setBackgroundResource(R.drawable.header_icon_done);
				hasSelection = true;
			}
		}

		refreshAddressText(true);
	}

	@Override
	public void onAddressChanged(int step, boolean isSelected) {
		if (isSelected) {
			confirmView.setBackgroundResource(R.drawable.header_icon_done);
			hasSelection = true;
		}
		refreshAddressText(isSelected);
		showFragment(step);
		if (secondaryDestination && isSelected) {
			addSecondaryAddress();
		}

	}

	@Override
	public void onAddressSelected(int step, boolean clearCounty) {
		// Without clearCounty the page stays put and only the confirm state changes.
		if (clearCounty) {
			showFragment(step);
			if (!secondaryDestination) {
				confirmView.setBackgroundResource(R.drawable.header_icon_done);
				hasSelection = true;
			}
			refreshAddressText(true);
		} else {
			confirmView.setBackgroundResource(R.drawable.header_icon_done);
			hasSelection = true;
		}
	}

	@Override
    public void onBackPressed(){
	    // Returns RESULT_OK with empty text and a copy of the cleared bean instead of cancelling.
	    if(noAddress){
		    Intent intent = new Intent();
            intent.putExtra("resultAddressText","");
            CityAddressCommonBean cityAddressCommonBean=new CityAddressCommonBean();
            cityAddressCommonBean.copyCityAddressBean(cityAddress);
            intent.putExtra("resultAddressBean", cityAddressCommonBean);
            setResult(Activity.RESULT_OK, intent);
	    }
	    super.onBackPressed();
    }
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftBtnLL:
			// Same result as onBackPressed when the preset address could not be matched.
			if(noAddress){
			    Intent intent = new Intent();
                intent.putExtra("resultAddressText","");
                CityAddressCommonBean cityAddressCommonBean=new CityAddressCommonBean();
                cityAddressCommonBean.copyCityAddressBean(cityAddress);
                intent.putExtra("resultAddressBean", cityAddressCommonBean);
                setResult(Activity.RESULT_OK, intent);
			}
			finish();
			break;
		case R.id.confirmIV: {
			// Secondary mode submits only after a selection or change has been made.
			if (secondaryDestination) {
				if (hasSelection) {
					submitSecondaryAddress();
				} else {
					AppUtils.showToast("未执行选择或取消地址的操作",
							getApplicationContext());
				}
			} else {
				String provinceText = cityAddress.getProvinceText();
				// A whole-nation choice returns empty text unless a city or county is required, in
				// which case the user is asked for them.
				if (provinceText.equals(getString(R.string.whole_nation))) {
					if (cityNecessary) {

						AppUtils.showToast(
								getString(R.string.select_province_and_city),
								getApplicationContext());
					} else if (countyNecessary) {
						AppUtils.showToast(
								getString(R.string.select_province_city_and_county),
								getApplicationContext());
					} else {
						Intent intent = new Intent();
						intent.putExtra("resultAddressText", "");
						CityAddressCommonBean cityAddressCommonBean=new CityAddressCommonBean();
						cityAddressCommonBean.copyCityAddressBean(cityAddress);
						intent.putExtra("resultAddressBean", cityAddressCommonBean);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
					return;
				}
				String cityText = cityAddress.getCityText();
				String countyText = cityAddress.getCountyText();
				boolean isBeanEmpty = cityAddress.isBeanEmpty();
				boolean condition;
				// Bank addresses are checked with isBeanEmptyExceptCounty; every other address
				// needs a non-empty bean.
				if (bankAddress) {
					condition = !cityAddress.isBeanEmptyExceptCounty();
				} else {
					condition = !isBeanEmpty;
				}
				if (!condition) {
					AppUtils.showToast(getString(R.string.select_address),
							getApplicationContext());
				} else {
					// Whole-area labels are blanked before the required-field checks, so "P whole
					// whole" with cityNecessary set is refused, and otherwise returns just "P".
					if (cityText.equals(getString(R.string.whole))) {
						cityText = "";
					}
					if (countyText.equals(getString(R.string.whole))) {
						countyText = "";
					}
					if (cityNecessary && "".equals(cityText)) {

						AppUtils.showToast(
								getString(R.string.select_province_and_city),
								getApplicationContext());
					} else if (countyNecessary
							&& ("".equals(cityText) || "".equals(countyText))) {
						AppUtils.showToast(
								getString(R.string.select_province_city_and_county),
								getApplicationContext());
					} else {
						LogUtil.logDebug(
								"AddressActivity",
								"---provinceId:" + cityAddress.getProvinceId()
										+ ",cityId:" + cityAddress.getCityId()
										+ ",countyId:"
										+ cityAddress.getCountyId());
						Intent intent = new Intent();
						intent.putExtra("resultAddressText",
								(provinceText + " " + cityText + " " + countyText)
										.trim());
						CityAddressCommonBean cityAddressCommonBean=new CityAddressCommonBean();
						cityAddressCommonBean.copyCityAddressBean(cityAddress);
						intent.putExtra("resultAddressBean", cityAddressCommonBean);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			}
		}
			break;
		case R.id.deleteIV1: {
			// clearFrom shifts the later rows up, and removing the id at the same index keeps
			// lastIdList aligned with the rows; the size check covers rows that have no stored id.
			String text = text1View.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				clearFrom(0);
			}

			if (lastIdList.size() > 0) {
				lastIdList.remove(0);
				LogUtil.logDebug("AddressActivity", "---remove" + ":" + 0);
			}
		}
			break;
		case R.id.deleteIV2: {
			String text = text2View.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				clearFrom(1);
			}

			if (lastIdList.size() > 1) {
				lastIdList.remove(1);
				LogUtil.logDebug("AddressActivity", "---remove" + ":" + 1);
			}
		}

			break;
		case R.id.deleteIV3: {
			String text = text3View.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				clearFrom(2);
			}

			if (lastIdList.size() > 2) {
				lastIdList.remove(2);
				LogUtil.logDebug("AddressActivity", "---remove" + ":" + 2);
			}
		}
			break;
		case R.id.deleteIV4: {
			String text = text4View.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				clearFrom(3);
			}

			if (lastIdList.size() > 3) {
				lastIdList.remove(3);
				LogUtil.logDebug("AddressActivity", "---remove" + ":" + 3);
			}
		}
			break;

		// The fifth row has no rows after it, so it is cleared directly instead of through
		// clearFrom.
		case R.id.deleteIV5: {
			String text = text5View.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				text5View.setText("");
				canAddMore = true;
				deleteLayout5.setVisibility(View.INVISIBLE);
			}
			if (lastIdList.size() > 4) {
				lastIdList.remove(4);
				LogUtil.logDebug("AddressActivity", "---remove" + ":" + 4);
			}
		}
			break;
		case R.id.rl_guid1:
			// From now on the common-tab fragment is built with this flag set to false.
			commonEmptyToProvince = false;
			showFragment(0);
			break;
		case R.id.rl_guid2: {
			// In bank mode step 0 maps to the second page inside showFragment, while the cursor is
			// animated to position 0.
			showFragment(bankAddress ? 0 : 1);
		}
			break;
		case R.id.rl_guid3: {
			showFragment(2);
		}
			break;
		case R.id.rl_guid4: {
			showFragment(3);
		}
			break;

		case R.id.moreConfirm:
			addSecondaryAddress();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		// Order matters: initData sets the flags, bean and lists that initViews reads, and
		// initViews sets currentStep and cursorView before the first showFragment.
		initData();
		initViews();
		showFragment(currentStep);
	}
}
