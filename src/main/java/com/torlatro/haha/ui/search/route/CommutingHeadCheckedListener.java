/*
 * Turns the checked radio button of the commuting header into a numeric index on
 * SearchCommutingHeadView: goToWork becomes 1 and getOffWork becomes 2.
 */
package com.torlatro.haha.ui.search.route;

import android.widget.RadioGroup;

import com.torlatro.haha.R;

 class CommutingHeadCheckedListener implements RadioGroup.OnCheckedChangeListener {
     final SearchCommutingHeadView view;

    CommutingHeadCheckedListener(SearchCommutingHeadView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.goToWork:
                view.setSelectedIndex(1);
                break;
            case R.id.getOffWork:
                view.setSelectedIndex(2);
                break;
            // Any other id falls back to index 0, including the -1 that RadioGroup reports when
            // its check is cleared.
            default:
                view.setSelectedIndex(0);
                break;
        }

    }
}
