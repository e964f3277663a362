/*
 * Time picker that switches to 24-hour display in each of its constructors.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class TimePicker24Hours extends TimePicker {

	public TimePicker24Hours(Context context) {
		super(context);
		configure();
	}

	public TimePicker24Hours(Context context, AttributeSet attrs) {
		super(context, attrs);
		configure();
	}

	public TimePicker24Hours(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		configure();
	}

	/**
	 * Shared by all three constructors, so the mode holds however the view is created.
	 */
	private void configure() {
		this.setIs24HourView(true);
	}
}
