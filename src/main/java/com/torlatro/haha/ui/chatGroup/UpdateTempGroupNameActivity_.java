/*
 * Ties the rename screen to its layout and launch extras. Extras are read into groupName and
 * groupId before the base onCreate runs, and the layout is set after it. Each setContentView fires
 * the notifier, which binds nameInput and prefills it. IntentBuilder_ builds the launching intent
 * with the same extra keys and starts it for a result.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlatro.haha.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateTempGroupNameActivity_ extends UpdateTempGroupNameActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Notifier owned by this instance; setContentView fires it, and it calls back into
     * onViewChanged to bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for launching: chain groupName and groupId, then call startForResult.
     */
    public static UpdateTempGroupNameActivity_.IntentBuilder_ intent(Context context) {
        return new UpdateTempGroupNameActivity_.IntentBuilder_(context);
    }

    private void initBundle(Bundle savedInstanceState) {
        // Registers this activity with whichever notifier is current, which during onCreate is
        // this instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while the base onCreate runs, so listeners
        // registered in that window attach to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap back, yet onViewChanged still runs because the
        // overrides below fire this instance's own notifier.
        setContentView(R.layout.activity_update_temp_group_name);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below the ECLAIR SDK level, and only for a first, non-repeated back press, is
        // onBackPressed called here; the key event still goes to the base class afterwards.
        if ((SdkVersionHelper.getSdkInt()<(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent can carry new extras, so they are read again; a key missing from the new
        // extras leaves the old value in place.
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameInput = ((EditText) hasViews.findViewById(R.id.groupNameInput));
        // Runs only after nameInput is bound, so initTipView can safely prefill it.
        initTipView();
    }

    private void injectExtras() {

        Bundle extras_ = getIntent().getExtras();
        // Missing extras leave the fields as they are, which on a fresh instance means groupId 0
        // and groupName null.
        if (extras_!= null) {
            if (extras_.containsKey("groupName")) {
                groupName = extras_.getString("groupName");
            }
            if (extras_.containsKey("groupId")) {
                groupId = extras_.getInt("groupId");
            }
        }
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, UpdateTempGroupNameActivity_.class);
        }

        public UpdateTempGroupNameActivity_.IntentBuilder_ groupName(String groupName) {
            intent_.putExtra("groupName", groupName);
            return this;
        }

        /**
         * Starts from the fragment when one is set, or else from an Activity context, both for a
         * result. Any other context uses plain startActivity, so no result comes back.
         */
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    context_.startActivity(intent_);
                }
            }
        }

        public UpdateTempGroupNameActivity_.IntentBuilder_ groupId(int groupId) {
            intent_.putExtra("groupId", groupId);
            return this;
        }

    }

}
