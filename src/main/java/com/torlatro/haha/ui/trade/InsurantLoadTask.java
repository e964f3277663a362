/*
 * Runnable that reads the default insurant from InsurantDao and passes it, possibly null, to the
 * activity's onInsurantChosen, which then chooses the insurant layout.
 */
package com.torlatro.haha.ui.trade;

import com.app.model.detail.Insurant;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.InsurantDao;

class InsurantLoadTask implements Runnable {
    final TradeVerifyActivity activity;

    InsurantLoadTask(final TradeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Insurant insurantDefault = InsurantDao.getDefaultInsurant(HahaApplication.getInstance());
        activity.onInsurantChosen(insurantDefault);
    }
}
