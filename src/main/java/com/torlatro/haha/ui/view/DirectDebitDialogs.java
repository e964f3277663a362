/*
 * Static helper that shows a DirectDebitDialog for a user id through DialogUtils under the tag
 * "DirectDebitDialog". The activity passed in must be a FragmentActivity, or the cast throws.
 */
package com.torlatro.haha.ui.view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.ui.route.DirectDebitDialog;
import com.torlatro.haha.util.DialogUtils;

public class DirectDebitDialogs {

    public static void showDirectDebit(Activity activity, int userId) {
        DialogUtils.showDialog((FragmentActivity)activity, DirectDebitDialog.newInstance(userId), "DirectDebitDialog");
    }
}
