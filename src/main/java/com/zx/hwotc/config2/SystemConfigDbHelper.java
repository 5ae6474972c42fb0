/*
 * Defines the system_config_data table of named configuration values, creating it on first open
 * and dropping and recreating it on any version change, which discards stored rows. The
 * constructor passes no context or name and schema version 1.
 */
package com.zx.hwotc.config2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SystemConfigDbHelper extends SQLiteOpenHelper {
	
	private static String dbName = "SystemConfigData.db";

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTableSql = "CREATE TABLE IF NOT EXISTS system_config_data ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
				"cfgValue TEXT,"+
				"cfgName TEXT,"+
				"cfgRemark TEXT,"+
				"cfgSystem INTEGER,"+
				"cfgId LONG );";
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String dropTableSql = "DROP TABLE IF EXISTS system_config_data";
		db.execSQL(dropTableSql);
		onCreate(db);
	}

	protected SystemConfigDbHelper() {
		super(null, null, 1, null);
	}

}
