package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AccountItemView 的绑定类：填充 view_account_item 并取出其中的视图
 */
public final class InflatingAccountItemView extends AccountItemView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public InflatingAccountItemView(Context context) {
		super(context);
		init();
	}

	public InflatingAccountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public InflatingAccountItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static AccountItemView create(Context context) {
		InflatingAccountItemView instance = new InflatingAccountItemView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void init() {
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		descView = (TextView) finder.findViewById(R.id.acc_dtl_desc);
		timeView = (TextView) finder.findViewById(R.id.acc_dtl_time);
		amountView = (TextView) finder.findViewById(R.id.acc_dtl_amt);
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_account_item, this);
			notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
