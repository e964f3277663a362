/*
 * Renders one SearchRouteItem as a card. bind stores the item and decides whether the route counts
 * as disabled, which greys the background, text colours and seat and price styles. It then fills
 * in the driver details, the start and end addresses, the departure time, the distance, the seats
 * left and the price. The view fields are package-private and are dereferenced without checks, so
 * they, and the avatar used by setupLayout, must be assigned before bind or setupLayout runs. The
 * item saved by bind is what onAvatarClick reads later.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.SharedPrefs.OwnUserConfig;

import hirondelle.date4j.DateTime;

public class RouteCardView extends LinearLayout {

	View itemLayout;

	CircleNetWorkImageView avatar;

	RatingBar starBar;

	TextView nickText;

	TextView startText;

	TextView descText;

	TextView priceText;

	TextView seatText;

	/**
	 * The item from the most recent bind; onAvatarClick reads the driver from it.
	 */
	private SearchRouteItem routeItem;

	View etcFlag;

	TextView timeText;

	TextView distanceText;

	TextView endText;

	/**
	 * Bottom padding in pixels that setupLayout applies.
	 */
	int padding;

	public RouteCardView(Context context) {
		super(context);
		// Blocking descendant focus keeps child views from taking focus away from the card itself.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * Requires avatar to be assigned, and uses padding as the bottom padding.
	 */
	void setupLayout() {
		setOrientation(VERTICAL);
		avatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		avatar.setErrorImageResId(R.drawable.user_default_avatar_circle);
		setPadding(0, 0, 0, padding);
	}

	public void bind(SearchRouteItem item) {
		this.routeItem = item;
		// Disabled when the item is expired, the seats are full, route_delete is 1, or the route's
		// fk_user_id equals the current user's id.
		boolean disabled = item.isExpired() || item.getRoute().seatIsFull() || item.getRoute().getRoute_delete() == 1
				|| item.getRoute().getFk_user_id() == OwnUserConfig.getId();
		itemLayout.setBackgroundColor(disabled ? Color.parseColor("#ebebeb") : Color.parseColor("#f7f7f7"));
		bindDriverInfo();
		Route route = item.getRoute();
		int color = disabled ? Color.parseColor("#999999") : Color.parseColor("#4d4d4d");
		startText.setText(route.getStartAddr());
		startText.setTextColor(color);
		endText.setText(route.getEndAddr());
		endText.setTextColor(color);
		// Starts with the raw string, so the label still shows something if date4j cannot parse or
		// format it.
		String timeStr = route.getRoute_start_time();
		try {
			// date4j treats the text between pipes as literals, so this yields a two-digit month
			// and day marked with 月 and 日, then hour:minute.
			timeStr = new DateTime(timeStr).format("MM|月|DD|日| hh:mm");
		} catch (Exception e) {
			// keep the raw time string when it cannot be parsed
		}
		timeText.setText("发 车:" + timeStr);
		timeText.setTextColor(disabled ? Color.parseColor("#999999") : Color.parseColor("#acacac"));

		String distance = item.getDistanceString();
		// A null or empty distance hides the view; otherwise the unit is appended, e.g. "3.2"
		// becomes "3.2KM".
		if (TextUtils.isEmpty(distance)) {
			distanceText.setVisibility(View.GONE);
		} else {
			distanceText.setVisibility(View.VISIBLE);
			distanceText.setText(distance + "KM");
		}

		seatText.setVisibility(View.VISIBLE);
		seatText.setEnabled(!disabled);
		// setTextAppearance resets the text colour from the style, so the disabled look of the
		// seat count comes from the style and not from setTextColor.
		seatText.setTextAppearance(getContext(), disabled ? R.style.HahaText_Grey3Lv4 : R.style.HahaText_SearchSeat);
		// Shows the available seat count after 余, e.g. 3 seats gives "余3".
		seatText.setText("余" + String.valueOf(route.getRoute_seats_available()));

		priceText.setEnabled(!disabled);
		priceText.setTextColor(disabled?getResources().getColor(R.color.text_color_grey3):getResources().getColor(R.color.text_color_search_seat));
		priceText.setText(MoneyFormatter.format(route.getRoute_price()));
	}

	protected void bindDriverInfo() {
		com.app.model.detail.User u = routeItem.getRoute().getDriver_info();
		
		// Prefers the thumbnail and falls back to the full avatar URL when the thumbnail is null
		// or empty.
		String avatarUrl = TextUtils.isEmpty(u.avatarThumbnail)?u.avatar:u.avatarThumbnail;
		if (StringUtils.isNotEmpty(avatarUrl)) {
			avatar.setImageUrl(avatarUrl, HahaApplication.getInstance().getImageLoader());
		} else {
			// Passes null instead of skipping the call, so a reused card does not keep an earlier
			// driver's URL.
			avatar.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
		}
		// Only an etcOpen value of exactly 1 shows the flag; any other value hides it.
		if (u.etcOpen == 1) {
			etcFlag.setVisibility(View.VISIBLE);
		} else {
			etcFlag.setVisibility(View.GONE);
		}
		nickText.setText(u.nick);
		starBar.setRating(u.star);
		Drawable drawable;
		// Gender 0 shows no icon, 1 shows the male icon, and any other non-zero value shows the
		// female icon.
		if (u.gender != 0) {
			drawable = getResources().getDrawable(u.gender == 1 ? R.drawable.ic_sex_men : R.drawable.ic_sex_woman);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size before it is attached.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		} else {
			drawable = null;
		}
		// Puts the icon to the right of the nickname; null clears an icon left over from a
		// previous bind.
		nickText.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Opens the user info screen for the driver of the last bound item, and does nothing when that
	 * item has no driver info.
	 */
	void onAvatarClick() {
		com.app.model.detail.User u = routeItem.getRoute().getDriver_info();
		if (u != null) {
			UserInfoActivity_.createBuilder(getContext()).userId(u.userId).start();
		}
	}

}
