/*
 * Dialog based on BottomInDialog that shows a DirectDebitView for one id: newInstance puts the id
 * into the arguments bundle, onCreate reads it back, and inflateContent passes it to the view and
 * attaches a dismiss listener.
 */
package com.torlatro.haha.ui.route;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.ui.view.DirectDebitView;
import com.torlatro.haha.ui.view.DirectDebitView_;

/**
 *
 * 直接支付弹出框
 *
 */
public class DirectDebitDialog extends BottomInDialog {

    private int userId;

    /**
     * Passing the id through arguments rather than a constructor keeps it when the system
     * recreates the fragment.
     */
    public static DirectDebitDialog newInstance(int userId) {
        DirectDebitDialog dialog = new DirectDebitDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the dialog came from newInstance; without an arguments bundle,
        // getArguments() returns null and this line fails.
        this.userId = getArguments().getInt("userId");
    }

    @Override
    protected void inflateContent(LinearLayout realContainer) {
        DirectDebitView view = DirectDebitView_.create(getActivity());
        view.setProductId(userId);
        view.setOnDismissListener(new DirectDebitDialogListener(this));
        realContainer.addView(view);
    }

}
