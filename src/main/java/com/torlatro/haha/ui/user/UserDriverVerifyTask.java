package com.torlatro.haha.ui.user;

class UserDriverVerifyTask extends n.a.a.a_2.a_3 {
	final UserDriverVerifyActivity_ activity;
	final String payload;

	UserDriverVerifyTask(UserDriverVerifyActivity_ activity, String id, int pri, String tag, String payload) {
		super(id, pri, tag);
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void a() {
		try {
			activity.uploadImage(payload);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
