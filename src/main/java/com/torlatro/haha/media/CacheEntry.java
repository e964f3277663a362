package com.torlatro.haha.media;

/**
 * Pairs a cached value with its read count, and setValue resets the count to zero like a fresh
 * insert.
 */
public class CacheEntry<T> {
	T value;
	int useCount;

	public CacheEntry(T value, int count) {
		this.value = value;
		this.useCount = count;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
		this.useCount = 0;
	}

	public int getUseCount() {
		return useCount;
	}

	public void incrementUseCount() {
		useCount++;
	}
}
