/*
 * Hosts three fragments (routes, addresses, drivers) in a ViewPager under three tab labels, with a
 * cursor image one third of the screen wide. Tab taps go through TabClickListener with index 0 to
 * 2 and page changes through TabPageChangeListener; both get this activity, whose viewPager,
 * cursorView, cursorWidth and currentPage are package-visible. onCreate sets currentPage to 0 and
 * sizes the cursor before the tabs and pager are set up.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.ui.fragment.CommonAddressFragment;
import com.zx.hwotc.ui.fragment.CommonDriverFragment;
import com.zx.hwotc.ui.fragment.CommonRouteFragment;

import java.util.ArrayList;

/**
 * 设置（常发路线，常用地址 ，常用司机 ）
 */
public class ComomSetActivity extends BaseActivity {

	// here is the pager view below cursor
	ViewPager viewPager;
	/**
	 * One third of the screen width in pixels, e.g. 1080 / 3 = 360; integer division drops the
	 * remainder, so 1000 gives 333.
	 */
	int cursorWidth;
	ImageView cursorView;
	private TextView guideTab0, guideTab1, guideTab2;
	/**
	 * Index of the shown page, starting at 0; this class does not change it after onCreate.
	 */
	int currentPage;
	static String TAG = "ComomSetActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_common_set);
		setHeaderBar(0, this, "常用设置", null,
				null);

		currentPage = 0;
		// set up cursor
		this.initCursor();
		// guide view
		this.initGuideTabs();
		this.initViewPager();
	}

	private void initGuideTabs() {
		this.guideTab0 = (TextView) this.findViewById(R.id.tv_guid0);
		this.guideTab1 = (TextView) this.findViewById(R.id.tv_guid1);
		this.guideTab2 = (TextView) this.findViewById(R.id.tv_guid2);
		this.guideTab0.setOnClickListener(new TabClickListener(this, 0));
		this.guideTab1.setOnClickListener(new TabClickListener(this, 1));
		this.guideTab2.setOnClickListener(new TabClickListener(this, 2));
	}

	private void initCursor() {

		// The width comes from the default display when the activity is created and is used both
		// for the cursor layout and for cursorWidth.
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// get the width of the screen
		int screenWidth = dm.widthPixels;

		cursorView = (ImageView) this.findViewById(R.id.cursor);
		// the cursor spans one of the three tabs

		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				screenWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);

		cursorView.setLayoutParams(para);

		this.cursorWidth = screenWidth / 3;
	}

	public void initViewPager() {
		// init view pager
		this.viewPager = (ViewPager) findViewById(R.id.viewpager);
		// the pages of the view pager
		ArrayList<Fragment> viewList = new ArrayList<Fragment>();

		// The order of adding sets the page indices: 0 routes, 1 addresses, 2 drivers, which the
		// tab listeners reach by index 0 to 2.
		CommonRouteFragment frg1 = new CommonRouteFragment();
		CommonAddressFragment frg2 = new CommonAddressFragment();
		CommonDriverFragment frg3 = new CommonDriverFragment();

		viewList.add(frg1);
		viewList.add(frg2);
		viewList.add(frg3);

		ComomSetPagerAdapter adapter = new ComomSetPagerAdapter(
				this,
				this.getSupportFragmentManager(),
				viewList);
		viewPager.setAdapter(adapter);

		// init view PageChangeListener
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// viewpager startup tab
		this.viewPager.setCurrentItem(0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			this.finish();
			break;
		}
	}
}
