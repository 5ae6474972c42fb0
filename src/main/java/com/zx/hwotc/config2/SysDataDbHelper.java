/*
 * Defines the city_data schema (_id, pId, id, name, type, areaCode) that the region lookups query.
 * The constructor is protected and passes a null context, and onUpgrade drops and recreates the
 * table, losing its rows.
 */
package com.zx.hwotc.config2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**表操作帮助类:系统静态数据(省市区表)
 */
public class SysDataDbHelper extends SQLiteOpenHelper {
    private static String dbName = "SysStaticData.db";
    
    protected SysDataDbHelper() {
        super(null, dbName, null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS city_data ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pId INTEGER,id INTEGER,name TEXT,type TEXT,areaCode TEXT" + " );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS city_data");
        onCreate(db);
    }
}
