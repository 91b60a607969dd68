package com.synevo.k;

import java.util.HashMap;

/**
 * One static map is shared by the whole process. Entries stay until they are removed or cleared.
 */
public class DataCacheCenter {

    //用于Fragment之间数据传递
    private static HashMap<String, Object> values = new HashMap<>();

    /**
     * 增加数据
     *
     * @param key  key不能重复
     * @param vlue object
     */
    public static void put(String key, Object vlue) {
        // Putting an existing key replaces its old value.
        values.put(key, vlue);
    }

    /**
     * 获取数据
     *
     * @param key key
     * @return object
     */
    public static Object get(String key) {
        return values.get(key);
    }

    /**
     * 移除数据
     *
     * @param key key
     */
    public static void remove(String key) {
        values.remove(key);
    }

    /**
     * 移除数据
     *
     * @param keys keys
     */
    public static void remove(String... keys) {
        for(String key:keys){
            values.remove(key);
        }
    }
    /**
     * 获取数据，获取完移除数据
     *
     * @param key key
     * @return object
     */
    public static Object get(String key, boolean isRemove) {
        // With isRemove true, a second call for the same key returns null.
        Object vlue = values.get(key);
        if (isRemove) {
            values.remove(key);
        }
        return vlue;
    }

    /**
     * 判断key是否存在
     *
     * @param key key
     * @return boolean
     */
    public static boolean isEmptyKey(String key) {
        // Returns true both for an absent key and for a key stored with a null value.
        return values.get(key) == null;
    }


    /**
     * 清空缓存数据
     */
    public static void clear() {
        values.clear();
    }
}
