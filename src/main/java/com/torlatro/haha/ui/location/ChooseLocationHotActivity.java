/*
 * Shows a grid of preset locations for the "type" extra and returns the tapped one to the caller.
 * onCreate registers the activity in the "task_location" group, reads margins and text color, and
 * loads the list from GeoDao. It then waits for a pre-draw pass, because the grid has no width
 * before layout; HotGridPreDrawListener then calls initTipView, which sizes the cells and calls
 * addItemView once per entry. Taps go through HotItemClickListener to onLocationLoaded with the
 * cell's Geo tag, and onDestroy pops the group that onCreate pushed.
 */
package com.torlatro.haha.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.GeoDao;
import com.torlatro.haha.util.ActivityStack;

import java.util.ArrayList;

public class ChooseLocationHotActivity extends BaseLocationActivity {

    GridLayout gridView;

    ArrayList<Geo> locations;

    /**
     * One listener instance is shared by every cell; it reads the chosen Geo from the clicked
     * view's tag.
     */
    private View.OnClickListener itemClickListener = new HotItemClickListener(this);

    private int horizontalMargin;
    private int verticalMargin;

    private int textColor;

    /**
     * Places entry index in a three-column grid at row index / 3 and column index % 3, so index 5
     * lands in row 1, column 2. Only columns 0 and 1 get a right margin, and every row but the
     * last gets a bottom margin, so gaps appear only between cells.
     */
    private void addItemView(int width, int height, int index) {
        GridLayout.Spec rowSpec = GridLayout.spec(index / 3);
        GridLayout.Spec columnSpec = GridLayout.spec(index % 3);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
        if (index % 3 != 2) {
            params.rightMargin = horizontalMargin;
        }
        if (index / 3 != gridView.getRowCount() - 1) {
            params.bottomMargin = verticalMargin;
        }
        params.width = width;
        params.height = height;
        TextView view = new TextView(this);
        view.setBackgroundResource(R.drawable.rectf_white_large);
        Geo geo = locations.get(index);
        view.setText(geo.address);
        view.setTag(geo);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);

        view.setOnClickListener(itemClickListener);
        gridView.addView(view, params);
    }

    /**
     * Must run after layout because it reads the grid's width. Rows round up, so 7 entries give
     * 7/3 + 1 = 3 rows. For a 720px grid with no padding and 8dp margins at density 2 (16px), the
     * usable width is 720 - 32 = 688 and each cell is 229px wide. The 45dp height becomes 45 * 2 +
     * 0.5 = 90.5, truncated to 90px.
     */
    final void initTipView() {
        // Clearing first keeps a repeat call from stacking duplicate cells.
        gridView.removeAllViews();
        gridView.setColumnCount(3);
        int rowCount = locations.size() / 3 + (locations.size() % 3 == 0 ? 0 : 1);
        gridView.setRowCount(rowCount);
        int viewWidth = gridView.getWidth() - gridView.getPaddingRight()
                - gridView.getPaddingLeft() - 2 * horizontalMargin;

        int itemWidth = viewWidth / 3;
        int itemHeight = (int) (45 * getResources().getDisplayMetrics().density + 0.5f);

        for (int i = 0; i < locations.size(); i++) {
            addItemView(itemWidth, itemHeight, i);
        }
    }

    @Override
    protected void returnLocation(Geo geo) {
        Geo.parseAddress(geo);
        Intent intent = new Intent();
        intent.putExtra("haha_extra_data", geo);
        ActivityStack.getInstance().finishGroupWithResultIntent("task_location",
                Activity.RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_choose_hot);

        int type = getIntent().getIntExtra("type", 0);

        ActivityStack.getInstance().pushGroup("task_location", this);

        gridView = (GridLayout) findViewById(R.id.gridView);

        horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        verticalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        textColor = getResources().getColor(R.color.text_color_grey2);
        locations = GeoDao.getHotLocations(HahaApplication.getInstance(), type);

        gridView.getViewTreeObserver().addOnPreDrawListener(new HotGridPreDrawListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popGroup("task_location");
    }
}
