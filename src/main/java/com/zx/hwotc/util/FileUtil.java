/*
 * File helpers for the app's storage: appending text to a file, checking whether external storage
 * is mounted, and resolving named folders. getAppDirectory picks the "Hwotc" folder on external
 * storage when mounted, else the app cache directory, appends the subfolder name, and creates it
 * through ensureDir.
 */
package com.zx.hwotc.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil
{

    /**
     * Opens in append mode, so repeated calls add to the end and a missing file is created; write
     * or close failures are printed, not thrown.
     */
    public static void writeToFile(String content, String filePath)
    {
        FileWriter fw = null;
        try
        {
            File t_file = new File(filePath);
            fw = new FileWriter(t_file, true);
            fw.write(content);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fw != null)
            {
                try
                {
                    fw.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }
    }

    public static boolean isSdCardMounted()
    {
        String storageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(storageState);
    }

    /**
     * Returns true when the path is already a directory or mkdirs succeeds; if the path exists as
     * a plain file, mkdirs fails and false comes back.
     */
    public static boolean ensureDir(String dir)
    {
        LogUtil.logDebug("FileUtil", "dirPath:" + dir);
        boolean isExist = true;
        File f = new File(dir);
        if (!f.exists() || !f.isDirectory())
        {
            isExist = f.mkdirs();
        }
        return isExist;
    }

    /**
     * SD卡数据根目录
     */
    public static String getSdcardRootPath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Hwotc" + File.separator;
    }

    /**
     * 基准程序目录
     * 
     * @return 根据传入的路径，生成指定文件夹，若成功则返回该文件夹路径,否则返回null
     */
    public static String getAppDirectory(String dir)
    {
        // For "icon" on mounted storage this builds the external root + "Hwotc/icon/", with a
        // trailing separator, and returns null if that folder cannot be created.
        StringBuilder baseDir = new StringBuilder();
        if (isSdCardMounted())
        {
            baseDir.append(getSdcardRootPath());
        }
        else
        {
            baseDir.append(getCachePath());
        }
        baseDir.append(dir);
        baseDir.append(File.separator);
        String absoluteCachePath = baseDir.toString();
        boolean result = ensureDir(absoluteCachePath);
        if (!result)
        {
            return null;
        }
        else
        {
            return absoluteCachePath;
        }
    }

    /** App安装目录下的cache目录路径,写代码时注意,需要使用的时候才执行该方法 */
    public static String getCachePath()
    {
        File cacheDir = AppUtils.getContext().getCacheDir();
        if (cacheDir != null)
        {
            // Adds a trailing "/" so a folder name can be appended directly.
            return cacheDir.getAbsolutePath() + "/";
        }
        else
        {
            return null;
        }
    }

    public static String getIconDirectory()
    {
        return getAppDirectory("icon");
    }

}
