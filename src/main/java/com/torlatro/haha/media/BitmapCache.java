package com.torlatro.haha.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.Logger;

import java.lang.ref.WeakReference;

public class BitmapCache extends EvictingCache<Bitmap> {

	private static BitmapCache instance;

	public BitmapCache() {
		super(30);
	}

	/**
	 * Uses the smaller width and height ratio so both decoded sides stay at least as large as
	 * requested: 2000x1500 into 400x300 gives 5, and 300x200 into 400x300 gives 0, raised to 1.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;

		Logger.logWarn("ImageLoader", "outWidth" + outWidth + "outHeight"
				+ outHeight + "width" + reqWidth + "height" + reqHeight);

		// A zero size, as from a view that has not been laid out, decodes at full size.
		if (reqWidth == 0 || reqHeight == 0) {
			return 1;
		}

		int inSampleSize = Math.min(outWidth / reqWidth, outHeight / reqHeight);
		return Math.max(inSampleSize, 1);
	}

	private Bitmap decodeSampled(String path, int width, int height) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateSampleSize(options, width, height);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// Returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(path, options);
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	Bitmap loadBitmap(Context context, String url, int width, int height) {
		// A hit raises the entry's use count through get; on a miss only a decoded non-null bitmap
		// is cached.
		Bitmap bitmap = get(url);
		if (bitmap == null) {
			String filename = CacheDirs.buildFilePath(
					CacheDirs.getImageDir(context), url);
			bitmap = decodeSampled(filename, width, height);
			if (bitmap != null) {
				put(url, bitmap);
			}
		}
		return bitmap;
	}

	Bitmap loadFileBitmap(String url, int width, int height) {
		Bitmap bitmap = get(url);
		if (bitmap == null) {

			String filename = url.substring(
					"file://".length(), url.length());
			bitmap = decodeSampled(filename, width, height);
			put(url, bitmap);
		}
		return bitmap;

	}

	@Override
	public void clear() {
		cache.clear();
	}

	@Override
	protected void release(Bitmap bitmap) {
		// Evicted bitmaps are recycled, so callers must not keep drawing a bitmap after it leaves
		// the cache.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {

		/**
		 * A weak reference, so a pending task does not keep a discarded view alive.
		 */
		WeakReference<ImageView> viewRef;

		public LoadImageTask(ImageView view) {
			viewRef = new WeakReference<ImageView>(view);
		}

		/**
		 * Runs on the background thread; a view not yet measured gives size 0 and so a full-size
		 * decode.
		 */
		protected Bitmap loadInBackground(String... params) {

			ImageView view = viewRef.get();
			if (view == null) {
				return null;
			}

			String url = params[0];

			ResourceDownloader.getInstance().downloadAudioToCache(url);
			Bitmap bitmap = loadBitmap(view.getContext(), url, view.getWidth(),
					view.getHeight());

			return bitmap;

		}

		protected void showBitmap(Bitmap result) {

			// Runs on the UI thread and does nothing if decoding failed or the view was collected.
			ImageView view = viewRef.get();
			if (result == null || view == null) {
				return;
			}
			view.setImageBitmap(result);
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			return loadInBackground(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}

	}

	public void display(ImageView view, String url, int resId) {

		if (url.startsWith("file://")) {
			Bitmap localBitmap = loadFileBitmap(url, view.getWidth(),
					view.getHeight());
			if (localBitmap != null) {
				view.setImageBitmap(localBitmap);
			} else {
				view.setImageResource(resId);
			}
		} else {
			Bitmap bitmap = loadBitmap(view.getContext(), url, view.getWidth(),
					view.getHeight());
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				view.setImageResource(resId);
				// The placeholder shows until the task replaces it with the loaded bitmap.
				new LoadImageTask(view).execute(url);
			}
		}

	}
}
