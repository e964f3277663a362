/*
 * Subclass that inflates the group selection layout into itself, assigns the row container, and
 * routes clicks on the select view to a listener holding this instance. Its init runs in both
 * constructors, registering with a private notifier and reading the row padding, so the padding is
 * ready before any row is built. The first onFinishInflate inflates the layout and notifies the
 * notifier, which calls onViewChanged and then the empty onViewsBound hook.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseSelectGroupView_ extends ReleaseSelectGroupView implements OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public ReleaseSelectGroupView_(Context context) {
    super(context);
    init();
  }

  public ReleaseSelectGroupView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  // Registers this view with its own notifier and loads the padding resource
  private void init() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getDimensionPixelOffset converts the dimension to whole pixels by truncation.
    padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    groupContainer = (LinearLayout)finder.findViewById(R.id.groupContainer);
    View view_selectGroup = finder.findViewById(R.id.selectGroup);
    if (view_selectGroup!= null) {
      view_selectGroup.setOnClickListener(new ReleaseGroupClickListener(this));
    }
    onViewsBound();
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating a second time on repeated calls.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.release_select_group_view, this);
      notifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
    }
    super.onFinishInflate();
  }

}
