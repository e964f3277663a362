/*
 * Stand-in for Manuel Peinado's RefreshActionItem (no served jar): the action view of a "refresh" menu
 * item (menus name it in android:actionViewClass). It shows a refresh button that calls its
 * RefreshActionListener, and a spinner in the button's place while showProgress(true) is on.
 */
package com.manuelpeinado.refreshactionitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class RefreshActionItem extends FrameLayout {

    /** Told when the user taps the refresh button. */
    public interface RefreshActionListener {
        void onRefreshButtonClick(RefreshActionItem sender);
    }

    private final ImageView refreshButton;
    private final ProgressBar progressBar;
    private RefreshActionListener refreshActionListener;

    public RefreshActionItem(Context context) {
        super(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);

        refreshButton = new ImageView(context);
        refreshButton.setImageResource(android.R.drawable.ic_menu_rotate);
        refreshButton.setPadding(padding, padding, padding, padding);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshActionListener != null) {
                    refreshActionListener.onRefreshButtonClick(RefreshActionItem.this);
                }
            }
        });
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Takes the icon (when it has one) and the title of the menu item this view stands for. */
    public void setMenuItem(MenuItem menuItem) {
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            refreshButton.setImageDrawable(icon);
        }
        refreshButton.setContentDescription(menuItem.getTitle());
    }

    public void setProgressIndicatorType(ProgressIndicatorType type) {
        progressBar.setIndeterminate(type == ProgressIndicatorType.INDETERMINATE);
    }

    public void setRefreshActionListener(RefreshActionListener listener) {
        refreshActionListener = listener;
    }

    /** Shows the spinner in place of the button (true) or the button again (false). */
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** The code's other name for showProgress(boolean). */
    public void setRefreshing(boolean refreshing) {
        showProgress(refreshing);
    }

    /** The code's other name for showProgress(boolean): the progress shows (true) or the button (false). */
    public void setVisible(boolean visible) {
        showProgress(visible);
    }
}
