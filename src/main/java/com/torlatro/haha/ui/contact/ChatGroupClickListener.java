/*
 * Opens the chat group list from the contacts fragment, choosing between a pick-for-result flow
 * and a plain start by the fragment's action mode.
 */
package com.torlatro.haha.ui.contact;

import android.content.Intent;
import android.view.View;

import com.torlatro.haha.ui.chatGroup.MyChatGroupActivity_;
import com.torlatro.haha.util.ActivityStack;

class ChatGroupClickListener implements View.OnClickListener {

     final  MyContactsActivity.MyContactsFragment fragment;

    ChatGroupClickListener(MyContactsActivity.MyContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.action == 2) {
            ActivityStack.getInstance().pushDefault(fragment.getActivity());
            // Action 2 reuses the host activity's own intent object, so its extras travel to
            // MyChatGroupActivity_. Its action is overwritten to 1, and the result returns to the
            // fragment under request code 0.
            Intent i = fragment.getActivity().getIntent();
            i.setClassName(fragment.getActivity(), MyChatGroupActivity_.class.getName());
            i.putExtra("action", 1);
            fragment.startActivityForResult(i, 0);
        } else {
            MyChatGroupActivity_.fragmentBuilder(fragment).start();
        }
    }
}
