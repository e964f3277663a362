/*
 * Handler bound to the given Looper that passes each message to the fragment's handleMessage.
 */
package com.torlatro.haha.ui.comm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FragmentMessageHandler extends Handler {
	
	final BaseSeperateFilterListFragment fragment;

	FragmentMessageHandler(BaseSeperateFilterListFragment fragment,Looper looper){
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs on the thread of the looper given to the constructor.
		fragment.handleMessage(msg);
	}
}
