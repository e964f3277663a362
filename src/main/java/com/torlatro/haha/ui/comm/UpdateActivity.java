/*
 * Hosts an update prompt. start passes the server response as an extra. onCreate hands it to an
 * Updater with an UpdateCallback and starts it, and onDestroy releases the Updater. While resumed,
 * it sets the application-wide updateShowing flag, which UpdateCallback clears when the Updater
 * reports a result.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.util.Updater;

@NBSInstrumented
public class UpdateActivity extends Activity {

    private Updater updater;
    String response;

    public static void start(Context context, String response) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // Needed because start may be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("response", response);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        response =  getIntent().getStringExtra("response");
        updater = new Updater(this, response, new UpdateCallback(this));
        updater.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updater.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HahaApplication.updateShowing = true;
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Reports activity start and stop to the NBS monitoring agent.
		NBSApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped();
	}

}
