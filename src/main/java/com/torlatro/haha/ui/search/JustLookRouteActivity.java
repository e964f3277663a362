package com.torlatro.haha.ui.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 随便看看：最近发布的车主线路和乘客拼车请求，两个标签各一页
 */
public class JustLookRouteActivity extends BaseActionBarActivity {

    ViewPager pager;

    TabHost tabHost;

    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab);
        getSupportActionBar().setTitle("随便看看");

        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new JustLookPagerAdapter(this, getSupportFragmentManager()));
        pager.setOnPageChangeListener(new JustLookPageListener(this));

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.setOnTabChangedListener(new JustLookTabChangeListener(this));

        TabHost.TabSpec left = tabHost.newTabSpec("tab_left");
        left.setContent(new JustLookRouteTabContentFactory(this));
        left.setIndicator(createTabView("车主线路"));
        tabHost.addTab(left);

        TabHost.TabSpec right = tabHost.newTabSpec("tab_right");
        right.setContent(new JustLookRouteTabContentFactoryTwo(this));
        right.setIndicator(createTabView("拼车请求"));
        tabHost.addTab(right);

        // 车主默认看乘客的请求，乘客默认看车主的线路
        currentIndex = SharedPrefs.SystemConfig.isRoleDriver() ? 1 : 0;
        tabHost.setCurrentTab(currentIndex);
        pager.setCurrentItem(currentIndex);
    }

    private View createTabView(String text) {
        TextView view = new TextView(this);
        view.setBackgroundResource(R.drawable.frag_tab_bg);
        view.setTextColor(getResources().getColorStateList(R.color.frag_tab_text_color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
