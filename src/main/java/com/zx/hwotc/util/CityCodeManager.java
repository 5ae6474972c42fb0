/*
 * Lazily created singleton that turns a map of region code to CityInfo lists into name lists for
 * pickers. getCities and getCounties each clear their previous results, then fill parallel name
 * and id lists and a name-to-id map from the list stored under the given code. The returned lists
 * are the manager's own fields, so a later call clears and refills a list a caller already holds.
 */
package com.zx.hwotc.util;

import com.zx.hwotc.config2.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityCodeManager
{
    public static CityCodeManager instance;
    private ArrayList<String> provinces = new ArrayList<String>();
    private ArrayList<String> cities = new ArrayList<String>();
    private ArrayList<String> couny = new ArrayList<String>();
    public ArrayList<String> pro_id = new ArrayList<String>();
    public ArrayList<String> city_id = new ArrayList<String>();
    public ArrayList<String> county_id = new ArrayList<String>();

    /**
     * Maps names to ids from the last getCities call; a repeated name keeps the id of its last
     * entry.
     */
    public Map<String, String> cityMap = new HashMap<String, String>();
    public Map<String, String> countyMap = new HashMap<String, String>();

    private CityCodeManager()
    {
    }

    public Map<String, String> getCityMap()
    {
        return cityMap;
    }

    public static CityCodeManager getInstance()
    {
        if (instance == null)
        {
            instance = new CityCodeManager();
        }
        return instance;
    }

    public ArrayList<String> getCities(
            HashMap<String, List<CityInfo>> hashMap, String provicecode)
    {
        // Clearing the previous province's results keeps the lists from growing across calls.
        if (city_id.size() > 0)
        {
            city_id.clear();
        }
        if (cities.size() > 0)
        {
            cities.clear();
        }
        if (cityMap.size() > 0)
        {
            cityMap.clear();
        }

        ArrayList<String> returnCities = new ArrayList<String>();
        LogUtil.logDebug("CityCodeUtil", "provicecode:" + provicecode);

        // 便利拿到所有city
        List<CityInfo> allCity = hashMap.get(provicecode); // 取出所有city
        LogUtil.logDebug("CityCodeUtil", "city--->" + allCity.toString());
        // cities[i] and city_id[i] describe the same CityInfo, so an index chosen in a picker
        // leads to its id.
        for (int i = 0; i < allCity.size(); i++)
        {
            cities.add(allCity.get(i).getName());
            city_id.add(allCity.get(i).getId());

            cityMap.put(allCity.get(i).getName(), allCity.get(i).getId());
        }
        return cities;
    }

    public ArrayList<String> getCounties(
            HashMap<String, List<CityInfo>> hashMap, String countycode)
    {
        LogUtil.logDebug("CityCodeUtil", "countycode" + countycode);
        // 先清空
        if (county_id.size() > 0)
        {
            county_id.clear();
        }
        if (couny.size() > 0)
        {
            couny.clear();
        }
        if (countyMap.size() > 0)
            countyMap.clear();

        List<CityInfo> allCity = new ArrayList<CityInfo>();
        // As in getCities, the code must exist in the map or the loop throws.
        allCity = hashMap.get(countycode); // 取出city
        LogUtil.logInfo("CityCodeUtil", "couny::" + allCity);
        for (int i = 0; i < allCity.size(); i++)
        {
            couny.add(allCity.get(i).getName());
            county_id.add(allCity.get(i).getId());
            LogUtil.logDebug("CityCodeUtil", "county name:" + allCity.get(i).getName() + ",id:" +   allCity.get(i).getId());
            countyMap.put(allCity.get(i).getName(),allCity.get(i).getId());
        }

        return couny;
    }


}
