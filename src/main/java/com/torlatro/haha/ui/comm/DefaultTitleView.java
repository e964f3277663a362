/*
 * Title bar built in code that inflates its own layout and then binds the title text view through
 * the AndroidAnnotations view-changed notifier. The constructor registers this view with a private
 * notifier. Calling onFinishInflate inflates the layout once and then notifies that notifier,
 * which calls onViewChanged to set titleView. setTitle in the base class uses titleView, so it
 * must only be called after this has run.
 */
package com.torlatro.haha.ui.comm;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * @className: DefaultTitleView
 * @classDescription: 默认标题栏
 */
public final class DefaultTitleView extends TitleBarView implements
		OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

	public DefaultTitleView(Context context) {
		super(context);
		registerHelper();

	}

	/**
	 * Views made with new are not inflated from XML, so onFinishInflate is called here by hand to
	 * inflate the layout and bind titleView.
	 */
	public static TitleBarView create(Context context) {
		DefaultTitleView instance = new DefaultTitleView(context);
		instance.onFinishInflate();
		return instance;
	}

	private void registerHelper() {
		// The private notifier is swapped in just long enough to register this listener, then the
		// previous one is restored, so other views' registrations are untouched.
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
	}

	@Override
	public void onViewChanged(HasViews source) {
		titleView = (TextView) source.findViewById(R.id.title);
	}

	@Override
	public void onFinishInflate() {
		// The flag makes repeat calls skip inflation and binding, so the children are not added
		// twice.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_default_title_view, this);
			lifecycleHelper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
