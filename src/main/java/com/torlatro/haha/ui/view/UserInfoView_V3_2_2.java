/*
 * Shows a user's name with a gender icon, avatar without nickname, car description, rating and
 * comment count, and opens the user's profile on request. setUserInfo fills every part from a User
 * and stores it in the public userInfo field, which openUserInfo reads. Child fields and padding
 * are assigned from outside after inflation.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.detail.Car;
import com.app.model.detail.User;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.contact.UserInfoActivity_;

public class UserInfoView_V3_2_2 extends RelativeLayout {

    RatingBar ratingBar;

    TextView carInfoView;

    TextView nameView;

    UserAvatarView avatarView;

    TextView commandCountView;

    View arrowView;

    public User userInfo;

    int padding;

    private Context context;

    public UserInfoView_V3_2_2(Context context) {
        super(context);

        this.context = context;
    }

    public UserInfoView_V3_2_2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public UserInfoView_V3_2_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    private void setRatingValue(float num) {
        ratingBar.setRating(num);
    }

    private void setCommandCount(long num) {
        // A count of 0 or less leaves the previous text in place.
        if (num > 0) {
            commandCountView.setText(num + "人评价");
        }
    }

    private void setCarInfo(String brand, String color, String plateNo) {
        if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(color) && TextUtils.isEmpty(plateNo)) {
            carInfoView.setVisibility(INVISIBLE);
            carInfoView.setText("");
            return;
        }

        carInfoView.setVisibility(VISIBLE);
        String carinfoStr = String.format("%s %s 车牌尾号%s", color, brand, plateNo);
        carInfoView.setText(carinfoStr);
    }

    private void refreshAvatar() {
        if (null != avatarView) {
            avatarView.bindUserWithNick(userInfo, false);
        }
    }

    /**
     * Only padding is applied here; no background color is set.
     */
    void applyPadding() {
        setPadding(padding, padding, padding, padding);
    }

    public void setUserInfo(User user) {
        setVisibility(GONE);
        if (user == null) {
            return;
        }

        userInfo = user;
        setVisibility(VISIBLE);

        nameView.setText(user.nick);

        // set sex
        Drawable drawable = null;
        // Gender 1 picks the men icon and 2 the woman icon. Any other value sets no icon, so an
        // icon from a previous bind stays on nameView.
        if (user.gender == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_sex_men);
        } else if (user.gender == 2) {
            drawable = getResources().getDrawable(R.drawable.ic_sex_woman);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's bounds as given, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameView.setCompoundDrawables(null, null, drawable, null);
        }

        refreshAvatar();

        // A null car uses GONE and frees the space, while a car with all three fields empty only
        // turns INVISIBLE inside setCarInfo.
        if (user.car != null) {
            Car car = user.car;
            setCarInfo(car.brand, car.color, car.plateNumber);
        } else {
            carInfoView.setVisibility(GONE);
        }
        // 评分
        setRatingValue((float) user.score);
        // 评论数
        setCommandCount(user.commentCount);
    }

    /**
     * Reads userInfo, so setUserInfo must already have received a non-null user.
     */
    void openUserInfo() {
        UserInfoActivity_.createBuilder(getContext()).userId(userInfo.userId).start();
    }
}
