/*
 * View-binding subclass of AddContactActivity in the AndroidAnnotations style. onCreate installs
 * its own OnViewChangedNotifier while init registers this activity, then restores the previous
 * notifier. Each setContentView override notifies it, so onViewChanged looks up the input and the
 * two buttons, attaches click listeners, and calls afterViews last. onActivityResult dispatches by
 * request code, and IntentBuilder starts this screen from a fragment or a context.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

public final class AddContactActivity_ extends AddContactActivity implements
		org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

	private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

	private void init(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, which onCreate has just set to viewHelper.
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
	}

	public static IntentBuilder intentBuilder(Fragment fg) {
		return new IntentBuilder(fg);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews views) {
		// Buttons missing from the layout are skipped. afterViews runs last because it styles the
		// mobileInput assigned here.
		mobileInput = (EditTextWithCancelBtn) views
				.findViewById(R.id.mobileInput);
		View v = views.findViewById(R.id.searchMobile);
		if (v != null) {
			v.setOnClickListener(new AddContactEditClickListener(this));
		}
		v = views.findViewById(R.id.goSystemContactPage);
		if (v != null) {
			v.setOnClickListener(new AddContactShareClickListener(this));
		}
		afterViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These codes match the ones used when starting screens: 1 for the user profile and 2 for
		// the system contact picker.
		switch (requestCode) {
		case 1:
			handleDefaultResult(resultCode, data);
			break;
		case 2:
			onSystemContactResult(resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must enclose init and super.onCreate so that registration lands in this
		// instance's viewHelper, and the previous notifier is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);

		// Setting the layout fires notifyViewChanged, so onViewChanged and afterViews run inside
		// this call.
		setContentView(R.layout.activity_add_contact);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 the platform does not call onBackPressed, so an unrepeated back key
		// calls it here; every key still goes on to super.
		if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	public static class IntentBuilder {
		private Fragment fragment;
		private final Intent intent;
		private Context context;

		public IntentBuilder(Context paramContext) {
			this.context = paramContext;
			this.intent = new Intent(paramContext, AddContactActivity_.class);
		}

		public IntentBuilder(Fragment paramFragment) {
			this.fragment = paramFragment;
			this.context = paramFragment.getActivity();
			this.intent = new Intent(this.context, AddContactActivity_.class);
		}

		/**
		 * A fragment takes precedence. With a plain non-Activity context no result can come back,
		 * so the request code is ignored and a normal start is used.
		 */
		public void startForResult(int requestCode) {
			if (this.fragment != null) {
				this.fragment.startActivityForResult(this.intent, requestCode);
				return;
			}
			if ((this.context instanceof Activity)) {
				((Activity) this.context).startActivityForResult(this.intent,
						requestCode);
				return;
			}
			this.context.startActivity(this.intent);
		}
	}
}
