package com.torlatro.haha.ui.comm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

public final class ImageViewPageActivity_
    extends ImageViewPageActivity
    implements n.a.a.a.a_2, n.a.a.a.b_2
{

    private final n.a.a.a.c_2 viewFinder = new n.a.a.a.c_2();

    private void initBeforeCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        pageMargin = getResources().getDimensionPixelSize(R.dimen.padding);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("currentPosition")) {
                currentPosition = extras_.getInt("currentPosition");
            }
            if (extras_.containsKey("picturesUrl")) {
                picturesUrls = extras_.getStringArrayList("picturesUrl");
            }
        }
    }

    @Override
    public void a(n.a.a.a.a_2 hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 helper = n.a.a.a.c_2.a(viewFinder);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(helper);
        setContentView(R.layout.activity_image_view_page);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewFinder.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.a((n.a.a.a.a_2) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((n.a.a.b_2.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
