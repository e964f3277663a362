/*
 * Subclass that inflates the quote row layout into itself, assigns the three text fields and the
 * avatar view, and then applies the avatar placeholders. Each constructor registers the instance
 * with a private notifier. The first onFinishInflate inflates the layout and notifies that
 * notifier, which calls onViewChanged. create builds a row in code and calls onFinishInflate
 * itself, because the framework does not call it for a view built that way.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuotedListItemView_ extends QuotedListItemView implements OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public QuotedListItemView_(Context context) {
    super(context);
    registerNotifier();
  }

  public QuotedListItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    registerNotifier();
  }

  public QuotedListItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    registerNotifier();
  }

  public static QuotedListItemView create(Context context) {
    QuotedListItemView_ instance = new QuotedListItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  // Registers this view with its own notifier, then restores the previous one
  private void registerNotifier() {
    // Only the private notifier receives this registration; the earlier notifier is put back
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    price = (TextView)finder.findViewById(R.id.price);
    nick = (TextView)finder.findViewById(R.id.nick);
    status = (TextView)finder.findViewById(R.id.status);
    avatarImage = (CircleNetWorkImageView)finder.findViewById(R.id.avatarImage);
    // Must follow the lookup above, since it calls methods on avatarImage.
    setupAvatarPlaceholders();
  }

  @Override
  public void onFinishInflate() {
    // Keeps a repeated onFinishInflate call from inflating the layout a second time.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_quoted_list_item, this);
      notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
    }
    super.onFinishInflate();
  }

}
