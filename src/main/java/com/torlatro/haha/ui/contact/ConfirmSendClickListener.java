/*
 * OK handler of the repost confirmation dialog: it hands the chosen user's id back to whoever
 * started the contacts screen and closes that screen.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.model.detail.User;

class ConfirmSendClickListener implements View.OnClickListener {
    final ContactItemClickListener parent;
    final User entity;

    ConfirmSendClickListener(ContactItemClickListener parent, User entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View v2) {
        // The host's own intent becomes the result, so any extras it was started with are sent
        // back alongside haha_extra_data.
        Intent i = parent.fragment.getActivity().getIntent();
        i.putExtra("haha_extra_data", entity.userId);
        parent.fragment.getActivity().setResult(Activity.RESULT_OK, i);
        parent.fragment.getActivity().finish();
    }
}
