/*
 * Subclass that inflates the order item layout into itself, assigns the parent's button, text and
 * avatar fields by id, and attaches click listeners to the process, comment, avatar and cancel
 * views. Each constructor registers the instance on a notifier of its own. onFinishInflate
 * inflates once and fires that notifier, which calls onViewChanged. The fields are null before the
 * first onFinishInflate, so setData must come after it.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.haha.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DriverOrderListItemView_
    extends DriverOrderListItemView
    implements OnViewChangedListener
{

	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	private boolean inflated = false;

    public DriverOrderListItemView_(Context context) {
        super(context);
        initInjector();
    }

    public DriverOrderListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public DriverOrderListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    /**
     * For rows made in code: the explicit onFinishInflate call inflates the layout and fills the
     * fields before the view is returned.
     */
    public static DriverOrderListItemView build(Context context) {
        DriverOrderListItemView_ view = new DriverOrderListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void initInjector() {
		// registerOnViewChangedListener acts on whichever notifier is current, which is why
		// injector is swapped in around the call.
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	/**
	 * processOrder, commentsUser, avatarImage and cancelOrder are each looked up a second time so
	 * a listener can be attached. A listener is attached only if its view exists.
	 */
	@Override
	public void onViewChanged(HasViews finder) {
		this.avatarImage = (CircleNetWorkImageView) finder.findViewById(R.id.avatarImage);
		this.commentedText = (TextView) finder.findViewById(R.id.isComments);
		this.priceText = (TextView) finder.findViewById(R.id.trade_seats_price);
		this.cancelButton = (Button) finder.findViewById(R.id.cancelOrder);
		this.nickText = (TextView) finder.findViewById(R.id.nick);
		this.commentButton = (Button) finder.findViewById(R.id.commentsUser);
		this.statusText = (TextView) finder.findViewById(R.id.trade_status);
		this.processButton = (Button) finder.findViewById(R.id.processOrder);
		View view105 = finder.findViewById(R.id.processOrder);

		if (view105 != null) {
			view105.setOnClickListener(new DriverItemClickListener(this));
		}
		View view106 = finder.findViewById(R.id.commentsUser);

		if (view106 != null) {
			view106.setOnClickListener(new DriverItemSecondClickListener(this));
		}
		View view107 = finder.findViewById(R.id.avatarImage);

		if (view107 != null) {
			view107.setOnClickListener(new DriverAvatarClickListener(this));
		}
		View view108 = finder.findViewById(R.id.cancelOrder);

		if (view108!= null) {
			view108.setOnClickListener(new DriverOrderClickListener(this));
		}

		// Runs after the fields are assigned, since it dereferences avatarImage.
		setDefaultAvatar();
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second inflation if onFinishInflate runs again on this instance. The
		// parent's version runs on every call.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_driver_order_list_item, this);
			injector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
