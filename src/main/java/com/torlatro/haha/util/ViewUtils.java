/*
 * Gathers view helpers: status bar height lookup, bind icon choice, bitmap scaling that follows an
 * ImageView scale type, view capture, rows of network images trimmed to a container's width, text
 * spans, and a smart bar device check. Both image row methods use fitImageUrls to decide how many
 * images fit before any view is added.
 */
package com.torlatro.haha.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

	/**
	 * Reads the platform dimen "status_bar_height" by name and returns 0 when no such resource is
	 * found.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public static int getBindIconRes(Context context, String platform) {
		String Platform_Sina = context.getString(R.string.platform_sina);
		String Platform_TenCent = context.getString(R.string.platform_tencent);
		if (platform.equals(Platform_Sina)) {
			return R.drawable.ic_bind_sina_weibo;
		} else if (platform.equals(Platform_TenCent)) {
			return R.drawable.ic_bind_tencent_weibo;
		}
		// -1 marks a platform that matches neither string resource.
		return -1;
	}

	/**
	 * Renders bmp into a new ARGB_8888 bitmap sized as the view would show it under its scale
	 * type, drawing srcRect of the source into dstRect. A width or height of 0 or less falls back
	 * to the bitmap's own size.
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, ImageView imageView,
			int viewWidth, int viewHeight) {

		Bitmap bitmap;

		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();

		Rect srcRect;
		viewWidth = viewWidth > 0 ? viewWidth : bmpWidth;
		viewHeight = viewHeight > 0 ? viewHeight : bmpHeight;
		Rect dstRect;

		switch (imageView.getScaleType()) {

		case FIT_XY:
			srcRect = new Rect(0, 0, bmpWidth, bmpHeight);

			dstRect = new Rect(0, 0, viewWidth, viewHeight);
			break;

		case CENTER_INSIDE: {
			int scaledWidth;
			int scaledHeight;
			// Shrinks to fit and never enlarges. For a 200x100 view and a 400x400 bitmap, the
			// ratio 2 > 1, so scaledHeight = min(100, 400) = 100 and scaledWidth = 400 / (400/100)
			// = 100. With left = 50 and top = 0, dstRect is (50,0,150,100) in a 200x100 output.
			if ((float) viewWidth / viewHeight > (float) bmpWidth / bmpHeight) {
				scaledHeight = Math.min(viewHeight, bmpHeight);
				scaledWidth = (int) (bmpWidth / ((float) bmpHeight / scaledHeight));
			} else {
				scaledWidth = Math.min(viewWidth, bmpWidth);
				scaledHeight = (int) (bmpHeight / ((float) bmpWidth / scaledWidth));
			}

			// center the scaled bitmap inside the view area
			int left = (viewWidth - scaledWidth) / 2;
			int top = (viewHeight - scaledHeight) / 2;

			srcRect = new Rect(0, 0, bmpWidth, bmpHeight);

			dstRect = new Rect(left, top, scaledWidth + left, scaledHeight + top);
			break;
		}

		case CENTER_CROP:
			// The crop keeps the view's aspect ratio but the bitmap's resolution. For a 200x100
			// view and a 400x400 bitmap, temp = 100 * 400/200 = 200 and delta = 100, so srcRect is
			// (0,100,400,300) and the output is 400x200.
			if ((float) viewWidth / viewHeight > (float) bmpWidth / bmpHeight) {
				int temp = (int) (viewHeight * ((float) bmpWidth / viewWidth));

				int delta = (bmpHeight - temp) / 2;

				srcRect = new Rect(0, delta, bmpWidth, delta + temp);
				bmpHeight = temp;
				viewWidth = bmpWidth;
			} else {
				int temp = (int) (viewWidth * ((float) bmpHeight / viewHeight));

				int delta = (bmpWidth - temp) / 2;

				srcRect = new Rect(delta, 0, delta + temp, bmpHeight);
				viewWidth = temp;
			}

			dstRect = new Rect(0, 0, viewWidth, bmpHeight);
			viewHeight = bmpHeight;

			break;

		case FIT_CENTER:
		default:

			// One side is reduced to keep the bitmap's ratio, and the image may be enlarged. For a
			// 200x100 view and a 400x400 bitmap, viewWidth becomes 400 / (400/100) = 100, so the
			// output is 100x100.
			if ((float) viewWidth / viewHeight > (float) bmpWidth / bmpHeight) {

				viewWidth = (int) (bmpWidth / ((float) bmpHeight / viewHeight));
			} else {
				viewHeight = (int) (bmpHeight / ((float) bmpWidth / viewWidth));
			}

			srcRect = new Rect(0, 0, bmpWidth, bmpHeight);

			dstRect = new Rect(0, 0, viewWidth, viewHeight);

			break;

		case CENTER:
		case MATRIX:

			// No scaling: the centre of the bitmap, at most the view's size, is copied pixel for
			// pixel.
			viewWidth = viewWidth > bmpWidth ? bmpWidth : viewWidth;

			viewHeight = viewHeight > bmpHeight ? bmpHeight : viewHeight;

			int deltaX = (bmpWidth - viewWidth) / 2;

			int deltaY = (bmpHeight - viewHeight) / 2;

			srcRect = new Rect(deltaX, deltaY, deltaX + viewWidth, deltaY
					+ viewHeight);

			dstRect = new Rect(0, 0, viewWidth, viewHeight);

			break;

		}

		try {

			bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			canvas.drawBitmap(bmp, srcRect, dstRect, null);
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError the original bitmap is returned, so the result's size is not
			// guaranteed.
			bitmap = bmp;
		}
		return bitmap;
	}

	public static Bitmap captureView(View view) {
		// The drawing cache stays enabled after this call.
		view.setDrawingCacheEnabled(true);
		return view.getDrawingCache(true);
	}

	private static ArrayList<String> fitImageUrls(List<String> urls,
			int itemWidthDip, int marginLeftDip, int linearWidthPixel) {
		ArrayList<String> fitUrls = com.google.common.collect.Lists.newArrayList();
		for (String url : urls) {
			// Each url costs one item width, plus a margin unless it is the last in the list, and
			// the loop stops at the first url that does not fit. Width 300, item 80, margin 10 and
			// four urls leave 210, 120 and 30; then 30 - 80 < 0, so three urls are kept.
			linearWidthPixel = linearWidthPixel - itemWidthDip;
			if (urls.indexOf(url) != urls.size() - 1) {
				linearWidthPixel = linearWidthPixel - marginLeftDip;
			}
			if (linearWidthPixel < 0) {
				break;
			}
			fitUrls.add(url);
		}
		return fitUrls;
	}

	public static void showNetworkImages(Context context, ImageLoader mImageLoader,
			List<String> urls, LinearLayout container, int itemWidthDip,
			int marginLeftDip, int defaultIconResId) {
		container.removeAllViews();
		// Uses the measured width, so a container that has not been measured yet gives 0 and no
		// image is added.
		ArrayList<String> fitUrls = fitImageUrls(urls, itemWidthDip,
				marginLeftDip, container.getMeasuredWidth());
		if (fitUrls.isEmpty()) {
			return;
		}

		for (String url : fitUrls) {
			NetworkImageView uriImageView = new NetworkImageView(context);
			uriImageView.setDefaultImageResId(defaultIconResId);
			uriImageView.setErrorImageResId(defaultIconResId);
			uriImageView.setScaleType(ScaleType.FIT_XY);
			if (StringUtils.isValidUrl(url)) {
				uriImageView.setImageUrl(url, mImageLoader);
			} else {
				// A url that fails isValidUrl is replaced by null, so the default image resource
				// stays shown.
				uriImageView.setImageUrl(null, mImageLoader);
			}

			// LayoutParams take pixels, so the Dip-named values are used as pixels, the same unit
			// fitImageUrls compares with the measured width.
			LayoutParams lp = new LayoutParams(itemWidthDip, itemWidthDip);
			lp.setMargins(0, 0, marginLeftDip, 0);
			container.addView(uriImageView, lp);
		}
	}

	public static void showCircleImages(Context context, List<String> urls,
			LinearLayout container, int itemWidthDip, int marginLeftDip,
			int defaultIconResId) {

		container.removeAllViews();
		ArrayList<String> fitUrls = fitImageUrls(urls, itemWidthDip,
				marginLeftDip, container.getMeasuredWidth());
		// Same layout as showNetworkImages, but with circular views and the application's shared
		// ImageLoader.
		ImageLoader mImageLoader = HahaApplication.getInstance().getImageLoader();
		if (fitUrls.isEmpty()) {
			return;
		}
		for (String url : fitUrls) {
			CircleNetWorkImageView userAvatar = new CircleNetWorkImageView(
					context);
			userAvatar.setScaleType(ScaleType.FIT_XY);
			userAvatar.setDefaultImageResId(defaultIconResId);
			userAvatar.setErrorImageResId(defaultIconResId);

			if (StringUtils.isValidUrl(url)) {
				userAvatar.setImageUrl(url, mImageLoader);
			} else {
				userAvatar.setImageUrl(null, mImageLoader);
			}

			LayoutParams lp = new LayoutParams(itemWidthDip, itemWidthDip);
			lp.setMargins(0, 0, marginLeftDip, 0);

			container.addView(userAvatar, lp);
		}
	}

	public static void setSizeSpan(TextView textView, String text, int start,
			int end, float proportion) {
		SpannableString ss = new SpannableString(text);
		// SPAN_EXCLUSIVE_EXCLUSIVE covers start up to end, excluding end, and does not grow over
		// text inserted at either edge.
		ss.setSpan(new RelativeSizeSpan(proportion), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	public static void setColorSpan(TextView textView, String text, int start,
			int end, int color) {

		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(color), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(ss);
	}

	public static void setColorAndSizeSpan(TextView textView, String text,
			int start1, int end1, int color, int start2, int end2,
			float sizeProportion) {
		SpannableString ss = new SpannableString(text);
		// The colour and size ranges are set independently and may overlap.
		ss.setSpan(new ForegroundColorSpan(color), start1, end1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new RelativeSizeSpan(sizeProportion), start2, end2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	/**
	 * Calls a static hasSmartBar on Build by reflection; where that method is absent or fails,
	 * only the device name "mx2" counts as having a smart bar.
	 */
	public static boolean isSmartBarDevice() {
		boolean hasSmartBar;
		try {
			Class<?> c = Class.forName("android.os.Build");
			Method method = c.getMethod("hasSmartBar");
			hasSmartBar = ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {

			if (android.os.Build.DEVICE.equals("mx2"))
				hasSmartBar = true;
			else if (android.os.Build.DEVICE.equals("mx")
					|| android.os.Build.DEVICE.equals("m9"))
				hasSmartBar = false;
			else
				hasSmartBar = false;
		}
		return hasSmartBar;
	}
}
