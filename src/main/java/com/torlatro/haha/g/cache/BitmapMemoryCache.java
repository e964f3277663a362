/*
 * Keeps decoded bitmaps for Volley's ImageLoader in an LRU map keyed by URL, with sizes counted in
 * kilobytes.
 */
package com.torlatro.haha.g.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapMemoryCache extends LruCache<String,Bitmap> implements ImageLoader.ImageCache{

	public BitmapMemoryCache() {
        this(defaultCacheSize());
    }

	public BitmapMemoryCache(final int maxSize) {
        super(maxSize);
    }

    /**
     * 默认缓存大小
     */
    public static int defaultCacheSize() {
        // One eighth of the heap limit in KB, e.g. a 64 MB heap gives 8192 KB.
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }
	
	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		 put(key, bitmap);
		
	}
	
	@Override
	protected int sizeOf(String url, Bitmap value) {
		// Must use the same KB unit as the max size, or eviction would be off by a factor of 1024.
		return value.getRowBytes() * value.getHeight() / 1024;
	}
}
