package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

import java.util.ArrayList;

/**
 * 找群：输入关键字搜索，或点热门拼车地点（最多显示12个，其余在“更多”里）
 */
public class PrepareSearchChatGroupActivity extends BaseActionBarActivity {

    /** 热门地点每行几个 */
    static final int COLUMNS = 3;

    EditText searchInput;

    FrameLayout hotGroupContainer;

    int innerItemHeight;

    int innerMargin;

    ArrayList<Geo> results;

    View.OnClickListener searchListener = new PrepareSearchChatGroupTagClickListener(this);

    View.OnClickListener cancelListener = new PrepareSearchMoreClickListener(this);

    /** 每个地点标签的宽度：一行放 COLUMNS 个，中间留 margin */
    static int computeItemWidth(View container, int margin) {
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        return (width - margin * (COLUMNS - 1)) / COLUMNS;
    }

    /** 在容器里第 index 个格子放一个地点标签 */
    static void addTagView(Activity activity, Geo geo, int itemWidth, int itemHeight, int margin,
            ViewGroup container, int index, View.OnClickListener listener) {
        TextView tag = new TextView(activity);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setTextColor(activity.getResources().getColor(R.color.text_color_grey2));
        tag.setBackgroundResource(R.drawable.bg_item_hot_more);
        tag.setText(TextUtils.isEmpty(geo.name) ? geo.address : geo.name);
        tag.setTag(geo);
        tag.setOnClickListener(listener);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        params.leftMargin = (index % COLUMNS) * (itemWidth + margin);
        params.topMargin = (index / COLUMNS) * (itemHeight + margin);
        container.addView(tag, params);
    }

    void initViews() {
        CurrentLocation location = LocationManager.getInstance().getCurrentLocation();
        String lat = null;
        String lng = null;
        if (location != null && location.getLastUpdateTime() > 0) {
            lat = String.valueOf(location.getLat());
            lng = String.valueOf(location.getLng());
        }
        addRequest(GroupRequests.getHotGroups(lat, lng, new PrepareSearchChatGroupResponseListener(this),
                new PrepareSearchChatGroupErrorListener(this)), this);
    }

    /** 点“搜索” */
    void getPageName() {
        String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            searchInput.setError("请输入群名称、群号或拼车地点");
            searchInput.requestFocus();
        } else {
            ChatGroupSearchResultActivity.start(this, keyword);
        }
    }

    void onPoiSelected(Geo geo) {
        ChatGroupSearchResultActivity.start(this, TextUtils.isEmpty(geo.name) ? geo.address : geo.name);
    }

    void onMorePoiResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            onPoiSelected((Geo) data.getSerializableExtra("haha_extra_data"));
        }
    }
}
