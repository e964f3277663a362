/*
 * Body of a trade confirmation dialog: it shows one of two tip strings depending on the long-route
 * flag, records a checkbox state and forwards ok and cancel to a VerifyListener. The checkbox
 * state is stored per user in preferences, under the user's id plus a fixed suffix.
 * shouldShowPrompt reads it back with false as the default. Child views and click wiring come from
 * DialogTradeVerifyView_.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.util.Preferences;
import com.torlatro.haha.util.SharedPrefs;

public class DialogTradeVerifyView extends FrameLayout {

	private boolean promptChecked;
	private boolean longRoute;
	TextView contentText;
	View cancelLayout;
	View okLayout;
	View lineView;

	Button okButton;
	Button cancelButton;

	private VerifyListener listener;
	public DialogTradeVerifyView(Context context) {
		super(context);
	}

	public DialogTradeVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialogTradeVerifyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static boolean shouldShowPrompt() {
		return Preferences
				.getBoolean(SharedPrefs.OwnUserConfig.getId() + "_key_trade_verify_prompt", false);
	}

	private void updateTipText() {
		if (longRoute) {
			contentText.setText(R.string.long_route_trade_verify_tip);
		} else {
			contentText.setText(R.string.trade_verify_tip);
		}
	}

	/**
	 * Only notifyCancel calls this, so the checkbox state is saved on the cancel path and not on
	 * ok.
	 */
	private void savePromptPref() {
		Preferences
				.putBoolean(SharedPrefs.OwnUserConfig.getId() + "_key_trade_verify_prompt", promptChecked);
	}

	void notifyOk() {
		// With no listener set, the tap does nothing.
		if (listener != null) {
			listener.onOk();
		}
	}

	void onPromptChecked(CompoundButton buttonView, boolean isChecked) {
		this.promptChecked = isChecked;
	}

	void notifyCancel() {
		savePromptPref();
		if (listener != null) {
			listener.onCancel();
		}
	}

	public void setHahaCode(HahaCode hahaCode) {
		updateTipText();
	}

	public void setHahaDialogViewListener(VerifyListener listener) {
		this.listener = listener;
	}


	public void setLongRoute(boolean isLongRoute) {
		longRoute = isLongRoute;
		updateTipText();
	}
	
	public interface VerifyListener {

		public void onOk();

		public void onCancel();

	}

}
