/*
 * An AndroidAnnotations BackgroundExecutor task that runs uploadImage on the activity with
 * payload. The id, delay and serial values go to the base Task.
 */
package com.torlatro.haha.ui.user;

class UserDriverVerifyTask extends org.androidannotations.api.BackgroundExecutor.Task {
	final UserDriverVerifyActivity_ activity;
	final String payload;

	UserDriverVerifyTask(UserDriverVerifyActivity_ activity, String id, int delay, String serial, String payload) {
		super(id, delay, serial);
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void execute() {
		try {
			activity.uploadImage(payload);
		} catch (Throwable throwable) {
			// Any Throwable is passed to the default uncaught-exception handler instead of
			// escaping execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
