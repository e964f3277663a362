/*
 * A string-keyed cache of fixed capacity that evicts its least-read entry. get raises an entry's
 * count; when the cache is full, put scans for the lowest count, hands that value to the
 * subclass's release, removes it and inserts the new value with count 0.
 */
package com.torlatro.haha.media;

import com.torlatro.haha.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

public abstract class EvictingCache<T> {
	HashMap<String, CacheEntry<T>> cache;

	/**
	 * A non-positive capacity passed to the constructor leaves this at 30.
	 */
	private int capacity = 30;

	public EvictingCache(int capacity) {

		if (capacity > 0) {
			this.capacity = capacity;
		}

		cache = new HashMap<String, CacheEntry<T>>(this.capacity);
	}

	/**
	 * 找到访问次数最少的entry的key
	 * 
	 * @return ్最小的的CacheEntry的key
	 */
	private String findLeastUsedKey() {
		String keyString = "";

		if (cache == null || cache.size() < 1) {
			Logger.logWarn("ImageLoader", "map size is null");
			return keyString;
		}

		CacheEntry<T> leastUsedEntry = null;
		// Keeps the first entry of lowest count in hash order and stops at a zero count, since
		// nothing can be lower: with counts a:3, b:0, c:1 it picks b.
		for (String key : cache.keySet()) {

			CacheEntry<T> entry = cache.get(key);
			if (leastUsedEntry != null
					&& leastUsedEntry.getUseCount() <= entry.getUseCount()) {
				continue;
			}

			leastUsedEntry = entry;
			keyString = key;
			if (leastUsedEntry.getUseCount() == 0) {
				break;
			}
		}
		Logger.logWarn("ImageLoader", "keyString" + keyString);
		return keyString;
	}

	/**
	 * 通过key获取metadata
	 */
	protected T get(String key) {

		T result = null;
		if (cache.containsKey(key)) {
			CacheEntry<T> entry = cache.get(key);
			entry.incrementUseCount();
			Logger.logWarn("ImageLoader", "get cache" + key);
			result = entry.getValue();
		}
		return result;
	}

	/**
	 * Every value is released before the map is emptied.
	 */
	public void clear() {
		for (String key : cache.keySet()) {
			release(cache.get(key).getValue());
		}
		cache.clear();
	}

	protected abstract void release(T t);

	/**
	 * put一个entry
	 */
	protected void put(String key, T value) {

		if (cache.size() == capacity) {
			Logger.logWarn("ImageLoader", "map size:" + cache.size());
			String keyString = findLeastUsedKey();
			CacheEntry<T> entry = cache.get(keyString);
			release(entry.getValue());
			cache.remove(keyString);
			Logger.logWarn("ImageLoader", "ap size:" + cache.size());
		}
		// Re-putting an existing key replaces its entry and restarts its count at 0.
		cache.put(key, new CacheEntry<T>(value, 0));

	}

}
