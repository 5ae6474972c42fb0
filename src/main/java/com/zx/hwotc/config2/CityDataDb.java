/*
 * Reads city names and name-to-id maps from the city_data table of CityData.db in the app's files
 * directory, through one lazily created instance. The file is opened read-write without a create
 * flag, so it must already exist. Each query closes its cursor in finally and returns null on any
 * failure.
 */
package com.zx.hwotc.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.hwotc.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市数据数据库操作
 */
public class CityDataDb {
    private static CityDataDb instance = null; // 单例

    private SysDataDbHelper helper = null;
    private SQLiteDatabase database = null;
    private SharedPreferences prefs;

    /**
     * 构造函数
     */
    private CityDataDb(Context context) {
        // The path uses AppUtils.getContext(), not the context argument.
        database = SQLiteDatabase.openDatabase(AppUtils.getContext().getFilesDir() + "/CityData.db", null,
                SQLiteDatabase.OPEN_READWRITE);
        prefs = context.getSharedPreferences("hwotcShareperference",
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * 构造:获取连接实例
     * 
     * @param context
     */
    public static CityDataDb getInstance(Context context) {
        // Only the first context matters; later calls return the existing instance.
        if (instance == null) {
            instance = new CityDataDb(context);
        }
        return instance;
    }

    /**
     * 查询城市
     * 
     * @return 城市名称列表,出错时为null
     */
    public ArrayList<String> getCities() {
        ArrayList<String> ret = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // iType:SYS_PROVINCE(int) 省；SYS_CITY(int) 市；SYS_DISTRICT(int) 区',
            cursor = database.query("city_data", null, "type='" + "SYS_CITY" + "'", null, null, null, "_id");
            // Rows are ordered by _id, so names keep their insertion order in the list.
            while (cursor.moveToNext()) {
                ret.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return ret;
    }

    /**
     * 根据地址类型获取地址信息
     * 
     * @param type SYS_PROVINCE(int) 省；SYS_CITY(int) 市；SYS_DISTRICT(int) 区
     * @return 名称到Id的映射,出错时为null
     */
    public HashMap<String, String> getRegions(String type) {
        Cursor cursor = null;
        HashMap<String, String> ret = new HashMap<String, String>();
        try {

            // Ordered by id, but HashMap iteration does not keep that order.
            cursor = database.query("city_data", null, "type=?", new String[]{String.valueOf(type)}, null, null, "id");
            while (cursor.moveToNext()) {
                // Same-named rows collapse; the later id wins.
                ret.put(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return ret;
    }

    @Override
    public void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The static instance keeps the object reachable, so this close does not run for the
        // singleton.
        if (database != null)
            database.close();
        database = null;
    }
}
