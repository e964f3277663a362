package com.torlatro.haha.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.HahaCode;

/**
 * 哈哈码列表的一项：标题、哈哈码、说明，以及未使用时的有效期或其余状态
 */
public class HahaCodeItemView extends LinearLayout {

	TextView titleView;

	TextView codeView;

	TextView descView;

	TextView statusView;

	private HahaCode hahaCode;

	public HahaCodeItemView(Context context) {
		super(context);
	}

	public HahaCodeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HahaCodeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void initLayout() {
		setOrientation(VERTICAL);
	}

	private void bindStatus() {
		if (hahaCode.getHaha_code_status() == 1) {
			statusView.setText("有效期至" + hahaCode.getHahaCodeExpireDate());
			statusView.setTextColor(getResources().getColor(R.color.haha_orange));
		} else {
			statusView.setText(hahaCode.getHahaCodeStatusString());
			statusView.setTextColor(getResources().getColor(R.color.text_color_grey3));
		}
	}

	public void setHahaCode(HahaCode hahaCode) {
		this.hahaCode = hahaCode;
		titleView.setText(hahaCode.getTitle());
		codeView.setText("哈哈码 " + hahaCode.getHaha_code());
		String desc = hahaCode.getHaha_code_desc();
		if (TextUtils.isEmpty(desc)) {
			descView.setVisibility(View.GONE);
		} else {
			descView.setVisibility(View.VISIBLE);
			descView.setText(desc);
		}
		bindStatus();
	}
}
