package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Account;
import com.torlatro.haha.util.MoneyFormatter;

import hirondelle.date4j.DateTime;

/**
 * 余额明细的一条收支：说明、时间、金额（收入记 +，支出记 -）
 */
public class AccountItemView extends RelativeLayout {

	TextView descView;

	TextView timeView;

	TextView amountView;

	private Account account;

	public AccountItemView(Context context) {
		super(context);
	}

	public AccountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccountItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void bindAmount() {
		double amount = account.getAcc_dtl_amt();
		if (amount >= 0) {
			amountView.setText("+" + MoneyFormatter.format(amount));
			amountView.setTextColor(getResources().getColor(R.color.haha_orange));
		} else {
			amountView.setText("-" + MoneyFormatter.format(-amount));
			amountView.setTextColor(getResources().getColor(R.color.text_color_grey1));
		}
	}

	private void bindTime() {
		String time = account.getAcc_dtl_time();
		if (time != null && DateTime.isParseable(time)) {
			time = new DateTime(time).format("YYYY-MM-DD hh:mm");
		}
		timeView.setText(time);
	}

	public void setAccount(Account account) {
		this.account = account;
		descView.setText(account.getAcc_dtl_desc());
		bindTime();
		bindAmount();
	}
}
