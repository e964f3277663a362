package com.torlatro.haha.ui.search.passengerRoute;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

import n.a.a.a.a_2;
import n.a.a.a.b_2;
import n.a.a.a.c_2;

public final class PassengerItemViewWrapper extends SearchPassengerItemView implements
        a_2, b_2 {

    private boolean inflated = false;
    private final c_2 viewHolder = new c_2();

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
        c_2 localInjectionHelper = c_2.a(this.viewHolder);
        c_2.a((b_2) this);
        this.bottomPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding);
        c_2.a(localInjectionHelper);
    }

    @Override
    public void a(a_2 paramViewFinder) {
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
            this.viewHolder.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
