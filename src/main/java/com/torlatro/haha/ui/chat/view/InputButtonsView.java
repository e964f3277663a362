/*
 * Pages the chat input buttons through a ViewPager, eight buttons per fragment page, and draws a
 * row of dot indicators when there is more than one page. setButtons splits the list into
 * fragments and hands them to a state-saving pager adapter. The adapter attaches the current click
 * listener to each fragment as it is requested. The pager, indicator row and indicator dimensions
 * are fields filled in by a subclass, so this class works only through that subclass after its
 * layout is inflated.
 */
package com.torlatro.haha.ui.chat.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatInputBtn;
import com.torlatro.haha.ui.chat.InputButtonFragment;

import java.util.ArrayList;
import java.util.List;

/*
聊天输入区的按钮组ViewPager，每页八个按钮，多于一页时显示页面指示点。
 */
public class InputButtonsView extends RelativeLayout {
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    int indicatorPadding;
    int indicatorSize;
    private InputButtonFragment.OnButtonClickListener clickListener;
    private ArrayList<ChatInputBtn> buttonList;

    public InputButtonsView(Context context) {
        super(context);
    }

    public InputButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the dot at selIndex and clears the others; an index outside the dot range leaves every
     * dot cleared.
     */
    void highlightIndicator(int selIndex) {
        int count = indicatorLayout.getChildCount();
        for (int idx = 0; idx < count; idx++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(idx);
            if (indicator == null) {
                break;
            }
            if (idx == selIndex) {
                indicator.setImageResource(R.drawable.circle_fill);
            } else {
                indicator.setImageResource(R.drawable.circle_default);
            }
        }
    }

    /**
     * Rebuilds the dot row from scratch: count square dots of indicatorSize, spaced by
     * indicatorPadding on each side, with selIndex filled.
     */
    private void buildIndicators(int count, int selIndex) {
        indicatorLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParam;
        for (int idx = 0; idx < count; idx++) {
            layoutParam = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            ImageView indicator = new ImageView(getContext());
            layoutParam.setMargins(indicatorPadding, 0, indicatorPadding, 0);
            indicator.setLayoutParams(layoutParam);
            if (idx == selIndex) {
                indicator.setImageResource(R.drawable.circle_fill);
            } else {
                indicator.setImageResource(R.drawable.circle_default);
            }
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * 按八个分成一组按钮
     */
    public void setButtons(ArrayList<ChatInputBtn> buttonsData) {
        this.buttonList = buttonsData;
        if (buttonsData != null) {
            int length = buttonsData.size();
            // Ceiling division by eight: 10 buttons give (10+7)/8 = 2 pages, holding indexes 0-7
            // and 8-9; an empty list gives no pages.
            int pageCount = (length + 7) / 8;
            List<InputButtonFragment> fragmentDatas = new ArrayList<InputButtonFragment>();
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                int start = pageIndex * 8;
                int end = (pageIndex + 1) * 8;
                if (end > length) {
                    end = length;
                }
                List<ChatInputBtn> eightBtns = buttonsData.subList(start, end);
                // subList is a view over the caller's list, so each page gets its own copy.
                fragmentDatas.add(InputButtonFragment.newInstance(new ArrayList<ChatInputBtn>(eightBtns)));
            }
            Context context = getContext();
            // The adapter needs the support FragmentManager, so with any other context the pager
            // gets no adapter.
            if (context instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                ButtonsPagerAdapter adapter = new ButtonsPagerAdapter(fragmentManager, fragmentDatas);
                viewPager.setAdapter(adapter);
            }
            viewPager.setOnPageChangeListener(new InputButtonsPageListener(this));
            // A single page gets no dot row; the first dot starts selected to match page 0.
            if (pageCount > 1) {
                buildIndicators(pageCount, 0);
            }
        }
    }

    public void setInputButtonClickListener(InputButtonFragment.OnButtonClickListener listener) {
        this.clickListener = listener;
    }

    private class ButtonsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private List<InputButtonFragment> fragments;

        public ButtonsPagerAdapter(FragmentManager fm, List<InputButtonFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Reads clickListener each time a page fragment is requested, so a listener set after
         * setButtons still reaches pages created later.
         */
        @Override
        public Fragment getItem(int position) {
            InputButtonFragment fragment = fragments.get(position);
            fragment.setOnButtonClickListener(clickListener);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
