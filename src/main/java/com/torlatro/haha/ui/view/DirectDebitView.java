/*
 * Order form for a product: two MinusEditAddView steppers hold a price and a seat count, and a
 * text shows their product as the total. Confirming closes the form through DismissListener and
 * submits the order via OrderRequests. DirectDebitView_ binds the child views and sets up the
 * steppers after inflation.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.ui.order.OrderRequests;

public class DirectDebitView extends LinearLayout {

	MinusEditAddView priceEdit;
	TextView amountText;
	Button cancelButton;
	MinusEditAddView seatsEdit;

	private int productId;

	/**
	 * Needs amountText already bound, so call it only after inflation.
	 */
	public void setProductId(int productId) {
		this.productId = productId;
		refreshTotal();
	}

	private DismissListener dismissListener;

	public DirectDebitView(Context context) {
		super(context);
	}

	public DirectDebitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DirectDebitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void notifyDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	/**
	 * The listener is told to dismiss before the order is submitted. getContext must be a
	 * FragmentActivity, or the cast throws ClassCastException. The price is sent as a string and
	 * the seat count as read from the stepper.
	 */
	void confirmOrder() {

		if (dismissListener!=null) {
			dismissListener.onDismiss();
		}
		OrderRequests.submitOrder((FragmentActivity) getContext(), productId, String.valueOf(priceEdit.getCurrentNum()), seatsEdit.getCurrentNum());
	}

	public void setOnDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	void setupSteppers() {
		priceEdit.configure(true, 10, 10000, 0);
		priceEdit.setOnValueChangeListener(new PriceValueChangeListener(this));
		seatsEdit.configure(true, 1, 99, 1);
		seatsEdit.setOnValueChangeListener(new SeatsValueChangeListener(this));

	}

	private void refreshTotal() {
		updateAmountText();
	}

	private long computeTotal() {
		return priceEdit.getCurrentNum() * seatsEdit.getCurrentNum();
	}

	final void updateAmountText() {
		amountText.setText("总价: " + computeTotal());
	}

	public interface DismissListener {
		public void onDismiss();
	}
}
