/*
 * Handles taps on contact rows, with behavior set by the fragment's action mode. Mode 1 opens the
 * user's profile for a result, and mode 2 asks for confirmation before returning the contact as
 * the repost target. Mode 3 toggles the contact in a multi-select set capped by maxCount. Any
 * other action value makes a tap do nothing.
 */
package com.torlatro.haha.ui.contact;

import android.view.View;
import android.widget.Toast;

import com.app.model.detail.User;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

class ContactItemClickListener implements View.OnClickListener {

    final MyContactsActivity.MyContactsFragment fragment;

    ContactItemClickListener(MyContactsActivity.MyContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a ContactItemView; any other view type makes this cast throw.
        ContactItemView itemView = (ContactItemView) v;
        final User entity = itemView.getEntity();

        if (fragment.action == 1) {
            UserInfoActivity_.createFragmentBuilder(fragment).withUserId(entity.userId).startForResult(1);
        } else if (fragment.action == 2) { // 标识通过转报
            HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                    .setContent("确定发送给:\n" + fragment.displayName(entity))
                    .setOkButtonText("确定").setCancelButtonText("取消").build();
            dialog.setOkListener(new ConfirmSendClickListener(this, entity));
            DialogUtils.showDialog(fragment.getActivity(), dialog, "repost");
        } else if (fragment.action == 3) {
            if (fragment.selectedIds.contains(entity.userId)) {
                fragment.selectedIds.remove(entity.userId);
            } else {
                // A maxCount of -1 means no limit. With maxCount 3 and three ids already selected,
                // a fourth tap shows a toast and returns, leaving the selection and checkbox
                // unchanged.
                if (fragment.maxCount != -1 && fragment.selectedIds.size() >= fragment.maxCount) {
                    Toast.makeText(fragment.getActivity(), "最多可以选"+fragment.maxCount+"人", Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment.selectedIds.add(entity.userId);
            }
            // The checkbox is redrawn from the set's state after the change rather than flipped,
            // so the view and the selection stay in step.
            itemView.setCheck(fragment.selectedIds.contains(entity.userId));

        }
    }
}
