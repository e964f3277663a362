/*
 * Shows a user's name, avatar without nickname, car description, rating and comment count, and
 * offers contact and profile actions. setUserInfo fills every part from a User and remembers it
 * for callPhone and openUserInfo. showChat and showCallPhone control which options the contact
 * dialog offers. Child fields and padding are assigned from outside after inflation.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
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
import com.torlatro.haha.util.DialogUtils;

public class UserInfoView extends RelativeLayout {

    RatingBar ratingBar;

    TextView carInfoView;

    TextView nameView;

    UserAvatarView avatarView;

    View contactButton;

    TextView commandCountView;

    /**
     * The last user passed to setUserInfo; a null argument there does not clear it.
     */
    User userInfo;

    int padding;

    private boolean showCallPhone = true;

    private boolean showChat = true;

    Context context;

    public UserInfoView(Context context) {
        super(context);

        this.context = context;
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    private void setRatingValue(float num) {
        ratingBar.setRating(num);
    }

    private void setCommandCount(long num) {
        // A count of 0 or less leaves the text view as it was.
        if (num > 0) {
            commandCountView.setText(num + "人评价");
        }
    }

    private void setCarInfo(String brand, String color, String plateNo) {
        // Hidden with INVISIBLE, so it still takes its space in the layout.
        if (TextUtils.isEmpty(brand) && TextUtils.isEmpty(color) && TextUtils.isEmpty(plateNo)) {
            carInfoView.setVisibility(INVISIBLE);
            carInfoView.setText("");
            return;
        }

        carInfoView.setVisibility(VISIBLE);
        // The order is color, brand, plate. For example, "Red", "Sedan", "123" gives "Red Sedan
        // 车牌尾号123", and a null part prints as null.
        String carinfoStr = String.format("%s %s 车牌尾号%s", color, brand, plateNo);
        carInfoView.setText(carinfoStr);
    }

    private void refreshAvatar() {
        if (null != avatarView) {
            avatarView.bindUserWithNick(userInfo, false);
        }
    }

    void applyPadding() {
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setUserInfo(User user) {
        // Hidden first, so a null user leaves the whole view gone.
        setVisibility(GONE);
        if (user == null) {
            return;
        }

        userInfo = user;
        setVisibility(VISIBLE);

        nameView.setText(user.nick);

        refreshAvatar();

        // Without a car, the car line keeps whatever the previous bind showed.
        if (user.car != null) {
            Car car = user.car;
            setCarInfo(car.brand, car.color, car.plateNumber);
        }
        // 评分
        setRatingValue((float) user.score);
        // 评论数
        setCommandCount(user.commentCount);
    }

    public void hideContact() {
        contactButton.setVisibility(GONE);
    }

    void callPhone() {
        if (userInfo == null) {
            return;
        }

        // The cast needs the hosting context to be a FragmentActivity. The phone option appears
        // when the user's mobileOpen is 1 or when showCallPhone is set.
        DialogUtils.showContactDialog((FragmentActivity) getContext(), showChat,
                userInfo.mobileOpen == 1 || showCallPhone, userInfo.mobile,
                new UserInfoChatClickListener(this), null);
    }

    void openUserInfo() {
        UserInfoActivity_.createBuilder(getContext()).userId(userInfo.userId).start();
    }

    public void setShowCallPhone(boolean showCallPhone) {
        this.showCallPhone = showCallPhone;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }
}
