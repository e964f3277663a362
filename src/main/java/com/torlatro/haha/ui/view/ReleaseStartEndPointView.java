/*
 * A view holding start and end address texts, a points text, a divider and an icon, with fields
 * that its subclass assigns after inflation. The listener interface declares no methods, so the
 * setter only stores the reference.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReleaseStartEndPointView extends LinearLayout {

	TextView startAddr, endAddr, points;

	View devide_line;

	ImageView iconCycle;

	/**
	 * Null until setOnReleaseStartEndPointViewListener is called.
	 */
	private OnReleaseStartEndPointViewListener listener;

	public ReleaseStartEndPointView(Context context) {
		super(context);
	}

	public ReleaseStartEndPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
	public ReleaseStartEndPointView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnReleaseStartEndPointViewListener(
			OnReleaseStartEndPointViewListener listener) {
		this.listener = listener;
	}

	public interface OnReleaseStartEndPointViewListener {

	}

}
