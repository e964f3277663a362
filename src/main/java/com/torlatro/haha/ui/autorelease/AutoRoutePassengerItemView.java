/*
 * Row view for one reserved-seat passenger, showing an avatar, a display name and a
 * seats-and-price line. setData stores the passenger and the cancel listener, then fills the row.
 * The subclass binds the child views and wires the cancel button to notifyCancel, which reports
 * the passenger's id and nickname to the listener.
 */
package com.torlatro.haha.ui.autorelease;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.FixPassenger;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;

public class AutoRoutePassengerItemView extends LinearLayout {

	CircleNetWorkImageView userAvatar;

	TextView name;

	TextView fix_info;

	PassengerCancelListener listener;

	FixPassenger passenger;

	public AutoRoutePassengerItemView(Context context) {
		super(context);
	}

	public AutoRoutePassengerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AutoRoutePassengerItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * A non-empty alias from UserDao for this user id wins over the nickname sent with the
	 * passenger. The avatar handler is set again on every bind and reads the passenger field, so a
	 * recycled row opens its current passenger's profile; id -1 opens nothing.
	 */
	private void bindData() {

		userAvatar.setImageUrl(passenger.getUser_avatar(), HahaApplication
				.getInstance().getImageLoader());

		User user = UserDao.getUserInUserInfo(getContext(),
				passenger.getUser_id());
		if (user != null && !TextUtils.isEmpty(user.alias)) {
			name.setText(user.alias);
		} else {
			name.setText(passenger.getUser_nick());
		}

		// The fix_info string takes the seat count, then the price, both passed as strings.
		fix_info.setText(getResources().getString(R.string.fix_info,
				String.valueOf(passenger.getSeats()),
				String.valueOf(passenger.getPrice())));

		userAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (passenger.getUser_id() != -1) {
					UserInfoActivity_.createBuilder(getContext())
							.userId(passenger.getUser_id()).start();
				}
			}
		});
	}

	/**
	 * setData must have set listener before the cancel button is tapped.
	 */
	void notifyCancel() {
		listener.onCancel(passenger.getUser_id(), passenger.getUser_nick());
	}

	interface PassengerCancelListener {
		public void onCancel(int userId, String nickName);
	}

	public void setData(FixPassenger passenger,
			PassengerCancelListener listener) {
		this.passenger = passenger;
		this.listener = listener;
		bindData();
	}

}
