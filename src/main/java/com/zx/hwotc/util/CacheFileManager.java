/*
 * Tracks the files of one cache directory: their count, their total bytes and each file's last-use
 * time. When a new file would exceed the count limit or the size limit, it evicts the least
 * recently used files. The counters start at zero and are filled in by a background CacheScanTask
 * started from the constructor, so early totals can miss files already on disk. TextCache calls
 * fileFor to name files, addFile after writing, touchFile on reads and remove on deletes.
 */
package com.zx.hwotc.util;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheFileManager
{
	protected File cacheDir;
	private final long sizeLimit;
	private final int countLimit;
	final AtomicLong totalSize;
	final AtomicInteger fileCount;
	/**
	 * Maps each file to its last-use time in ms and holds the eviction candidates. It is a
	 * synchronized map, so any iteration must lock it.
	 */
	final Map<File, Long> fileTimes;
	final TextCache owner;

	CacheFileManager(
		TextCache owner,
		File cacheDir,
		long sizeLimit,
		int countLimit)
	{
		this.owner = owner;
		this.cacheDir = cacheDir;
		this.sizeLimit = sizeLimit;
		this.countLimit = countLimit;
		fileTimes = Collections
			.synchronizedMap(new HashMap<File, Long>());
		totalSize = new AtomicLong();
		fileCount = new AtomicInteger();
		startScan();
	}

	/**
	 * 根据路径，touch文件，并更新时间（初始化文件）
	 */
	File touchFile(String path)
	{
		File file = fileFor(path);
		// 修改最后修改时间
		long now = System.currentTimeMillis();
		// Refreshing the time marks the file as recently used, so evictOldest picks other files
		// first.
		file.setLastModified(now);
		fileTimes.put(file, now);
		return file;
	}

	private void startScan()
	{
		Thread t = new Thread(new CacheScanTask(this));
		t.start();
	}

	void addFile(File file)
	{
		// 新增文件个数，若小于文件最大个数，不处理
		int count = fileCount.get();
		// Each round evicts the oldest file and lowers the count until one more file fits. For
		// example, a limit of 3 with 3 files evicts once, leaving 2 before the increment below.
		for (int i = count + 1; i > countLimit; i = fileCount.addAndGet(-1) + 1)
		{
			long freedSize = evictOldest();
			totalSize.addAndGet(-freedSize);
		}
		fileCount.addAndGet(1);
		// 文件大小+新增文件大小，大于最大文件总大小，清除最老文件，并重新设置文件大小
		long totalSize = fileSize(file);
		// Evicts the oldest files and subtracts each freed size from the running total until the
		// total plus the new file's size is within sizeLimit.
		for (long freedSize = this.totalSize.get(); freedSize
			+ totalSize > sizeLimit; freedSize = this.totalSize
			.addAndGet(-freedSize))
		{
			freedSize = evictOldest();
		}
		// 设置总文件大小
		this.totalSize.addAndGet(totalSize);
		// 修改时间
		long now = System.currentTimeMillis();
		file.setLastModified(now);
		fileTimes.put(file, now);
		return;
	}

	private long evictOldest()
	{
		// 若没有文件，返回0
		if (fileTimes.isEmpty())
			return 0;
		// 获取最老文件（最后修改时间最早）
		Set<Map.Entry<File, Long>> s = fileTimes.entrySet();
		long oldestTime = 0L;
		File oldestFile = null;
		// Iterating the entry set of a synchronizedMap needs a lock on the map itself.
		synchronized (fileTimes)
		{
			for (Map.Entry<File, Long> entry : s)
			{
				if (oldestFile == null)
				{
					oldestFile = entry.getKey();
					oldestTime = entry.getValue();
				}
				else
				{
					long time = entry.getValue();
					if (time < oldestTime)
					{
						oldestTime = time;
						oldestFile = entry.getKey();
					}
				}
			}
		}
		// 删除最老文件，若删除成功，返回删除文件大小
		long freedSize = fileSize(oldestFile);
		if (oldestFile.delete())
			fileTimes.remove(oldestFile);
		return freedSize;
	}

	long fileSize(File file)
	{
		return file.length();
	}

	File fileFor(String key)
	{
		// The file name is the decimal hashCode of the key, so keys with equal hash codes share
		// one file.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	final boolean remove(String key)
	{
		File mFile = fileFor(key);
		long size = fileSize(mFile);
		boolean removed = mFile.delete();
		// The counters change only when the delete succeeds.
		if (removed)
		{
			fileTimes.remove(mFile);
			fileCount.addAndGet(-1);
			totalSize.addAndGet(-size);
		}
		return removed;
	}
}
