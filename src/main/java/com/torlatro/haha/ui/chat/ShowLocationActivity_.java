package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

public final class ShowLocationActivity_
    extends ShowLocationActivity
    implements n.a.a.a.a_2, n.a.a.a.b_2
{

    private final n.a.a.a.c_2 onViewChangedNotifier_ = new n.a.a.a.c_2();

    public static ShowLocationActivity_.IntentBuilder createBuilder(Context context) {
        return new ShowLocationActivity_.IntentBuilder(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((n.a.a.a.a_2) this);
    }

    private void restoreState(Bundle bundle) {
        readArguments();
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
    }

    private void readArguments() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("geo")) {
                geoLocation = ((com.app.model.detail.Geo) extras_.getSerializable("geo"));
            }
        }
    }

    @Override
    public void a(n.a.a.a.a_2 hasViews) {
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 previousNotifier_ = n.a.a.a.c_2.a(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(previousNotifier_);
        setContentView(R.layout.activity_send_location);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((n.a.a.b_2.a() <(5))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readArguments();
    }

    public static class IntentBuilder {

        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ShowLocationActivity_.class);
        }

        public ShowLocationActivity_.IntentBuilder geo(com.app.model.detail.Geo geo) {
            intent.putExtra("geo", geo);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
