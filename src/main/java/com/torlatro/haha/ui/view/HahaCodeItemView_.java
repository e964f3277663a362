package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HahaCodeItemView_ extends HahaCodeItemView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public HahaCodeItemView_(Context context) {
		super(context);
		init();
	}

	public HahaCodeItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HahaCodeItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static HahaCodeItemView create(Context context) {
		HahaCodeItemView_ instance = new HahaCodeItemView_(context);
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
		titleView = (TextView) finder.findViewById(R.id.hahacode_title);
		codeView = (TextView) finder.findViewById(R.id.hahacode_code);
		descView = (TextView) finder.findViewById(R.id.hahacode_desc);
		statusView = (TextView) finder.findViewById(R.id.hahacode_status);
		initLayout();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_hahacode_item, this);
			notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
