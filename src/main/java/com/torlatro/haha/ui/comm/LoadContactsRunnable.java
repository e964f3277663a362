/*
 * Loads all system contacts and hands the list to the fragment's handler as message code 1.
 */
package com.torlatro.haha.ui.comm;

import java.util.ArrayList;

import com.app.model.detail.Option;
import com.torlatro.haha.dao.SystemContactsDao;

class LoadContactsRunnable implements Runnable {

	final BaseSystemContactsFragment fragment;

	LoadContactsRunnable(BaseSystemContactsFragment f) {
		this.fragment = f;
	}

	@Override
	public void run() {
		ArrayList<Option> allContacts = SystemContactsDao
				.getAllContacts(this.fragment.getActivity());
		// The list goes in the message's obj field. The handler must check for code 1 to pick it
		// up and cast it back to ArrayList<Option>.
		this.fragment.handler
				.obtainMessage(1,
						allContacts).sendToTarget();
	}

}
