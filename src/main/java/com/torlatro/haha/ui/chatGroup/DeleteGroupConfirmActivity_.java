/*
 * Subclass of DeleteGroupConfirmActivity that wires up its views and intent data before the parent
 * code runs. onCreate registers this object for view-change callbacks through a temporary
 * notifier. It then reads two dimension resources and the "chatGroup" extra, runs the parent's
 * onCreate, restores the previous notifier and inflates the layout. Each setContentView call then
 * reaches onViewChanged, which assigns the view fields, attaches ConfirmClickListener to the
 * delete button and calls initViews. IntentBuilder builds the launch intent that carries the
 * group.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeleteGroupConfirmActivity_ extends
		DeleteGroupConfirmActivity implements
		HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	/**
	 * Holds the listeners registered while it is the current notifier during onCreate; the
	 * setContentView overloads fire it so onViewChanged runs after each layout change.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Makes this notifier current so the registerOnViewChangedListener call inside
		// initResources binds to it; the returned previous notifier is put back after
		// super.onCreate, so later registrations are not captured here.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		// Resources and extras are read before super.onCreate, so innerMargin, avatarSize and
		// chatGroup are already set when the parent's onCreate runs.
		initResources(savedInstanceState);
		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(helper);

		setContentView(R.layout.activity_delete_group_confirm);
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
		// From API level 5 the platform turns Back into onBackPressed itself, so the event is
		// passed straight on; below that, only a first Back press with no repeats calls
		// onBackPressed here.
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
		needAuthInfo = (TextView) finder
				.findViewById(R.id.needAuthInfo);
		avatarBlock = (LinearLayout) finder
				.findViewById(R.id.avatarBlock);
		deleteGroup = (Button) finder.findViewById(R.id.deleteGroup);
		groupMemberCount = (TextView) finder
				.findViewById(R.id.groupMemberCount);

		// The listener is attached only when the layout actually contains the view, so a missing
		// id does not cause a null dereference.
		View view = finder.findViewById(R.id.deleteGroup);
		if (view != null) {
			view.setOnClickListener(new ConfirmClickListener(this));
		}

		// initViews runs last, after all four view fields above have been assigned.
		initViews();
	}

	private void initResources(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources = getResources();

		innerMargin = resources.getDimensionPixelOffset(R.dimen.inner_margin);
		avatarSize = resources.getDimensionPixelOffset(R.dimen.avatar_size_30);

		loadChatGroupExtra();
	}

	/**
	 * chatGroup stays unchanged when the intent has no extras or no "chatGroup" key.
	 */
	private void loadChatGroupExtra() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("chatGroup")) {
				this.chatGroup = ((ChatGroup) extras_
						.getParcelable("chatGroup"));
			}
		}
	}

	public static class IntentBuilder {

		private Context context;
		private final Intent intent;

		public IntentBuilder(Context context) {
			this.context = context;
			this.intent = new Intent(this.context,
					DeleteGroupConfirmActivity_.class);
		}

		public void start() {
			this.context.startActivity(this.intent);
		}

		public IntentBuilder withChatGroup(
				ChatGroup chatGroup) {
			this.intent.putExtra("chatGroup", chatGroup);
			return this;
		}
	}

	public static IntentBuilder builder(Context context) {
		return new IntentBuilder(context);
	}

	/**
	 * Reading the extras again keeps chatGroup in step with a replacement intent.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadChatGroupExtra();
	}
}
