/*
 * Renders one SearchRouteItem as a list row. bind stores the item, works out whether the route is
 * disabled and uses that to grey colours and switch the seat and price styles. It fills in the
 * driver details, a shortened "start → end" line, a list of route points, the departure time, the
 * note, the seats left and the price. Subclasses such as LongRouteResultView assign the view
 * fields and padding and call setupLayout before bind is used. onAvatarClick relies on the item
 * saved by the last bind.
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

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.SharedPrefs.OwnUserConfig;

import java.util.ArrayList;

import hirondelle.date4j.DateTime;

public class SearchRouteView extends LinearLayout {

	View itemLayout;

	CircleNetWorkImageView avatar;

	RatingBar starBar;

	TextView nickText;

	TextView startEndText;

	TextView descText;

	TextView priceText;

	TextView seatText;

	/**
	 * The item from the most recent bind; onAvatarClick reads the driver from it.
	 */
	private SearchRouteItem routeItem;

	View etcFlag;

	TextView timeText;

	TextView pointText;

	int padding;

	public SearchRouteView(Context context) {
		super(context);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	void setupLayout() {
		setOrientation(VERTICAL);
		avatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		avatar.setErrorImageResId(R.drawable.user_default_avatar_circle);
		// Only the bottom edge gets padding, which separates consecutive rows.
		setPadding(0, 0, 0, padding);
	}

	public void bind(SearchRouteItem item) {
		this.routeItem = item;
		boolean disabled = item.isExpired() || item.getRoute().seatIsFull() || item.getRoute().getRoute_delete() == 1
				|| item.getRoute().getDriver_info().userId == OwnUserConfig.getId();
		itemLayout.setBackgroundColor(disabled ? Color.parseColor("#ebebeb") : Color.parseColor("#f7f7f7"));
		bindDriverInfo();
		Route route = item.getRoute();
		String startName = route.getStartCityAndDistrict();
		// Names longer than 6 characters keep their first 6 plus "...", e.g. an 8-character name
		// becomes 6 characters and "..."; names of 6 or fewer stay whole.
		if (startName.length() > 6) {
			startName = startName.substring(0, 6) + "...";
		}
		String endName = route.getEndCityAndDistrict();
		if (endName.length() > 6) {
			endName = endName.substring(0, 6) + "...";
		}
		int color = disabled ? Color.parseColor("#999999") : Color.parseColor("#4d4d4d");
		startEndText.setText(String.format("%s → %s", startName, endName));
		startEndText.setTextColor(color);
		ArrayList<Geo> geos = route.getRoute_points();
		// A null or empty point list hides the points line, and the block below is skipped for the
		// same cases.
		if (geos == null || geos.isEmpty()) {
			pointText.setVisibility(View.GONE);
		} else {
			pointText.setVisibility(View.VISIBLE);
		}
		// Builds "途径:" followed by each point joined with 、, e.g. points (A, no district) and (B,
		// district C) give "途径:A、B(C)".
		if (geos != null && geos.size() > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("途径:");
			int size = geos.size();
			for (int i = 0; i < size; i++) {
				Geo geo = geos.get(i);
				if (TextUtils.isEmpty(geo.district)) {
					sb.append(geo.city);
				} else {
					// A district equal to its city is not repeated, so only the city is shown.
					if (TextUtils.equals(geo.district, geo.city)) {
						sb.append(geo.city);
					} else {
						sb.append(geo.city);
						sb.append("(");
						sb.append(geo.district);
						sb.append(")");
					}
				}
				if (i < size - 1) {
					sb.append("、");
				}
			}
			pointText.setText(sb.toString());
			// The colour is set only when there are points, since the line is hidden otherwise.
			pointText.setTextColor(disabled ? Color.parseColor("#999999") : Color.parseColor("#acacac"));
		}
		String timeStr = route.getRoute_start_time();
		try {
			// date4j treats the pipe-delimited text as literals, giving a two-digit month and day
			// with 月 and 日, then hour:minute. If parsing or formatting throws, the raw string is
			// kept.
			timeStr = new DateTime(timeStr).format("MM|月|DD|日| hh:mm");
		} catch (Exception e) {
			// keep the raw time string when it cannot be parsed
		}
		timeText.setText("发 车:" + timeStr);
		timeText.setTextColor(disabled ? Color.parseColor("#999999") : Color.parseColor("#acacac"));
		// An empty note hides the line. The text is still set, so a null note becomes "备 注:null"
		// in the hidden view.
		descText.setVisibility(TextUtils.isEmpty(route.getRoute_desc()) ? View.GONE : View.VISIBLE);
		descText.setText("备 注:" + route.getRoute_desc());
		descText.setTextColor(disabled ? Color.parseColor("#999999") : Color.parseColor("#acacac"));

		seatText.setVisibility(View.VISIBLE);
		seatText.setEnabled(!disabled);
		// setTextAppearance takes the colour from the style, so the disabled look of the seat
		// count depends on the chosen style.
		seatText.setTextAppearance(getContext(), disabled ? R.style.HahaText_Grey3Lv4 : R.style.HahaText_SearchSeat);
		seatText.setText("余" + String.valueOf(route.getRoute_seats_available()));

		priceText.setEnabled(!disabled);
		priceText.setTextColor(disabled?getResources().getColor(R.color.text_color_grey3):getResources().getColor(R.color.text_color_search_seat));
		priceText.setText(MoneyFormatter.format(route.getRoute_price()));
	}

	protected void bindDriverInfo() {
		User u = routeItem.getRoute().getDriver_info();
		
		// Prefers the thumbnail and falls back to the full avatar URL when the thumbnail is null
		// or empty.
		String avatarUrl = TextUtils.isEmpty(u.avatarThumbnail)?u.avatar:u.avatarThumbnail;
		if (StringUtils.isNotEmpty(avatarUrl)) {
			avatar.setImageUrl(avatarUrl, HahaApplication.getInstance().getImageLoader());
		} else {
			// Passes null instead of skipping the call, so a reused row does not keep an earlier
			// driver's URL.
			avatar.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
		}
		if (u.etcOpen == 1) {
			etcFlag.setVisibility(View.VISIBLE);
		} else {
			etcFlag.setVisibility(View.GONE);
		}
		nickText.setText(u.nick);
		starBar.setRating(u.star);
		Drawable drawable;
		// Gender 0 shows no icon, 1 shows the male icon, and any other non-zero value shows the
		// female icon; setBounds is needed because setCompoundDrawables draws at the drawable's
		// own bounds.
		if (u.gender != 0) {
			drawable = getResources().getDrawable(u.gender == 1 ? R.drawable.ic_sex_men : R.drawable.ic_sex_woman);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		} else {
			drawable = null;
		}
		nickText.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Reached through LongRouteAvatarClickListener. It opens the user info screen for the driver
	 * of the last bound item, or does nothing when that driver info is null.
	 */
	void onAvatarClick() {
		User u = routeItem.getRoute().getDriver_info();
		if (u != null) {
			UserInfoActivity_.createBuilder(getContext()).userId(u.userId).start();
		}
	}

}
