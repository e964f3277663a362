/*
 * Concrete subclass of MinusEditAddView that inflates the stepper layout into itself and connects
 * its child views. Constructors register this object with a notifier owned by this view.
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged. onViewChanged
 * assigns the add, minus and number fields, sets click listeners on the two buttons and then hands
 * over to afterViews in the parent class.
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

public final class MinusEditAddView_ extends MinusEditAddView implements
		OnViewChangedListener {

	private boolean initialized_ = false;
	private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();

	public MinusEditAddView_(Context context) {
		super(context);
		injectDependencies();
	}

	public MinusEditAddView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		injectDependencies();
	}

	public MinusEditAddView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		injectDependencies();
	}

	private void injectDependencies() {
		// The static current notifier is replaced by viewHelper_ only for the registration call.
		// That places the listener in this view's notifier, and the earlier notifier is restored
		// right after.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		this.addButton = viewFinder.findViewById(R.id.add);
		this.minusButton = viewFinder.findViewById(R.id.minus);
		this.numberEdit = ((EditText) viewFinder.findViewById(R.id.number));
		View addClickView = viewFinder.findViewById(R.id.add);
		// Each click listener is set only when its view is found, so a layout without that id gets
		// no listener.
		if (addClickView != null) {
			addClickView
					.setOnClickListener(new MinusEditAddViewIncreaseClickListener(
							this));
		}
		View minusClickView = viewFinder.findViewById(R.id.minus);
		if (minusClickView != null) {
			minusClickView
					.setOnClickListener(new MinusEditAddViewDecreaseClickListener(
							this));
		}

		// Runs only after all three fields and both listeners are in place, so afterViews can rely
		// on them.
		afterViews();
	}

	@Override
	public void onFinishInflate() {
		// Guards against a second inflation if onFinishInflate is called again, for example both
		// by create-style code and by the framework.
		if (!this.initialized_) {
			this.initialized_ = true;
			inflate(getContext(), R.layout.view_minus_edit_add, this);
			this.viewHelper_.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
