/*
 * Volley image callback for the full-size image in the fragment. It hides the progress bar,
 * stretches the image view, and shows the bitmap when it arrives. If loading fails, it shows the
 * fragment's small image instead.
 */
package com.torlatro.haha.ui.comm;

import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * @className: ImageViewFragmentLoadListener
 * @classDescription: 图片加载回调
 */
class ImageViewFragmentLoadListener implements
		ImageLoader.ImageListener {

	final ImageViewFragment fragment;

	ImageViewFragmentLoadListener(ImageViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// Volley calls this right away with isImmediate true and no bitmap when the image is not
		// cached. Returning keeps the progress bar showing until the real response arrives.
		if (isImmediate && response != null && response.getBitmap() == null) {
			return;
		}
		fragment.progressBar.setVisibility(View.GONE);
		if (response != null) {
			if (response.getBitmap() != null) {
				ViewGroup.LayoutParams params = fragment.imageView.getLayoutParams();
				// A full-size bitmap fills the whole area. Layout params are only changed when the
				// view already has them.
				if (params != null) {
					/**
					 * 数据位图加载完全（全尺寸）的时候，直接填充满整个区域吧
					 */
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
					fragment.imageView.setLayoutParams(params);
				}
				fragment.imageView.setImageBitmap(response.getBitmap());
			}
		}
		
		fragment.progressBar.setVisibility(View.GONE);
		// clearImage is called after every response that gets past the first check, including one
		// with no bitmap.
		fragment.clearImage();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.progressBar.setVisibility(View.GONE);
		// The fallback is only used while the small bitmap exists and has not been recycled, since
		// a recycled bitmap cannot be drawn.
		if (fragment.smallImage != null && !fragment.smallImage.isRecycled()) {
			fragment.imageView.setImageBitmap(fragment.smallImage);
		}
	}
}
