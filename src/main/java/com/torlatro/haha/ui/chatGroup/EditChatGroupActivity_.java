/*
 * Subclass of EditChatGroupActivity that binds views, click handlers, extras and activity results
 * to it. onCreate reads dimensions and the "chatGroupId", "action" and "chatGroup" extras, and
 * creates the image picker, all before the parent's onCreate. It then inflates the layout, and
 * onViewChanged assigns the view fields, attaches the add-point, avatar and description-watcher
 * listeners, and finally calls initView. onActivityResult passes each request code to the matching
 * handler in the parent. IntentBuilder starts the screen from a Context or a Fragment, optionally
 * for a result.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditChatGroupActivity_ extends EditChatGroupActivity implements
		HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	/**
	 * Notifier that fires onViewChanged after each of the setContentView overloads.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Makes this notifier current so registration inside initResources binds to it; the
		// previous one is restored after super.onCreate.
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		initResources(savedInstanceState);
		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(helper);

		setContentView(R.layout.activity_edit_chat_group);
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
		pointContainer = (LinearLayout) finder
				.findViewById(R.id.pinchePointContainer);
		chatGroupNameInput = (EditText) finder
				.findViewById(R.id.chatGroupNameInput);
		actionBtn = (Button) finder
				.findViewById(R.id.actionBtn);
		chatGroupDesInput = (EditText) finder
				.findViewById(R.id.chatGroupDesInput);
		groupAvatar = (CircleNetWorkImageView) finder
				.findViewById(R.id.groupAvatar);

		// Each listener is attached only if its view exists in the layout.
		View view = finder.findViewById(R.id.addPinchePoint);
		if (view != null) {
			view.setOnClickListener(new LaunchClickListener(this));
		}

		View view2 = finder.findViewById(R.id.groupAvatar);
		if (view2 != null) {
			view2.setOnClickListener(new SaveClickListener(this));
		}

		TextView textView = ((TextView) finder
				.findViewById(R.id.chatGroupDesInput));
		if (textView != null) {
			// DesTextWatcher is attached to the description field, which initTipView also reads
			// for the remaining-character count.
			textView.addTextChangedListener(new DesTextWatcher(this));
		}

		// Called last because initCreateMode, initEditMode and initTipView use actionBtn,
		// pointContainer and chatGroupDesInput assigned above.
		initView();
	}

	private void initResources(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources = getResources();

		innerMargin = resources
				.getDimensionPixelOffset(R.dimen.inner_margin);
		radiusSmall = resources
				.getDimensionPixelOffset(R.dimen.haha_radius_small);

		injectExtras();
		// Creates the image picker during onCreate, before any picker result can arrive, so the
		// result handlers find it non-null.
		removeTipView();
	}

	/**
	 * Absent keys leave fields as they were: action then stays 0 (create mode) and chatGroupId
	 * stays 0.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("chatGroupId")) {
				this.chatGroupId = extras_.getInt("chatGroupId");
			}
			if (extras_.containsKey("action")) {
				this.action = extras_.getInt("action");
			}
			if (extras_.containsKey("chatGroup")) {
				this.chatGroup = ((ChatGroup) extras_
						.getParcelable("chatGroup"));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 901, 903 and 902 go to the image pick, camera and crop handlers, and 0 to the location
		// result started by getPageName; other codes are ignored.
		switch (requestCode) {
		case 901:
			onImagePicked(resultCode, data);
			break;
		case 903:
			onCameraTaken(resultCode);
			break;
		case 902:
			onImageCropped(resultCode, data);
			break;
		case 0:
			onPointPicked(resultCode, data);
			break;
		}
	}

	public static class IntentBuilder {

		private Context context;
		private final Intent intent;
		private Fragment fragment;

		public IntentBuilder(Context context) {
			this.context = context;
			this.intent = new Intent(this.context,
					EditChatGroupActivity_.class);
		}

		/**
		 * Takes the context from fragment.getActivity(), so the fragment must be attached when
		 * this is built.
		 */
		public IntentBuilder(Fragment fragment) {
			this.fragment = fragment;
			this.context = fragment.getActivity();
			this.intent = new Intent(this.context,
					EditChatGroupActivity_.class);
		}

		public void start() {
			this.context.startActivity(this.intent);
		}

		/**
		 * Built from a fragment, the result returns to that fragment; otherwise it returns to the
		 * calling Activity; a non-Activity Context falls back to a plain start with no result.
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

		public IntentBuilder withChatGroup(
				ChatGroup chatGroup) {
			this.intent.putExtra("chatGroup", chatGroup);
			return this;
		}

		public IntentBuilder withAction(int action) {
			// 0 selects create mode and 1 edit mode.
			this.intent.putExtra("action", action);
			return this;
		}
	}

	public static IntentBuilder fragmentBuilder(Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	public static IntentBuilder builder(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Reading the extras again keeps action, chatGroupId and chatGroup in step with a
		// replacement intent.
		injectExtras();
	}
}
