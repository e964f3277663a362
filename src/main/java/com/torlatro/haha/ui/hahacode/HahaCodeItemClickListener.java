/*
 * Opens a description dialog for a tapped list entry. The entry's code is read from the adapter at
 * the tapped position and shown in a new content view. That view gets a dialog listener holding
 * both this listener and the dialog, so the listener can close the dialog and reach the activity.
 */
package com.torlatro.haha.ui.hahacode;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.ui.view.TitledDialog;

class HahaCodeItemClickListener implements AdapterView.OnItemClickListener {

    final HahaCodeListActivity activity;

    HahaCodeItemClickListener(HahaCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold only HahaCode items; any other item type throws
        // ClassCastException.
        HahaCode code = (HahaCode) parent.getAdapter().getItem(position);
        TitledDialog dialog = new TitledDialog(activity);

        HahaCodeDescDialogView content = HahaCodeDescDialogView_.create(activity);
        content.setHahaCode(code);

        content.setHahaCodeDescDialogViewListener(new HahaCodeDescDialogListener(this, dialog));

        dialog.setContentView(content);
        // Together these let the user close the dialog by touching outside it or by pressing back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }
}
