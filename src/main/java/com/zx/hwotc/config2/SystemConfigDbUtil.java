/*
 * Wraps one shared read-write handle on SystemConfigData.db in the app's files directory for
 * storing and reading named configuration values. insertConfigs writes server configs but skips
 * every entry whose name contains "IOS", getConfigValue looks up one value by name, and
 * clearConfigs empties the table.
 */
package com.zx.hwotc.config2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zx.hwotc.bean.UpdateVersionConfigBean;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;

import java.util.List;

public class SystemConfigDbUtil {
	
	static SystemConfigDbUtil instance = null;
	
	private SystemConfigDbHelper dbHelper=null;
	
	private SQLiteDatabase database = null;
	
	/**
	 * The context argument is unused; the path comes from AppUtils' context, and the file must
	 * already exist because no create flag is passed.
	 */
	private SystemConfigDbUtil(Context context)
	{
		database =SQLiteDatabase.openDatabase(AppUtils.getContext().getFilesDir()+"/SystemConfigData.db",null,SQLiteDatabase.OPEN_READWRITE); 
	}
	
	/**
	 * Only the first call constructs the instance; later calls return it regardless of the context
	 * passed.
	 */
	public static SystemConfigDbUtil getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new SystemConfigDbUtil(context);
		}
		
		return instance;
	}
	
	public int insertConfigs(List<UpdateVersionConfigBean> infos)
	{
		int failureCount = 0;
		for(UpdateVersionConfigBean config : infos)
		{
			// Starting at 0 means only an insert returning -1 counts as a failure; an exception
			// leaves 0 and is not counted.
			long result = 0;
			// The match is case-sensitive, so names containing "ios" in lower case are still
			// stored.
			if(!config.getCfgName().contains("IOS"))
			{
				try
				{
					ContentValues iniValues = new ContentValues();
					iniValues.put("cfgId", config.getCfgId());
					iniValues.put("cfgName", config.getCfgName());
					iniValues.put("cfgRemark", config.getCfgRemark());
					iniValues.put("cfgSystem", config.getCfgSystem());
					iniValues.put("cfgValue", config.getCfgValue());
					result = database.insert("system_config_data", null, iniValues);
					LogUtil.logDebug("SystemConfigDataDbUtil", "insertCityDatas getName :"+config.getCfgName()+",insert result:"+result);
				}
				catch(Exception e)
				{
					LogUtil.logDebug("SystemConfigDataDbUtil", "insertNotifyInfos Exception: "+e.getMessage());
				}
				finally
				{
					if(result==-1)
					{
						++failureCount;
					}
				}
			}
		}
		return failureCount;
	}
	
	public String getConfigValue(String cfgName)
	{
		String result = "";
		Cursor cursor = null;
		try
		{
			cursor = database.query("system_config_data", null, "cfgName=?", new String[]{String.valueOf(cfgName)}, null, null,
					null);
			// Only the first matching row is read; if no row matches or the query fails, the empty
			// string is returned.
			if(cursor.moveToNext())
			{
				result = cursor.getString(cursor.getColumnIndex("cfgValue"));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return result;
	}
	
	public boolean clearConfigs()
	{
		int result = database.delete("system_config_data", null, null);
		
		// False means the table was already empty.
		return result > 0;
	}
	
	@Override
	public void finalize() 
	{
		// Nullifying the db instance
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(database!=null)
		{
			database.close();
		}
		database = null;
    }

}
