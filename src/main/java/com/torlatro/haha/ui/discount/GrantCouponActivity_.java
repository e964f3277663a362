package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;

public final class GrantCouponActivity_ extends GrantCouponActivity
    implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private final n.a.a.a.c_2 notifier = new n.a.a.a.c_2();

    public static GrantCouponActivity_.IntentBuilder intentFor(Context context) {
        return new GrantCouponActivity_.IntentBuilder(context);
    }

    private void initNotifier(Bundle savedInstanceState) {
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle __extras__ = getIntent().getExtras();
        if (__extras__ != null) {
            if (__extras__.containsKey("chat")) {
                this.chat = ((ChatV3) __extras__.getParcelable("chat"));
            }
        }
    }

    @Override
    public void a(n.a.a.a.a_2 finder) {
        listView = (PullToRefreshListView) finder.findViewById(R.id.couponList);
        emptyView = (TextView) finder.findViewById(R.id.empty_show);
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 restore = n.a.a.a.c_2.a(notifier);
        initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(restore);
        setContentView(R.layout.activity_give_coupon);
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, GrantCouponActivity_.class);
        }

        public GrantCouponActivity_.IntentBuilder chat(ChatV3 chat) {
            intent.putExtra("chat", chat);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
