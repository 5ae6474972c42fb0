/*
 * Wraps mymessage.db, whose total_message and read_message tables share one schema, to count,
 * insert, bulk-replace, look up and clear message rows. Each instance opens its own handle in the
 * constructor and keeps it until close() or finalize. No method catches database errors.
 */
package com.zx.hwotc.config2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.hwotc.bean.MessageContentItemBean;

import java.util.ArrayList;
import java.util.List;

/**消息数据库操作
 */
public class MessageDao {

    private MessageDbHelper helper = null;
    private SQLiteDatabase database = null;
    
    /**
     * 构造
     * @param context
     */
    public MessageDao(Context context){
        helper = new MessageDbHelper(context);
        database = helper.getReadableDatabase();
    }
    
    /**获取消息数量
     * @return 消息总数
     */
    public int countTotalMessages(){
        return countRows("total_message");
    }
    
    /**获取表记录数量
     * @param table_name 表名
     * @return 记录数量
     */
    public int countRows(String table_name){
        // Loads a cursor over every row just to take its count.
        Cursor cursor = database.query(table_name, null, null, null, null, null, null);  
        int sz = cursor.getCount();
        cursor.close();
        return sz;
    }
    
    /**插入消息
     * @param table_name 表名
     * @param bean 消息
     */
    public void insertMessage(String table_name, MessageContentItemBean bean){        
        ContentValues init_info_values = new ContentValues();
        init_info_values.put("smsId", bean.getSmsId());
        init_info_values.put("sendDate", bean.getSendDate());
        init_info_values.put("smsContent", bean.getSmsContent());
        init_info_values.put("smsType", bean.getSmsType());
        init_info_values.put("createDate", bean.getCreateDate());
        init_info_values.put("smsTypeName", bean.getSmsTypeName());
        
        // smsId is the primary key, so inserting an existing id adds nothing; insert reports that
        // by returning -1.
        database.insert(table_name, null, init_info_values);
    }
    
    /**更新消息信息
     * @param table_name 表名
     * @param beans 消息列表
     */
    public void replaceMessages(String table_name, List<MessageContentItemBean> beans){
        // ContentValues are built before the transaction starts, so bean reads happen outside it.
        ArrayList<ContentValues> values = new ArrayList<ContentValues>();
        
        ContentValues init_info_values = null;
        for(MessageContentItemBean bean : beans){
            init_info_values = new ContentValues();
            init_info_values.put("smsId", bean.getSmsId());
            init_info_values.put("sendDate", bean.getSendDate());
            init_info_values.put("smsContent", bean.getSmsContent());
            init_info_values.put("smsType", bean.getSmsType());
            init_info_values.put("createDate", bean.getCreateDate());
            init_info_values.put("smsTypeName", bean.getSmsTypeName());
            values.add(init_info_values);
        }
        
        // One transaction for the whole list. replace overwrites rows with the same smsId: beans
        // with ids 3 and 4 over a table holding 3 leave 3 updated and 4 added.
        database.beginTransaction();
        for (ContentValues value : values) {
            database.replace(table_name, null, value);
        }
        database.setTransactionSuccessful();
        database.endTransaction(); 
    }
    
    /**判断消息是否已读
     * @param smsId 消息Id
     * @return 已读返回true
     */
    public boolean existsMessage(long smsId){
        boolean ret = false;
        String[] params = new String[1];
        // The long is bound as text for the smsId=? clause.
        params[0] = smsId + "";
        Cursor cursor = database.query("read_message", null, "smsId=?", params, null, null, null);  
        if (cursor.getCount() > 0){
            ret = true;
        }
        cursor.close();
        return ret;
    }
    
    /**获取已读消息数量
     * @return 已读消息数量
     */
    public int countReadMessages(){
        return countRows("read_message");
    }
    
    /**清除表
     * @param table_name 表名
     */
    public void clearTable(String table_name){
        // SQL cannot bind a table name, so it is concatenated; the helpers below pass fixed names.
        String sql = "DELETE FROM " + table_name;
        database.execSQL(sql);
    }
    
    /**释放数据库
     */
    public void close(){
        if(database != null)
            database.close();        
    }
    
    /**清除已读消息表
     * 
     */
    public void clearReadMessages(){
        clearTable("read_message");
    }
    
    /**清除全部消息表
     * 
     */
    public void clearTotalMessages(){
        clearTable("total_message");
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
