/*
 * Lets the user pick a city from a lettered list or from the device location. onCreate reads city
 * names from CityDataDb, turns each into a CityBean lettered from its pinyin, sorts them and shows
 * them through CityAdapter. SidebarListener jumps to a letter, and ItemClickListener sets
 * selectedCity. When the "city" extra equals the prompt text, a location row appears; tapping it
 * starts LocationClient, whose LocationListener feeds GeoCoder, and GeoListener fills the static
 * current* fields and selectedCity. The right button saves selectedCity to AppState and returns
 * it. The package-private fields are shared with those listeners.
 */
package com.zx.hwotc.ui.view.city;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市页面
 */
public class SelectCitys extends BaseActivity {
	        /**
	         * Log tag that the listener classes use for debug output.
	         */
	        String tag = "SelectCitys";
        /**
         * Passed to setResult as the result code, not as a request code.
         */
        private int requestCode = 1001;
		private PinyinParser pinyinParser;
		CityAdapter adapter;
	    private List<CityBean> cityList;
	    private SideBar sideBar;
	    private TextView rightBtnTV;
		private TextView alphaHintTV;
		ListView listView;
		private PinyinComparator comparator;
	    /**
	     * Stays null until a row tap or a successful reverse geocode; a null value then goes back
	     * as the "result" extra.
	     */
	    String selectedCity;
	    TextView selectedCityTV;
	    private LinearLayout leftBackLL;
		LocationClient locationClient;
		private LocationClientOption locationOption;
		private LinearLayout locationLL;
        GeoCoder geoCoder2;
        TextView locationCityTV;
        private LinearLayout locationSelectLL;
        private boolean locating = false;
        ProgressDialog progressDialog;
        /**
         * Static, so the last geocoded values outlive this activity and are shared by every
         * instance; each starts empty until the first successful answer.
         */
        public   static String currentCity = "";
        public   static String currentAddress = "";
        public  static String currentProvince = "";
        public  static String currentDistrict = "";
        /**
         * Replaced on each location tap; the same instance must be passed to
         * unRegisterLocationListener.
         */
        public LocationListener locationListener;

