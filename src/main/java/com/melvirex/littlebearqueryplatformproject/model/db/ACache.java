/*
 * Persists Serializable objects with Java serialization, one file per key under the app cache
 * directory. get returns one shared instance per directory path, so all callers use the same
 * locks. put writes an object, getAsObject reads it back or returns null, and clear deletes the
 * files; errors are printed, never thrown.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 文件缓存：每个key对应缓存目录下的一个文件，保存序列化的对象
 */
public class ACache {

    /**
     * Keyed by absolute directory path and guarded by the static synchronized get.
     */
    private static HashMap<String, ACache> instances = new HashMap<String, ACache>();

    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * 保存对象
     */
    public synchronized void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            // The directory may have been removed since construction, and FileOutputStream cannot
            // create it.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Truncates any earlier value for this key; a half-written file later reads back as
            // null.
            out = new ObjectOutputStream(new FileOutputStream(newFile(key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取对象，没有缓存或读取失败时返回null
     */
    public synchronized Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除全部缓存
     */
    public synchronized void clear() {
        // listFiles gives null when the directory is missing; the directory itself is kept.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // The key's hash names the file, so any key string is a valid file name.
    private File newFile(String key) {
        // For key "ab" the hashCode is 97*31+98 = 3105, so the file is "3105"; keys with equal
        // hash codes share one file.
        return new File(cacheDir, key.hashCode() + "");
    }
}
