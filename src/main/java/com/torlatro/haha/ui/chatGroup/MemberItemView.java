/*
 * Row view for one group member: it shows avatar, nickname, a role label with a sex icon, an extra
 * flag and a formatted timestamp, and exposes its check icon, delete button and label to adapters.
 * The layout is not built here; a subclass assigns the view fields, after which setMember stores
 * the member and copies it into the views.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.DateUtils;

public class MemberItemView extends LinearLayout {
	CircleNetWorkImageView avatar;
	View etcFlag;
	TextView userName;
	TextView extraInfo;
	ImageView checkState;
	Button deleteButton;

	TextView loginTime;

	/**
	 * Read back by click listeners to learn which member a row shows.
	 */
	ChatGroupMember member;

	public MemberItemView(Context context) {
		super(context);

		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.white));

	}

	private void bindMember() {
		ImageLoader mImageLoader = HahaApplication.getInstance()
				.getImageLoader();

		if (StringUtils.isNotEmpty(member.getUser_avatar())) {
			avatar.setImageUrl(member.getUser_avatar(), mImageLoader);
		} else {
			// Null is still passed for an empty avatar, so a row never keeps an earlier member's
			// URL.
			avatar.setImageUrl(null, mImageLoader);
		}

		if (member.getUser_etc_open() == 1) {
			etcFlag.setVisibility(View.VISIBLE);
		} else {
			etcFlag.setVisibility(View.GONE);
		}

		userName.setText(member.getUser_nick());

		int sexResid = R.drawable.ic_sex_woman;
		// Any sex value other than 1 gets the woman icon.
		if (member.getUser_sex() == 1) {
			sexResid = R.drawable.ic_sex_men;
		}

		// Driver verification 1 picks the first label; every other value picks the second.
		if (member.getUser_driver_verify() == 1) {
			extraInfo.setText("车主");
		} else {
			extraInfo.setText("乘客");
		}

		extraInfo.setCompoundDrawablesWithIntrinsicBounds(sexResid, 0, 0, 0);

		loginTime.setText(DateUtils.formatTimestamp(member.getTimestamp()));

	}

	void applyDefaultAvatar() {
		avatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		avatar.setErrorImageResId(R.drawable.user_default_avatar_circle);
	}

	public void setMember(ChatGroupMember member) {
		this.member = member;
		bindMember();
	}

	public ImageView getCheckState() {
		return checkState;
	}

	public Button getDeleteManager() {
		return deleteButton;
	}

	public TextView getExtraInfo() {
		return extraInfo;
	}

	public ChatGroupMember getMember() {
		return member;
	}

}
