package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class SetStartAddressView extends FlagInfoView implements n.a.a.a.a_2, n.a.a.a.b_2 {
	public SetStartAddressView(Context context) {
		super(context);
		init();
	}

	public static FlagInfoView create(Context ctx) {
		SetStartAddressView m = new SetStartAddressView(ctx);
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
		flagIcon = (ImageView) hasViews.findViewById(R.id.flagIcon);
		info = (TextView) hasViews.findViewById(R.id.info);
	}

	private boolean inflated = false;

	@Override
	public void onFinishInflate() {
		if (inflated) {
			;
		} else {
			inflated = true;
			inflate(getContext(), R.layout.view_set_start_address, this);
			viewNotifier.a((n.a.a.a.a_2) this);
		}
		super.onFinishInflate();
	}

}
