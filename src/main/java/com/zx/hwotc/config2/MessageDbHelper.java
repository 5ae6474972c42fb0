/*
 * Creates mymessage.db with total_message and read_message, two tables of identical schema keyed
 * by smsId, which MessageDao counts, fills and clears.
 */
package com.zx.hwotc.config2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**消息数据库类
 */
public class MessageDbHelper extends SQLiteOpenHelper {
    private static String dbName = "mymessage.db";
    private static int dbVersion = 1;

    private final String totalMessageTable = "total_message";
    private final String readMessageTable = "read_message";
    /**
     * Because smsId is the primary key, a row with an existing id is rejected by insert and
     * overwritten by replace; AUTOINCREMENT applies only when no smsId is given.
     */
    private final String createTotalTableSql = "CREATE TABLE IF NOT EXISTS total_message (smsId INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "sendDate TEXT,"
            + "smsContent TEXT,"
            + "smsType INTEGER,"
            + "createDate TEXT,"
            + "smsTypeName TEXT" + ")";
    private final String createReadTableSql = "CREATE TABLE IF NOT EXISTS read_message (smsId INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "sendDate TEXT,"
            + "smsContent TEXT,"
            + "smsType INTEGER,"
            + "createDate TEXT,"
            + "smsTypeName TEXT" + ")";

    public MessageDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTotalTableSql);
        db.execSQL(createReadTableSql);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade only re-runs the IF NOT EXISTS creates, so existing tables and rows are kept as
        // they are.
        if (newVersion > oldVersion) {
            db.execSQL(createTotalTableSql);
            db.execSQL(createReadTableSql);
        }
    }
    
}
