package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本地数据清除管理
 */
public class DataCleanManager {

    /**
     * 清除内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    /**
     * 清除本应用的缓存、数据库、SharedPreferences和files目录
     */
    public static void cleanApplicationData(Context context) {
        clearAllCache(context);
        deleteDirContent(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteDirContent(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
        deleteDirContent(context.getFilesDir());
    }

    // Deletes everything inside dir, keeping dir itself.
    private static void deleteDirContent(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                if (child.isDirectory()) {
                    deleteDirContent(child);
                }
                child.delete();
            }
        }
    }
}
