/*
 * Wires AddInsurantActivity to its layout and its launch extras. onCreate registers this class as
 * the view-change listener and reads the "type" extra before the base onCreate runs. It then sets
 * the content view, which fires onViewChanged to bind the views, attach the button listener and
 * call initTipView. returnInsurant is reposted to the main looper, and intentBuilder creates the
 * Intent that starts this screen for a result.
 */
package com.torlatro.haha.ui.insurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

public final class AddInsurantActivity_ extends AddInsurantActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
	private Handler handler_= new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in before init_ so that the listener registered there lands on
		// this instance's notifier, and the previous one is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The content view is set last; setContentView triggers onViewChanged, which needs the
		// listener registered in init_.
		setContentView(R.layout.activity_add_insurant);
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

	/**
	 * Without a "type" extra, insurantType keeps its default of 0.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("type")) {
				this.insurantType = extras_.getInt("type");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// The new intent's extras are read again, so insurantType follows the latest intent.
		super.setIntent(newIntent);
		injectExtras();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		nameInput = ((EditTextWithCancelBtn) hasViews.findViewById(R.id.nameInput));
		actionButton = ((View) hasViews.findViewById(R.id.actionBtn));
		idCardInput = ((EditTextWithCancelBtn) hasViews.findViewById(R.id.idCardInput));
		{
			View view = hasViews.findViewById(R.id.actionBtn);
			if (view != null) {
				view.setOnClickListener(new AddInsurantClickListener(this));
			}
		}
		// Runs after the fields are assigned, because initTipView dereferences nameInput and
		// idCardInput.
		initTipView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on SDK levels below 5 is a first back press, with a repeat count of 0, routed to
		// onBackPressed; the key is always passed on to the base class as well.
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

	@Override
	public void returnInsurant(Insurant insurant) {
		// SaveInsurantTask calls this from the BackgroundExecutor, so the result and finish are
		// posted to the main looper instead of running in place.
		handler_.post(new AddInsurantResultTask(this, insurant));
	}

	// Runs the base implementation; the override above only reposts to the main thread.
	void superReturnInsurant(Insurant insurant) {
		super.returnInsurant(insurant);
	}

	public static AddInsurantIntentBuilder intentBuilder(Context context){
		return new AddInsurantIntentBuilder(context);
	}

	public static class AddInsurantIntentBuilder {

		private final Intent intent;
		private Context context;
		private Fragment fragment;

		public AddInsurantIntentBuilder(Context context) {
			this.context = context;
			this.intent = new Intent(context, AddInsurantActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		/**
		 * Starts from the fragment if one is set, otherwise from an Activity context; any other
		 * context gets a plain startActivity, and no result comes back.
		 */
		public void startForResult(int requestCode) {
			if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		}
	}

}