        /**
         * For each name, the first pinyin character, uppercased, becomes the letter if it is A–Z,
         * else "#"; a name whose pinyin starts "bei" gets "B". toPinyin must return a non-empty
         * string, or substring throws.
         */
        private List<CityBean> buildCityList(ArrayList<String> cities) {
        	List<CityBean> cityList = new ArrayList<CityBean>();
            for (int i = 0; i < cities.size(); i++) {
            	CityBean cityBean = new CityBean();
            	cityBean.setName(cities.get(i));
                
                String py = pinyinParser.toPinyin(cities.get(i));
                String sortString = py.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                	cityBean.setLetter(sortString.toUpperCase());
                } else {
                	cityBean.setLetter("#");
                }
                cityList.add(cityBean);
            }
            return cityList;
        }
  
	   
		private void initViews() {
			pinyinParser = PinyinParser.getInstance();
	        
			comparator = new PinyinComparator();
	        sideBar = (SideBar) this.findViewById(R.id.sidebar);
	        alphaHintTV = (TextView) this.findViewById(R.id.curAlphaTV);

	        rightBtnTV = (TextView) this.findViewById(R.id.btn_right);
	        selectedCityTV = (TextView) this.findViewById(R.id.select_city_text);
	        leftBackLL = (LinearLayout) this.findViewById(R.id.btn_left_ll);
	        locationLL = (LinearLayout) this.findViewById(R.id.location_ll);
	        locationSelectLL = (LinearLayout) this.findViewById(R.id.location_select_ll);
	        rightBtnTV.setOnClickListener(this);
	    	String cityStr = this.getIntent().getStringExtra("city");
	        
	        // Only this exact text enables location mode, and a null extra falls to the else
	        // branch; locationCityTV is assigned only here, and the location row's click handler
	        // is attached only here too.
	        if ("选择城市".equals(cityStr)) {
	        	locationLL.setVisibility(View.VISIBLE);
		        locationSelectLL.setVisibility(View.VISIBLE);
	        	locationSelectLL.setOnClickListener(this);
	        	locationCityTV = (TextView)this.findViewById(R.id.location_select_text);
	        } else {
	        	locationLL.setVisibility(View.GONE);
		        locationSelectLL.setVisibility(View.GONE);
	        }
	        leftBackLL.setOnClickListener(this);
	        sideBar.setHintView(alphaHintTV);
	        sideBar.setOnLetterChangedListener(new SidebarListener(this));

	        listView = (ListView) this.findViewById(R.id.select_city_listview);
	        listView.setOnItemClickListener(new ItemClickListener(this));

	        CityDataDb cityDataDb = CityDataDb.getInstance(this);
	        ArrayList<String> cityEntityArrayList = cityDataDb.getCities();
	        // Sorting must come before the adapter is built, because headers and sidebar jumps
	        // look for the first row with each letter and need each letter's rows to sit together.
	        cityList = buildCityList(cityEntityArrayList);
	        Collections.sort(cityList, comparator);
	        
	        adapter = new CityAdapter(this, cityList);
	        listView.setAdapter(adapter);
		}

	    private void initGeoCoder() {
	    	// The result listener is attached before any request can be sent.
	    	geoCoder2 = GeoCoder.newInstance();
	    	OnGetGeoCoderResultListener geoCoderListener = new GeoListener(this);
	    	
	    	geoCoder2.setOnGetGeoCodeResultListener(geoCoderListener);
		}

	    /**
	     * Needs locationListener set first, since the current field is what gets registered; the
	     * GeoCoder is created first so LocationListener can use it on the first fix.
	     */
	    public void startLocation() {
	    	initGeoCoder();
	    	// 定位初始化
			locationClient = new LocationClient(getApplicationContext());
			// 注册位置监听器
			locationClient.registerLocationListener(locationListener);
			locationOption = new LocationClientOption();
			locationOption.setOpenGps(true); // 打开gps
			// Asks for fixes as Baidu bd09ll latitude/longitude.
			locationOption.setCoorType("bd09ll"); // 设置坐标类型
			// 1000 × 120 = 120000 ms, so a repeat fix, and with it a new reverse geocode, comes
			// every two minutes while the client runs.
			locationOption.setScanSpan(1000 * 120);
			locationClient.setLocOption(locationOption);
			
	        locationClient.start();
		}
		@Override
        protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_select_city);
            // The layout must be set first, because initViews looks up views in it.
            initViews();
	    }

		@Override
        public void onDestroy() {
	    	// Unregistering, stopping and nulling let a later call skip work already done.
	    	if (locationClient != null) {
	    		locationClient.unRegisterLocationListener(locationListener);
	    		locationClient.stop();
	    		locationClient = null;
	    	}
	    	if (geoCoder2 != null) {
	    		geoCoder2.destroy();
	    		geoCoder2 = null;
	    	}
	        super.onDestroy();
	    }

	    @Override
        public void onClick(View vId) {

	    	switch (vId.getId()) {
        	case R.id.btn_left_ll:
        		this.finish();
        		break;
        	case R.id.location_select_ll:
        		progressDialog = ProgressDialog.show(SelectCitys.this, null, "正在定位中，请稍候...");
        		// Back can dismiss the dialog; otherwise GeoListener closes it when an answer
        		// arrives.
        		progressDialog.setCancelable(true);
        		// Any earlier client is stopped first, so its old listener gets no more fixes once
        		// the new one starts.
        		if (locationClient != null) {
        			locationClient.unRegisterLocationListener(locationListener);
        			locationClient.stop();
        		}
        		locationListener = new LocationListener(this);
        		startLocation();
        		break;
        	case R.id.btn_right:
        		// AppState changes only for a non-null choice, but the result intent is sent
        		// either way.
        		if (selectedCity != null) AppState.currentCity = selectedCity;
        		Intent intent = new Intent();
        		intent.putExtra("result", selectedCity);
        		setResult(requestCode, intent);
        		this.finish();
        		break;
		    default:
	    	}
	        return;
	    }
	}
