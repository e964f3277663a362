package com.torlatro.haha.ui.chatGroup;

import android.view.View;
import android.widget.FrameLayout;

import com.app.model.detail.Geo;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

import java.util.List;

/**
 * 全部热门拼车地点，选一个返回给找群页
 */
public class MoreHotGroupActivity extends BaseActionBarActivity {

    List<Geo> pois;

    FrameLayout groupContainer;

    int innerItemHeight;

    int innerMargin;

    View.OnClickListener clickListener = new MoreHotGroupItemClickListener(this);

    void initViews() {
        if (pois == null || pois.isEmpty()) {
            finish();
            return;
        }
        groupContainer.getViewTreeObserver().addOnPreDrawListener(new MoreHotGroupLayoutListener(this));
    }
}
