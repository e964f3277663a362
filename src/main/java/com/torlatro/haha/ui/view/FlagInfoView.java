/*
 * Base view that pairs a flag icon with an info text. A subclass inflates the layout and binds
 * flagIcon and info, which stay null until then, so these setters work only after that binding.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class FlagInfoView extends FrameLayout {

    public FlagInfoView(Context context) {
        super(context);
    }

    ImageView flagIcon;

    TextView info;

    public void setInfoTextColor(int color) {
        info.setTextColor(color);
    }

    public void setInfoText(String text) {
        info.setText(text);
    }

    public void setFlagIcon(int resId) {
        flagIcon.setImageResource(resId);
    }

}
