/*
 * Row view for one address entry, made of a flag icon, an info text, a delete handle and top and
 * bottom vertical lines; each boolean setter maps true to VISIBLE and false to GONE, so a hidden
 * part frees its layout space.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class AddressItemView extends FrameLayout {

	public AddressItemView(Context context) {
		super(context);
	}

	/**
	 * These views are assigned by a subclass after inflation, and every setter below dereferences
	 * them, so each setter needs that binding first.
	 */
	ImageView flagIcon;

	TextView info;

	View deleteHandle, bottomVerticalLine, topVerticalLine;

	public void setBottomVerticalLineVisiable(boolean visiable) {
		bottomVerticalLine.setVisibility(visiable ? VISIBLE : GONE);
	}

	public void setDeleteHandleVisiable(boolean visiable) {
		deleteHandle.setVisibility(visiable ? VISIBLE : GONE);
	}

	public void setFlagIcon(int resId) {
		flagIcon.setImageResource(resId);
	}

	public void setInfoText(String text) {
		info.setText(text);
	}

	public void setInfoTextColor(int color) {
		info.setTextColor(color);
	}

	public void setTopVerticalLineVisiable(boolean visiable) {
		topVerticalLine.setVisibility(visiable ? VISIBLE : GONE);
	}

}
