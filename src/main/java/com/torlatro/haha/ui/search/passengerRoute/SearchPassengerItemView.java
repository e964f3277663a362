package com.torlatro.haha.ui.search.passengerRoute;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.ui.route.passenger.UserPassengerRouteDetailActivity_;
import com.torlatro.haha.ui.view.BaseViewHelper;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;

public class SearchPassengerItemView extends LinearLayout {
    CircleNetWorkImageView avatar;
    int bottomPadding;
    View itemLayout;
    TextView nickName;
    RatingBar ratingBar;

    SearchRouteItem item;
    View etcFlag;
    TextView timeText;
    private BaseViewHelper switchRoleListener;
    TextView seatCount;

    TextView distance;
    TextView startAddr;
    TextView endAddr;
    TextView endDistance;

    public SearchPassengerItemView(Context paramContext) {
        super(paramContext);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    private void updateRouteView() {
        Route localPassengerRoute = this.item.getRoute();
        int userAccoutId = SharedPrefs.OwnUserConfig.getId();
        Logger.logDebug("SearchPassengerItemView", "fk_user_id" + localPassengerRoute.getFk_user_id());
        int status = localPassengerRoute.getRoute_status();
        Logger.logDebug("SearchPassengerItemView", "PassengerRouteStatus:" + status);
        boolean routeValid = true;
        switch (status) {
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
                if (localPassengerRoute.getFk_user_id() != userAccoutId && !this.item.isExpired()) {
                    routeValid = true;
                } else {
                    routeValid = false;
                }
                if (this.item.isExpired()) {
                }
                break;
            case 3:
                localPassengerRoute.missDepartureTime();
                routeValid = false;
                break;
            case 4:
                routeValid = false;
                break;
        }

        if (localPassengerRoute.getRoute_delete() == 1)
            routeValid = false;
        int c;
        if (routeValid)
            c = Color.parseColor("#4d4d4d");
        else
            c = Color.parseColor("#999999");
        this.startAddr.setText(localPassengerRoute.getStartAddr());
        this.startAddr.setTextColor(c);
        this.endAddr.setText(localPassengerRoute.getEndAddr());
        this.endAddr.setTextColor(c);
        String requiredTime = localPassengerRoute.getRoute_start_time();
        try {
            requiredTime = new hirondelle.date4j.DateTime(requiredTime).format("MM|月|DD|日| hh:mm");
        } catch (Exception e) {
            // keep the raw time string when it cannot be formatted
        }
        this.timeText.setText("出发时间:" + requiredTime);
        int t;
        if (routeValid)
            t = Color.parseColor("#acacac");
        else
            t = Color.parseColor("#999999");
        this.timeText.setTextColor(t);

        String distanceString = this.item.getDistanceString();
        if (TextUtils.isEmpty(distanceString)) {
            this.distance.setVisibility(View.GONE);
        } else {
            this.distance.setVisibility(View.VISIBLE);
            this.distance.setText(distanceString + "KM");
        }
        this.itemLayout.setBackgroundColor(routeValid ? Color.parseColor("#f7f7f7") : Color.parseColor("#ebebeb"));

        this.seatCount.setTextColor(routeValid ? getResources().getColor(R.color.text_color_search_seat) : getResources().getColor(R.color.text_color_grey3));
        this.seatCount.setText(String.valueOf(localPassengerRoute.getRoute_seats()) + " 人");
        setOnClickListener(new PassengerItemClickListener(this, routeValid));
    }

    void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        this.avatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        this.avatar.setErrorImageResId(R.drawable.user_default_avatar_circle);
        setPadding(0, 0, 0, bottomPadding);
    }

    public void setItem(SearchRouteItem paramSearchRouteItem) {
        this.item = paramSearchRouteItem;
        bindDriverInfo();
        updateRouteView();
    }

    protected void bindDriverInfo() {
        User driverInfo = this.item.getRoute().getDriver_info();

        String avartarUrl;
        if (TextUtils.isEmpty(driverInfo.avatarThumbnail))
            avartarUrl = driverInfo.avatar;
        else
            avartarUrl = driverInfo.avatarThumbnail;
        if (StringUtils.isNotEmpty(avartarUrl))
            this.avatar.setImageUrl(avartarUrl, HahaApplication.getInstance().getImageLoader());
        else
            this.avatar.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
        if (driverInfo.etcOpen == 1) {
            etcFlag.setVisibility(View.VISIBLE);
        } else {
            etcFlag.setVisibility(View.GONE);
        }
        this.nickName.setText(driverInfo.nick);
        ratingBar.setRating(driverInfo.star);
        Drawable localDrawable = null;
        if (driverInfo.gender != 0) {
            localDrawable = getResources().getDrawable(driverInfo.gender == 1 ? R.drawable.ic_sex_men : R.drawable.ic_sex_woman);
            localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
        }
        this.nickName.setCompoundDrawables(null, null, localDrawable, null);
    }

    void openDriverInfo() {
        User userData = item.getRoute().getDriver_info();
        if (userData != null)
            UserInfoActivity_.createBuilder(getContext()).userId(userData.userId).start();
    }

    void openRouteDetail() {
        UserPassengerRouteDetailActivity_.createBuilder(getContext()).routeId(item.getRoute().getRoute_id()).start();
    }

    public void setOnSwitchRoleListener(BaseViewHelper paramBaseViewHelper) {
        this.switchRoleListener = paramBaseViewHelper;
    }
}
