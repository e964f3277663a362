/*
 * Wires intent extras and setup into AddGroupManagerActivity and adds a builder for launching it.
 * onCreate installs its own view-change notifier, reads the groupId extra and calls initTipView,
 * all before the parent's onCreate runs, and then restores the previous notifier. Each
 * setContentView variant notifies that notifier once the views exist, and setIntent reads the
 * extras again. The builder puts groupId into the intent and starts the activity for a result when
 * it has an Activity or Fragment to start from.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddGroupManagerActivity_
    extends AddGroupManagerActivity
    implements HasViews
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers for the length of creation means anything registered during
        // super.onCreate attaches to this activity's notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so groupId and the search comparator are already set while
        // the parent creates itself.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjection(Bundle savedInstanceState) {
        readExtras();
        initTipView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates groupId; if it lacks the key, the old value is kept.
        readExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not route Back to onBackPressed, so the first,
        // non-repeated Back press is forwarded here by hand.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0))
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave groupId unchanged, which is 0 on first creation.
        if (extras_!= null) {
            if (extras_.containsKey("groupId")) {
                groupId = extras_.getInt("groupId");
            }
        }
    }

    public static AddGroupManagerActivityBuilder builder(Context context) {
        return new AddGroupManagerActivityBuilder(context);
    }

    public static class AddGroupManagerActivityBuilder {

        private final Intent intent;
        private Context context_;
        private Fragment fragment_;

        public AddGroupManagerActivityBuilder(Context context) {
            context_ = context;
            intent = new Intent(context, AddGroupManagerActivity_.class);
        }

        /**
         * With a plain non-Activity context the request code is dropped and no result comes back.
         */
        public void start(int requestCode) {
            if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent, requestCode);
                } else {
                    context_.startActivity(intent);
                }
            }
        }

        public AddGroupManagerActivityBuilder groupId(int groupId) {
            // The key must match the one readExtras looks for, or the id is lost.
            intent.putExtra("groupId", groupId);
            return this;
        }

    }

}
