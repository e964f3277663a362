/*
 * Stores byte arrays in a DiskLruCache directory under the app's cache dir, one value per key. put
 * writes through an Editor and commits it, while get reads the whole entry into memory through a
 * Snapshot. If opening fails in the constructor, the exception is printed and the cache field
 * stays null.
 */
package com.torlatro.haha.g.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
	
	private com.jakewharton.disklrucache.DiskLruCache diskLruCache;
	private static int bufferSize = 8 * 1024;
	
	public DiskCache(Context context,String name,int maxSize){
		try {
			// App version 1 and one value per entry; maxSize is the byte limit DiskLruCache
			// enforces.
			this.diskLruCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheFile(context,name), 1, 1, maxSize);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	private File cacheFile(Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }
	
	private boolean writeBytes(byte[] bytes,com.jakewharton.disklrucache.DiskLruCache.Editor editor) throws IOException{
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0), bufferSize);
			out.write(bytes);
		} finally {
			 if (out != null) {
	                out.close();
	            }
		}
		
		return true;
		
	}
	
	
	public void put(String key,byte[] bytes){
		com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
		
		try {
			// DiskLruCache returns null while another edit of the same key is open, and in that
			// case the put is skipped.
			editor = diskLruCache.edit(key);
			if(editor != null){
				boolean result = writeBytes(bytes, editor);
				if(result){
					diskLruCache.flush();
					editor.commit();
				}else{
					editor.abort();
				}
			}
		} catch (IOException e) {
			// On a write error the edit is aborted so the half-written entry is discarded.
			if(editor != null){
				try {
					editor.abort();
				} catch (IOException e1) {
				}
			}
		}
		
	}
	
	public byte[] get(String key){
		byte[] b = null;
		com.jakewharton.disklrucache.DiskLruCache.Snapshot snapShot = null;
		try {
			snapShot = diskLruCache.get(key);
			if(snapShot == null){
				return b;
			}
			InputStream is = snapShot.getInputStream(0);
			if(is != null){
				BufferedInputStream bis = new BufferedInputStream(is, bufferSize);
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				// Copies in 1 KB chunks until read returns -1 at end of stream.
				while ((len = bis.read(buffer)) != -1) {
					os.write(buffer, 0, len);
				}
				b = os.toByteArray();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(snapShot != null){
				// Closing the snapshot releases its streams whether or not reading succeeded.
				snapShot.close();
			}
		}
		
		
		return b;
	}
	
}
