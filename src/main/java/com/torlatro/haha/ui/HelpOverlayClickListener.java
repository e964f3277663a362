/*
 * Steps a three-layer help overlay forward one layer per click. Each click checks the layers in
 * order, shows the next one after the first visible layer and hides the others. A click while the
 * third layer shows hides all three, removes the activity's floating view and saves that home help
 * is off.
 */
package com.torlatro.haha.ui;

import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.util.SharedPrefs;

class HelpOverlayClickListener implements View.OnClickListener {

    final MainActivity activity;
    final View firstLayer, secondLayer, thirdLayer;

    HelpOverlayClickListener(MainActivity activity, View first_,
                             View second_, View third_) {
        this.activity = activity;
        firstLayer = first_;
        secondLayer = second_;
        thirdLayer = third_;
    }

    @Override
    public void onClick(View v) {
        // If no layer is visible, a click changes nothing.
        if (firstLayer.getVisibility() == View.VISIBLE) {
            secondLayer.setVisibility(View.VISIBLE);
            firstLayer.setVisibility(View.GONE);
            thirdLayer.setVisibility(View.GONE);
        } else if (secondLayer.getVisibility() == View.VISIBLE) {
            thirdLayer.setVisibility(View.VISIBLE);
            firstLayer.setVisibility(View.GONE);
            secondLayer.setVisibility(View.GONE);
            // The third layer's tip wording depends on the saved role: driver accounts are told
            // about publishing long-distance routes, others about publishing requests.
            TextView tip = (TextView) thirdLayer.findViewById(R.id.haowai);
            if (SharedPrefs.SystemConfig.isRoleDriver()) {
                tip.setText("号外：可以发布长途拼车线路啦 ~ ");
            } else {
                tip.setText("号外：可以发布长途拼车请求啦 ~ ");
            }
        } else if (thirdLayer.getVisibility() == View.VISIBLE) {
            thirdLayer.setVisibility(View.GONE);
            firstLayer.setVisibility(View.GONE);
            secondLayer.setVisibility(View.GONE);
            activity.removeFloatingView();
            SharedPrefs.SystemConfig.setHomeHelp(false);
        }
    }
}
