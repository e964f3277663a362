/*
 * Builds a ChatItemView that inflates its own row layout and binds the child view fields. The
 * constructor registers the view on a private OnViewChangedNotifier. onFinishInflate then inflates
 * item_chat_info into the view and notifies that notifier, which calls onViewChanged to look up
 * each child by id.
 */
package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatItemViewFactory extends ChatItemView implements OnViewChangedListener {

	private boolean inflated = false;

	private final OnViewChangedNotifier viewInjector;

	public ChatItemViewFactory(Context context) {
		super(context);
		viewInjector = new OnViewChangedNotifier();
		init();
	}

	public static ChatItemView create(Context context) {
		ChatItemViewFactory instance = new ChatItemViewFactory(context);
		// Nothing inflates this view from XML, so onFinishInflate is called by hand to inflate and
		// bind the children before the view is returned.
		instance.onFinishInflate();
		return instance;
	}

	private void init() {
		// register this view on its own notifier, then restore the previous one
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		numberView = (TextView) finder.findViewById(R.id.number);
		unreadImageView = (ImageView) finder.findViewById(R.id.unread_img);
		avatarView = (CircleNetWorkImageView) finder.findViewById(R.id.avatar);
		timeView = (TextView) finder.findViewById(R.id.time);
		nameView = (TextView) finder.findViewById(R.id.name);
		notNotifyIconView = (ImageView) finder.findViewById(R.id.icNotNotify);
		infoView = (TextView) finder.findViewById(R.id.info);
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second onFinishInflate call from inflating the layout again and adding
		// duplicate children.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.item_chat_info, this);
			viewInjector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
