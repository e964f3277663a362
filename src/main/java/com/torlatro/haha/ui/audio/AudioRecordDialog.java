package com.torlatro.haha.ui.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.media.AudioRecorder;

/**
 * 录音时浮在聊天界面上的提示框：显示音量和提示文字，最后几秒显示倒计时；
 * 手指上滑到取消区时提示“松开手指，取消发送”。
 * 音量和倒计时由录音线程回调（AudioRecorder.AmplitudeListener），这里转到主线程刷新。
 * 提示框不接收触摸，录音按钮上的手势不受影响。
 */
public class AudioRecordDialog extends DialogFragment implements AudioRecorder.AmplitudeListener {

	private static final String TIP_RECORDING = "手指上滑，取消发送";

	private static final String TIP_CANCEL = "松开手指，取消发送";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ProgressBar levelView;

	private TextView tipView;

	private int cancelState = 0;

	private int level = 0;

	/** 剩余秒数，-1 表示还没到倒计时 */
	private int countdown = -1;

	private OnRecordListener listener;

	public AudioRecordDialog() {
		setStyle(STYLE_NO_TITLE, 0);
	}

	public void setListener(OnRecordListener listener) {
		this.listener = listener;
	}

	/**
	 * @param cancelState 1 手指在取消区，0 正常录音
	 */
	public void setCancelState(int cancelState) {
		this.cancelState = cancelState;
		refreshTip();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_audio_record, container, false);
		levelView = (ProgressBar) view.findViewById(R.id.record_level);
		tipView = (TextView) view.findViewById(R.id.record_tip);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog() == null ? null : getDialog().getWindow();
		if (window != null) {
			window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		// 每次显示都是一段新的录音
		level = 0;
		countdown = -1;
		refreshLevel();
		refreshTip();
		if (listener != null) {
			listener.onRecord();
		}
	}

	@Override
	public void onDestroyView() {
		mainHandler.removeCallbacksAndMessages(null);
		levelView = null;
		tipView = null;
		super.onDestroyView();
	}

	@Override
	public void onLevel(final int level) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				AudioRecordDialog.this.level = level;
				refreshLevel();
			}
		});
	}

	@Override
	public void onCountdown(final int second) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				countdown = second;
				refreshTip();
			}
		});
	}

	private void refreshLevel() {
		if (levelView != null) {
			levelView.setProgress(level);
		}
	}

	private void refreshTip() {
		if (tipView == null) {
			return;
		}
		if (cancelState == 1) {
			tipView.setText(TIP_CANCEL);
		} else if (countdown >= 0) {
			tipView.setText("还可以说" + countdown + "秒");
		} else {
			tipView.setText(TIP_RECORDING);
		}
	}

	/**
	 * 提示框显示出来、录音开始时回调
	 */
	public interface OnRecordListener {
		void onRecord();
	}
}
