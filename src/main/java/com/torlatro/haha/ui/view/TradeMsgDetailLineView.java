/*
 * One dated line of a trade message with accept and cancel choices. setData binds an item and
 * shows its state. accept and cancel move between states, record the new state in the item and
 * report the previous state to an optional listener. Item state 0 shows accept chosen, 1 shows
 * cancel chosen and 2 shows neither. Child views must be bound before setData or a click.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.TradeMsgItem;
import com.torlatro.haha.util.DateUtils;

import java.util.Date;

public class TradeMsgDetailLineView extends LinearLayout {

	TextView timeInfoView;

	TextView cancelView;
	TextView acceptView;

	/**
	 * Starts as a placeholder item in state 0, so clicks work before setData.
	 */
	private TradeMsgItem.Item data;

	private int normalTextColor;
	private int horizontalPadding;
	private int drawablePadding;

	public TradeMsgDetailLineView(Context context) {
		this(context, null);
	}

	public TradeMsgDetailLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setMinimumHeight(dpToPx(32));
		setGravity(Gravity.CENTER_VERTICAL);

		data = new TradeMsgItem.Item();
		data.state = 0;

		normalTextColor = Color.parseColor("#7d7d7d");
		// Rounds dp to pixels: 4 dp at density 2.0 gives 8.5, which truncates to 8.
		horizontalPadding = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
		drawablePadding = (int) (9 * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Tapping accept switches it off when it is on (0 to 2) and on otherwise (1 or 2 to 0). The
	 * listener gets the state held before the tap.
	 */
	final void accept() {
		switch (data.state) {
		case 0:
			showNoneSelected();
			if (stateListener != null) {
				stateListener.onStateChanged(0, data);
			}
			break;
		case 1:
			showAcceptSelected();
			if (stateListener != null) {
				stateListener.onStateChanged(1, data);
			}
			break;
		case 2:
			showAcceptSelected();
			if (stateListener != null) {
				stateListener.onStateChanged(2, data);
			}
		default:
			break;
		}
	}
	
	/**
	 * Tapping cancel clears it when it is on (1 to 2) and selects it otherwise (0 or 2 to 1). The
	 * listener again receives the old state.
	 */
	final void cancel() {
		switch (data.state) {
		case 0:
			showCancelSelected();
			if (stateListener != null) {
				stateListener.onStateChanged(0, data);
			}
			break;
		case 1:
			showNoneSelected();
			if (stateListener != null) {
				stateListener.onStateChanged(1, data);
			}
			break;
		case 2:
			showCancelSelected();
			if (stateListener != null) {
				stateListener.onStateChanged(2, data);
			}
		default:
			break;
		}
	}
	
	private void showCancelSelected() {
		acceptView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked_r, 0, 0 ,0);
		acceptView.setBackgroundResource(R.drawable.bg_unchoice);
		acceptView.setTextColor(normalTextColor);
		cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_r, 0, 0, 0);
		cancelView.setBackgroundResource(R.drawable.bg_choice);
		cancelView.setTextColor(Color.WHITE);
		// setBackgroundResource can replace a view's padding with the new background's, so padding
		// and gravity are reapplied after each background change.
		applyPadding();
		if (data != null) {
			data.state = 1;
		}
	}

	private void showNoneSelected() {
		acceptView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked_r, 0, 0 ,0);
		acceptView.setBackgroundResource(R.drawable.bg_unchoice);
		acceptView.setTextColor(normalTextColor);
		cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked_r, 0, 0, 0);
		cancelView.setBackgroundResource(R.drawable.bg_unchoice);
		cancelView.setTextColor(normalTextColor);
		applyPadding();
		if (data != null) {
			data.state = 2;
		}
	}

	private void showAcceptSelected() {
		acceptView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_r, 0, 0 ,0);
		acceptView.setBackgroundResource(R.drawable.bg_choice);
		acceptView.setTextColor(Color.WHITE);
		cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked_r, 0, 0, 0);
		cancelView.setBackgroundResource(R.drawable.bg_unchoice);
		cancelView.setTextColor(normalTextColor);
		applyPadding();
		if (data != null) {
			data.state = 0;
		}
	}

	/**
	 * Left padding and drawable gap are applied to both choices so their icons line up.
	 */
	private void applyPadding() {
		acceptView.setPadding(horizontalPadding, 0, 0, 0);
		acceptView.setCompoundDrawablePadding(drawablePadding);
		acceptView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		cancelView.setPadding(horizontalPadding, 0, 0, 0);
		cancelView.setCompoundDrawablePadding(drawablePadding);
		cancelView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	}

	int dpToPx(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
	
	void bindClickListeners() {
		this.acceptView.setOnClickListener(new DetailLineAcceptClickListener(this));
		this.cancelView.setOnClickListener(new DetailLineCancelClickListener(this));
	}

	public void setData(TradeMsgItem.Item data) {
		this.data = data;
		// The item's date is in seconds; the 1000L factor gives milliseconds in long arithmetic.
		String timeInfo = DateUtils.formatDate(new Date(data.date * 1000L), "MM月dd日 EE");
		this.timeInfoView.setText(timeInfo);
		// Only repaints the current state. Unknown states leave the views as they were, and no
		// listener is called.
		switch (data.state) {
		case 0:
			showAcceptSelected();
			break;
		case 1:
			showCancelSelected();
			break;
		case 2:
			showNoneSelected();
			break;
		default:
			break;
		}
	}

	/**
	 * True only while the cancel choice is shown, that is state 1.
	 */
	public boolean isCancelled() {
		return data != null && data.state == 1;
	}
	
	public TradeMsgItem.Item getData(){
		return data;
	}

	public void setStateChangedListener(StateChangedListener listener) {
		this.stateListener = listener;
	}

	StateChangedListener stateListener;

	public static interface StateChangedListener {
		public void onStateChanged(int oldState, TradeMsgItem.Item item);
	}
}
