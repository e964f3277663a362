/*
 * Base for dialog fragments that slide up from the bottom of the screen and hold a vertical list
 * built in code. onCreate reads the row and divider sizes. onCreateDialog pins the window to the
 * bottom and applies the panel animation style. onCreateView inflates the shell layout, stretches
 * its inner LinearLayout to screen width in setupContent, and then hands it to the subclass's
 * inflateContent, which can fill it with addTextItem and addDivider.
 */
package com.torlatro.haha.ui.comm;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;

public abstract class BottomInDialog extends BaseDialog {

    /**
     * Row height in pixels for addTextItem, set in onCreate before any view exists.
     */
    protected int lineHeight;
    /**
     * One density-independent pixel converted to whole pixels and truncated: density 1.5 gives 1
     * px and density 3.0 gives 3 px.
     */
    protected int dividerHeight;

    private void applyScreenWidth(View v) {
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Width is the display's pixel width, so the panel spans the full screen, and the height
        // wraps the rows.
        v.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
                LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Animation and gravity are set on the window attributes before the dialog is shown, so it
        // enters at the bottom and stays there.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomInPanel;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    protected TextView addTextItem(LinearLayout container, String text, OnClickListener l) {
        TextView t = new TextView(getActivity());
        t.setTextColor(getResources().getColor(R.color.text_color_grey1));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        // Every row is full width and exactly lineHeight pixels tall; onCreate runs before
        // onCreateView, so the value is already set.
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, lineHeight);

        t.setOnClickListener(l);

        container.addView(t, lp);

        return t;
    }

    protected abstract void inflateContent(LinearLayout container);

    /**
     * Subclasses that override this should call super to keep the full-width layout.
     */
    protected void setupContent(LinearLayout container) {
        applyScreenWidth(container);

    }

    protected void addDivider(LinearLayout container) {
        View v = new View(getActivity());
        v.setBackgroundColor(getResources().getColor(R.color.grey_lv4));
        container.addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.HaHaDialog_MangerPanel);
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.default_line_height);
        dividerHeight = (int) (1.0f * getResources().getDisplayMetrics().density);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_in, container, false);

        LinearLayout contentContainer = (LinearLayout) rootView.findViewById(R.id.innerBlock);
        setupContent(contentContainer);
        // setupContent runs first, so the width is fixed before the subclass adds rows.
        inflateContent(contentContainer);
        return rootView;
    }

}
