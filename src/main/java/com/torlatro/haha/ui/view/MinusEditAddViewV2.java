/*
 * A number stepper, an EditText between a minus view and an add view, that keeps currentNum within
 * minNum and maxNum. Typed text arrives in onTextChanged and button presses in increase and
 * decrease. Both paths end in updateViews, which clamps the value, rewrites the text, toggles the
 * two buttons and reports the value to the OnValueChangeListener. The three child views are null
 * until a subclass assigns them, so any method that touches them needs that step done first.
 */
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

public class MinusEditAddViewV2 extends LinearLayout implements TextWatcher {

	/**
	 * Starts unbounded, so only minNum limits the value until setValues gives a real maximum.
	 */
	private int maxNum = Integer.MAX_VALUE;
	private int minNum = 1;
	private int currentNum;

	EditText numberEdit;
	
	View minusButton;
	View addButton;

	public MinusEditAddViewV2(Context context) {
		super(context);
	}

	public MinusEditAddViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MinusEditAddViewV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void updateViews() {
		// The watcher is detached so that setText does not call back into onTextChanged.
		numberEdit.removeTextChangedListener(this);
		// Example: with maxNum 5 and minNum 1, a currentNum of 9 becomes 5 and 0 becomes 1. When
		// maxNum is below minNum, the second check runs last and wins.
		if (currentNum >= maxNum) {
			currentNum = maxNum;
		}
		if (currentNum < minNum) {
			currentNum = minNum;
		}

		numberEdit.setText(String.valueOf(currentNum));
		if (!TextUtils.isEmpty(String.valueOf(currentNum))) {
			numberEdit.setSelection(String.valueOf(currentNum).length());
		}
		// Each button is disabled once the value reaches its bound. This overrides whatever
		// setEnabled set before.
		minusButton.setEnabled(currentNum > minNum);
		addButton.setEnabled(currentNum < maxNum);

		// Fires on every call, even when the clamped value is the same as before.
		if (valueChangeListener != null) {
			valueChangeListener.onValueChanged(currentNum);
		}

		numberEdit.addTextChangedListener(this);
	}

	void addTextWatcher() {
		numberEdit.addTextChangedListener(this);
	}

	void increase() {
		this.currentNum++;
		updateViews();
	}

	void decrease() {
		// This floor of 0 is separate from minNum; updateViews still raises the result to minNum.
		if (this.currentNum > 0) {
			this.currentNum--;
		}
		updateViews();
	}

	public int getCurrentNum() {
		return currentNum;
	}

	/**
	 * Only stores the limits and writes the text. Clamping, cursor placement and button states
	 * come from onTextChanged, which setText triggers while the watcher is attached. No values are
	 * checked here, so minNum above maxNum is accepted.
	 */
	public void setValues(boolean editable, final int currentNum,
			final int maxNum, final int minNum) {
		this.currentNum = currentNum;
		this.maxNum = maxNum;
		this.minNum = minNum;
		numberEdit.setEnabled(editable);
		numberEdit.setText("" + currentNum);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String sstring = s.toString().trim();
		// Clearing the field sets 0, which updateViews raises to minNum and writes back, so the
		// field does not stay empty.
		if (TextUtils.isEmpty(sstring)) {
			currentNum = 0;
			updateViews();
		} else {
			// Text with non-digit characters, such as a sign, is left as typed and causes no
			// update. Digits too large for an int, for example 9999999999, throw and are taken as
			// maxNum.
			if (TextUtils.isDigitsOnly(sstring)) {
				try {
					currentNum = Integer.parseInt(sstring);

				} catch (NumberFormatException e) {
					currentNum = maxNum;
				}
				updateViews();
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void setEnabled(boolean enabled) {
		// Enables or disables all three children regardless of the bounds. The next updateViews
		// sets the button states from the bounds again.
		super.setEnabled(enabled);
		numberEdit.setEnabled(enabled);
		addButton.setEnabled(enabled);
		minusButton.setEnabled(enabled);
	}

	public interface OnValueChangeListener {
		void onValueChanged(int value);
	}

	private OnValueChangeListener valueChangeListener;

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.valueChangeListener = listener;
	}
	
}
