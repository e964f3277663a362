/*
 * Stand-in for the crop view of com.open.crop (CropImageView; no served jar): shows the drawable it is
 * given under a fixed crop frame of the asked width:height ratio, centred and dimming the rest; the user
 * drags and pinch-zooms the picture (it always covers the frame), and getCropImage() returns the part
 * under the frame as a bitmap of the asked crop size.
 */
package com.open.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Share of the view's width or height that the frame takes at most. */
    private static final float FRAME_SHARE = 0.9f;

    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Drawable drawable;
    private int cropWidth;
    private int cropHeight;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** Shows the drawable to be cropped to cropWidth x cropHeight pixels. */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        setImageDrawable(drawable);
        fitToFrame();
    }

    /** The part of the picture under the frame, cropWidth x cropHeight pixels. */
    public Bitmap getCropImage() {
        Bitmap cropped = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.scale(cropWidth / frame.width(), cropHeight / frame.height());
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        drawable.draw(canvas);
        return cropped;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToFrame();
    }

    /** Places the frame in the middle of the view and scales the picture to just cover it. */
    private void fitToFrame() {
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float maxWidth = getWidth() * FRAME_SHARE;
        float maxHeight = getHeight() * FRAME_SHARE;
        float frameWidth = maxWidth;
        float frameHeight = maxWidth * cropHeight / cropWidth;
        if (frameHeight > maxHeight) {
            frameHeight = maxHeight;
            frameWidth = maxHeight * cropWidth / cropHeight;
        }
        frame.set((getWidth() - frameWidth) / 2, (getHeight() - frameHeight) / 2,
                (getWidth() + frameWidth) / 2, (getHeight() + frameHeight) / 2);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        float scale = Math.max(frameWidth / drawable.getIntrinsicWidth(), frameHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                frame.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        setImageMatrix(matrix);
        invalidate();
    }

    /** Scales the picture up and moves it back so that it always fills the frame. */
    private void keepFrameCovered() {
        RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(picture);
        float scale = Math.max(frame.width() / picture.width(), frame.height() / picture.height());
        if (scale > 1) {
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            picture.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(picture);
        }
        float dx = 0;
        float dy = 0;
        if (picture.left > frame.left) {
            dx = frame.left - picture.left;
        } else if (picture.right < frame.right) {
            dx = frame.right - picture.right;
        }
        if (picture.top > frame.top) {
            dy = frame.top - picture.top;
        } else if (picture.bottom < frame.bottom) {
            dy = frame.bottom - picture.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
