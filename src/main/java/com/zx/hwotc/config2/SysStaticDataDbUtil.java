/*
 * Wraps one shared read-write handle on SysStaticData.db in the app's files directory, through
 * which lists of code entries grouped by CODE_TYPE are stored and read. insertSysStaticInfos
 * writes all entries of one type and, only when none failed, records that type as prepared in
 * shared preferences. The query methods each select the rows of one CODE_TYPE and reshape them
 * into a list, map or sparse array; they return null on any exception, except isExistByType, which
 * returns false. The handle is closed in finalize.
 */
package com.zx.hwotc.config2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zx.hwotc.bean.SystemStaticInfo;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysStaticDataDbUtil {
	
	/**
	 * Single shared instance, created lazily by getInstance and never replaced afterwards.
	 */
	static SysStaticDataDbUtil instance = null;
	
	private SysStaticDataDbHelper dbHelper=null;
	
	private SQLiteDatabase database = null;
	
	private SharedPreferences preferences;
	
	private SysStaticDataDbUtil(Context context)
	{
		// The database file must already exist, since only OPEN_READWRITE is passed and not a
		// create flag; the path comes from AppUtils' context, not the one passed in.
		database = SQLiteDatabase.openDatabase(AppUtils.getContext().getFilesDir()+"/SysStaticData.db",null,SQLiteDatabase.OPEN_READWRITE);
		// Preferences come from the caller's context and hold the per-type prepared flags written
		// by insertSysStaticInfos.
		preferences = context.getSharedPreferences("hwotcShareperference", Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * Only the context of the first call is used; later calls return the same instance and ignore
	 * their argument.
	 */
	public static SysStaticDataDbUtil getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new SysStaticDataDbUtil(context);
		}
		
		return instance;
	}
	
	/**
	 * Inserts each entry under the given code type and returns how many inserts failed;
	 * CODE_TYPE_ALIAS is left unset. For example, 5 entries with one insert returning -1 return 1
	 * and leave the prepared flag unset.
	 */
	public int insertSysStaticInfos(List<SystemStaticInfo> infos,String codeType)
	{
		int failureCount = 0;
		for(SystemStaticInfo sysStaticInfo : infos)
		{
			// Starting at -1 makes an exception thrown before or during insert count as a failure,
			// just like an insert that returns -1.
			long result = -1;
			try
			{
				ContentValues iniValues = new ContentValues();
				iniValues.put("CODE_NAME", sysStaticInfo.getCodeName());
				iniValues.put("SORT_ID", sysStaticInfo.getSortId());
				iniValues.put("CODE_DESC", sysStaticInfo.getCodeDesc());
				iniValues.put("CODE_VALUE", sysStaticInfo.getCodeValue());
				iniValues.put("CODE_TYPE", codeType);
				
				result = database.insert("sys_static_data", null, iniValues);
				LogUtil.logDebug("SysStaticDataDbUtil", "insertNotifyInfos getCodeName :"+sysStaticInfo.getCodeDesc()+",insert result:"+result);
			}
			catch(Exception e)
			{
				LogUtil.logDebug("SysStaticDataDbUtil", "insertNotifyInfos Exception: "+e.getMessage());
			}
			finally
			{
				if(result==-1)
				{
					++failureCount;
				}
			}
		}
		LogUtil.logDebug("SysStaticDataDbUtil", "insertNotifyInfos count:"+failureCount);
		// An empty list also gives zero failures, so the type is flagged prepared even though no
		// rows were written.
		if(failureCount == 0)
		{
			
			SharedPreferences.Editor editor = preferences.edit();
			// The key joins the code type and a fixed suffix, so a type "PAY" is stored as
			// "PAYdataPrepared".
			editor.putBoolean(codeType+"dataPrepared", true);
			editor.commit();
		}
		
		return failureCount;
	}
	public boolean clearAll()
	{
		// Deleting with a null where clause removes every row; false means the table was already
		// empty.
		int result = database.delete("sys_static_data", null, null);
		
		return result > 0;
	}
	public boolean isExistByType(String codeType)
	{
		boolean result = false;
		LogUtil.logDebug("SysStaticDataDbUtil", "isExistInSysStaticDataByType");
		Cursor cursor=null;
		try
		{
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, "SORT_ID");
			// The SORT_ID ordering has no effect here, since only the row count is read.
			result = cursor.getCount()>0? true:false;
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
		
		LogUtil.logDebug("SysStaticDataDbUtil", "isExistInSysStaticDataByType result:"+result);
		return result;
	}
	
	public List<String> getNamesByType(String codeType)
	{
		Cursor cursor = null;
		List<String> result = new ArrayList<String>();
		try
		{
			// No ordering is given, so names come back in whatever order SQLite returns the rows.
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, null);
			while(cursor.moveToNext())
			{
				result.add(cursor.getString(cursor.getColumnIndex("CODE_NAME")));
			}
		}
		catch(Exception e)
		{
			// On error the caller gets null rather than a partly filled list.
			result = null;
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
	
	public Map<String,Integer> getNameIndexMap(String codeType)
	{
		Cursor cursor = null;
		Map<String,Integer> result = new HashMap<String,Integer>();
		try
		{
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, null);
			int index = 0;
			while(cursor.moveToNext())
			{
				// The index is the row's position in the cursor, not its SORT_ID; a repeated name
				// keeps its last position, so names A, B, A give A to 2 and B to 1.
				result.put(cursor.getString(cursor.getColumnIndex("CODE_NAME")),(Integer)index);
				index++;
			}
		}
		catch(Exception e)
		{
			result = null;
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
	
	public HashMap<String, String> getNameToValueMap(String codeType)
	{
		Cursor cursor = null;
		HashMap<String, String> result = new HashMap<String, String>();
		try
		{
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, null);
			while(cursor.moveToNext())
			{
				// When a CODE_NAME repeats, the value of the later row overwrites the earlier one.
				result.put(cursor.getString(cursor.getColumnIndex("CODE_NAME")), cursor.getString(cursor.getColumnIndex("CODE_VALUE")));
			}
		}
		catch(Exception e)
		{
			result = null;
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
	
	public HashMap<String, String> getValueToNameMap(String codeType)
	{
		Cursor cursor = null;
		HashMap<String, String> result = new HashMap<String, String>();
		try
		{
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, null);
			while(cursor.moveToNext())
			{
				String key = cursor.getString(cursor.getColumnIndex("CODE_NAME"));
				// Keys and values are swapped relative to getNameToValueMap, so a repeated
				// CODE_VALUE keeps the name of its last row.
				result.put(cursor.getString(cursor.getColumnIndex("CODE_VALUE")), key);
			}
		}
		catch(Exception e)
		{
			result = null;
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
	
	public HashMap<String, String> getValueToDescMap(String codeType)
	{
		Cursor cursor = null;
		HashMap<String, String> result = new HashMap<String, String>();
		try
		{
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, null);
			while(cursor.moveToNext())
			{
				// A repeated CODE_VALUE keeps the description of its last row.
				result.put(cursor.getString(cursor.getColumnIndex("CODE_VALUE")), cursor.getString(cursor.getColumnIndex("CODE_DESC")));
			}
		}
		catch(Exception e)
		{
			result = null;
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
	
	public SparseArray<String> getSortIdValueArray(String codeType)
	{
		Cursor cursor = null;
		SparseArray<String> result = new SparseArray<String>();
		try
		{
			cursor = database.query("sys_static_data", null, "CODE_TYPE=?", new String[]{String.valueOf(codeType)}, null, null, null);
			while(cursor.moveToNext())
			{
				// Rows arrive without ordering; SparseArray.append falls back to a normal put when
				// a key is not larger than the last one, so a repeated SORT_ID keeps the last
				// row's value.
				result.append(cursor.getInt(cursor.getColumnIndex("SORT_ID")), cursor.getString(cursor.getColumnIndex("CODE_VALUE")));
			}
		}
		catch(Exception e)
		{
			result = null;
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
	
	public boolean deleteByType(String codeType)
	{
		// Returns true only if at least one row was removed; the type's prepared flag in
		// preferences is left untouched.
		int deleteCount = database.delete("sys_static_data", "CODE_TYPE=?", new String[]{String.valueOf(codeType)});
		return deleteCount > 0;
	}
	
	@Override
	public void finalize()
	{
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Closes the shared handle when this object is collected, then clears the field so it is
		// not closed twice.
		if(database!=null)
		{
			database.close();
			database = null;
		}
	}
}
