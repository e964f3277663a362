/*
 * Row view for one search result that shows the route's driver and a short trip summary, and
 * switches to muted colours when the route cannot be acted on. setItem stores the item, fills the
 * driver section in bindDriverInfo, then computes validity and fills the route section in
 * updateRouteView, which also installs a click listener built with that validity. The child-view
 * fields stay null until a subclass binds them, and initLayout must have run before the first
 * setItem.
 */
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

public class SearchLongPassengerItemView extends LinearLayout {
    CircleNetWorkImageView avatar;
    int bottomPadding;
    View itemLayout;
    TextView nickName;
    RatingBar ratingBar;
    TextView routePoint;
    TextView routeText;
    TextView seatCount;
    /**
     * The bound search result; the click handlers read it, so it must be set before any click
     * arrives.
     */
    SearchRouteItem item;
    View etcFlag;
    TextView timeText;
    private BaseViewHelper switchRoleListener;

    public SearchLongPassengerItemView(Context context) {
        super(context);
        // Blocking descendant focus keeps focus on the row itself instead of its child views.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Derives routeValid from status, ownership, expiry and the delete flag, then applies it to
     * text colours, background and click behaviour.
     */
    private void updateRouteView() {
        Route route = this.item.getRoute();
        int userAccoutId = SharedPrefs.OwnUserConfig.getId();
        Logger.logDebug("SearchLongPassengerItemView", "fk_user_id" + route.getFk_user_id());
        int status = route.getRoute_status();
        Logger.logDebug("SearchLongPassengerItemView", "PassengerRouteStatus:" + status);
        boolean routeValid = true;
        // Statuses 0 to 2 are valid only when the driver is someone else and the item is not
        // expired; 3 and 4 are always invalid; any other status keeps the default true.
        switch (status) {
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
                // Ownership here compares the driver's userId with the stored own id: status 1,
                // driver 42, own id 7, not expired gives true, while own id 42 gives false.
                if (route.getDriver_info().userId != userAccoutId && !this.item.isExpired()) {
                    routeValid = true;
                } else {
                    routeValid = false;
                }
                if (this.item.isExpired()) {
                }
                break;
            case 3:
                route.missDepartureTime();
                routeValid = false;
                break;
            case 4:
                routeValid = false;
                break;
        }

        // The delete flag overrides every status, so this check must stay after the switch.
        if (route.getRoute_delete() == 1)
            routeValid = false;
        int c;
        if (routeValid)
            c = Color.parseColor("#4d4d4d");
        else
            c = Color.parseColor("#999999");
        String startAddr = route.getStartCityAndDistrict();
        // Each label keeps only its first six characters plus an ellipsis: a nine-character name
        // shows as six characters followed by "...".
        if (startAddr.length() > 6)
            startAddr = startAddr.substring(0, 6) + "...";
        String endAddr = route.getEndCityAndDistrict();
        if (endAddr.length() > 6)
            endAddr = endAddr.substring(0, 6) + "...";
        this.routeText.setText(String.format("%s → %s", startAddr, endAddr));
        this.routeText.setTextColor(c);
        String requiredTime = route.getRoute_start_time();
        try {
            // Formats month, day, hour and minute, printing the text between the bars literally.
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

        // Background, seat colour and the click listener all follow the same routeValid flag.
        this.itemLayout.setBackgroundColor(routeValid ? Color.parseColor("#f7f7f7") : Color.parseColor("#ebebeb"));

        this.seatCount.setTextColor(routeValid ? getResources().getColor(R.color.text_color_search_seat) : getResources().getColor(R.color.text_color_grey3));
        // The seat count is shown as the plain number, a space and a unit character, so 3 becomes
        // "3 人".
        this.seatCount.setText(String.valueOf(route.getRoute_seats()) + " 人");
        // A new listener replaces the previous one on every bind, so a reused row never keeps the
        // old item's validity.
        setOnClickListener(new LongPassengerItemClickListener(this, routeValid));
    }

    /**
     * Called by the subclass once the fields are bound; sets the placeholder avatar for both
     * loading and error and applies the padding read in the subclass constructor.
     */
    void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        this.avatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        this.avatar.setErrorImageResId(R.drawable.user_default_avatar_circle);
        setPadding(0, 0, 0, bottomPadding);
    }

    /**
     * The item is assigned first because both bind steps read this.item.
     */
    public void setItem(SearchRouteItem item) {
        this.item = item;
        bindDriverInfo();
        updateRouteView();
    }

    /**
     * Prefers the avatar thumbnail and falls back to the full avatar URL; when both are empty,
     * null is passed to the image view.
     */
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
        // The flag is shown only when etcOpen is exactly 1.
        if (driverInfo.etcOpen == 1) {
            etcFlag.setVisibility(View.VISIBLE);
        } else {
            etcFlag.setVisibility(View.GONE);
        }
        this.nickName.setText(driverInfo.nick);
        ratingBar.setRating(driverInfo.star);
        Drawable genderIcon = null;
        // Gender 0 gets no icon, 1 the men icon and any other non-zero value the women icon;
        // bounds are set because setCompoundDrawables uses the drawable's own bounds.
        if (driverInfo.gender != 0) {
            genderIcon = getResources().getDrawable(driverInfo.gender == 1 ? R.drawable.ic_sex_men : R.drawable.ic_sex_woman);
            genderIcon.setBounds(0, 0, genderIcon.getMinimumWidth(), genderIcon.getMinimumHeight());
        }
        // Passing null when there is no icon also clears one left from a previous bind.
        this.nickName.setCompoundDrawables(null, null, genderIcon, null);
    }

    /**
     * Does nothing when the route carries no driver info.
     */
    void openDriverInfo() {
        User userData = item.getRoute().getDriver_info();
        if (userData != null)
            UserInfoActivity_.createBuilder(getContext()).userId(userData.userId).start();
    }

    /**
     * Opens route detail for the bound item, keyed by its route id.
     */
    void openRouteDetail() {
        UserPassengerRouteDetailActivity_.createBuilder(getContext()).routeId(item.getRoute().getRoute_id()).start();
    }

    public void setOnSwitchRoleListener(BaseViewHelper listener) {
        this.switchRoleListener = listener;
    }
}
