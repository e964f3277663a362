package com.torlatro.haha.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class TextLayoutActivity_ extends TextLayoutActivity implements n.a.a.a.a_2, n.a.a.a.b_2 {
    private final n.a.a.a.c_2 helper = new n.a.a.a.c_2();

    private void initialize(Bundle savedInstanceState) {
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        loadExtras();
    }

    public static IntentBuilder forFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("content")) {
                content = extras_.getString("content");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void a(n.a.a.a.a_2 finder) {
        textView = (TextView) finder.findViewById(R.id.textView);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 previousHelper = n.a.a.a.c_2.a(helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(previousHelper);
        setContentView(R.layout.layout_text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (n.a.a.b_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder {
        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, TextLayoutActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, TextLayoutActivity_.class);
        }

        public IntentBuilder content(String content) {
            intent.putExtra("content", content);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public IntentBuilder title(String title) {
            intent.putExtra("title", title);
            return this;
        }
    }
}
