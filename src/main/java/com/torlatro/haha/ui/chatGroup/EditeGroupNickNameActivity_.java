/*
 * Subclass of EditeGroupNickNameActivity that supplies its views, its text watcher and the
 * "groupId" and "nickName" extras. onCreate registers this object for view-change callbacks
 * through a temporary notifier and reads the extras before the parent's onCreate. It then restores
 * the previous notifier and inflates the layout. onViewChanged assigns the input and counter
 * views, attaches NickTextWatcher and calls initTipView. IntentBuilder starts the screen for a
 * result with the group id and the current nickname.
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
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditeGroupNickNameActivity_ extends
		EditeGroupNickNameActivity implements
		HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	/**
	 * Notifier fired by the setContentView overloads so that onViewChanged runs after each layout
	 * change.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Makes this notifier current so registration in initFromBundle binds to it; it is swapped
		// back after super.onCreate.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		// Extras are read before super.onCreate so groupId and nickName are set when the parent's
		// onCreate runs.
		initFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(helper);

		setContentView(R.layout.activity_multi_input);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.viewHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.viewHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewHelper.notifyViewChanged((HasViews) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From API level 5 Back is handled by the platform; below that, only a non-repeated Back
		// press calls onBackPressed.
		if (SdkVersionHelper.getSdkInt() >= 5) {
			return super.onKeyDown(keyCode, event);
		}

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				onBackPressed();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		leftWordsNotify = (TextView) finder
				.findViewById(R.id.leftWordsNotify);
		input = (EditText) finder
				.findViewById(R.id.input);

		TextView textView = ((TextView) finder
				.findViewById(R.id.input));
		if (textView != null) {
			// NickTextWatcher is attached to the same field assigned to input above.
			textView.addTextChangedListener(new NickTextWatcher(this));
		}

		// Runs after input and leftWordsNotify are assigned, since initTipView uses both.
		initTipView();
	}

	private void initFromBundle(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		injectExtras();
	}

	/**
	 * Absent keys leave groupId at 0 and nickName null; initTipView then skips the pre-fill.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("groupId")) {
				this.groupId = extras_.getInt("groupId");
			}
			if (extras_.containsKey("nickName")) {
				this.nickName = extras_.getString("nickName");
			}
		}
	}

	public static class IntentBuilder {

		private Fragment fragment;
		private Context context;
		private final Intent intent;

		public IntentBuilder(Context context) {
			this.context = context;
			this.intent = new Intent(this.context,
					EditeGroupNickNameActivity_.class);
		}

		/**
		 * Tries a fragment first, then an Activity context; any other Context gets a plain start
		 * with no result delivered.
		 */
		public void startForResult(int requestCode) {
			if (this.fragment != null) {
				this.fragment.startActivityForResult(this.intent, requestCode);
			} else if ((this.context instanceof Activity)) {
				((Activity) this.context).startActivityForResult(this.intent,
						requestCode);
			} else {
				this.context.startActivity(this.intent);
			}
		}

		public IntentBuilder withNickName(String nickName) {
			this.intent.putExtra("nickName", nickName);
			return this;
		}

		public IntentBuilder withGroupId(int groupId) {
			this.intent.putExtra("groupId", groupId);
			return this;
		}
	}

	public static IntentBuilder builder(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Reading the extras again keeps groupId and nickName in step with a replacement intent.
		injectExtras();
	}
}
