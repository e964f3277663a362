/*
 * Shows a user's avatar image, an extra icon and an optional nickname in a relative layout. Sizes
 * come from dimension resources, and layout attributes read in the constructors can override them.
 * bindUser applies the size, loads the image URL through the application's image loader, and sets
 * the icon and nickname. The child view fields are assigned from outside after inflation, so
 * bindUser must come after that.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;

public class UserAvatarView extends RelativeLayout {

    @SuppressWarnings("unused")
    private static final String TAG = UserAvatarView.class.getSimpleName();

    public enum AvatarShape {

        @SuppressWarnings("unused")
        Rounded(0), @SuppressWarnings("unused")
        Circle(1);

        private int value;

        private AvatarShape(int value) {
            this.value = value;
        }

        /**
         * Maps a stored integer to a shape: 0 gives Rounded and 1 gives Circle, and any unknown
         * value such as 5 falls back to Circle.
         */
        static AvatarShape fromValue(int value) {
            for (AvatarShape e : values()) {
                if (value == e.getValue()) {
                    return e;
                }
            }
            return defaultShape();
        }

        static AvatarShape defaultShape() {
            return Circle;
        }

        int getValue() {
            return value;
        }
    }

    CircleNetWorkImageView avatarImage;

    TextView nickView;

    ImageView etcIcon;

    private boolean showNick = true;

    /**
     * Field initializers run before every constructor body, so these defaults hold unless
     * readAttributes overrides them.
     */
    int avatarWidth = getResources().getDimensionPixelSize(R.dimen.avatar_size);
    int avatarHeight = getResources().getDimensionPixelSize(R.dimen.avatar_size);
    AvatarShape shape = AvatarShape.defaultShape();
    int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.avatar_cornerRadius);
    private int defaultAvatarRes = R.drawable.avatar_default;

    public UserAvatarView(Context context) {
        super(context);

        avatarWidth = getResources().getDimensionPixelSize(R.dimen.avatar_size);
        avatarHeight = getResources().getDimensionPixelSize(R.dimen.avatar_size);
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.avatar_cornerRadius);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    /**
     * Writes the stored size into the image's existing layout params, so the image must already
     * have params. requestLayout makes the new size take effect.
     */
    private void applySize() {
        ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
        params.width = avatarWidth;
        params.height = avatarHeight;
        avatarImage.setLayoutParams(params);
        requestLayout();
    }

    // attribute indices: 0 width, 1 height, 2 shape, 3 corner radius
    private void readAttributes(Context context, AttributeSet attrs) {
        // Each attribute replaces its default only when it is present in the layout, so missing
        // ones keep the resource values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.avatarView);
        if (a.hasValue(0)) {
            avatarWidth = a.getDimensionPixelSize(0, R.dimen.avatar_size);
        }
        if (a.hasValue(1)) {
            avatarHeight = a.getDimensionPixelSize(1, R.dimen.avatar_size);
        }
        if (a.hasValue(2)) {
            shape = AvatarShape.fromValue(a.getInteger(2, 0));
        }
        if (a.hasValue(3)) {
            cornerRadius = a.getDimensionPixelSize(3, R.dimen.avatar_cornerRadius);
        }
    }

    public void bindUser(User user) {
        avatarImage.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        avatarImage.setErrorImageResId(R.drawable.user_default_avatar_circle);
        avatarImage.setImageResource(defaultAvatarRes);
        applySize();
        // The thumbnail URL wins; the full avatar is the fallback when the thumbnail is empty or
        // null.
        String url = "";
        if (user != null) {
            url = user.avatarThumbnail;
            if (TextUtils.isEmpty(url)) {
                url = user.avatar;
            }
        }

        // With no user or no URL, the placeholder set above stays.
        if (!TextUtils.isEmpty(url)) {
            avatarImage.setImageUrl(url, HahaApplication.getInstance().getImageLoader());
        }

        // Shown only when the user exists and etcOpen equals 1.
        etcIcon.setVisibility(user != null && user.etcOpen == 1 ? View.VISIBLE : View.GONE);
        if (showNick) {
            nickView.setVisibility(View.VISIBLE);
            nickView.setText(user != null ? user.nick : "");
        } else {
            nickView.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is stored, so later plain bindUser calls keep this nickname setting.
     */
    public void bindUserWithNick(User user, boolean showNick) {
        this.showNick = showNick;
        bindUser(user);
    }
}
