/*
 * Background scan that seeds a CacheFileManager from what is already on disk. It sums the file
 * sizes, counts the files and records each file's modification time as its last-use time, then
 * adds the totals to the manager's atomic counters instead of assigning them.
 */
package com.zx.hwotc.util;

import java.io.File;

class CacheScanTask
	implements Runnable
{

	// 所属的缓存文件管理器
	final CacheFileManager manager;

	CacheScanTask(CacheFileManager manager)
	{
		this.manager = manager;
	}

	// 任务：统计缓存目录中的文件个数、总大小和修改时间
	public void run()
	{
		// listFiles returns null when the directory can't be read, and then nothing is recorded.
		File files[] = manager.cacheDir.listFiles();
		// 若目录中的文件列表不为空
		if (files != null)
		{
			int totalSize = 0;
			int fileCount = 0;
			int length = files.length;
			for (int i = 0; i < length; i++)
			{
				File file = files[i];
				totalSize += manager.fileSize(file);
				fileCount++;
				manager.fileTimes.put(file, file.lastModified());// 记录文件的修改时间
			}
			manager.totalSize.addAndGet(totalSize);
			manager.fileCount.addAndGet(fileCount);
		}
	}
}
