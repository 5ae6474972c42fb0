/*
 * Creates download.db at version 1 with the download_info table that DownloadDao reads and writes:
 * one row per thread, holding start, end and completed byte positions and the URL.
 */
package com.zx.hwotc.config2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**系统下载相关数据库操作
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    private static String dbName = "download.db";

    public DownloadDbHelper(Context context) {  
        super(context, dbName, null,1);  
    }  

    @Override  
    public void onCreate(SQLiteDatabase db) {  
        db.execSQL("CREATE TABLE IF NOT EXISTS download_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "thread_id INTEGER,start_pos INTEGER,end_pos INTEGER,compelete_size INTEGER,url TEXT" 
                + " );");  
    }  

    @Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {  
        // Any upgrade drops the table, discarding all saved progress.
        db.execSQL("DROP TABLE IF EXISTS download_info" );  
        onCreate(db);  
    }    

}
