package com.torlatro.haha.ui.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 聊天输入区的“按住说话”按钮。按下、滑动、松开的触摸事件整体交给监听者（输入区）处理录音，
 * 按钮自己只切换提示文字。
 */
public class TouchEventAudioButton extends Button {

	private static final String TEXT_NORMAL = "按住 说话";

	private static final String TEXT_PRESSED = "松开 结束";

	private OnTouchEventListener onTouchEventListener;

	public TouchEventAudioButton(Context context) {
		super(context);
		init();
	}

	public TouchEventAudioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TouchEventAudioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (TextUtils.isEmpty(getText())) {
			setText(TEXT_NORMAL);
		}
	}

	public void setOnTouchEventListener(OnTouchEventListener listener) {
		this.onTouchEventListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 录音期间手指可以上滑取消，不让外层滚动控件截走事件
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			setPressed(true);
			setText(TEXT_PRESSED);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			setText(TEXT_NORMAL);
			break;
		default:
			break;
		}
		if (onTouchEventListener != null) {
			onTouchEventListener.onRecordTouch(event);
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 录音按钮的触摸事件接收者
	 */
	public interface OnTouchEventListener {
		void onRecordTouch(MotionEvent event);
	}
}
