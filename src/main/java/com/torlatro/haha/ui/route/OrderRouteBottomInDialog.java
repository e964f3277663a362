/*
 * Bottom-sheet dialog that shows one Route in an OrderRouteBottom view. newInstance stores the
 * route in the fragment arguments, onCreate reads it back, and inflateContent hands it to the view
 * along with a dismiss listener tied to this dialog.
 */
package com.torlatro.haha.ui.route;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BottomInDialog;
import com.torlatro.haha.ui.view.OrderRouteBottom;
import com.torlatro.haha.ui.view.OrderRouteBottom_;

public class OrderRouteBottomInDialog extends
		BottomInDialog {
    private Route route;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; an instance built another way has none.
        route = getArguments().getParcelable("route");
    }
	
	public static OrderRouteBottomInDialog newInstance(Route r){
		OrderRouteBottomInDialog d = new OrderRouteBottomInDialog();
		
		Bundle b = new Bundle();
		b.putParcelable("route", r);
		d.setArguments(b);
		
		return d;
	}

	@Override
	protected void inflateContent(LinearLayout parent) {
		OrderRouteBottom androidToastView = OrderRouteBottom_.create(getActivity());
		androidToastView.setRoute(route);
		androidToastView.setOnDismissListener(new OrderRouteBottomDialogListener(this));
		parent.addView(androidToastView);
	}

	

}
