package com.torlatro.haha.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @className: SimpleTextWatcher
 * @classDescription: 只关心部分回调的输入监听的基类，其余回调不处理
 */
public abstract class SimpleTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// 子类按需覆盖
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 子类按需覆盖
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 子类按需覆盖
	}
}
