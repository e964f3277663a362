/*
 * Drives a driver-verification dialog body. showStatus chooses one of three states: 0 shows the
 * unverified panel with an insurance note, 1 shows the in-review panel, and 2 shows the unverified
 * panel with a highlighted rejection reason. The stored state also decides which callback
 * notifyListener fires. The widget fields must be bound before showStatus is called.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DriverVerifyDialogView extends FrameLayout {

	TextView rejectText;
	TextView extraText;
	TextView contentText;

	Button okButton;
	Button cancelButton;
	View noVerifyView;
	View verifyingView;

	private String reason = "";

	// 认证状态，决定显示哪种提示
	private int state = 0;

	public DriverVerifyDialogView(Context context) {
		super(context);
	}

	public DriverVerifyDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DriverVerifyDialogView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Start and end indices come from the text length, so the last five characters stay
	 * highlighted even if the text changes.
	 */
	private void showInsuranceNote() {
		noVerifyView.setVisibility(View.VISIBLE);
		verifyingView.setVisibility(View.GONE);

		SpannableString spannableString = new SpannableString("同时，畅途出行将为审核通过的车主提供拼车意外险保证。");

		// 末尾五个字高亮
		spannableString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#fd642b")), spannableString.length() - 5, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		contentText.setText(spannableString);
	}

	/**
	 * Cancel is hidden and OK is relabelled; no other state here makes cancel visible again.
	 */
	private void showVerifying() {
		noVerifyView.setVisibility(View.GONE);
		verifyingView.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		okButton.setText("确定");
	}

	/**
	 * start is the index of %s, which is 6. For a four-character reason, the orange span covers
	 * 6..10. A null or empty reason becomes "", giving an empty span.
	 */
	private void showRejected() {
		verifyingView.setVisibility(View.GONE);
		noVerifyView.setVisibility(View.VISIBLE);

		String group = "认证被拒绝:%s";

		int start = group.indexOf("%s");
		reason = TextUtils.isEmpty(reason) ? "" : reason;
		int end = start + reason.length();

		String replaced = group.replaceFirst("%s", reason);

		SpannableString spannableString = new SpannableString(replaced);

		spannableString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#fd642b")),
				start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rejectText.setText(spannableString);

		okButton.setText("重新提交");
	}

	/**
	 * Always reports confirm, whatever the state.
	 */
	void notifyConfirm() {
		if (viewListener != null) {
			viewListener.onConfirm();
		}
	}

	/**
	 * Only state 1 (in review) maps to confirm; states 0, 2 and any other value report dismiss.
	 */
	void notifyListener() {
		if (viewListener != null) {
			if (state == 1) {
				viewListener.onConfirm();
			} else {
				viewListener.onDismiss();
			}
		}
	}

	/**
	 * An unknown status still stores state and reason but leaves every view unchanged.
	 */
	public void showStatus(int status, String reason) {
		this.state = status;
		this.reason = reason;
		switch (status) {
		case 0:
			showInsuranceNote();
			break;
		case 1:
			showVerifying();
			break;

		case 2:
			showRejected();
			break;
		default:
			break;
		}
	}

	public void setViewListener(VerifyListener viewListener) {
		this.viewListener = viewListener;
	}

	private VerifyListener viewListener;

	public interface VerifyListener {
		public void onConfirm();

		public void onDismiss();
	}

}
