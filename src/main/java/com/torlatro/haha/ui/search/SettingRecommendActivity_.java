/*
 * Subclass launched through its IntentBuilder. It reads lastMsgId and type from the intent, binds
 * the clear view and the checkbox after the layout is set, attaches their listeners and then calls
 * initTipView. The builder can start it for a result from an activity or a fragment.
 */
package com.torlatro.haha.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingRecommendActivity_
    extends SettingRecommendActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewBinder makes injectBundle's listener registration land on it. Extras are
        // read before the layout is set, so initTipView sees type and lastMsgId.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        setContentView(R.layout.activity_setting_recommend);
    }

    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cancelHideTimer();
    }

    private void cancelHideTimer() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            // No extras leaves both fields at 0: the clear view is disabled and no checkbox state
            // is set.
            return ;
        }
        if (extras_.containsKey("lastMsgId")) {
            lastMsgId = extras_.getInt("lastMsgId");
        }
        if (extras_.containsKey("type")) {
            type = extras_.getInt("type");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed itself below API level 5, which lacks that dispatch; only the first,
        // non-repeated press does so.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Declared after onCreate but initialized at construction like every field, so it exists
     * before onCreate uses it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public static SettingRecommendActivity_.IntentBuilder intentBuilder(Context context) {
        return new SettingRecommendActivity_.IntentBuilder(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads both extras without refreshing the views.
        cancelHideTimer();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        clearView = ((View) finder.findViewById(R.id.clearHistory));
        notifyCheckBox = ((CheckBox) finder.findViewById(R.id.open_recommend_notify));
        View view = finder.findViewById(R.id.clearHistory);
        if (view!= null) {
            view.setOnClickListener(new SettingRecommendClickListener(this));
        }
        CompoundButton button = (CompoundButton) finder.findViewById(R.id.open_recommend_notify);
        if (button != null) {
            // The check listener is in place before initTipView runs, so a setChecked there that
            // changes the state also fires it.
            button.setOnCheckedChangeListener(new RecommendSettingCheckListener(this));
        }
        initTipView();
    }

    public static class IntentBuilder {

        private Context context;
        private Fragment fragment;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SettingRecommendActivity_.class);
        }

        /**
         * With no fragment, an activity context starts for a result; any other context starts
         * plainly, requestCode is ignored and no result arrives.
         */
        public void startForResult(int requestCode) {
            if (fragment == null) {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }

        public SettingRecommendActivity_.IntentBuilder lastMsgId(int lastMsgId) {
            intent.putExtra("lastMsgId", lastMsgId);
            return this;
        }

        public SettingRecommendActivity_.IntentBuilder type(int type) {
            intent.putExtra("type", type);
            return this;
        }

    }

}
