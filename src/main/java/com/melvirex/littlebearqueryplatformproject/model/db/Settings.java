/*
 * Stores key/value settings in a "settings" table and keeps them in an in-memory cache. A cache
 * miss goes through the load callback: the first miss reads the whole table into the cache, and
 * later misses read a single key. setValue writes through a transaction and updates the cache only
 * after the write succeeds. The typed getters and setters turn booleans into "1"/"0" and parse
 * numbers from the stored strings.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import android.util.Pair;

import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统级别配置数据类
 */
public class Settings {

    /**
     * A zero-length array used only as a monitor. Both load paths and setValue hold it while a
     * SettingsDB is open, so this class never has two setting connections in use at once.
     */
    public static final Byte[] LOCK = new Byte[0];

    // 配置项缓存
    static Cache<String, String> cache = new Cache<String, String>(new Cache.CallBack<String, String>() {
        @Override
        public String load(String key) {
            // Example: on an empty cache, getString("USER_ID") loads every row first, then answers
            // from the cache, returning null if that key has no row.
            if (cache.size() == 0) { //初始加载随便一个配置项，全部加载到缓存里来
                Pair<String, ArrayList<String>> where = new Pair<String, ArrayList<String>>(" 1 = 1 ", null);
                Rows rows = null;
                synchronized (Settings.LOCK) {
                    SettingsDB settingsDB = null;
                    try {
                        settingsDB = new SettingsDB("settings");
                        rows = new Rows(settingsDB.queryRows(where, 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (settingsDB!=null) settingsDB.close();
                    }
                }
                // rows stays null when the query threw, so the lookup below returns null and
                // callers fall back to their default.
                if (rows!=null) { //存进缓存
                    for (Row row : rows) {
                        String k = row.getField("key");
                        String v = row.getField("value");
                        // Rows with a null key or value are skipped.
                        if (k != null && v != null)
                            cache.put(k, v);
                    }
                }
                return cache.get(key);
            }
            else { //直接从数据库读
                // After the bulk load, a miss reads one row by key rather than rescanning the
                // table.
                Pair<String, ArrayList<String>> where = new Pair<String, ArrayList<String>>("key=?", new ArrayList<String>());
                where.second.add(key);

                HashMap<String, String> row = null;
                synchronized (Settings.LOCK) {
                    SettingsDB settingsDB = null;
                    try {
                        settingsDB = new SettingsDB("settings");
                        row = settingsDB.queryRow(where);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (settingsDB!=null) settingsDB.close();
                    }
                }

                // A missing or empty row gives null, so getWithDefault supplies the default.
                return row!=null && row.size()>0?row.get("value"):null;
            }
        }

        @Override
        public HashMap<String, String> loadAll(String key) {
            return null;
        }

        @Override
        public void store(String key, String value)
        {

        }

        @Override
        public void onHit(String key, String value)
        {

        }
    }, 100);

    /**
     * 存储数据到数据库
     *
     * @param key
     * @param value
     * @return
     */
    public static int setValue(String key, Object value)
    {
        if (value == null)
            value = "";//如果为null则存空串

        // The comparison uses Object.equals against the stored string, so a non-String value such
        // as Integer 5 never equals "5" and is always written again.
        if (!value.equals (getWithDefault (key, null)))
        { //不一致作为覆盖，一致则不需要
            // The cache is updated only after the database write succeeds.
            boolean saved = false;
            HashMap<String, String> cv = new HashMap<String, String>();
            cv.put ("key", key);
            cv.put ("value", value.toString ());

            // saved is set only after setTransactionSuccessful returns, so the cache is left
            // unchanged if save or the commit call throws.
            synchronized (Settings.LOCK) {
                SettingsDB settingsDB = null;
                try {
                    settingsDB = new SettingsDB("settings", SettingsDB.WRITABLE);
                    settingsDB.beginTransaction();
                    settingsDB.save(cv, true);
                    settingsDB.setTransactionSuccessful();
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction runs only when the database was opened; it ends the
                    // transaction, which is rolled back unless it was marked successful.
                    if (settingsDB!=null) {
                        settingsDB.endTransaction();
                        settingsDB.close();
                    }
                }
            }
            if (saved)
                cache.put(key, value.toString ());
        }

        return 0;
    }

    /**
     * A Boolean is stored as "1"/"0", the form getBoolean reads.
     */
    public static int put(String key, Object value) {
        return setValue(key, value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value);
    }

    public static int putValue(String key, Object value) {
        return setValue(key, value);
    }

    /**
     * 查询配置项，没有则返回默认值
     *
     * @param key
     * @return
     */
    public static String getWithDefault(String key, String defval) {
        // A null result means no stored value, so the default is returned instead.
        String ret = cache.getOrLoad(key);
        return ret != null ? ret : defval;
    }

    public static boolean getBoolean(String key) {
        // Only the exact string "1" is true; a missing key defaults to "0" and gives false.
        return getWithDefault(key, "0").equals("1");
    }

    public static void setBoolean(String key, boolean value) {
        setValue(key, value?"1":"0");
    }

    public static void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public static String getString(String key) {
        // A missing key comes back as an empty string, never null.
        return getWithDefault(key, "");
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static int getInt(String key)
    {
        // 0 is the fallback passed to the parser for this key.
        return BearUtils.parseIntOrDefault (getString (key), 0);
    }

    public static long getLong(String key)
    {
        return BearUtils.parseLongOrDefault(getString(key), 0L);
    }

    public static void clearCache()
    {
        // Emptying the cache means the next lookup sees size 0 and reloads the whole table.
        cache.clear(); //清空配置
    }
}
