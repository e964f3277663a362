package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 减号、数字输入框、加号：在最小值与最大值之间选一个数（座位数、单价、发放张数）
 */
public class MinusEditAddView extends LinearLayout implements TextWatcher {

	private int maxNum = Integer.MAX_VALUE;
	private int minNum = 0;
	private int currentNum;

	EditText numberEdit;

	View minusButton;
	View addButton;

	private OnValueChangeListener valueChangeListener;

	public MinusEditAddView(Context context) {
		super(context);
	}

	public MinusEditAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MinusEditAddView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void afterViews() {
		numberEdit.addTextChangedListener(this);
		updateViews();
	}

	private void updateViews() {
		// setText 不能再回调到 onTextChanged
		numberEdit.removeTextChangedListener(this);
		if (currentNum > maxNum) {
			currentNum = maxNum;
		}
		if (currentNum < minNum) {
			currentNum = minNum;
		}

		String text = String.valueOf(currentNum);
		numberEdit.setText(text);
		numberEdit.setSelection(text.length());
		if (isEnabled()) {
			minusButton.setEnabled(currentNum > minNum);
			addButton.setEnabled(currentNum < maxNum);
		}

		if (valueChangeListener != null) {
			valueChangeListener.onValueChange(currentNum);
		}

		numberEdit.addTextChangedListener(this);
	}

	void increase() {
		if (currentNum < maxNum) {
			currentNum++;
		}
		updateViews();
	}

	void decrease() {
		if (currentNum > minNum) {
			currentNum--;
		}
		updateViews();
	}

	public int getCurrentNum() {
		return currentNum;
	}

	/**
	 * @param editable 是否可以修改
	 * @param currentNum 当前值
	 * @param maxNum 最大值
	 * @param minNum 最小值
	 */
	public void configure(boolean editable, int currentNum, int maxNum, int minNum) {
		this.currentNum = currentNum;
		this.maxNum = maxNum;
		this.minNum = minNum;
		setEnabled(editable);
		updateViews();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		numberEdit.setEnabled(enabled);
		addButton.setEnabled(enabled && currentNum < maxNum);
		minusButton.setEnabled(enabled && currentNum > minNum);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString().trim();
		if (TextUtils.isEmpty(text)) {
			currentNum = minNum;
			updateViews();
		} else if (TextUtils.isDigitsOnly(text)) {
			try {
				currentNum = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				currentNum = maxNum;
			}
			updateViews();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public interface OnValueChangeListener {
		void onValueChange(int value);
	}

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.valueChangeListener = listener;
	}
}
