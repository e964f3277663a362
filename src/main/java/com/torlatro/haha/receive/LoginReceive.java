package com.torlatro.haha.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.app.model.detail.User;
import com.torlatro.haha.ui.passenger.ContactsHelper;

public class LoginReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("test", "LoginReceive");
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			User user = (User) bundle.getSerializable("user");
			Intent serviceIntent = new Intent(
					"intent_action_user_info");
			serviceIntent.putExtra("user", user);
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);

			if (ContactsHelper.needCopySystemContacts(context)) {
				Intent copy_and_sync_Intent = new Intent(
						"intent_action_copy_and_sync_contacs");
				copy_and_sync_Intent.setPackage(context.getPackageName());
				context.startService(copy_and_sync_Intent);
			} else {
				Intent syncIntent = new Intent(
						"intent_action_sync_contacs");
				syncIntent.setPackage(context.getPackageName());
				context.startService(syncIntent);
			}

		}
	}
}
