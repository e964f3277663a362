/*
 * Subclass that gives ValidMobileActivity its layout, view fields, click listeners, mobile extra
 * and a launch builder, using the AndroidAnnotations view-change notifier. onCreate makes its own
 * notifier current, registers itself and reads the extras, runs the parent onCreate (which joins
 * the flow group), restores the previous notifier, then sets activity_valid_mobile_sms. Each
 * setContentView overload calls notifyViewChanged, which invokes onViewChanged. That method binds
 * nextButton, attaches the not-received and next listeners, and runs initTipView last.
 */
package com.torlatro.haha.ui.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlatro.haha.R;

public final class ValidMobileActivity_
    extends ValidMobileActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. init_ registers with
        // onViewChangedNotifier_, and the previous notifier comes back after the parent onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_valid_mobile_sms);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        removeTipView();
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
        // Reads the extras again for a new intent. The existing fragment keeps its old number,
        // because initTipView does not run here.
        removeTipView();
    }

    /**
     * Copies the "mobile" extra. Without extras or the key, mobile keeps its previous value, which
     * is null on first creation.
     */
    private void removeTipView() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mobile")) {
                mobile = extras_.getString("mobile");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        nextButton = ((Button) hasViews.findViewById(R.id.nextBtn));
        // Each listener is attached only when the layout has the matching id.
        View view_notReceiveSms = hasViews.findViewById(R.id.notReceiveSms);
        if (view_notReceiveSms!= null) {
            view_notReceiveSms.setOnClickListener(new ValidMobileNotReceiveClickListener(this));
        }
        View view_nextBtn = hasViews.findViewById(R.id.nextBtn);
        if (view_nextBtn!= null) {
            view_nextBtn.setOnClickListener(new ValidMobileNextClickListener(this));
        }
        // Runs after nextButton is bound, because the state listener set in initTipView writes to
        // nextButton. mobile was already read in init_.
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

    /**
     * Returns a builder whose intent targets this subclass, so that the view wiring above runs on
     * launch.
     */
    public static ValidMobileIntentBuilder intentFor(Context context) {
        return new ValidMobileIntentBuilder(context);
    }

    public static class ValidMobileIntentBuilder {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;

        public ValidMobileIntentBuilder(Context context) {
            context_ = context;
            intent_ = new Intent(context, ValidMobileActivity_.class);
        }

        public ValidMobileIntentBuilder withMobile(String mobile) {
            intent_.putExtra("mobile", mobile);
            return this;
        }

        /**
         * A fragment_, when set, takes precedence. Otherwise an Activity context starts the
         * activity for a result with requestCode, and any other context falls back to a plain
         * startActivity that drops requestCode.
         */
        public void startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    context_.startActivity(intent_);
                }
            }
        }

    }

}
