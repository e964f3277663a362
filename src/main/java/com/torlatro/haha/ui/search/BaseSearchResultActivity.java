package com.torlatro.haha.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.search.route.SearchRouteResultFragment;
import com.torlatro.haha.ui.view.SearchChangeTimeView;

import hirondelle.date4j.DateTime;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 搜索结果：每一天的结果是 ViewPager 的一页，上方的日期条可前一天、后一天或选日期。
 * 搜车主线路或乘客请求由子类给出每一页的 Fragment。
 */
public abstract class BaseSearchResultActivity extends BaseActionBarActivity {

    /** 从今天起可翻的天数 */
    static final int DAYS = 30;

    static final int REQUEST_PICK_DATE = 1001;

    /** 性别不限 */
    static final int SEX_ANY = 0;

    SearchChangeTimeView dateFormatProvider;

    ViewPager pager;

    /** 每一页对应的日期 */
    Map<Integer, DateTime> formatterCache = new HashMap<Integer, DateTime>();

    /** 当前这一页的日期 */
    long currentTime;

    private ResultPagerAdapter pagerAdapter;

    /**
     * 标题栏里显示的视图（搜的是什么、从哪到哪）
     */
    public abstract View createTitleView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        dateFormatProvider = (SearchChangeTimeView) findViewById(R.id.changeTimeView);
        pager = (ViewPager) findViewById(R.id.viewPager);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(createTitleView());
    }

    final FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * 搜的是乘客的拼车请求（车主在搜）
     */
    public boolean isPassengerRoute() {
        return TextUtils.equals(getIntent().getAction(), "intent_action_default_search_passenger_route");
    }

    public boolean isPassengerRouteSearch() {
        return isPassengerRoute();
    }

    void setChangeTimeListener(ResultPagerAdapter adapter) {
        pagerAdapter = adapter;
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new SearchResultPageChangeListener(this));
        dateFormatProvider.setChangeTimeListener(new ChangeTimeListener(this));
    }

    void setStartTime(long startTime) {
        dateFormatProvider.setStartTime(startTime);
        formatterCache.clear();
        currentTime = dateFormatProvider.getStartTime();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        pager.setCurrentItem(dateFormatProvider.getBasePos(), false);
    }

    long getStartTime() {
        return currentTime;
    }

    DateTime getDate(int position) {
        DateTime date = formatterCache.get(position);
        if (date == null) {
            date = dateFormatProvider.dateAtOffset(position);
            formatterCache.put(position, date);
        }
        return date;
    }

    void prevPage() {
        int current = pager.getCurrentItem();
        if (current > 0) {
            pager.setCurrentItem(current - 1);
        }
    }

    void nextPage() {
        int current = pager.getCurrentItem();
        if (pagerAdapter != null && current < pagerAdapter.getCount() - 1) {
            pager.setCurrentItem(current + 1);
        }
    }

    /**
     * 长途线路不分日期：第一页结果是长途时收起日期条
     */
    public void setSearchState(boolean byDate) {
        dateFormatProvider.setVisibility(byDate ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_DATE && resultCode == RESULT_OK && data != null) {
            long[] times = data.getLongArrayExtra("selected_time");
            if (times != null && times.length > 0) {
                setStartTime(times[0]);
            }
        }
    }

    /**
     * 一天一页，从今天开始
     */
    public abstract class ResultPagerAdapter extends FragmentStatePagerAdapter {

        public ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return Math.max(DAYS, dateFormatProvider.getBasePos() + 1);
        }

        @Override
        public Fragment getItem(int position) {
            long timeStamp = getDate(position).getMilliseconds(TimeZone.getDefault());
            return createPage(position, timeStamp);
        }

        protected abstract Fragment createPage(int position, long timeStamp);
    }

    /**
     * 建每一天的结果页（搜的是车主线路还是乘客请求由子类决定）
     */
    public abstract class FragmentFactory extends ResultPagerAdapter {

        public FragmentFactory(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createPage(int position, long timeStamp) {
            return createFragment(position, timeStamp, SEX_ANY);
        }

        /**
         * @param sex 对乘客/车主性别的要求，0 为不限
         */
        public abstract SearchRouteResultFragment createFragment(int position, long timeStamp,
                int sex);
    }
}
