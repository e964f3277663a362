/*
 * Subclass that wires up the route screen for one message. IntentBuilder stores msgId in the
 * launch intent. onCreate reads the extras and then sets the layout. Any setContentView call
 * triggers the view-change notifier, which runs onViewChanged. That method finds the list,
 * progress bar and no-result text, makes the no-result text trigger a retry, and calls initViews.
 * This order guarantees the request is built with msgId already read and with views that are not
 * null.
 */
package com.torlatro.haha.ui.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManyDaysRouteListActivity_ extends ManyDaysRouteListActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * This notifier belongs to this instance; onCreate makes it the current one so the listener
     * registered in injectExtras lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Builds the intent that opens this screen; setMsgId can be chained before start.
     */
    public static class IntentBuilder {
        private final Intent intent;

        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ManyDaysRouteListActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

        public IntentBuilder setMsgId(int msgId) {
            intent.putExtra("msgId", msgId);
            return this;
        }
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so only registrations made
        // during this step go to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, and through onViewChanged it starts the
        // first load.
        setContentView(R.layout.fragment_search_route_list);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates msgId, but the list is not reloaded here.
        super.setIntent(newIntent);
        readExtras();
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so views get bound whichever one sets the layout.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if(extras_!= null) {
            // A missing msgId extra leaves the field at 0.
            if(extras_.containsKey("msgId")) {
                msgId = ((extras_.getInt("msgId")));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = ((PullToRefreshListView)(hasViews.findViewById(R.id.route_lits)));
        this.loadingView = ((ProgressBar)(hasViews.findViewById(R.id.loading)));
        this.noResultView = ((TextView)(hasViews.findViewById(R.id.search_noresult_tv)));
        // The no-result text is fetched again to attach the retry listener, and the null check
        // skips layouts without that id.
        View view_ = hasViews.findViewById(R.id.search_noresult_tv);
        if(view_ != null) {
            view_.setOnClickListener(new ManyDaysRouteRetryListener(this));
        }
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed only on SDK levels below 5, and super.onKeyDown
        // still runs afterwards.
        if( SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
