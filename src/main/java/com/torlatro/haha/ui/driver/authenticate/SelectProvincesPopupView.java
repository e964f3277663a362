/*
 * Province keyboard shown in a popup: a nine-column GridLayout with one key per string in the
 * Provinces array, then one empty slot and a two-column done key. loadProvinces reads the strings
 * and attaches a pre-draw listener to the grid. rebuildGrid sizes the keys from the grid's
 * measured width, and addProvinceItem places each key. Each province key carries its string as its
 * tag, and every added key shares the listener given to setClickListener.
 */
package com.torlatro.haha.ui.driver.authenticate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.util.Logger;

public class SelectProvincesPopupView extends LinearLayout {
    /**
     * Pixel gaps between columns and between rows; the subclass constructor sets them before any
     * grid build.
     */
    int horizontalMargin;
    int verticalMargin;
    GridLayout gridLayout;
    private View.OnClickListener itemClickListener;
    private String[] provinces;

    public SelectProvincesPopupView(Context context) {
        super(context);
    }

    public SelectProvincesPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public SelectProvincesPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Lays the items out in nine columns; the slot after the last province stays empty
    // and the one after it holds the two-column "done" key
    private void addProvinceItem(int itemWidth, int index) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_select_provinces_item, null);
        TextView textView = (TextView) view.findViewById(R.id.provinces);
        view.setOnClickListener(this.itemClickListener);
        GridLayout.Spec rowSpec = null;
        GridLayout.Spec columnSpec = null;
        if (index < this.provinces.length) {
            rowSpec = GridLayout.spec(index / 9);
            columnSpec = GridLayout.spec(index % 9);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
            params.width = itemWidth;
            // Column 8 gets no right margin and the last row gets no bottom margin, so gaps appear
            // only between keys.
            if (index % 9 != 8) {
                params.rightMargin = this.horizontalMargin;
            }
            if (index / 9 != this.gridLayout.getRowCount() - 1) {
                params.bottomMargin = this.verticalMargin;
            }
            // The tag lets the shared click listener tell which province was pressed; the done key
            // is given no tag.
            view.setTag(this.provinces[index]);
            textView.setText(this.provinces[index]);
            this.gridLayout.addView(view, params);

        } else if (index == 1 + this.provinces.length) {
            textView.setText("完成");
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            view.setBackgroundResource(R.drawable.keyboard_item_orange_bg);

            rowSpec = GridLayout.spec(index / 9);
            // The done key always spans columns 7 and 8 of row index / 9 and fills them.
            columnSpec = GridLayout.spec(7, 2, GridLayout.FILL);
            this.gridLayout.addView(view, new GridLayout.LayoutParams(rowSpec, columnSpec));
        }
    }

    /**
     * Does nothing if gridLayout is not bound yet; each call adds one more listener.
     */
    private void registerPreDrawListener() {
        if (this.gridLayout != null) {
            this.gridLayout.getViewTreeObserver().addOnPreDrawListener(new ProvincesPreDrawListener(this));
        }
    }

    final void rebuildGrid() {
        // Clearing first stops repeated builds from stacking duplicate keys.
        this.gridLayout.removeAllViews();
        // This is the ceiling of slots over nine. With 33 provinces there are 35 slots and (8 +
        // 35) / 9 = 4 rows, so the done key at index 34 lands in row 3.
        int rowNum = (9 - 1 + (this.provinces.length + 2)) / 9;
        this.gridLayout.setRowCount(rowNum);
        // Nine keys share the inner width minus eight gaps. For example, width 1080, no padding
        // and margin 12 give (1080 - 96) / 9 = 109 after truncation. Before layout getWidth is 0,
        // so this needs a laid-out grid.
        int itemWidth = (this.gridLayout.getWidth() - this.gridLayout.getPaddingLeft() - this.gridLayout.getPaddingRight() - 8 * this.horizontalMargin) / 9;
        Logger.logDebug("SelectProvincesPopupView", "itemWidth:" + itemWidth);

        int i = 0;
        int size = this.provinces.length + 2;
        while (i < size) {
            addProvinceItem(itemWidth, i);
            i++;
        }
    }

    public void loadProvinces() {
        // The array must be loaded before rebuildGrid runs, because the row count and the keys
        // come from it.
        this.provinces = getResources().getStringArray(R.array.Provinces);
        registerPreDrawListener();
    }

    /**
     * The listener is read when each key is created, so it must be set before the grid is built.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
