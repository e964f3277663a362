/*
 * Handles a click on a contact row's invite button by sending that row's contact code back to the
 * activity that opened the contact list, then closing the list.
 */
package com.torlatro.haha.ui.hahacode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.model.detail.Option;

class ContactPickListener implements View.OnClickListener {
	final com.torlatro.haha.ui.hahacode.HahaCodeContactListActivity.SystemContactsFragment.ContactsAdapter adapter;
	final Option contact;

	ContactPickListener(
			final com.torlatro.haha.ui.hahacode.HahaCodeContactListActivity.SystemContactsFragment.ContactsAdapter adapter,
			final Option contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("mobile", contact.code);
		// The code goes back under the "mobile" extra with RESULT_OK, which is the pair
		// onContactPicked checks for; finish() then closes the list so the caller gets the result.
		adapter.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		adapter.fragment.getActivity().finish();

	}
}
