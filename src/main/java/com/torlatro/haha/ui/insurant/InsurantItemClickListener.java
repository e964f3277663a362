/*
 * Toggles the selection of a tapped row in multi-choice mode. The chosen remoteIds live in the
 * activity's choicedIds, and the number allowed comes from maxChoiceNumber.
 */
package com.torlatro.haha.ui.insurant;

import android.view.View;

import com.app.model.detail.Insurant;
import com.torlatro.haha.R;

class InsurantItemClickListener implements View.OnClickListener {

	final InsurantListActivity activity;

	InsurantItemClickListener(InsurantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InsurantItemView itemView = (InsurantItemView) v;
		Insurant insurant = itemView.getInsurant();

		// Tapping a row that is already chosen removes it from the set and shows the unchecked
		// icon.
		if (activity.choicedIds.contains(insurant.remoteId)) {
			activity.uncheckItem(itemView, insurant.remoteId);
		} else {
			// In single-choice mode the old selection is swapped out: with A chosen, tapping B
			// finds A's row among the container children, unchecks it and then checks B, leaving
			// {B}.
			if (activity.maxChoiceNumber == 1 && activity.choicedIds.size() == 1) {
				Integer[] selectedId = activity.choicedIds
						.toArray(new Integer[1]);

				int id = selectedId[0];
				int count = activity.insurantContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					InsurantItemView selectedItemView = (InsurantItemView) activity.insurantContainer.getChildAt(i);
					Insurant selectedInsurant = selectedItemView.getInsurant();

					if (selectedInsurant.remoteId == id) {
						activity.uncheckItem(selectedItemView, id);
						break;
					}
				}

				activity.checkItem(itemView, insurant.remoteId);
			}else {
				// Otherwise a row is added only while there is room; for example, with a limit of
				// 3 and 3 already chosen, a toast shows instead.
				if(activity.choicedIds.size() < activity.maxChoiceNumber){
					activity.checkItem(itemView, insurant.remoteId);
				}else{
					activity.showLongToast(activity.getString(R.string.insurant_is_enough));
				}
			
			}
		}
	}

}
