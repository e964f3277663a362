/*
 * Concrete activity for ScoreActivity: before super.onCreate it reads the "trade" and "scoreType"
 * extras, and after the layout is set it binds five views, wires the submit click and calls
 * initTipView. onCreate makes viewFinder the current notifier for registration and super.onCreate
 * and then restores the previous one, and each setContentView variant notifies viewFinder so
 * onViewChanged runs. IntentBuilder puts the trade and score type on the Intent and starts the
 * screen.
 */
package com.torlatro.haha.ui.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.view.UserInfoView;

public final class ScoreActivity_
    extends ScoreActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Has this activity as its listener; notifyViewChanged leads to onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Entry point for callers that open the rating screen.
     */
    public static ScoreActivity_ .IntentBuilder builder(Context context) {
        return new ScoreActivity_ .IntentBuilder(context);
    }

    private void initBeforeCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Reads the extras before any view exists.
        injectExtras();
    }

    private void injectExtras() {
        // Missing keys leave trade null and scoreType 0, which initTipView treats as a read-only
        // driver rating.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("trade")) {
                trade = extras_.getParcelable("trade");
            }
            if (extras_.containsKey("scoreType")) {
                scoreType = extras_.getInt("scoreType");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // All five views must be bound before initTipView, since it and the bind methods use them.
        userInfoView = ((UserInfoView) hasViews.findViewById(R.id.userInfo));
        scoreInfoView = ((TextView) hasViews.findViewById(R.id.scoreInfoView));
        commentInput = ((EditText) hasViews.findViewById(R.id.userInput));
        submitButton = ((Button) hasViews.findViewById(R.id.submitScore));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.scoreRatingBar));
        {
            // The submit click goes to ScoreClickListener, and the null check skips the wiring if
            // the layout has no such view.
            View view = hasViews.findViewById(R.id.submitScore);
            if (view!= null) {
                view.setOnClickListener(new ScoreClickListener(this));
            }
        }
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order: swap in viewFinder, register and read extras, run super.onCreate, restore the
        // previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier helper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        // Triggers the view binding through the override below.
        setContentView(R.layout.activity_score);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies viewFinder, which runs onViewChanged.
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new Intent updates trade and scoreType, but the views are not bound again.
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press goes to onBackPressed, and the event still passes
        // to super.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts "trade" as a Parcelable and "scoreType" as an int on an Intent aimed at ScoreActivity_.
     */
    public static class IntentBuilder {

        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ScoreActivity_ .class);
        }

        /**
         * Returns the builder's own Intent so a caller can start it another way, such as for a
         * result.
         */
        public Intent getIntent2() {
            return intent;
        }

        public ScoreActivity_ .IntentBuilder setScoreType(int scoreType) {
            intent.putExtra("scoreType", scoreType);
            return this;
        }

        public ScoreActivity_ .IntentBuilder setTrade(Trade trade) {
            intent.putExtra("trade", trade);
            return this;
        }

        /**
         * A plain start, so the RESULT_OK set in finishWithResult goes to no caller.
         */
        public void startActivity() {
            context.startActivity(intent);
        }

    }

}
