/*
 * A Volley NetworkImageView that tries to mask each non-null bitmap given to setImageBitmap into a
 * circle before display. makeCircleBitmap maps the bitmap onto the view's size according to its
 * scale type, producing source and destination rectangles and an output size. drawCircle then
 * renders the source rectangle through a circular mask centered on the destination rectangle.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

public class CircleNetWorkImageView extends NetworkImageView{

	public CircleNetWorkImageView(Context context) {
		super(context);
	}

	public CircleNetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleNetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The mask is the first circle, of radius dst.width()/2, drawn on a transparent canvas. With
	 * SRC_IN, the later draws keep color only where the canvas already has alpha, so the bitmap
	 * shows inside that circle and everything outside it stays transparent.
	 */
	private static Bitmap drawCircle(Bitmap bitmap, Rect src, Rect dst, int dstWidth, int dstHeight) {
		Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final RectF dstRectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.RED);
		canvas.drawCircle(dst.centerX(), dst.centerY(), dst.width()/2, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		paint.setColor(Color.BLACK);
		canvas.drawCircle(dst.centerX(), dst.centerY(), dst.width()/2-4, paint);
		
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dstRectF, paint);

		return output;
	}

	public static Bitmap makeCircleBitmap(Bitmap bitmap, ImageView view) {

		int iw = bitmap.getWidth();
		int ih = bitmap.getHeight();
		int vw = view.getWidth();
		int vh = view.getHeight();

		int dstW;
		int dstH;
		// Before layout the view reports a size of 0, so the bitmap's own size is used instead.
		if (vw <= 0)
			vw = iw;
		if (vh <= 0)
			vh = ih;

		Rect src, dst;
		switch (view.getScaleType()) {
		case FIT_XY:
			src = new Rect(0, 0, iw, ih);
			dst = new Rect(0, 0, vw, vh);
			dstW = vw;
			dstH = vh;
			break;
		case MATRIX:
		case CENTER: {
			dstW = Math.min(vw, iw);
			dstH = Math.min(vh, ih);

			int x = (iw - dstW) / 2;
			int y = (ih - dstH) / 2;

			src = new Rect(x, y, x + dstW, y + dstH);
			dst = new Rect(0, 0, dstW, dstH);
		}
			break;
		case CENTER_CROP: {
			// Example: a 100x50 view and a 200x200 image give vRate 2 > iRate 1, so h = 50 *
			// 200/100 = 100 and y = 50. That makes src (0,50,200,150) and the output 200x100.
			float vRate = (float) vw / vh;
			float iRate = (float) iw / ih;
			int x = 0;
			int y = 0;
			int w = iw;
			int h = ih;
			if (vRate > iRate) {
				h = (int) (vh * ((float) w / vw));
				y = (ih - h) / 2;
			} else {
				w = (int) ((float) h / vh * vw);
				x = (iw - w) / 2;
			}
			src = new Rect(x, y, x + w, y + h);
			dst = new Rect(0, 0, w, h);
			dstW = w;
			dstH = h;
		}
			break;
		case CENTER_INSIDE:
			int x = 0, y = 0, w = vw, h = vh;

			float vRate = (float) vw / vh;
			float iRate = (float) iw / ih;

			if (vRate > iRate) {// 视图宽高比大于图片
				h = Math.min(vh, ih);
				w = (int) (iw / ((float) ih / h));
			} else {
				w = Math.min(vw, iw);
				h = (int) (ih / ((float) iw / w));
			}
			x = (vw - w) / 2;
			y = (vh - h) / 2;

			src = new Rect(0, 0, iw, ih);
			dst = new Rect(x, y, x + w, y + h);
			dstW = vw;
			dstH = vh;

			break;
		default: // FIT_CENTER||FIT_START||FIT_END
		{
			// These reuse vRate, iRate, w and h declared in the CENTER_INSIDE case, since all
			// cases share one scope. Example: a 100x50 view and a 200x200 image give w = 200 /
			// (200/50) = 50 and h = 50.
			vRate = (float) vw / vh;
			iRate = (float) iw / ih;

			if (vRate > iRate) {// 视图宽高比大于图片
				w = (int) (iw / ((float) ih / vh));
				h = vh;
			} else {
				h = (int) (ih / ((float) iw / vw));
				w = vw;
			}

			src = new Rect(0, 0, iw, ih);
			dst = new Rect(0, 0, w, h);
			dstW = w;
			dstH = h;
		}
			break;
		}

		// If the output bitmap can't be allocated, the unmasked original is returned.
		try{
		bitmap = drawCircle(bitmap, src, dst, dstW, dstH);
		}catch(OutOfMemoryError e){
			
		}
		return bitmap;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		
		if(bm!=null){
		super.setImageBitmap(makeCircleBitmap(bm, this));
		}else{
			super.setImageBitmap(null);
		}
	}
}
