/*
 * Concrete SearchLongPassengerItemView that inflates its own row layout and fills the parent's
 * view fields through the AndroidAnnotations view-changed pattern. The constructor registers this
 * view as a listener on a private notifier, and create then calls onFinishInflate. That inflates
 * the layout once and makes the notifier call onViewChanged, which looks up each child by id,
 * attaches the avatar click handler and ends with initLayout. Only after this sequence are the
 * fields non-null, so setItem must not be called before it.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LongPassengerItemViewWrapper extends SearchLongPassengerItemView implements
        OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called both by create and again
     * later.
     */
    private boolean inflated = false;
    /**
     * Private notifier so only this view receives the view-changed callback for its own children.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public LongPassengerItemViewWrapper(Context context) {
        super(context);
        init();
    }

    /**
     * Use this instead of the constructor: the onFinishInflate call is what creates the children
     * and binds the fields that setItem relies on.
     */
    public static SearchLongPassengerItemView create(Context context) {
        LongPassengerItemViewWrapper view = new LongPassengerItemViewWrapper(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read before inflation because initLayout, run from onViewChanged, applies it as bottom
        // padding.
        this.bottomPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        // Restoring the previous notifier keeps the static registration limited to this
        // constructor.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.routeText = (TextView) hasViews.findViewById(R.id.routeStartEnd);
        this.avatar = (CircleNetWorkImageView) hasViews.findViewById(R.id.userAvatar);
        this.ratingBar = (RatingBar) hasViews.findViewById(R.id.userStar);
        this.routePoint = (TextView) hasViews.findViewById(R.id.routePoint);
        this.seatCount = (TextView) hasViews.findViewById(R.id.routeSeat);
        this.nickName = (TextView) hasViews.findViewById(R.id.userNick);
        this.itemLayout = hasViews.findViewById(R.id.itemLayout);
        this.etcFlag = hasViews.findViewById(R.id.etcFlag);
        this.timeText = (TextView) hasViews.findViewById(R.id.routeTime);
        // Looked up again so a click listener is attached only if the avatar id exists in the
        // inflated layout.
        View avatarView = hasViews.findViewById(R.id.userAvatar);
        if (avatarView != null)
            avatarView.setOnClickListener(new LongPassengerAvatarClickListener(this));
        // Must run last, since initLayout dereferences the avatar field bound above.
        initLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_search_long_passenger_route_item, this);
            // The children now exist, so notifying here runs onViewChanged on this view.
            this.viewHolder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
