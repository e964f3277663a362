/*
 * Shows the managers of one chat group and lets the user add or revoke them. Nothing is fetched
 * here: initTipView filters the shared static GroupMembersActivity.members list through
 * GroupManagerFilter, and getPageName binds the result to managerList, so that shared list must
 * already be filled when this screen runs. Adding goes through a child screen started for a
 * result, and revoking sends a cancelManager request. Both paths then change the member type in
 * the shared list and repeat initTipView followed by getPageName.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupManagersActivity extends BaseActionBarActivity {

    /**
     * Group whose managers are shown. It is passed on to the add screen and to the cancelManager
     * request.
     */
    int groupId;

    ListView managerList;

    /**
     * The add screen's answer returns through onActivityResult under REQUEST_CODE_ADD_MANAGER and
     * reaches handleAddManagerResult.
     */
    void addManager() {
        AddGroupManagerActivity_.builder(this)
                .groupId(groupId)
                .start(REQUEST_CODE_ADD_MANAGER);
    }

    static final int REQUEST_CODE_ADD_MANAGER = 1;

    ArrayList<ChatGroupMember> managers;

    /**
     * Only RESULT_OK is handled, and data must then carry the chosen member under
     * "haha_extra_data". The first shared member with the same user id is marked as manager, and
     * the list is rebuilt from the shared data instead of newManager being appended.
     */
    void handleAddManagerResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ChatGroupMember newManager = data.getParcelableExtra("haha_extra_data");

            for (ChatGroupMember member : GroupMembersActivity.members) {
                if (member.getUser_id() == newManager.getUser_id()) {
                    member.setGroup_member_type(ChatGroup.MEMBER_MANAGER);
                    break;
                }
            }

            // Order matters: initTipView rebuilds managers, then getPageName binds a fresh adapter
            // to that new list.
            initTipView();
            getPageName();
        }
    }


    @Override
    protected boolean shouldBlockBack() {
        // The result is RESULT_OK with an empty Intent on every exit, so the caller can refresh
        // from the shared member list whose entries this screen may have changed.
        setResult(RESULT_OK, new Intent());
        return super.shouldBlockBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_group_managers, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The done action leaves the same way as back, so the result set in shouldBlockBack is
            // sent here too.
            case R.id.action_done:
                onBackPressed();
                result=true;
                break;
            default:
                result=super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    class GroupManagerAdapter extends ArrayAdapter<ChatGroupMember> {

        final GroupManagersActivity activity = GroupManagersActivity.this;


        public GroupManagerAdapter(Context context, List<ChatGroupMember> groupMembers) {
            // Layout and text view ids are both 0 because getView builds its own rows instead of
            // using the adapter's default inflation.
            super(context, 0, 0, groupMembers);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MemberItemView itemView;
            // A recycled row is reused as it is, so every visibility and listener below is set
            // again on each call.
            if (convertView == null) {
                itemView = MemberItemViewImpl.create(getContext());
            } else {
                itemView = (MemberItemView) convertView;
            }
            itemView.setMember(getItem(position));

            itemView.getExtraInfo().setVisibility(View.GONE);
            itemView.getDeleteManager().setVisibility(View.VISIBLE);
            itemView.getDeleteManager().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is read from the row at click time through the button's parent,
                    // so a recycled row revokes the member it shows now.
                    ChatGroupMember chatGroupMember = ((MemberItemView) v.getParent()).getMember();

                    revokeManager(chatGroupMember);
                }
            });
            return itemView;
        }
    }

    /**
     * On success the member is set back to MEMBER_NORMAL in the shared list and the screen is
     * rebuilt. On error only the loading dialog is closed and nothing changes.
     */
    void revokeManager(final ChatGroupMember manager) {
        LoadingDialogUtils.showLoading(this);
        addRequest(GroupRequests.cancelManager(groupId, manager.getUser_id(), new Response.Listener<DefaultResponse>() {
            @Override
            public void onResponse(DefaultResponse response) {
                LoadingDialogUtils.dismissLoading(GroupManagersActivity.this);
                for (ChatGroupMember member : GroupMembersActivity.members) {
                    if (member.getUser_id() == manager.getUser_id()) {
                        member.setGroup_member_type(ChatGroup.MEMBER_NORMAL);
                        break;
                    }
                }
                initTipView();
                getPageName();
            }
        }, new BaseRequest.ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.dismissLoading(GroupManagersActivity.this);
            }
        }), this);
    }

    /*
        collect the group managers from the member list
     */
    void initTipView() {

        // A new list on each call; the adapter set later by getPageName holds this one.
        managers = com.google.common.collect.Lists.newArrayList();

        // Collections2.filter returns a live filtered view of the shared list; addAll below copies
        // what it holds at this moment.
        Collection<ChatGroupMember> unFilterdMembers = com.google.common.collect.Collections2.filter(GroupMembersActivity.members, new GroupManagerFilter(this));

        managers.addAll(unFilterdMembers);

    }


    void getPageName() {
        // A new adapter on each call instead of notifying the old one, built on the application
        // context.
        managerList.setAdapter(new GroupManagerAdapter(getApplicationContext(), managers));
    }

}
