/*
 * Stand-in for the LoadMoreListView widget (com.costum.android.widget; no served jar): a ListView that,
 * when the user scrolls to its end, shows a "loading" footer and asks its OnLoadMoreListener for the next
 * page, once, until onLoadMoreComplete(). Without a listener (null) the end of the list loads nothing.
 */
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadMoreListView extends ListView {

    /** Asked for more rows when the list is scrolled to its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private final LinearLayout footerContent;
    private OnScrollListener onScrollListener;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(padding, padding, padding, padding);
        footerContent.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView label = new TextView(context);
        label.setText("正在加载...");
        label.setPadding(padding, 0, 0, 0);
        footerContent.addView(label);
        footerContent.setVisibility(View.GONE);
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (onLoadMoreListener != null && !loading && scrollState != SCROLL_STATE_IDLE
                        && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    footerContent.setVisibility(View.VISIBLE);
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** The screen's own scroll listener is told every scroll too; the load-more check stays in place. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (footerContent == null) {
            super.setOnScrollListener(listener);
        } else {
            onScrollListener = listener;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** The page asked for has come (or failed): hides the footer and lets the end of the list load again. */
    public void onLoadMoreComplete() {
        loading = false;
        footerContent.setVisibility(View.GONE);
    }
}
