/*
 * Checkable tab-like option with a title and an icon. The checked flag picks the text color, the
 * background and the icon's visibility, and refresh reapplies all three. toggle, setChecked and
 * every style setter call refresh, so they need the child views bound first. applyDefaults sets
 * the starting styles and hides the icon.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public class SelectRouteTypeView extends RelativeLayout implements Checkable {

	ImageView iconView;
	TextView titleView;

	private boolean checked;

	private int checkedBg;
	private int normalBg;
	private int checkedTextColor;
	private int normalTextColor;

	public SelectRouteTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SelectRouteTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectRouteTypeView(Context context) {
		super(context);
	}

	/**
	 * Called after each state or style change; isChecked is read for all three properties so they
	 * always agree.
	 */
	private void refresh() {
		titleView.setTextColor(isChecked() ? checkedTextColor : normalTextColor);
		setBackgroundResource(isChecked() ? checkedBg : normalBg);
		iconView.setVisibility(isChecked() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets the style fields without calling refresh, so the background stays unset until the first
	 * state or style change.
	 */
	void applyDefaults() {
		checkedBg = R.drawable.tab_bg_press;
		normalBg = R.drawable.tab_bg_nor;
		checkedTextColor = Color.parseColor("#ef683c");
		normalTextColor = Color.parseColor("#4d4d4d");
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setSingleLine();
		iconView.setVisibility(View.GONE);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		checked = !checked;
		refresh();
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		refresh();
	}

	public void setCheckedBg(int checkedBg) {
		this.checkedBg = checkedBg;
		refresh();
	}

	public void setCheckedTextColor(int checkedTextColor) {
		this.checkedTextColor = checkedTextColor;
		refresh();
	}

	public void setNormalBg(int normalBg) {
		this.normalBg = normalBg;
		refresh();
	}

	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
		refresh();
	}

	public void setText(String text) {
		titleView.setText(text);
	}
}
