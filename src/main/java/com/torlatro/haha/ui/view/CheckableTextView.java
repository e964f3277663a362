/*
 * A single-line, centered, 12sp TextView that implements Checkable by swapping text color and
 * background drawable between a normal pair and a checked pair. setChecked and toggle apply the
 * pair, while the setters only replace the stored values.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.torlatro.haha.R;

public class CheckableTextView extends TextView implements Checkable {

	private boolean checked;

	private int normalBg;
	private int checkedBg;
	private int normalTextColor;
	private int checkedTextColor;

	public CheckableTextView(Context context) {
		super(context);
		initDefaults();
	}

	public CheckableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	/**
	 * Nothing is applied to the view here, so until setChecked or toggle first runs it keeps the
	 * text color and background from XML or the theme.
	 */
	private void initDefaults() {
		normalBg = R.drawable.rect_grey_stroke;
		checkedBg = R.drawable.rect_blue_fill;

		normalTextColor = getResources().getColor(R.color.grey_add_middle_point);
		checkedTextColor = getResources().getColor(R.color.white_add_middle_point);

		setSingleLine();
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (this.checked) {
			setTextColor(checkedTextColor);
			setBackgroundResource(checkedBg);
		} else {
			setTextColor(normalTextColor);
			setBackgroundResource(normalBg);
		}
	}

	/**
	 * invalidate only redraws. The new value shows after the next setChecked or toggle, since only
	 * setChecked calls setBackgroundResource and setTextColor.
	 */
	public void setCheckedBg(int checkedBg) {
		this.checkedBg = checkedBg;
		invalidate();
	}

	public void setCheckedTextColor(int checkedTextColor) {
		this.checkedTextColor = checkedTextColor;
		invalidate();
	}

	public void setNormalBg(int normalBg) {
		this.normalBg = normalBg;
		invalidate();
	}

	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
		invalidate();
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
