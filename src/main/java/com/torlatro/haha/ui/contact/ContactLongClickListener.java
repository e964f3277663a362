/*
 * Long-press handler for contact rows. Unless the fragment's action is 2, it opens a confirm
 * dialog naming the contact, attaches the contact as the OK tag and lets the fragment's
 * groupClickListener handle OK.
 */
package com.torlatro.haha.ui.contact;

import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.contact.MyContactsActivity.MyContactsFragment;
import com.torlatro.haha.util.DialogUtils;

class ContactLongClickListener implements View.OnLongClickListener {
    final MyContactsFragment fragment;

    ContactLongClickListener(MyContactsFragment myContactsFragment) {
        fragment = myContactsFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.action != 2) {
            // The long-pressed view must be a ContactItemView, or this cast throws.
            User contact = ((ContactItemView) view).getEntity();
            HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                    .setTitle("提示")
                    .setContent("将联系人\"" + fragment.displayName(contact) + "\"删除，该联系人不会出现在联系人名单")
                    .setOkButtonText("删除")
                    .build();
            dialog.setOkTag(contact);
            dialog.setOkListener(fragment.groupClickListener);
            DialogUtils.showDialog(fragment.getActivity(), dialog, "deleteContact");
        }
        // Returns true even when no dialog is shown, so the long press is always consumed and no
        // click follows it.
        return true;
    }
}
