/*
 * Defines the sys_static_data table of typed code entries, creating it on first open and dropping
 * and recreating it on any version change, so an upgrade discards every stored row. The
 * constructor passes no context or name and schema version 1.
 */
package com.zx.hwotc.config2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SysStaticDataDbHelper extends SQLiteOpenHelper {
	
	private static String dbName = "SysStaticData.db";

	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建表SQL
		String createTableSql = "CREATE TABLE IF NOT EXISTS sys_static_data ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
				"CODE_TYPE_ALIAS TEXT,"+
				"CODE_NAME TEXT,"+
				"CODE_TYPE TEXT,"+
				"CODE_DESC TEXT,"+
				"CODE_VALUE TEXT,"+
				"SORT_ID INTEGER );";
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String dropTableSql = "DROP TABLE IF EXISTS sys_static_data";
		db.execSQL(dropTableSql);
		onCreate(db);
	}

	protected SysStaticDataDbHelper() {
		super(null, null, 1, null);
	}

}
