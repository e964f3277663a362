/*
 * Wires InsurantListActivity to its layout and its launch extras. Before the base onCreate, it
 * registers as the view-change listener and reads the action, choicedIds and maxChoiceNumber
 * extras. Setting the content view then fires onViewChanged, which binds the views, attaches the
 * done button listener and calls initTipView to start loading. Results from the add screen are
 * routed by request code. showInsurants is reposted to the main looper because LoadInsurantsTask
 * calls it from the BackgroundExecutor.
 */
package com.torlatro.haha.ui.insurant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public final class InsurantListActivity_ extends InsurantListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in before init_ so that the registration there lands on this
		// instance's notifier, and the previous one is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The content view is set last, because it triggers onViewChanged and therefore the first
		// load.
		setContentView(R.layout.activity_insurant_list);
	}

	private void init_(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		injectExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// A missing extra leaves the field's default in place: the
			// "insurant_list_action_normal" action, a null set, or 0.
			if (extras_.containsKey("action")) {
				this.action = extras_.getString("action");
			}
			if (extras_.containsKey("choicedIds")) {
				// The set passed in is used directly as the selection, so checkItem and
				// uncheckItem change it.
				this.choicedIds = ((Set<Integer> ) extras_.getSerializable("choicedIds"));
			}
			if (extras_.containsKey("maxChoiceNumber")) {
				this.maxChoiceNumber = extras_.getInt("maxChoiceNumber");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// The extras are read again whenever a new intent replaces the current one.
		injectExtras();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		actionBtn = ((View) hasViews.findViewById(R.id.actionBtn));
		emptyView = ((View) hasViews.findViewById(R.id.emptyView));
		insurantContainer = ((LinearLayout) hasViews.findViewById(R.id.insurantContainer));
		changeDefaultAlert = ((View) hasViews.findViewById(R.id.changeDefaultAlert));
		{
			View view = hasViews.findViewById(R.id.actionBtn);
			if (view != null) {
				view.setOnClickListener(new InsurantSelectionDoneClickListener(this));
			}
		}
		// Called last, because initTipView triggers a load whose rows need insurantContainer and
		// the other bound views.
		initTipView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on SDK levels below 5 is a first back press routed to onBackPressed; the key is
		// always passed on to the base class as well.
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (event.getRepeatCount() == 0) {
						onBackPressed();
					}
				default: 
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public static InsurantListIntentBuilder intentBuilder(Context context){
		return new InsurantListIntentBuilder(context);
	}

	public static class InsurantListIntentBuilder {

		private final Intent intent;
		private Context context;

		public InsurantListIntentBuilder(Context context) {
			this.context = context;
			this.intent = new Intent(context, InsurantListActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		/**
		 * Starts the screen without a result, so the caller never receives the selection; use
		 * getIntent with startActivityForResult for that.
		 */
		public void start() {
			context.startActivity(intent);
		}

		/**
		 * The builder setters chain and write the same keys that injectExtras reads.
		 */
		public InsurantListActivity_.InsurantListIntentBuilder setMaxChoiceNumber(int  maxChoiceNumber){
			intent.putExtra("maxChoiceNumber", maxChoiceNumber);
			return this;
		}

		public InsurantListActivity_.InsurantListIntentBuilder setAction(String  action){
			intent.putExtra("action", action);
			return this;
		}

		public InsurantListActivity_.InsurantListIntentBuilder setChoicedIds(Set<Integer>  choicedIds){
			// The set must be Serializable, such as a HashSet, or this cast throws
			// ClassCastException.
			intent.putExtra("choicedIds", ((Serializable) choicedIds));
			return this;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// The base class sees the result first; request codes other than 1 and 2 are ignored
			// here.
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				case 2:
					onAddResult(resultCode, data);
					break;
				case 1:
					onDetailResult(resultCode, data);
					break;
			}
	}

	@Override
	public void showInsurants(final ArrayList<Insurant> newInsurants) {
		// Posting to the main looper keeps list and view changes off the executor's thread.
		handler_.post(new ShowInsurantsTask(this, newInsurants));
	}

	// Runs the base implementation; the override above only reposts to the main thread.
	void superShowInsurants(ArrayList<Insurant> newInsurants) {
		super.showInsurants(newInsurants);
	}

}
