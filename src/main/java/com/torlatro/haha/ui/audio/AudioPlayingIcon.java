package com.torlatro.haha.ui.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音消息气泡里的喇叭图标：一个圆点加两道声波。
 * 播放时声波逐道亮起循环，停止后恢复为全部显示。
 * type 1 为对方发来的消息（气泡在左，声波朝右），type 2 为自己发出的消息（气泡在右，声波朝左）。
 */
public class AudioPlayingIcon extends View {

	private static final int WAVE_COUNT = 2;

	private static final long FRAME_INTERVAL = 300;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF arcRect = new RectF();

	private int type = 1;

	private boolean playing = false;

	/** 播放时当前亮起的声波道数，0 表示只显示圆点 */
	private int visibleWaves = WAVE_COUNT;

	private final Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			if (playing) {
				visibleWaves = (visibleWaves + 1) % (WAVE_COUNT + 1);
				invalidate();
				postDelayed(this, FRAME_INTERVAL);
			}
		}
	};

	public AudioPlayingIcon(Context context) {
		super(context);
		init();
	}

	public AudioPlayingIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AudioPlayingIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setStrokeCap(Paint.Cap.ROUND);
		applyTypeColor();
	}

	private void applyTypeColor() {
		if (type == 2) {
			paint.setColor(Color.WHITE);
		} else {
			paint.setColor(Color.parseColor("#666666"));
		}
	}

	public void setType(int type) {
		this.type = type;
		applyTypeColor();
		invalidate();
	}

	public boolean isPlaying() {
		return playing;
	}

	public void startPlaying() {
		removeCallbacks(frameRunnable);
		playing = true;
		visibleWaves = 0;
		invalidate();
		postDelayed(frameRunnable, FRAME_INTERVAL);
	}

	public void stopPlaying() {
		playing = false;
		removeCallbacks(frameRunnable);
		visibleWaves = WAVE_COUNT;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(frameRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defaultSize = (int) (getResources().getDisplayMetrics().density * 20 + 0.5f);
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
				resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float size = Math.min(width, height);
		if (size <= 0) {
			return;
		}
		float cy = getPaddingTop() + height / 2f;
		float stroke = size / 10f;
		float step = size / (WAVE_COUNT + 1.5f);
		// 右侧气泡的图标镜像绘制
		boolean mirrored = type == 2;
		float originX = mirrored ? getPaddingLeft() + width - stroke : getPaddingLeft() + stroke;
		float sweepStart = mirrored ? 135f : -45f;

		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(originX, cy, stroke, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		for (int i = 1; i <= visibleWaves; i++) {
			float radius = step * i;
			arcRect.set(originX - radius, cy - radius, originX + radius, cy + radius);
			canvas.drawArc(arcRect, sweepStart, 90f, false, paint);
		}
	}
}
