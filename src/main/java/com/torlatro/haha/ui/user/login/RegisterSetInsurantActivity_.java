/*
 * Subclass that gives RegisterSetInsurantActivity its layout, view fields, next-button listener
 * and user extra, using the AndroidAnnotations view-change notifier. onCreate makes its own
 * notifier current, registers itself and reads the extras, runs the parent onCreate, restores the
 * previous notifier, and only then sets the content view. Each setContentView overload calls
 * notifyViewChanged, which leads to onViewChanged; that method looks up the views, attaches
 * InsurantNextClickListener and runs initTipView. Until setContentView runs, the view fields are
 * still null.
 */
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
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. The registration in init_
        // goes to onViewChangedNotifier_, and the old notifier is put back once the parent
        // onCreate has finished.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register_set_insurant);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The user extra is read before the parent onCreate, so insurantUser is already set when
        // the layout is bound.
        cancelHideTimer();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so that a replacement intent can update insurantUser.
        cancelHideTimer();
    }

    /**
     * Copies the Serializable "user" extra into insurantUser. If there are no extras or no such
     * key, the field keeps its previous value, which is null on first creation.
     */
    private void cancelHideTimer() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("user")) {
                insurantUser = ((User) extras_.getSerializable("user"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        insurantInfoView = ((TextView) hasViews.findViewById(R.id.insurantInfo));
        insurantLinkView = ((TextView) hasViews.findViewById(R.id.insurantLink));
        idCardInput = ((EditText) hasViews.findViewById(R.id.idCardInput));
        nameInput = ((EditText) hasViews.findViewById(R.id.nameInput));
        View view_nextBtn = hasViews.findViewById(R.id.nextBtn);
        if (view_nextBtn!= null) {
            // The click listener is attached only when the layout contains nextBtn.
            view_nextBtn.setOnClickListener(new InsurantNextClickListener(this));
        }
        // Runs after every view field is set, because initTipView writes to insurantInfoView and
        // insurantLinkView.
        initTipView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first back-key press (repeat count 0) calls onBackPressed. The event is
        // still passed to the superclass afterwards.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if ((((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
