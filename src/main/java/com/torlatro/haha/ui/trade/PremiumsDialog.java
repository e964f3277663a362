/*
 * Info dialog whose content TextView shows the premiums_detail string once bound, and whose OK
 * action just dismisses it.
 */
package com.torlatro.haha.ui.trade;

import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseDialog;

public class PremiumsDialog extends BaseDialog {

    TextView contentView;

    void fillContent() {
        contentView.setText(R.string.premiums_detail);
    }

    void onOkClicked() {
        dismiss();
    }
}
