/*
 * OK handler of the repost confirmation. It returns the chosen group as the repost target and
 * closes the picker through ActivityStack.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.util.ActivityStack;

class RepostGroupClickListener implements View.OnClickListener {

    final MyGroupsItemClickListener parent;
    final ChatGroup group;
    
    RepostGroupClickListener(MyGroupsItemClickListener parent, ChatGroup group) {
        this.parent = parent;
        this.group = group;
    }
    
    @Override
    public void onClick(View v) {
        // The activity's own launch intent is reused as the result data, so the extras it arrived
        // with are returned too. The group id goes under haha_extra_data and isGroup is set to
        // true.
        Intent data = parent.fragment.getActivity().getIntent();
        data.putExtra("haha_extra_data", group.getGroup_id());
        data.putExtra("isGroup", true);
        // The push happens before the default group is finished with the result, so this activity
        // is registered by then.
        ActivityStack.getInstance().pushDefault(parent.fragment.getActivity());
        ActivityStack.getInstance().finishDefaultWithResultIntent(Activity.RESULT_OK, data);
    }
}
