package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

public final class DiscountDashboardActivity_ extends DiscountDashboardActivity implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private final n.a.a.a.c_2 notifier = new n.a.a.a.c_2();

    private Handler handler = new Handler(Looper.getMainLooper());

    private void initNotifier(Bundle bundle) {
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
    }

    public static DiscountDashboardActivity_.IntentBuilder forFragment(Fragment fragment) {
        return new DiscountDashboardActivity_.IntentBuilder(fragment);
    }

    @Override
    public void a(n.a.a.a.a_2 finder) {
        listView = (PullToRefreshListView) finder.findViewById(R.id.discountList);
        moneyText = (TextView) finder.findViewById(R.id.money);
        getPageName();
    }

    @Override
    public void initTipView() {
        handler.post(new DiscountDashboardLoadRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 restore = n.a.a.a.c_2.a(notifier);
        initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(restore);
        setContentView(R.layout.activity_discount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (n.a.a.b_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        notifier.a((n.a.a.a.a_2) this);
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, DiscountDashboardActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, DiscountDashboardActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
