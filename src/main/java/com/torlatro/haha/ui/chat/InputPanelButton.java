/*
 * Holds an icon resource and a title for a grid cell and pushes them into its image and text views
 * once those are bound. The title may come from the input_panel_button styleable attribute at
 * index 0 or from setContent. refresh and setContent both funnel into updateViews.
 */
package com.torlatro.haha.ui.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public class InputPanelButton extends LinearLayout {

    int iconResId;

    String title;

    ImageView iconView;

    TextView titleView;

    public InputPanelButton(Context context) {
        // No attributes are read here, so title stays null until setContent is called.
        super(context);
    }

    public InputPanelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public InputPanelButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.input_panel_button);
        // Index 0 of the styleable; title is left untouched when the attribute is absent.
        if (a.hasValue(0)) {
            title = a.getString(0);
        }
    }

    void refresh() {
        updateViews();
    }

    public void setContent(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
        updateViews();
    }

    void updateViews() {
        // Zero means no icon, so the image is left as it is. Unbound views are skipped, so
        // updateViews can be run again once they are bound.
        if (iconView != null && iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
