/*
 * Shows one contact row from an Option: on the first onFinishInflate it inflates
 * view_system_contact_item into itself and caches its child views, after which setContact stores
 * the Option and writes its name and code into two text fields. The status, invite and check-state
 * views are only looked up here and handed out through getters for callers to fill in.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.detail.Option;
import com.torlatro.haha.R;

public class BaseSystemContactView extends RelativeLayout {

	private boolean initialized = false;
	
	protected TextView statusView;
	protected TextView localNameView;
	protected TextView mobileView;

	protected TextView inviteView;
	protected ImageView checkStateView;

	public Option contact;
	
	public BaseSystemContactView(Context context) {
		super(context);
	}

	public BaseSystemContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseSystemContactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initViews() {
		localNameView = (TextView) findViewById(R.id.localName);
		mobileView = (TextView) findViewById(R.id.mobile);
		inviteView = (TextView) findViewById(R.id.invite);
		statusView = (TextView) findViewById(R.id.status);
		checkStateView = (ImageView) findViewById(R.id.checkState);
	}

	/**
	 * The child views must already be cached by onFinishInflate, or bindContact hits null fields.
	 */
	public void setContact(Option contact) {
		this.contact = contact;
		bindContact();
	}

	protected void bindContact() {

		localNameView.setText(contact.name);
		mobileView.setText(contact.code);

	}

	public ImageView getCheckState() {
		return checkStateView;
	}

	public Option getContact() {
		return contact;
	}

	public TextView getInvite() {
		return inviteView;
	}

	public TextView getStatus() {
		return statusView;
	}

	@Override
	protected void onFinishInflate() {
		// The flag keeps a second call from inflating the layout again and adding duplicate
		// children.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.view_system_contact_item, this);
			initViews();
		}
		super.onFinishInflate();
	}
	
	
}
