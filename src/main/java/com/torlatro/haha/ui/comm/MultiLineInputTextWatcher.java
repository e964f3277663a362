/*
 * Text watcher that refreshes the activity's tip view on every text change.
 */
package com.torlatro.haha.ui.comm;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * @className: MultiLineInputTextWatcher
 * @classDescription: 内容改变回调
 */
class MultiLineInputTextWatcher extends SimpleTextWatcher {

	final MultiLineInputOnlyActivity activity;
	
	MultiLineInputTextWatcher(MultiLineInputOnlyActivity ac){
		this.activity = ac;
	}
	
	/**
	 * Runs on each change, so the tip tracks the current input as the user types.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.initTipView();
	}

}
