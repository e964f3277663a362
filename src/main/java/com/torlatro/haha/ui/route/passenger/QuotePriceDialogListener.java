/*
 * When the quote bottom view dismisses with a route, closes the enclosing dialog first and only
 * then passes that route to the dialog's OnQuote listener, if one is set.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.view.QuotePriceBottom;

class QuotePriceDialogListener implements QuotePriceBottom.OnDismissListener{
    final QuotePriceBottomInDialog dialog;

    QuotePriceDialogListener(QuotePriceBottomInDialog quotePriceBottomInDialog_) {
        dialog = quotePriceBottomInDialog_;
    }

    @Override
    public void onDismiss(PassengerRoute route) {
        dialog.dismissSafely();
        if (dialog.listener != null) {
            dialog.listener.onQuote(route);
        }
    }
}
