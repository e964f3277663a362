/*
 * Lets the user pick passenger or driver and stores the role in SharedPrefs. It then either
 * returns RESULT_OK to its caller or moves to the next screen, depending on finishWithResult.
 * SwitchHomeActivity_ sets that flag from the launching intent and wires the two buttons to
 * onPassengerSelected and onDriverSelected.
 */
package com.torlatro.haha.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.ad.FullScreenAdActivity;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

@NBSInstrumented
public class SwitchHomeActivity extends FragmentActivity {

    /**
     * True only when the launching intent carries a true "result" extra.
     */
    boolean finishWithResult = false;

    private void navigateNext(){

        if (finishWithResult) {
            Logger.logDebug("SwitchHomeActivity", "result");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // A full-screen ad, when one is available, is shown instead of MainActivity; otherwise
            // MainActivity receives every extra of this activity's intent.
            Ad ad = Ad.getFullScreenAd(this);
            if (ad != null) {
                FullScreenAdActivity.launch(this, ad);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            }
            // Finishing in both branches keeps back from returning to the role choice.
            finish();
        }
    }

    void onPassengerSelected() {
        SharedPrefs.SystemConfig.setRoleCustomer();
        navigateNext();
    }

    void onDriverSelected() {
        SharedPrefs.SystemConfig.setRoleDriver();
        navigateNext();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start reported here is paired with the stop reported in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped();
    }

}
