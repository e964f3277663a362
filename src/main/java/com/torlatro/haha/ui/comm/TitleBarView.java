/*
 * Horizontal title bar base with a grey background, vertically centered children, and a minimum
 * height of 30 dp.
 */
package com.torlatro.haha.ui.comm;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

/**
 * @className: TitleBarView
 * @classDescription: 标题栏
 */
public class TitleBarView extends LinearLayout{
	
	TextView titleView;
	
	public TitleBarView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		
		// Converts 30 dp to pixels and rounds. For example, density 2.75 gives 82.5 + 0.5 = 83 px.
		setMinimumHeight((int)(getResources().getDisplayMetrics().density * 30 + .5f));
		
		setBackgroundColor(getResources().getColor(R.color.grey_lv4));
		setGravity(Gravity.CENTER_VERTICAL);
	}
	
	/**
	 * Needs titleView to be bound first; this class never sets it itself.
	 */
	public void setTitle(String title){
		titleView.setText(title);
	}
}
