/*
 * Runnable that calls runUiThreadTask on the held UpdatePasswordActivity_.
 */
package com.torlatro.haha.ui.user;

class UpdatePasswordDelayedTask implements Runnable {

	final UpdatePasswordActivity_ activity;

	UpdatePasswordDelayedTask(UpdatePasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runUiThreadTask();
	}
}
