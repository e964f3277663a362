/*
 * Renders one withdrawal binding from a Record: setCashBind stores the record and the display
 * mode, then updateView picks the channel and account text by the record's place and shows a
 * marker for the record whose count is 1. The child view fields are left for the CashBindItemView_
 * subclass to bind after inflation.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.detail.Record;

public class CashBindItemView extends RelativeLayout {

	private Record cashBind;
	private boolean showSelected;

	ImageView selectedView;

	TextView defaultView;

	TextView accountView;

	TextView channelView;

	public CashBindItemView(Context context) {
		super(context);
	}

	public CashBindItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CashBindItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void updateView() {
		if(TextUtils.equals("支付宝", cashBind.place)){
			bindAlipay();
		}else{
			bindBankCard();
		}
		
		// count==1 marks the highlighted record, and showSelected only decides which marker it
		// gets. For example, showSelected false with count 1 shows defaultView and hides
		// selectedView, showSelected true swaps the two, and any other count hides both.
		if(!showSelected){
			defaultView.setVisibility(cashBind.count==1?VISIBLE:GONE);
			selectedView.setVisibility(GONE);
		}else{
			defaultView.setVisibility(GONE);
			selectedView.setVisibility(cashBind.count==1?VISIBLE:GONE);
		}
	}

	private void setChannelText(String channel) {
		channelView.setText(channel);
	}

	private void bindAlipay() {
		String account = "支付宝账号 " + cashBind.label;

		setChannelText("提现到 支付宝");
		setAccountText(account);
	}

	private void setAccountText(String account) {

		accountView.setText(account);

	}

	private void bindBankCard() {
		String account = "银行卡号 " + cashBind.label;

		setChannelText("提现到 银行卡");
		setAccountText(account);
	}

	public void setCashBind(Record cashBind,boolean showSelected) {
		this.cashBind = cashBind;
		this.showSelected =showSelected;
		updateView();
	}

	public Record getCashBind() {
		return cashBind;
	}

}
