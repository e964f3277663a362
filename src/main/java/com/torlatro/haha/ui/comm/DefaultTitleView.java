package com.torlatro.haha.ui.comm;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

/**
 * @className: DefaultTitleView
 * @classDescription: 默认标题栏
 */
public final class DefaultTitleView extends TitleBarView implements
		a_2, b_2 {

	private boolean inflated = false;
	private final c_2 lifecycleHelper = new c_2();

	public DefaultTitleView(Context context) {
		super(context);
		registerHelper();

	}

	public static TitleBarView create(Context context) {
		DefaultTitleView instance = new DefaultTitleView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void registerHelper() {
		c_2 previousHelper = c_2.a(lifecycleHelper);
		c_2.a((b_2) this);
		c_2.a(previousHelper);
	}

	@Override
	public void a(a_2 source) {
		titleView = (TextView) source.findViewById(R.id.title);
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_default_title_view, this);
			lifecycleHelper.a((a_2) this);
		}
		super.onFinishInflate();
	}

}
