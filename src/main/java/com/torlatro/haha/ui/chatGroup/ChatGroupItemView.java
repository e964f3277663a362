/*
 * Row view for one chat group, showing its avatar, its name with a verified badge, its member
 * count, an optional distance, its description and an optional authentication state. Its child
 * view fields start null and are assigned by ChatGroupItemViewInjected after the layout is
 * inflated, so bind only works on an instance built that way. The showAuthenState and showDistance
 * flags must be set before bind, which reads them once and does not redraw when they change later.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.StringUtils;

import java.text.DecimalFormat;

public class ChatGroupItemView extends RelativeLayout {


    CircleNetWorkImageView avatarView;


    TextView nameView;

    TextView memberCountView;

    TextView descView;

    TextView distanceView;

    TextView authenStateView;

    View distanceFlagView;

    private boolean showAuthenState;

    private boolean showDistance;

    private ChatGroup chatGroup;

    public ChatGroupItemView(Activity context) {
        super(context);
    }

    /**
     * An empty or missing avatar string is passed to the image view as a null URL, not as the
     * empty text.
     */
    private void loadAvatar() {
        ImageLoader imageLoader = HahaApplication.getInstance().getImageLoader();
        if (StringUtils.isNotEmpty(chatGroup.getGroup_avatar())) {
            avatarView.setImageUrl(chatGroup.getGroup_avatar(), imageLoader);
        } else {
            avatarView.setImageUrl(null, imageLoader);
        }
    }

    void setDefaultAvatar() {
        avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);
    }

    /**
     * The distance is treated as meters and shown in kilometers with two decimals, so 1534.0
     * becomes 1.53km. A negative distance, or showDistance false, hides both the value and its
     * flag icon. They are set INVISIBLE, so they keep their space in the layout.
     */
    private void updateMemberCountAndDistance() {
        memberCountView.setText(chatGroup.getGroup_member_count() + "人");
        double d = chatGroup.getDistance();
        if (showDistance && d >= 0) {
            distanceView.setVisibility(View.VISIBLE);
            distanceFlagView.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.00");
            distanceView.setText(df.format(d / 1000) + "km");
        } else {
            distanceFlagView.setVisibility(View.INVISIBLE);
            distanceView.setVisibility(View.INVISIBLE);
        }
    }

    public void bind(ChatGroup chatGroup) {
        this.chatGroup = chatGroup;

        loadAvatar();

        String name = chatGroup.getGroup_name();
        // Names longer than 10 characters are cut to their first 10 plus an ellipsis, so a
        // 12-character name shows as 11 characters. A null or empty name is passed through
        // unchanged.
        if (!TextUtils.isEmpty(name) && name.length() > 10) {
            name = name.substring(0, 10) + "\u2026";
        }

        nameView.setText(name);
        Drawable right = null;
        // The bounds must be set because setCompoundDrawables does not size the drawable itself.
        // An unverified group passes null, which clears a badge left by an earlier bind.
        if (chatGroup.isVerified()) {
            right = getResources().getDrawable(R.drawable.group_verified);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        nameView.setCompoundDrawables(null, null, right, null);

        updateMemberCountAndDistance();

        descView.setText(chatGroup.getGroup_desc());

        int status = chatGroup.getGroup_verify_status();
        // The authen state shows only when enabled and the verify status is anything other than 1;
        // otherwise GONE takes the view out of the layout.
        if (showAuthenState && status != 1) {
            authenStateView.setVisibility(VISIBLE);
            authenStateView.setText(chatGroup.getAuthenStateInfo());
        } else {
            authenStateView.setVisibility(GONE);
        }
    }

    public void setShowAuthenState(boolean showAuthenState) {
        this.showAuthenState = showAuthenState;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public ChatGroup getChatGroup() {
        return chatGroup;
    }
}
