/*
 * Ties UserInfoSettingActivity to its layout. onCreate reads the serialized user extra into
 * contact and registers for view notifications, then setting the layout fires onViewChanged. That
 * method looks up the views, attaches click and checked-change listeners and calls initTipView.
 * onActivityResult routes request code 1 to the remark-name handler. A nested builder launches the
 * screen with a User extra for a result.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.R;

public final class UserInfoSettingActivity_ extends UserInfoSettingActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Collects the registration made in initResources and fires onViewChanged from each
     * setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static UserInfoSettingActivity_.UserInfoSettingActivityIntentBuilder createBuilder(Context context) {
        return new UserInfoSettingActivity_.UserInfoSettingActivityIntentBuilder(context);
    }

    private void initResources(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Extras are read before super.onCreate and before the layout is set, so contact is ready
        // when initTipView runs from onViewChanged.
        injectExtras();
    }

    private void injectExtras() {
        // With no extras or no user key, contact stays null and initTipView later finishes the
        // screen.
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                contact = ((User) extras_.getSerializable("user"));
            }
        }
    }
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        goSetRemarkNamePage = finder.findViewById(R.id.goSetRemarkNamePage);
        remarkName = (TextView) finder.findViewById(R.id.remarkName);
        add_in_black_list = (CheckBox) finder.findViewById(R.id.add_in_black_list);
        deleteContact = (Button) finder.findViewById(R.id.deleteContact);
        {
            View view = finder.findViewById(R.id.deleteContact);
            if (view != null) {
                view.setOnClickListener(new UserInfoSettingEditClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.reportContact);
            if (view != null) {
                view.setOnClickListener(new UserInfoSettingShareClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.goSetRemarkNamePage);
            if (view != null) {
                view.setOnClickListener(new UserInfoSettingReportClickListener(this));
            }
        }
        {
            // The listener is attached before initTipView sets the checkbox, so that initial
            // setChecked can reach BlackToggleCheckListener when the state changes.
            android.widget.CompoundButton compoundButton = (android.widget.CompoundButton) finder.findViewById(R.id.add_in_black_list);
            if (compoundButton != null) {
                compoundButton.setOnCheckedChangeListener(new BlackToggleCheckListener(this));
            }
        }
        // initTipView runs last, once the view fields are assigned, because it writes into them.
        initTipView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code removeTipView uses to start SetRemarkNameActivity.
        switch (requestCode) {
            case 1:
                onRemarkNameResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in injector before initResources makes the registration land there. Restoring
        // the notifier after super.onCreate leaves other activities with their own notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        setContentView(R.layout.activity_userinfo_setting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not route Back to onBackPressed, so the first
        // non-repeated press calls it here before super handles the key.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the parent attaches the view lets onViewChanged find the new hierarchy.
        super.setContentView(layoutResID);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }


    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the user extra into contact; the views are not refreshed here.
        super.setIntent(newIntent);
        injectExtras();
    }
    /**
     * Only a context constructor exists, so fragment stays null and startForResult always takes
     * the context path.
     */
    public static class UserInfoSettingActivityIntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public UserInfoSettingActivityIntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, UserInfoSettingActivity_.class);
        }


        /**
         * An Activity context gets the result back; any other context falls back to startActivity
         * and no result is delivered.
         */
        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public UserInfoSettingActivity_.UserInfoSettingActivityIntentBuilder withUser(User user) {
            // Stored under the user key that injectExtras reads back with getSerializable.
            intent.putExtra("user", user);
            return this;
        }
    }
}
