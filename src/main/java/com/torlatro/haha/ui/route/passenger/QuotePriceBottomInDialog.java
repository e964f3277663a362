/*
 * Bottom sheet dialog that shows a QuotePriceBottom for one passenger route. newInstance stores
 * the route in the arguments, onCreate reads it back, and inflateContent passes it to the view
 * along with a dismiss listener that holds this dialog. An OnQuoteListener set through setListener
 * is kept in listener.
 */
package com.torlatro.haha.ui.route.passenger;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.ui.view.QuotePriceBottom;
import com.torlatro.haha.ui.view.QuotePriceBottom_;

public class QuotePriceBottomInDialog extends BottomInDialog {

    public interface OnQuoteListener {
        void onQuote(PassengerRoute route);
    }

    private PassengerRoute route;

    public static QuotePriceBottomInDialog newInstance(PassengerRoute route) {
        QuotePriceBottomInDialog dialog = new QuotePriceBottomInDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("route", route);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void dismissSafely() {
        // With no fragment manager the dialog is not attached, so dismissing is skipped;
        // dismissAllowingStateLoss also works after state has been saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void inflateContent(LinearLayout contentView) {
        QuotePriceBottom bottom = QuotePriceBottom_.create(getActivity());
        bottom.setRoute(route);
        bottom.setOnDismissListener(new QuotePriceDialogListener(this));
        contentView.addView(bottom);
    }

    OnQuoteListener listener;

    public void setListener(OnQuoteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments on every creation, including after recreation, because fragment
        // arguments are kept with the fragment.
        route = getArguments().getParcelable("route");
    }
}
