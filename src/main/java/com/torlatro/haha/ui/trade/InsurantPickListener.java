/*
 * Click handler that opens the insurant list in multi-choice mode, capped at the trade's seat
 * count and preloaded with any ids already chosen; the picker's result comes back under request
 * code 502.
 */
package com.torlatro.haha.ui.trade;

import android.content.Intent;
import android.view.View;

import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;
import com.torlatro.haha.ui.insurant.InsurantListActivity_;

import java.util.List;
import java.util.Set;

class InsurantPickListener implements View.OnClickListener {
    final TradeVerifyActivity activity;

    InsurantPickListener(final TradeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The set is built only when ids were already chosen, so a null selection sends no
        // preselection at all rather than an empty one.
        final Set<Integer> ids = activity.selectedInsurantIds != null ? Sets
                .<Integer>newHashSet() : null;
        if (ids != null) {
            List<Integer> idList = Ints
                    .asList(activity.selectedInsurantIds);
            ids.addAll(idList);
        }

        InsurantListActivity_.InsurantListIntentBuilder intentBuilder = InsurantListActivity_
                .intentBuilder(activity).setAction("insurant_list_action_multi_choice")
                .setMaxChoiceNumber(activity.confirmOrder.getTradeActive()
                        .getTrade_seats());
        if (ids != null) {
            intentBuilder.setChoicedIds(ids);
        }

        Intent intent = intentBuilder.getIntent();
        // 502 must match the case handled in onActivityResult.
        activity.startActivityForResult(intent, 502);

    }
}
