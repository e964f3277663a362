/*
 * Concrete stepper that inflates its own layout and wires the child views declared in
 * MinusEditAddViewV2. Each constructor registers this object with a notifier owned by this view.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged.
 * onViewChanged assigns the button and edit fields, attaches click listeners and finally attaches
 * the text watcher, after which typed input and setValues drive updateViews.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MinusEditAddViewV2_ extends MinusEditAddViewV2 implements
		OnViewChangedListener {

	private boolean initialized_ = false;
	private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

	public MinusEditAddViewV2_(Context context) {
		super(context);
		injectDependencies();
	}

	public MinusEditAddViewV2_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies();
	}

	public MinusEditAddViewV2_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		injectDependencies();
	}

	private void injectDependencies() {
		// The static current notifier is swapped for viewHelper_ only while registering. The
		// listener therefore goes into this view's own notifier, and the previous notifier is put
		// back afterwards.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		this.addButton = viewFinder.findViewById(R.id.add);
		this.minusButton = viewFinder.findViewById(R.id.minus);
		this.numberEdit = ((EditText) viewFinder.findViewById(R.id.number));
		// A click listener is attached only when the view exists in the inflated layout; a missing
		// id leaves it without one.
		View minusClickView = viewFinder.findViewById(R.id.minus);
		if (minusClickView != null) {
			minusClickView
					.setOnClickListener(new MinusEditAddViewV2IncreaseClickListener(
							this));
		}
		View addClickView = viewFinder.findViewById(R.id.add);
		if (addClickView != null) {
			addClickView
					.setOnClickListener(new MinusEditAddViewV2DecreaseClickListener(
							this));
		}

		// Must come after numberEdit is assigned. From here on, setText calls reach onTextChanged
		// and are clamped.
		addTextWatcher();
	}

	@Override
	public void onFinishInflate() {
		// initialized_ stops a repeated onFinishInflate call from inflating the layout and
		// notifying a second time.
		if (!this.initialized_) {
			this.initialized_ = true;
			inflate(getContext(), R.layout.view_minus_edit_addv2, this);
			this.viewHelper_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
