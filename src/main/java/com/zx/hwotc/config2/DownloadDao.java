/*
 * Stores per-thread progress of segmented downloads in the download_info table of download.db,
 * keyed by URL and thread id. Every public method is synchronized on the one shared instance, so
 * calls from several download threads run one at a time. Each method catches its own exceptions
 * and returns a fallback (true, false or an empty list) instead of throwing.
 */
package com.zx.hwotc.config2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.hwotc.bean.DownloadInfo;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**下载业务层
 */
public class DownloadDao {
    
    private static DownloadDao instance = null; 
    
    private Context context;
    private DownloadDbHelper helper = null;
    private SQLiteDatabase database = null;

    private DownloadDao(Context context){
        this.context = context;
        helper = new DownloadDbHelper(context);
        // The writes below go through this handle, which SQLiteOpenHelper normally opens writable.
        database = helper.getReadableDatabase();
    }
    
    public static DownloadDao getInstance(Context context){
        if(instance == null){
            instance = new DownloadDao(context);
        }
        
        return instance;
    }
    
    public  synchronized void updateCompleteSize(int threadId, int size, String urlstr){  
        try{
            // Bind order must follow the placeholders: size, then thread_id, then url.
            Object [] bindArgs={size,threadId,urlstr};         
            // The column is spelled compelete_size to match the schema in DownloadDbHelper.
            database.execSQL("update download_info set compelete_size=? where thread_id=? and url=?", bindArgs);      
        } catch(Exception e){
            e.printStackTrace();
        }        
    }  
    
    /**insertInfos:插入下载信息. <br>
     * @param infos
     */
    public  synchronized void insertInfos(List<DownloadInfo> infos){  
        try{
            // There is no transaction, so a failure part-way leaves the earlier rows inserted and
            // skips the rest.
            for(DownloadInfo info : infos){
                Object [] bindArgs={info.getThreadId(), info.getStartPos(), info.getEndPos(),info.getCompeleteSize(),info.getUrl()};      
                database.execSQL("insert into download_info(thread_id,start_pos, end_pos,compelete_size,url) values (?,?,?,?,?)", bindArgs);  
            }
        } catch(Exception e){
            e.printStackTrace();
        } 
    }  
    
    /**isUrlAbsent:url数据库中是否不存在. <br>
     * @param urlstr
     * @return 不存在或查询出错时返回true
     */
    public  synchronized boolean isUrlAbsent(String urlstr){
        Cursor cursor = null;
        
        LogUtil.logDebug("DownloadDataDbUtil", "urlstr:"+urlstr);
        
        boolean ret = false;
        try{
            cursor = database.query("download_info", null, "url=?", new String[]{String.valueOf(urlstr)}, null, null, null);
                        
            // Any matching row, even one, means the URL is present.
            if(cursor.getCount() > 0)
                ret = false;
            else
                ret = true;
        } catch(Exception e){
            e.printStackTrace();
            // A failed query reports the URL as absent.
            ret = true;
        }finally{
            if(cursor != null)
                cursor.close();
        }
        
        LogUtil.logDebug("DownloadDataDbUtil", "result:"+ret);
        
        return ret;
    }  
    
    /**queryInfos:根据URL查询下载信息. <br>
     * @param urlstr
     * @return 下载信息列表
     */
    public  synchronized List<DownloadInfo> queryInfos(String urlstr){  
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();  
        DownloadInfo info = null;  
        Cursor cursor = null;  
        
        try{
            // Columns are read by position 0 to 4, so this select list must keep the DownloadInfo
            // constructor's argument order.
            cursor = database.rawQuery("select thread_id, start_pos, end_pos,compelete_size,url from "  
                + "download_info where url=?", new String[]{urlstr});  
            while(cursor.moveToNext()) {  
                info = new DownloadInfo(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));                  
                list.add(info);  
            }  
        } catch(Exception e){
            // On error the rows read so far are returned, possibly none.
            e.printStackTrace();
        } finally{
            if(cursor != null)
                cursor.close();          
        } 
        
        return list;  
    } 
    
    /**删除记录
     * @param urlstr
     * @return 有记录被删除时返回true
     */
    public  synchronized boolean deleteByUrl(String urlstr){
        boolean ret = true;
        try{
            String whereClause = "url=?";
            String[] whereArgs = {urlstr};
            // delete returns the number of rows removed; 0 gives false.
            int num = database.delete("download_info", whereClause, whereArgs);
            if(num <= 0)
                ret = false;
        } catch(Exception e){
            e.printStackTrace();
            ret = false;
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
        if(database != null){
            database.close();
            database = null;
        }
    }
    
}
