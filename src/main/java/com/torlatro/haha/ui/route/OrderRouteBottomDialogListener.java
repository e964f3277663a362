package com.torlatro.haha.ui.route;

import com.torlatro.haha.ui.view.OrderRouteBottom;

class OrderRouteBottomDialogListener implements OrderRouteBottom.OnDismissListener {

    final OrderRouteBottomInDialog dialog;

    OrderRouteBottomDialogListener(OrderRouteBottomInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        if (dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
