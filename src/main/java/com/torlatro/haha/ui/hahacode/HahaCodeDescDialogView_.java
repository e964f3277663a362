/*
 * Builds and wires the description dialog view. Each constructor registers the view with its own
 * notifier. onFinishInflate inflates the dialog layout once and fires that notifier, and
 * onViewChanged then binds every view field and attaches the ok and cancel click forwarders.
 */
package com.torlatro.haha.ui.hahacode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HahaCodeDescDialogView_ extends HahaCodeDescDialogView
  implements OnViewChangedListener
{
  /**
   * Guards onFinishInflate, which create calls by hand and the framework may call again, so the
   * layout is inflated only once.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier lifecycleCallbacks = new OnViewChangedNotifier();

  public HahaCodeDescDialogView_(Context context)
  {
    super(context);
    init();
  }

  public HahaCodeDescDialogView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public HahaCodeDescDialogView_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Returns a fully inflated and bound view. Use it when building the dialog in code rather than
   * from XML.
   */
  public static HahaCodeDescDialogView create(Context context)
  {
    HahaCodeDescDialogView_ view = new HahaCodeDescDialogView_(context);
    view.onFinishInflate();
    return view;
  }

  /**
   * The view's own notifier is made current just long enough for registerOnViewChangedListener to
   * attach this view to it. The previous notifier is then put back so other views registering
   * later are not affected.
   */
  private void init() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleCallbacks);

    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.title = ((TextView)hasViews.findViewById(R.id.title));
    this.v_line = hasViews.findViewById(R.id.v_line);
    this.expire_time = ((TextView)hasViews.findViewById(R.id.expire_time));
    this.ok = ((Button)hasViews.findViewById(R.id.ok));
    this.cancel = ((Button)hasViews.findViewById(R.id.cancel));
    this.cancelLayout = hasViews.findViewById(R.id.cancelLayout);
    this.okLayout = hasViews.findViewById(R.id.okLayout);
    this.content = ((TextView)hasViews.findViewById(R.id.content));

    // Each listener is attached only if the layout contains that button, so a layout without it is
    // skipped instead of failing.
    View okView = hasViews.findViewById(R.id.ok);
    if (okView != null) {
      okView.setOnClickListener(new DescOkClickListener(this));
  }

    View cancelView = hasViews.findViewById(R.id.cancel);
    if (cancelView != null)
      cancelView.setOnClickListener(new DescCancelClickListener(this));
  }

  @Override
public void onFinishInflate()
  {
    // Inflation adds the layout's children to this FrameLayout. The notification right after it
    // binds the fields, so they are null until the first call here.
    if (!this.inflated) {
      this.inflated = true;
      inflate(getContext(), R.layout.dialog_hahacode_desc, this);
      this.lifecycleCallbacks.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
    }
    super.onFinishInflate();
  }
}
