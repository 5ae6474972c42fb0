/*
 * Reads province, city and district rows from the city_data table of CityAddress.db in the app's
 * files directory, through one lazily created instance that opens the file read-write. Each query
 * opens a cursor, copies name, id or parent-id columns into a fresh collection and closes the
 * cursor in finally. getRegionTree groups every row of one type by pId, so children of any parent
 * are found without a query per parent. The handle stays open for the instance's lifetime.
 */
package com.zx.hwotc.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**地址信息数据库操作
 */
public class CityAddressDb {
    
    /**
     * Set on first use and never reset, so every caller shares one database handle.
     */
    static CityAddressDb instance = null;   //单例

    private SharedPreferences prefs;
    private SysStaticDataDbHelper cache = null;
    private SQLiteDatabase database = null; 

    /** 
     * 构造函数
     */
    private CityAddressDb(Context context) {
        // The path comes from AppUtils.getContext() rather than the argument, and no create flag
        // is passed, so the file must already exist or construction throws.
        database = SQLiteDatabase.openDatabase(AppUtils.getContext().getFilesDir()+"/CityAddress.db", null, SQLiteDatabase.OPEN_READWRITE);
        prefs = context.getSharedPreferences("hwotcShareperference", Context.MODE_MULTI_PROCESS);
    }
    
    /**构造:获取连接实例
     * @param context
     */
    public static CityAddressDb getInstance(Context context){
        // Only the first call's context is used; later calls get the same object whatever they
        // pass.
        if(instance == null){
            instance = new CityAddressDb(context);
        }
        return instance;
    }
 
    /**查询省份
     * @param isNationFlag 是否在首位加入"全国"
     * @return 省份名称列表,出错时为null
     */
    public ArrayList<String> getProvinces(boolean isNationFlag){
        ArrayList<String> ret = new ArrayList<String>();
        // With the flag set, the localized whole-nation label is entry 0 and province names start
        // at index 1.
        if(isNationFlag)
        ret.add(AppUtils.getString(R.string.whole_nation));
        Cursor cursor = null;
        try{
            //iType:SYS_PROVINCE(int) 省；SYS_CITY(int) 市；SYS_DISTRICT(int) 区',
            cursor = database.query("city_data", null, "type='"+"SYS_PROVINCE"+"'", null, null, null, null);  
            // No orderBy is given, so names come back in the table's stored order, duplicates
            // included.
            while(cursor.moveToNext()){
                ret.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } catch(Exception e){
            e.printStackTrace();
            // Any failure drops the partial list, whole-nation label included, so callers must
            // check for null.
            return null;
        } finally{
            if(cursor != null)
                cursor.close();
        }
        
        return ret;
    }
    
    /**根据地址类型获取地址信息
     * @param type SYS_PROVINCE(int) 省；SYS_CITY(int) 市；SYS_DISTRICT(int) 区
     * @return 名称到Id的映射,出错时为null
     */
    public HashMap<String, String> getRegions(String type){
        Cursor cursor = null;
        HashMap<String, String> ret = new HashMap<String, String>();
        try{
            
            // Rows are ordered by id, but a HashMap does not keep that order when iterated.
            cursor = database.query("city_data", null, "type=?", new String[]{String.valueOf(type)}, null, null, "id");  
            while(cursor.moveToNext()){
                // Keyed by name: two rows with the same name, ids 5 then 9, leave only name→9.
                ret.put(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("id")));
            }
        } catch(Exception e){
            e.printStackTrace();
            return null;
        } finally{
            if(cursor != null)
                cursor.close();
        }
        
        return ret;
    }
    
    /**获取子区域
     * @param type 地址类型
     * @param parent_id 父级Id
     * @return 名称到Id的映射,出错时为null
     */
    public HashMap<String, String> getSubRegions(String type, String parent_id){
        Cursor cursor = null;
        HashMap<String, String> ret = new HashMap<String, String>();
        try{
            // Both type and parent id must match. String.valueOf turns a null argument into the
            // text "null" instead of failing.
            cursor = database.query("city_data", null, "type=? and pId=?", new String[]{String.valueOf(type), String.valueOf(parent_id)}, null, null, "id");  
            while(cursor.moveToNext()){
                ret.put(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("id")));
            }
        } catch(Exception e){
            e.printStackTrace();
            return null;
        } finally{
            if(cursor != null)
                cursor.close();
        }
        
        return ret;
    }
    
    /**构造区域树
     * @param type SYS_PROVINCE 省；SYS_CITY 市；SYS_DISTRICT 区
     * @return 父级Id到子区域列表的映射,出错时为null
     */
    public HashMap<String, List<CityInfo>> getRegionTree(String type){
        Cursor cursor = null;
        HashMap<String, List<CityInfo>> ret = null;
        try{            
            cursor = database.query("city_data", null, "type=?", new String[]{String.valueOf(type)}, null, null, "id");  
            // The map is created only after the query succeeds; on error null is returned, not an
            // empty map.
            ret = new HashMap<String, List<CityInfo>>();
            CityInfo info = null;
            List<CityInfo> list = null;
            String parent_id = null;
            while(cursor.moveToNext()){
                info = new CityInfo();
                info.setId(cursor.getString(cursor.getColumnIndex("id")));                
                info.setParentId(parent_id = cursor.getString(cursor.getColumnIndex("pId")));
                info.setName(cursor.getString(cursor.getColumnIndex("name")));
                info.setType(cursor.getString(cursor.getColumnIndex("type")));
                
                // Grouping by pId: rows (id 11, pId 1), (12, 1), (21, 2) give 1→[11, 12] and
                // 2→[21]. Each list keeps the id order of the query.
                list = ret.get(parent_id);
                if(list == null)
                    list = new ArrayList<CityInfo>();

                list.add(info);                
                // Needed only the first time a parent is seen; after that it stores the same list
                // again.
                ret.put(parent_id, list);                
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally{
            if(cursor != null)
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
        
        // The static instance field keeps the singleton reachable, so this close does not run
        // while it is held.
        if(database != null)
            database.close();
        database = null;
    }
}
