package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 上下班拼车搜索的条件：全部、上班（家→公司）或下班（公司→家）
 */
public class SearchCommutingHeadView extends LinearLayout {

    RadioButton allRadio;

    RadioGroup selectorGroup;

    private int selectedIndex;

    private SelectionListener selectionListener;

    public SearchCommutingHeadView(Context context) {
        super(context);
    }

    public SearchCommutingHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCommutingHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface SelectionListener {
        /**
         * @param index 0 全部，1 上班，2 下班
         */
        void onSelected(int index);
    }

    void initViews() {
        allRadio.setChecked(true);
        selectorGroup.setOnCheckedChangeListener(new CommutingHeadCheckedListener(this));
    }

    public void setCommutingAllTitle(String title) {
        allRadio.setText(title);
    }

    public void setOnCheckedChanageListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            if (selectionListener != null) {
                selectionListener.onSelected(index);
            }
        }
    }
}
