/*
 * A list row for one quote on a request, showing the quoting user's avatar, nickname, price with
 * the yuan suffix, and a bracketed status text. setQuoted stores the quote and binds it into views
 * that the subclass assigns after inflation. The avatar placeholders are set once at that point,
 * so the default image covers a missing or failed avatar.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Quoted;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.StringUtils;

public class QuotedListItemView extends RelativeLayout {

	CircleNetWorkImageView avatarImage;

	TextView nick, price, status;

	Quoted quoted;

	public QuotedListItemView(Context context) {
		super(context);
	}

	public QuotedListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuotedListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void bindData() {
		// A null quote leaves the row as it was.
		if (null != quoted) {
			String avatarUrl = quoted.getUser().avatar;
			// Both branches call setImageUrl, so an empty URL still replaces the earlier one, with
			// null.
			if (StringUtils.isNotEmpty(avatarUrl)) {
				avatarImage.setImageUrl(avatarUrl, HahaApplication
						.getInstance().getImageLoader());
			} else {
				avatarImage.setImageUrl(null, HahaApplication.getInstance()
						.getImageLoader());
			}
			nick.setText(quoted.getUser().nick);
			price.setText(MoneyFormatter.format(quoted.getQuote_price()) + "元");
			status.setText("[" + quoted.getStatusDesc() + "]");
		}
	}

	void setupAvatarPlaceholders() {
		avatarImage.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		avatarImage.setErrorImageResId(R.drawable.user_default_avatar_circle);
	}

	public void setQuoted(Quoted quoted) {
		this.quoted = quoted;
		bindData();
	}

}
