/*
 * Copies a file from the app's assets into the internal files directory under the same name, and
 * skips the copy when a non-empty file is already there. The data moves in 1 KB chunks, and a
 * failed copy deletes the partial file so that a later call tries again.
 */
package com.zx.hwotc.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将数据库文件复制到手机系统的内存
 */
public class AssetCopier {
    public static boolean copyAssetIfMissing(String dbfilename) {
        boolean result = false;
        File file = new File(AppUtils.getContext().getFilesDir(), dbfilename);
        // An empty file counts as missing and is overwritten. The method returns true only when
        // this call copied the file, so an existing file gives false.
        if (file.exists() && file.length() > 0) {
            LogUtil.logDebug("AssertsUtil", "数据库文件已经释放到了手机系统，无需重复拷贝");

        } else {
            LogUtil.logDebug("AssertsUtil", "copyDB");
            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = AppUtils.getContext().getAssets().open(dbfilename);
                os = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.close();
                is.close();
                result = true;
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                closeQuietly(os);
                closeQuietly(is);
                // result is still false when the copy threw, so the half-written file is removed.
                if (!result) {
                    file.delete();
                }
            }
        }
        return result;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
