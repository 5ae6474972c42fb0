/*
 * Lets the user pick an address from a grid and writes the choice into the shared CityAddressBean
 * instance. onCreateView reads the argument flags, then runs initData to open the region database
 * and tables, then initViews to build the grid, which depends on those lists and on addressBean. A
 * tap marks the name in the adapter, resolves province, city and district ids for the tapped item,
 * and tells the host activity through OnAddressChangedListener. The visibility of the loading,
 * error and empty pages and of the grid follows pageState.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.adapter.AddressListAdapter;
import com.zx.hwotc.bean.CityAddressBean;
import com.zx.hwotc.bean.SelectCarContentItemBean;
import com.zx.hwotc.config2.CityAddressDb;
import com.zx.hwotc.config2.CityInfo;
import com.zx.hwotc.util.AddressIdFinder;
import com.zx.hwotc.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	private FrameLayout errorPage,loadingPage,emptyPage;
	private GridView gridView;
	/**
	 * Parallel to itemNames: the same position in both lists describes one grid cell, which
	 * onItemClick relies on.
	 */
	private List<SelectCarContentItemBean> selectedItems = null;
	private List<String> itemNames;
	private int pageState = 0;
	private OnAddressChangedListener listener;
	/**
	 * Taken from CityAddressBean.getInstance(), so the ids and names written here are seen by
	 * every other user of that instance.
	 */
	private CityAddressBean addressBean;
	private boolean isSecondaryDestination;
    /**
     * Region lists keyed by the parent id as a string: cityMap by province id and districtMap by
     * city id, as applySourceLocation looks them up.
     */
    private HashMap<String, List<CityInfo>> cityMap, districtMap;
    private CityAddressDb addressDb;
    /**
     * Read from the fragment arguments; both default to false when an argument is missing.
     */
    private boolean isCommonEmptyToProvince;
    private AddressListAdapter gridAdapter;
    private AddressIdFinder addressResolver;
	
	private void initData(){
        addressDb =  CityAddressDb.getInstance( getActivity() );
        addressResolver = new AddressIdFinder(  getActivity() );
        cityMap = addressDb.getRegionTree( "SYS_CITY" );
        districtMap = addressDb.getRegionTree( "SYS_DISTRICT" );
		selectedItems = new ArrayList<SelectCarContentItemBean>();
		itemNames = new ArrayList<String>();
		
	}

	private void initViews(View rootView) {
        errorPage = (FrameLayout) rootView.findViewById(R.id.pageError);
        loadingPage = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
        errorPage.setOnClickListener(this);
        gridView = (GridView)rootView.findViewById(R.id.gridView);
        // The highlighted name is the most specific one already held in addressBean, as chosen by
        // pickDisplayName.
        gridAdapter = new AddressListAdapter(getActivity(),itemNames,pickDisplayName(addressBean.getProvinceText(),
				addressBean.getCityText(),addressBean.getCountyText()),gridView,true);
        gridAdapter.setCarItems(selectedItems);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        // Starts in loading state with the item list emptied.
        resetState();
	}
	// pageState: 0/1 loading, 3 error, 4 empty, 5 content
	private void updateVisibility() {
		loadingPage.setVisibility((pageState == 0 || pageState == 1) ? View.VISIBLE
				: View.INVISIBLE);
		errorPage.setVisibility((pageState == 3) ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility((pageState == 4) ? View.VISIBLE : View.INVISIBLE);
		gridView.setVisibility((pageState == 5) ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement OnAddressChangedListener; any other activity makes
			// attach fail with a ClassCastException.
			listener = (OnAddressChangedListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()+ "must implement OnArticleSelectedListener");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(addressBean == null){
			addressBean =CityAddressBean.getInstance();
		}
        View rootView = inflater.inflate(R.layout.much_page_with_gridview, container,false);
		Bundle bundle = getArguments();
		if (bundle!=null) {
			isCommonEmptyToProvince = bundle.getBoolean("isCommonEmptyToProvince",false);
			isSecondaryDestination = bundle.getBoolean("isSecondaryDestination",false);
		}
        // initData must come first, since initViews hands itemNames and selectedItems to the
        // adapter and they would still be null.
        initData();
        initViews(rootView);
        return rootView;
	}
	
	private void resetState(){
		pageState = 1;
		updateVisibility();				
		selectedItems.clear();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			pageState = 1;
			updateVisibility();				
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The same position indexes itemNames and selectedItems, so both lists must have the same
		// length and order.
		String addressName = itemNames.get(position);
		gridAdapter.setSelectedAddress(addressName);
		gridAdapter.notifyDataSetChanged();
		applySourceLocation( selectedItems.get( position ) );
		// Called only after addressBean has been updated, so the listener already sees the new ids
		// and names.
		listener.onAddressChanged(3,true);
	}
    /**
     * Returns the most specific name that is neither empty nor the whole string resource. For
     * example, province "P", city "C" and district "" give "C", while city "" as well gives "P".
     * districtName and cityName must be non-null.
     */
    private String pickDisplayName(String provinceName, String cityName, String districtName) {
        if ( "".equals( districtName ) || districtName.equals( AppUtils.getContext().getString(R.string.whole) ) ) {
            if ( "".equals( cityName ) || cityName.equals( AppUtils.getContext().getString(R.string.whole) ) ) {
                return provinceName;
            } else {
                return cityName;
            }
        } else {
            return districtName;
        }
    }
    /**
     * Turns the item's names into ids through addressResolver, then overwrites all six id and name
     * fields of addressBean; ids that are not resolved stay -1.
     */
    private void applySourceLocation(SelectCarContentItemBean itemBean) {
        int provinceId = -1;
        int cityId = -1;
        int countyId = -1;

        String provinceName = itemBean.getSourceProvinceName();
        String cityName = itemBean.getSourceRegionName();
        String districtName = itemBean.getSourceCountyName();

        // With a district, each lookup uses the previous id as its parent key: province, then city
        // within it, then district within the city.
        if ( ! "".equals( districtName ) ) {
            provinceId = addressResolver.findProvinceId( provinceName );
            cityId = addressResolver.findCityId( cityName, String.valueOf( provinceId ) );
            countyId = addressResolver.findDistrictId( districtName, String.valueOf( cityId ) );
        } else if ( ! "".equals( cityName ) ) {
            provinceId = addressResolver.findProvinceId( provinceName );
            if ( "".equals( cityName ) ) {
                List<CityInfo> cities = cityMap.get( String.valueOf( provinceId ) );
                for ( CityInfo city : cities ) {
                    if (  city.getName().equals( AppUtils.getContext().getString(R.string.whole) ) ) {
                        cityId = Integer.parseInt( city.getId() );
                        cityName = AppUtils.getContext().getString(R.string.whole);
                        break;
                    }
                }
            } else {
                cityId = addressResolver.findCityId( cityName, String.valueOf( provinceId ) );
            }

            List<CityInfo> districts = districtMap.get( String.valueOf( cityId ) );
            for ( CityInfo district : districts ) {
                if (  district.getName().equals( AppUtils.getContext().getString(R.string.whole) ) ) {
                    countyId = Integer.parseInt( district.getId() );
                    districtName =  AppUtils.getContext().getString(R.string.whole);
                    break;
                }
            }
        }

        addressBean.setProvinceId( provinceId );
        addressBean.setProvinceText( provinceName );
        addressBean.setCityId( cityId );
        addressBean.setCityText( cityName );
        addressBean.setCountyId( countyId );
        addressBean.setCountyText( districtName );
    }	
    
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    	}

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    	}
}
