package com.melvirex.littlebearqueryplatformproject.model.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 缓存类，需要实现回调接口的四个方法
 *
 */
public class Cache<K, V> {

    /** 定义锁对象 */
    public static final Byte[] LOCK = new Byte[0] ;
    /** 缓存数据的容量 */
    private int maxSize = 10;
    /** 释放缓存的负载因子 */
    float loadFactor = 0.5f;
    /** 缓存数据的容器 */
    Map<K, V> cache = new ConcurrentHashMap<K, V>() ;
    /** k的排序 */
    ArrayList<K> keyOrder = new ArrayList<K>() ;
    /** 回调函数 */
    CallBack<K, V> callBack ;


    /**
     * store runs for each entry dropped by remove or evict; load and loadAll run only on a
     * getOrLoad miss, onHit only on its hit.
     */
    public interface CallBack<K, V> {
        /**
         * load方法的作用：
         * 如果缓存中没有数据就调用当前方法获取数据，然后将数据存放到缓存中
         *
         * 从别外的地方加载此k对应的数
         * @param k
         * @return
         */
        public V load(K k) ;

        /**
         * store方法的作用：
         * 达到缓存容器上限后，回去调用当前方法，此时就需要开发者处理，就是需要去释放缓存中的数据
         *
         * 将此k、v存入到别外的地方
         * 当达到了负载因子（{@link Cache#loadFactor}）之后，回去释放<前excess个元素的最老数据/>
         * k 最老的数据的K
         * v 最老的数据的V
         */
        public void store(K k, V v) ;

        /**
         * 加载所有k、v数据
         * @param k
         * @return
         */
        public HashMap<K, V> loadAll(K k) ;

        /**
         * 当获取缓存中的数据成功时候，会响应此方法
         * @param k
         * @param v
         */
        public void onHit(K k, V v) ;
    }


    /**
     * size becomes maxSize; loadFactor stays 0.5, so eviction keeps about half of it.
     */
    public Cache(CallBack<K, V> callBack, int size) {
        this.callBack = callBack ;
        maxSize = size ;
    }


    public int size() {
        // LOCK is static, so every Cache instance waits on the same monitor, not just this one.
        synchronized (LOCK) {
            int result = cache.size() ;

            return result;
        }
    }

    /**
     * 判断是否包含此K的键值对
     * @param k
     * @return
     */
    boolean contains(K k) {
        // The map is a ConcurrentHashMap, so a null key throws NullPointerException here.
        return cache.containsKey(k);
    }

    /**
     * 获取K对应的数据，如果没有该K对应的数据，则直接返回NULL
     * @param k
     * @return
     */
    public V get(K k) {
        V result = null;
        // Unlike getOrLoad, this neither moves the key in keyOrder nor calls onHit.
        synchronized (LOCK) {
            //如果存在这个键的缓存数据
            if (contains(k)) {
                //获取对应的v
                result = cache.get(k);
            }
        }
        return result ;
    }

    /**
     * 相对于get(K k)多了一个从数据库查询的步骤
     *
     * @param k
     * @return
     */
    public V getOrLoad(K k) {
        V result = null ;
        synchronized (LOCK) {
            //如果存在
            if ( contains(k)) {
                //获取相关的数据
                result = cache.get(k) ;
            }

            if ( result != null ) {
                //将k标记为最新使用
                touch(k);
                // Null is never stored, so a null result always means a miss.
                callBack.onHit(k, result) ;
            }else {
                //没有从缓存中直接获取这个key、则会到数据库中去获取
                result = callBack.load(k) ;
                //将k对应的v存入缓存当中
                if (null != result){
                    put(k , result) ;
                }

                // Runs on every miss even when load found a value; each entry goes through put, so
                // it is ordered in keyOrder and can be evicted.
                HashMap<K,V> results = callBack.loadAll(k);
                //将指定加载出来的结果集加入到缓存当中去
                if (null != results) {
                    for (Map.Entry<K, V> entry : results.entrySet()) {
                        put(entry.getKey(), entry.getValue()) ;
                    }
                }

                // Reread so a value for k from loadAll wins over the one from load.
                if ( contains(k)) {
                    result = cache.get(k) ;
                }
            }
        }

        return result ;

    }

    /**
     * 将数据加入到内存中去,当加入一条数据的时候，需要将其存入到缓存中去
     * 同时将其，最新的数据
     * @param k
     * @param v
     */
    public int put(K k, V v) {
        //锁
        synchronized (LOCK) {
            //释放最老的maxSize*loadFactor
            if ( cache.size() > maxSize ) {
                //将最老的k、v数据释放掉
                evict() ;
            }

            //将数据放入当中
            cache.put(k, v) ;

            // Eviction runs before the insert and only when size exceeds maxSize, so the map can
            // hold maxSize + 1 entries.
            touch(k);
        }

        return 0 ;
    }

    /**
     * 释放指定K、V数据
     * @param k
     */
    public void remove(K k) {
        synchronized (LOCK) {
            //如果此K存在
            if ( contains(k)) {
                //将此比将要释放的k、v数据存入到别外的地方
                callBack.store(k, cache.get(k));
                //再将其从Map中移除
                keyOrder.remove(k) ;
                cache.remove(k) ;
            }
        }
    }

    /**
     * 清空缓存中的数据
     */
    public void clear() {
        synchronized (LOCK) {
            cache.clear();
            keyOrder.clear();
        }
    }

    /**
     * 将此k移到排序的最后（最新）
     * @param k
     */
    void touch(K k) {
        //如果排序当中存在此k
        if ( keyOrder.contains(k)) {
            keyOrder.remove(k) ;
        }
        // Index 0 is the least recently touched key, which evict drops first.
        keyOrder.add(k) ;
    }

    /**
     * 释放最老的排在最前面的数据，并且在释放的时候回去调用{@link Cache.CallBack#store(K, V)}方法，以方便开发者存数据
     * maxSize * loadFactor
     */
    void evict() {
        //释放最老的数据
        int excess = (int) (keyOrder.size() - maxSize * loadFactor);
        // maxSize 10, loadFactor 0.5, 11 ordered keys: excess = (int)(11 - 5.0) = 6 oldest
        // removed.
        while (excess > 0) {
            //触发将数据存储方法，然后将存入其它地方
            remove(keyOrder.get(0));
            excess --;
        }
    }

}
