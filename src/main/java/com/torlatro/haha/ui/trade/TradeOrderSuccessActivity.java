/*
 * Confirmation screen after an order: it shows the trade id and, on OK or back, either closes with
 * a result through ActivityStack or opens the screen for the given action.
 */
package com.torlatro.haha.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.TextView;

import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.ActivityStack;

public class TradeOrderSuccessActivity extends BaseActionBarActivity {

	String tradeId;
	
	String action;
	
	TextView tradeIdText;
	
	@Override
	public void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowTitleEnabled(true);
		bar.setDisplayUseLogoEnabled(false);
		bar.setDisplayHomeAsUpEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
	}

	void initTipView(){
		setupActionBar();
		setTitle("预订成功");
		tradeIdText.setText("订单编号:"+tradeId);
	}
	
	void onOkClick(){
		// With no action, this screen closes and ActivityStack finishes its default entry with
		// RESULT_OK; otherwise an intent for the action is started with CLEAR_TOP.
		if(TextUtils.isEmpty(action)){
			finish();
			ActivityStack.getInstance().finishDefaultWithResult(Activity.RESULT_OK);
		}
		else{
			Intent i = new Intent(action);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onOkClick();
	}
	
}
