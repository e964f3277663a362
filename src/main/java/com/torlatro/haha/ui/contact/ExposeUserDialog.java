/*
 * Bottom-sliding dialog that lists preset reasons for reporting one user and lets the user pick
 * one. show() puts the user id into the fragment arguments, and onCreate reads it back together
 * with the reason strings. inflateContent then builds one tappable row per reason, and each row's
 * click listener gets this dialog and the reason text. Response and error listeners for the report
 * request are kept as fields bound to this dialog.
 */
package com.torlatro.haha.ui.contact;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.util.DialogUtils;

public class ExposeUserDialog extends BottomInDialog {

    /**
     * Id of the reported user, read from the arguments; 0 if the "userId" key is missing.
     */
    int userId;
    private String[] reasons;

    /**
     * Fragment tag "exposeUser" is passed to DialogUtils.showDialog alongside the dialog.
     */
    public static void show(FragmentActivity activity, int userId) {
        ExposeUserDialog dialog = new ExposeUserDialog();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        dialog.setArguments(args);
        DialogUtils.showDialog(activity, dialog, "exposeUser");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getInt("userId", 0);
        reasons = getResources().getStringArray(R.array.expose_group_reasons);
    }

    @Override
    protected void inflateContent(LinearLayout parent) {
        // A divider goes only between rows, so 3 reasons give 3 rows and 2 dividers.
        for (int i = 0; i < reasons.length; i++) {
            String txt = reasons[i];
            addTextItem(parent, txt, new ReportClickListener(this, txt));
            if (i != reasons.length - 1) {
                addDivider(parent);
            }
        }

    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    Response.Listener<DefaultResponse> responseListener = new ReportResponseListener(this);

    BaseRequest.ErrorCallback reasonListener = new ReportErrorListener(this);
}
