package com.torlatro.haha.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.torlatro.haha.R;

/**
 * 放一个自带标题与按钮的内容视图的对话框（哈哈码说明、下单提示、车主认证提示），
 * 窗口本身没有标题栏和背景
 */
public class TitledDialog extends Dialog {

	public TitledDialog(Context context) {
		super(context, R.style.HaHaDialog);
	}
}
