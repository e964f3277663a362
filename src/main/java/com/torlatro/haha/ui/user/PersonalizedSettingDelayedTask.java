/*
 * Runnable that, when run, calls the static PersonalizedSettingActivity_.callSuperGetPageName with
 * the activity it was built with.
 */
package com.torlatro.haha.ui.user;

class PersonalizedSettingDelayedTask implements Runnable {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingDelayedTask(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PersonalizedSettingActivity_.callSuperGetPageName(activity);
	}
}
