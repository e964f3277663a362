/*
 * Rounds the corners of every non-null bitmap shown in this network image view. setImageBitmap
 * passes the bitmap to roundCornerBitmap, which uses the view's size and scale type to choose the
 * source region and the output size. drawRoundedBitmap then paints that region through a
 * rounded-rectangle mask into a new ARGB_8888 bitmap.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

public class RoundCornerNetWorkImageView extends NetworkImageView {
	public RoundCornerNetWorkImageView(Context context) {
		super(context);
	}

	public RoundCornerNetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundCornerNetWorkImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Starts from a transparent bitmap of the output size and keeps only the pixels that fall
	 * inside a rounded rectangle covering outTarget.
	 */
	private static Bitmap drawRoundedBitmap(Bitmap bmp, Rect outSource,
			Rect outTarget, int outPutWidth, int outPutHeight) {
		Bitmap output = Bitmap.createBitmap(outPutWidth, outPutHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xffff0000;
		final Paint paint = new Paint();
		final RectF rectF = new RectF(outTarget);
		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The radius follows the target width, so a 180 px wide target gets 10 px corners.
		float roundPx = (float) outTarget.width() / 18;
		paint.setXfermode(null);
		// The opaque round rectangle is the mask, and only its alpha matters. It must be drawn
		// before the SRC_IN bitmap, because SRC_IN keeps source pixels only where the canvas
		// already has alpha.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, outSource, rectF, paint);

		return output;
	}

	/**
	 * When the view has not been measured, its width or height is 0 and the source size is used
	 * instead. Each branch fixes the output so the corners land on the visible image edge.
	 */
	public static Bitmap roundCornerBitmap(Bitmap bmp, ImageView imageView) {
		final int srcWidth = bmp.getWidth();
		final int srcHeight = bmp.getHeight();

		int w = imageView.getWidth();
		int h = imageView.getHeight();
		int outPutWidth = w > 0 ? w : srcWidth;
		int outPutHeight = h > 0 ? h : srcHeight;

		Rect outSource;
		Rect outTarget;
		int valideWidth;
		int valideHeight;
		ScaleType scaleType = imageView.getScaleType();
		switch (scaleType) {
		case FIT_XY:
			outSource = new Rect(0, 0, srcWidth, srcHeight);
			outTarget = new Rect(0, 0, outPutWidth, outPutHeight);
			break;
		// Unscaled: cuts a centered window no larger than the view. A 400x300 source in a 200x200
		// view gives source rect (100,50,300,250) and a 200x200 output.
		case CENTER:
		case MATRIX: {
			valideWidth = Math.min(outPutWidth, srcWidth);
			valideHeight = Math.min(outPutHeight, srcHeight);
			int offfsetX = (srcWidth - valideWidth) / 2;
			int offfsetY = (srcHeight - valideHeight) / 2;
			outSource = new Rect(offfsetX, offfsetY, offfsetX + valideWidth,
					offfsetY + valideHeight);
			outTarget = new Rect(0, 0, valideWidth, valideHeight);
			outPutWidth = valideWidth;
			outPutHeight = valideHeight;
			break;
		}
		case CENTER_CROP: {
			float srcRatio = (float) srcWidth / (float) srcHeight;
			float outPutRatio = (float) outPutWidth / (float) outPutHeight;
			// the output is the cropped part of the source at source scale
			if (outPutRatio > srcRatio) {
				valideWidth = srcWidth;
				valideHeight = (int) (outPutHeight * ((float) srcWidth / outPutWidth));
				int offsetY = (srcHeight - valideHeight) / 2;
				outSource = new Rect(0, offsetY, valideWidth, offsetY
						+ valideHeight);
			} else {
				valideWidth = (int) ((float) srcHeight / outPutHeight * outPutWidth);
				valideHeight = srcHeight;
				int offsetX = (srcWidth - valideWidth) / 2;
				outSource = new Rect(offsetX, 0, offsetX + valideWidth,
						valideHeight);
			}

			outTarget = new Rect(0, 0, valideWidth, valideHeight);
			outPutWidth = valideWidth;
			outPutHeight = valideHeight;
			break;
		}
		// Never enlarges the source. A 400x300 source in a 200x200 view gives width 200, height
		// 300/(400/200) = 150 and target (0,25,200,175) on a 200x200 output.
		case CENTER_INSIDE: {
			float srcRatio = (float) srcWidth / (float) srcHeight;
			float outPutRatio = (float) outPutWidth / (float) outPutHeight;
			if (outPutRatio > srcRatio) {
				valideHeight = Math.min(outPutHeight, srcHeight);
				valideWidth = (int) (srcWidth / ((float) srcHeight / valideHeight));
			} else {
				valideWidth = Math.min(outPutWidth, srcWidth);
				valideHeight = (int) (srcHeight / ((float) srcWidth / valideWidth));
			}

			int offsetX = (outPutWidth - valideWidth) / 2;
			int offsetY = (outPutHeight - valideHeight) / 2;
			outSource = new Rect(0, 0, srcWidth, srcHeight);
			outTarget = new Rect(offsetX, offsetY, offsetX + valideWidth,
					offsetY + valideHeight);
			break;
		}

		// The output shrinks to the source's aspect ratio, so a 400x300 source in a 200x200 view
		// gives a 200x150 output.
		default: {
			float srcRatio = (float) srcWidth / (float) srcHeight;
			float outPutRatio = (float) outPutWidth / (float) outPutHeight;
			if (outPutRatio > srcRatio) {
				outPutWidth = (int) (srcWidth / ((float) srcHeight / outPutHeight));
			} else {
				outPutHeight = (int) (srcHeight / ((float) srcWidth / outPutWidth));
			}

			outSource = new Rect(0, 0, srcWidth, srcHeight);
			outTarget = new Rect(0, 0, outPutWidth, outPutHeight);
			break;
		}
		}

		try {
			Bitmap output = drawRoundedBitmap(bmp, outSource, outTarget,
					outPutWidth, outPutHeight);
			return output;
		} catch (OutOfMemoryError e) {
			return bmp;
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			super.setImageBitmap(roundCornerBitmap(bitmap, this));
		} else {
			super.setImageBitmap(null);
		}
	}
}
