/*
 * Handles taps in the my-groups list in one of two modes, chosen by the fragment's action. In
 * repost mode a confirmation dialog names the group, and its OK button hands off to
 * RepostGroupClickListener. In any other mode the group's detail screen opens.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.util.DialogUtils;

class MyGroupsItemClickListener implements AdapterView.OnItemClickListener {

    final MyChatGroupActivity.MyGroupsFragment fragment;
    
    MyGroupsItemClickListener(MyChatGroupActivity.MyGroupsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the AdapterView's adapter, so the position matches the rows
        // shown.
        ChatGroup group = (ChatGroup) parent.getAdapter().getItem(position);
        // Action 1: the group is picked as the target of a repost
        if(1 == fragment.action){
            HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                    .setContent("确定发送给:\n" + group.getGroup_name())
                    .setOkButtonText("确定")
                    .setCancelButtonText("取消")
                    .build();
            dialog.setOkListener(new RepostGroupClickListener(this, group));
            // The dialog is shown under the tag repost.
            DialogUtils.showDialog(fragment.getActivity(), dialog, "repost");
        }else{
            // Any action other than 1 takes this path and starts the detail screen with request
            // code 1.
            ChatGroupDetailActivity_.intent(fragment)
                             .groupId(group.getGroup_id())
                             .startForResult(1);
        }
    }

}
