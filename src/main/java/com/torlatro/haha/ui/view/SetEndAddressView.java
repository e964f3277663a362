package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class SetEndAddressView extends RouteHistoryView implements n.a.a.a.a_2, n.a.a.a.b_2 {
	public SetEndAddressView(Context context) {
		super(context);
		init();
	}

	public static RouteHistoryView create(Context ctx) {
		SetEndAddressView m = new SetEndAddressView(ctx);
		m.onFinishInflate();
		return m;
	}

	private void init() {
		n.a.a.a.c_2 previousNotifier = n.a.a.a.c_2.a(viewNotifier);
		n.a.a.a.c_2.a((n.a.a.a.b_2) this);
		n.a.a.a.c_2.a(previousNotifier);
	}

	private final n.a.a.a.c_2 viewNotifier = new n.a.a.a.c_2();

	@Override
	public void a(n.a.a.a.a_2 hasViews) {
		info = (TextView) hasViews.findViewById(R.id.info);
		flagIcon = (ImageView) hasViews.findViewById(R.id.flagIcon);
		historyList = (LinearLayout) hasViews.findViewById(R.id.historyList);
		dragHint = hasViews.findViewById(R.id.dragHint);
		addressBlock = hasViews.findViewById(R.id.addressBlock);
		announceInfo = hasViews.findViewById(R.id.announceInfo);
		{
			View view = hasViews.findViewById(R.id.goGongLuePage);
			if (view != null) {
				view.setOnClickListener(new GoGongLueClickListener(this));
			}
		}
	}

	private boolean inflated = false;

	@Override
	public void onFinishInflate() {
		if (inflated) {
			;
		} else {
			inflated = true;
			inflate(getContext(), R.layout.view_set_end_address, this);
			viewNotifier.a((n.a.a.a.a_2) this);
		}
		super.onFinishInflate();
	}

}
