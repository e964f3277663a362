/*
 * A white, vertical LinearLayout at least 45dp tall that holds two text lines. The text views are
 * bound by DoubleLineView_.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DoubleLineView extends LinearLayout {

	TextView firstLineView;
	
	TextView secondLineView;
	
	
	public DoubleLineView(Context context) {
		super(context);
		initView();
	}

	public DoubleLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}


	private void initView() {
		// Converts 45dp to pixels; at density 2.0 this is 90 px.
		int height = (int) (45*getResources().getDisplayMetrics().density);
		setMinimumHeight(height);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
	}
	
	/**
	 * Fails with a null view until the subclass has bound firstLineView after inflation.
	 */
	public void setFirstLine(String line){
		firstLineView.setText(line);
	}
	public void setSecondLine(String line){
		secondLineView.setText(line);
	}
	
}
