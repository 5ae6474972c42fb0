/*
 * Caches strings and JSON arrays as files in one directory, with size and count limits enforced by
 * a CacheFileManager. Instances are shared per absolute directory path and process id, so all
 * callers of one directory within a process use one manager. putString writes the text and then
 * reports the file so that old files can be evicted. getString reads it back, removes an expired
 * entry and strips any time header through CacheEntryCodec.
 */
package com.zx.hwotc.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class TextCache
{

	private CacheFileManager manager;
	/**
	 * The key is the absolute directory path plus "_" and the process id.
	 */
	private static Map<String, TextCache> cacheMap =
		new HashMap<String, TextCache>();

	/**
	 * 
	 * 创建缓存实例
	 * 参数1=父file，参数2=file最大size，参数3=file最大个数
	 */
	private TextCache(File cacheDir, long max_zise, int max_count)
	{
		// Throws only when the directory is missing and can't be created.
		if (!cacheDir.exists() && !cacheDir.mkdirs())
		{
			throw new RuntimeException("can't make dirs in "
				+ cacheDir.getAbsolutePath());
		}
		manager = new CacheFileManager(this, cacheDir, max_zise, max_count);
	}

	/**
	 * 获得指定目录、总大小上限和文件个数上限的实例，同一进程内按目录复用
	 */
	public static TextCache getInstance(
		File cacheDir,
		long max_zise,
		int max_count)
	{
		TextCache manager = cacheMap
			.get(cacheDir.getAbsoluteFile() + processKey());
		if (manager == null)
		{
			manager = new TextCache(cacheDir, max_zise, max_count);
			cacheMap.put(cacheDir.getAbsolutePath() + processKey(), manager);
		}
		return manager;
	}

	private static String processKey()
	{
		return "_" + android.os.Process.myPid();
	}

	/**
	 * 
	 * 获取默认实例
	 */
	public static TextCache getDefault(Context ctx)
	{
		return getNamed(ctx, "ACache");
	}
	/**
	 * 获取以name命名的实例
	 * @param ctx,name
	 * @return 以name命名的实例
	 */
	public static TextCache getNamed(Context ctx, String name)
	{
		// Allows 50,000,000 bytes in total and an Integer.MAX_VALUE file count.
		return getInstance(new File(ctx.getCacheDir(), name), 50 * 1000 * 1000,
			Integer.MAX_VALUE);
	}

	/**
	 * 根据cache_path，缓存Json数组
	 */
	public void putJSONArray(String cache_path, JSONArray jsonarray)
	{
		putString(cache_path, jsonarray.toString());
	}

	/**
	 * 根据cache_path，获取Json数组（根据路径加载）
	 */
	public JSONArray getJSONArray(String cache_path)
	{
		String json = getString(cache_path);
		JSONArray jsonarray = null;
		// Null or empty text yields null, and text that isn't a JSON array is logged and also
		// yields null.
		if (json != null && !"".equals(json))
			try
			{
				jsonarray = new JSONArray(json);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		return jsonarray;
	}
	/**
	 * 根据cache_path，获取本地的String
	 */
	public String getString(String cache_path)
	{
		BufferedReader reader = null;
		boolean expired = false;
		// Touching first records this entry as recently used, even before the read.
		File file = manager.touchFile(cache_path);
		if (file.exists())
		{
			try
			{
				reader = new BufferedReader(new FileReader(file));
				char[] buf = new char[1024];
				int n;
				StringBuilder sb = new StringBuilder();
				while ((n = reader.read(buf)) != -1)
				{
					sb.append(buf, 0, n);
				}
				String content = sb.toString();
				// Entries without a valid header never expire, so text stored by putString is
				// returned whole.
				if (CacheEntryCodec.isExpiredString(content))
				{
					expired = true;
				}
				else
				{
					// 去掉时间头后返回内容
					return CacheEntryCodec.stripHeader(content);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			// 过期后，删除文件
			if (expired)
			{
				// This runs after the reader is closed, so the file can be deleted.
				remove(cache_path);
			}
		}
		return null;
	}


	/**
	 * 根据cache_path，资源String保存到本地
	 */
	public void putString(String cache_path, String value)
	{
		File file = manager.fileFor(cache_path);
		BufferedWriter out = null;
		try
		{
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.flush();
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// Called in finally, so addFile counts the file and may evict older ones even when the
			// write threw.
			manager.addFile(file);
		}
	}

	/**
	 * 
	 * 根据cache_path，删除文件
	 */
	public boolean remove(String cache_path)
	{
		// Returns false when the file didn't exist or couldn't be deleted.
		return manager.remove(cache_path);
	}
}
