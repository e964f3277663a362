/*
 * Binds EditUserInfoActivity to the activity_edit_user_info layout. onCreate registers this
 * instance with its view-changed notifier, and setContentView then triggers onViewChanged. That
 * method fills the six view fields, attaches click listeners to the avatar, the background and the
 * complete button, and then calls initTipView to load and show the user. Each setContentView
 * overload notifies again, so replacing the content rebinds the fields and reloads the user.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.ui.view.RoundCornerNetWorkImageView;

public final class EditUserInfoActivity_ extends EditUserInfoActivity
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Delegates to Activity so the notifier can look views up through the HasViews interface.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this instance's notifier current while registerInjector and super.onCreate run, so
		// the registration lands on it; the previous notifier is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		registerInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Must follow the registration, since the notifier it triggers calls onViewChanged.
		setContentView(R.layout.activity_edit_user_info);
	}

	private void registerInjector(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	/**
	 * All fields are assigned before initTipView, because bindUserInfo writes into nickEdit, the
	 * radio buttons and both image views.
	 */
	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		backgroundView = ((RoundCornerNetWorkImageView) hasViews.findViewById(R.id.bg_image));
		nickEdit = ((EditText) hasViews.findViewById(R.id.user_nick_et));
		womanRadio = ((RadioButton) hasViews.findViewById(R.id.womanRadioButton));
		avatarView = ((CircleNetWorkImageView) hasViews.findViewById(R.id.avatar_image));
		menRadio = ((RadioButton) hasViews.findViewById(R.id.menRadioButton));
		genderGroup = ((RadioGroup) hasViews.findViewById(R.id.sexRadioGroup));
		{
			View view = hasViews.findViewById(R.id.avatar_image);
			// If the layout lacks one of these ids, that view gets no listener and the rest of the
			// binding still runs.
			if (view != null) {
				view.setOnClickListener(new EditUserInfoFirstClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.bg_image);
			if (view != null) {
				view.setOnClickListener(new EditUserInfoSecondClickListener(this));
			}
		}
		{
			View view = hasViews.findViewById(R.id.completeBtn);
			if (view != null) {
				view.setOnClickListener(new EditUserInfoThirdClickListener(this));
			}
		}
		// Runs last, so the user is loaded only once every view field is set.
		initTipView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Older platforms don't route the back key to onBackPressed()
		if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds only the context and an explicit intent for this class; start launches it with no
	 * extras.
	 */
	public static class IntentBuilder {

		private Context context;
		private final Intent intent;

		public IntentBuilder(Context context) {
			this.context = context;
			intent = new Intent(context, EditUserInfoActivity_.class);
		}

		public void start() {
			context.startActivity(intent);
		}
	}

}
