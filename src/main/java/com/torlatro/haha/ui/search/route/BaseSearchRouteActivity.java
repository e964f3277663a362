package com.torlatro.haha.ui.search.route;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.SearchChangeTimeView;

import hirondelle.date4j.DateTime;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 附近、上下班和群里的拼车搜索：上方是搜索条件（由子类加入）和发布按钮，
 * 下方可上拉的面板里按天分页显示结果。搜车主线路还是乘客请求由打开时的 action 决定。
 */
public abstract class BaseSearchRouteActivity extends BaseActionBarActivity {

    /** 从今天起可翻的天数 */
    static final int DAYS = 30;

    static final int REQUEST_PICK_DATE = 1001;

    /** 性别不限 */
    static final int SEX_ANY = 0;

    View rootView;

    View headerView;

    View panelContent;

    SlidingUpPanelLayout slidingPanel;

    /** 第一次布局完成后把结果面板拉到锚点 */
    boolean restoreAnchor = true;

    Map<Integer, DateTime> dateFormatters = new HashMap<Integer, DateTime>();

    /** 当前这一页的日期 */
    long currentTime;

    private LinearLayout headContainer;

    private SearchChangeTimeView dateBar;

    private ViewPager pager;

    private RouteFragmentProvider fragmentProvider;

    private boolean cacheEnabled = true;

    /**
     * 车主发布线路
     */
    public abstract void onSetRouteRequested();

    /**
     * 乘客快速发布拼车请求
     */
    public abstract void onQuickReleaseRequested();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search_route);

        rootView = findViewById(R.id.rootView);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.rootView);
        headerView = findViewById(R.id.headerView);
        panelContent = findViewById(R.id.panelContent);
        headContainer = (LinearLayout) findViewById(R.id.headContainer);
        dateBar = (SearchChangeTimeView) findViewById(R.id.changeTimeView);
        pager = (ViewPager) findViewById(R.id.viewPager);

        View releaseRoute = findViewById(R.id.releaseRoute);
        View quickRelease = findViewById(R.id.quickRelease);
        releaseRoute.setOnClickListener(new BaseRouteFirstClickListener(this));
        quickRelease.setOnClickListener(new BaseRouteSecondClickListener(this));
        // 搜乘客请求的是车主，发布线路；搜车主线路的是乘客，发布拼车请求
        releaseRoute.setVisibility(isRequestMode() ? View.VISIBLE : View.GONE);
        quickRelease.setVisibility(isRequestMode() ? View.GONE : View.VISIBLE);
        findViewById(R.id.searchMore).setOnClickListener(
                new BaseSearchRouteActivityMenuClickListener(this));

        dateBar.setChangeTimeListener(new RouteChangeTimeListener(this));
        dateBar.setStartTime(System.currentTimeMillis());
        currentTime = dateBar.getStartTime();

        pager.setOffscreenPageLimit(cacheEnabled ? 2 : 1);
        pager.setOnPageChangeListener(new RoutePageChangeListener(this));

        rootView.getViewTreeObserver().addOnPreDrawListener(new PanelAnchorPreDrawListener(this));
        panelContent.getViewTreeObserver().addOnPreDrawListener(new PanelHeightPreDrawListener(this));
    }

    /**
     * 搜的是乘客的拼车请求（车主在搜）
     */
    boolean isRequestMode() {
        String action = getIntent().getAction();
        return !TextUtils.isEmpty(action) && action.contains("passenger_route");
    }

    /**
     * 结果页用乘客请求的 Fragment
     */
    boolean isPassengerMode() {
        return isRequestMode();
    }

    /**
     * 放入搜索条件的视图
     */
    void addHeadActionView(View view) {
        headContainer.addView(view);
    }

    /**
     * 不保留翻过去的结果页：每次都重新搜索
     */
    void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        if (pager != null) {
            pager.setOffscreenPageLimit(enabled ? 2 : 1);
        }
    }

    /**
     * 设置按天出结果页的提供者并显示第一天
     */
    void setSearchListener(RouteFragmentProvider provider) {
        fragmentProvider = provider;
        pager.setAdapter(provider);
        pager.setCurrentItem(0);
        applyFormatter(this, createFormatter(this, 0));
    }

    /**
     * 搜索条件变了：每一天的结果页重新搜索
     */
    void startSearch() {
        if (fragmentProvider != null) {
            fragmentProvider.notifyDataSetChanged();
        }
    }

    void reloadRoutes() {
        startSearch();
    }

    /**
     * 更多搜索：打开完整的搜索页
     */
    void onMenuClick() {
        SearchRouteLauncher.startSearch(this);
    }

    void prevPage() {
        int current = pager.getCurrentItem();
        if (current > 0) {
            pager.setCurrentItem(current - 1);
        }
    }

    void nextPage() {
        int current = pager.getCurrentItem();
        if (fragmentProvider != null && current < fragmentProvider.getCount() - 1) {
            pager.setCurrentItem(current + 1);
        }
    }

    /**
     * 某一页（从今天起第几天）的日期
     */
    static DateTime createFormatter(BaseSearchRouteActivity activity, int position) {
        return activity.dateBar.dateAtOffset(position);
    }

    /**
     * 日期条显示当前这一页的日期
     */
    static void applyFormatter(BaseSearchRouteActivity activity, DateTime formatter) {
        activity.currentTime = formatter.getMilliseconds(TimeZone.getDefault());
        activity.dateBar.updateDateText(formatter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_DATE && resultCode == RESULT_OK && data != null) {
            long[] times = data.getLongArrayExtra("selected_time");
            if (times != null && times.length > 0) {
                DateTime picked = DateTime.forInstant(times[0], TimeZone.getDefault());
                int position = DateTime.today(TimeZone.getDefault()).numDaysFrom(picked);
                if (position >= 0 && fragmentProvider != null
                        && position < fragmentProvider.getCount()) {
                    pager.setCurrentItem(position);
                }
            }
        }
    }

    /**
     * 一天一页，从今天开始；搜索条件变了时所有页都重建
     */
    public abstract class RouteFragmentProvider extends FragmentStatePagerAdapter {

        public RouteFragmentProvider(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return DAYS;
        }

        @Override
        public Fragment getItem(int position) {
            DateTime date = dateFormatters.get(position);
            if (date == null) {
                date = createFormatter(BaseSearchRouteActivity.this, position);
                dateFormatters.put(position, date);
            }
            return createFragment(position, date.getMilliseconds(TimeZone.getDefault()), SEX_ANY);
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * @param sex 对性别的要求，0 为不限
         */
        public abstract SearchRouteResultFragment createFragment(int position, long timeStamp,
                int sex);
    }
}
