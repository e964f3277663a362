/*
 * Subclass launched through its IntentBuilder. It reads the "type" extra, binds the view fields
 * once the layout is set, attaches click listeners and then calls initTipView. History loading,
 * saving and clearing are handed to BackgroundExecutor, while showHistory is posted to the main
 * looper, so database work and list updates run on different threads. Because super.loadHistory
 * calls showHistory and super.refreshHistory calls loadHistory, those inner calls dispatch back to
 * the overrides here.
 */
package com.torlatro.haha.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.SearchHistory;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

	/**
	 * Bound to the main looper, so history results reach the list on the UI thread whatever thread
	 * produced them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes registerOnViewChangedListener in injectBundle attach this
        // activity to viewBinder, and the previous notifier is restored afterwards. Extras are
        // read before setContentView, so type is already set when onViewChanged calls initTipView.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Setting the layout triggers onViewChanged through the setContentView override.
        setContentView(R.layout.activity_search);
    }

    private void injectBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, type stays 0, which initTipView treats as 1.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("type")) {
            type = extras_.getInt("type");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not dispatch onBackPressed, so the first back press
        // calls it here.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void saveHistoryRecord(final SearchHistory history) {
        BackgroundExecutor.execute(new SearchHistoryTask(this, "", 0, "", history));
    }

    @Override
    public void showHistory(final ArrayList<SearchHistory> data) {
		// Posts instead of updating directly, so callers on the background executor never touch
		// views themselves.
		mainHandler.post(new SearchResultUpdateRunnable(this, data));
    }

    // Let the background tasks and the posted runnable reach the superclass implementations.
    void superSaveHistoryRecord(SearchHistory history) {
        super.saveHistoryRecord(history);
    }

    void superShowHistory(ArrayList<SearchHistory> data) {
        super.showHistory(data);
    }

    void superLoadHistory(int type) {
        // super.loadHistory reads the DAO and then calls showHistory, which resolves to the
        // override above and posts to the main looper.
        super.loadHistory(type);
    }

    void superRefreshHistory() {
        // super.refreshHistory deletes and then calls loadHistory, which resolves to the override
        // below and queues another background task.
        super.refreshHistory();
    }

    public static SearchActivity_.IntentBuilder intentBuilder(Context context) {
        return new SearchActivity_.IntentBuilder(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies viewBinder, so the fields are rebound whenever the
        // content is replaced.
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
        // A new intent re-reads type only; initTipView is not rerun, so the title stays as it was.
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        onDutyRouteView = ((TextView) finder.findViewById(R.id.onDutyRouteStartEnd));
        startView = ((TextView) finder.findViewById(R.id.searchStart));
        timeView = ((TextView) finder.findViewById(R.id.searchTime));
        endView = ((TextView) finder.findViewById(R.id.searchEnd));
        historyList = ((ListView) finder.findViewById(R.id.historyList));
        historyLayout = ((View) finder.findViewById(R.id.historyLayout));
        offDutyRouteView = ((TextView) finder.findViewById(R.id.offDutyRouteStartEnd));
        tipsView = ((TextView) finder.findViewById(R.id.tips));
        scrollView = ((ScrollView) finder.findViewById(R.id.scrollView));
        commutingLayout = ((View) finder.findViewById(R.id.commutingLayout));
        View view = finder.findViewById(R.id.searchStart);
        // Each listener is attached only if its view exists in the layout, so a missing id is
        // skipped instead of failing.
        if (view!= null) {
            view.setOnClickListener(new SearchSubmitClickListener(this));
        }
        view = finder.findViewById(R.id.searchBtn);
        if (view!= null) {
            view.setOnClickListener(new SearchClearClickListener(this));
        }
        view = finder.findViewById(R.id.searchEnd);
        if (view!= null) {
            view.setOnClickListener(new SearchSwapClickListener(this));
        }
        view = finder.findViewById(R.id.offDutyRouteStartEnd);
        if (view!= null) {
            view.setOnClickListener(new SearchHistoryClickListener(this));
        }
        view = finder.findViewById(R.id.onDutyRouteStartEnd);
        if (view!= null) {
            view.setOnClickListener(new SearchVoiceClickListener(this));
        }
        view = finder.findViewById(R.id.searchTime);
        if (view!= null) {
            view.setOnClickListener(new SearchMapClickListener(this));
        }
        view = finder.findViewById(R.id.clearHistory);
        if (view!= null) {
            view.setOnClickListener(new SearchTimeClickListener(this));
        }
        // Runs last because it reads every field bound above.
        initTipView();
    }

    @Override
    public void loadHistory(final int type) {
        // Queues the load instead of reading the DAO on the caller's thread, including the call
        // made from initTipView during creation.
        BackgroundExecutor.execute(new ActivityPositionTask(this, "", 0, "", type));
    }

    @Override
    public void refreshHistory() {
        BackgroundExecutor.execute(new SearchRefreshTask(this, "", 0, ""));
    }

    /**
     * Builds an explicit intent for this subclass, so the extras it carries are injected on
     * creation; start launches without asking for a result.
     */
    public static class IntentBuilder {

        private Context context;
        private final Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, SearchActivity_.class);
        }

        public SearchActivity_.IntentBuilder type(int type) {
            intent.putExtra("type", type);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
