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

public final class PassengerItemViewWrapper extends SearchPassengerItemView implements
        OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public PassengerItemViewWrapper(Context paramContext) {
        super(paramContext);
        init();
    }

    public static SearchPassengerItemView create(Context paramContext) {
        PassengerItemViewWrapper localPassengerItemViewWrapper = new PassengerItemViewWrapper(paramContext);
        localPassengerItemViewWrapper.onFinishInflate();
        return localPassengerItemViewWrapper;
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        OnViewChangedNotifier localInjectionHelper = OnViewChangedNotifier.replaceNotifier(this.viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.bottomPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        OnViewChangedNotifier.replaceNotifier(localInjectionHelper);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        this.startAddr = (TextView) paramViewFinder.findViewById(R.id.routeStart);
        this.etcFlag = paramViewFinder.findViewById(R.id.etcFlag);
        this.endAddr = (TextView) paramViewFinder.findViewById(R.id.routeEnd);
        this.ratingBar = (RatingBar) paramViewFinder.findViewById(R.id.userStar);
        this.seatCount = (TextView) paramViewFinder.findViewById(R.id.routeSeat);
        this.endDistance = (TextView) paramViewFinder.findViewById(R.id.endDistance);
        this.distance = (TextView) paramViewFinder.findViewById(R.id.startDistance);
        this.itemLayout = paramViewFinder.findViewById(R.id.itemLayout);
        this.avatar = (CircleNetWorkImageView) paramViewFinder.findViewById(R.id.userAvatar);
        this.nickName = (TextView) paramViewFinder.findViewById(R.id.userNick);
        this.timeText = (TextView) paramViewFinder.findViewById(R.id.routeTime);
        View localView = paramViewFinder.findViewById(R.id.userAvatar);
        if (localView != null)
            localView.setOnClickListener(new PassengerAvatarClickListener(this));
        initLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_search_passenger_route_item, this);
            this.viewHolder.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }
}
