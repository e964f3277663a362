package com.torlatro.haha.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.R;

public final class RegisterSetInsurantActivity_
    extends RegisterSetInsurantActivity
    implements n.a.a.a.a_2, n.a.a.a.b_2
{

    private final n.a.a.a.c_2 onViewChangedNotifier_ = new n.a.a.a.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 previousNotifier = n.a.a.a.c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(previousNotifier);
        setContentView(R.layout.activity_register_set_insurant);
    }

    private void init_(Bundle savedInstanceState) {
        n.a.a.a.c_2.a((n.a.a.a.b_2) this);
        cancelHideTimer();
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        cancelHideTimer();
    }

    private void cancelHideTimer() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("user")) {
                insurantUser = ((User) extras_.getSerializable("user"));
            }
        }
    }

    @Override
    public void a(n.a.a.a.a_2 hasViews) {
        insurantInfoView = ((TextView) hasViews.findViewById(R.id.insurantInfo));
        insurantLinkView = ((TextView) hasViews.findViewById(R.id.insurantLink));
        idCardInput = ((EditText) hasViews.findViewById(R.id.idCardInput));
        nameInput = ((EditText) hasViews.findViewById(R.id.nameInput));
        View view_nextBtn = hasViews.findViewById(R.id.nextBtn);
        if (view_nextBtn!= null) {
            view_nextBtn.setOnClickListener(new InsurantNextClickListener(this));
        }
        initTipView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (n.a.a.b_2.a() < 5) {
            if ((((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
