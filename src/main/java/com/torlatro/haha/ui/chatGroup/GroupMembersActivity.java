/*
 * Lists the members of one chat group in owner, manager and member sections, with a driver or
 * passenger filter and member removal in a selection mode. The data lives in the public static
 * members list, which GroupManagersActivity also reads and edits; getPageName requests the members
 * with MembersLoadListener and MembersErrorListener. cancelHideTimer is the common rebuild: it
 * reloads the saved filter, makes a new MemberTimestampComparator, refills items with section
 * titles, sets a new adapter and updates the menu. The filter is saved per group in Preferences,
 * so each group keeps its own choice.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Preferences;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMembersActivity extends BaseActionBarActivity implements ActionMode.Callback {

    /**
     * Stays null until onCreateOptionsMenu. updateMenuVisibility checks only this field before
     * also using switchMenuItem, so the two are assigned together.
     */
    private MenuItem managerMenuItem;
    MenuItem switchMenuItem;
    /**
     * Shared with GroupManagersActivity, which changes member types in it. onDestroy clears it.
     */
    public static ArrayList<ChatGroupMember> members = com.google.common.collect.Lists.newArrayList();

    ListView memberList;
    ChatGroup chatGroup;
    /**
     * With 1, both menu items are hidden. Any other value shows them according to the user's role.
     */
    int type = 0;
    String passengerTitle;
    String driverTitle;
    String allTitle;

    private int currentUserId;
    private int currentUserType;
    private Comparator<ChatGroupMember> sortComparator;

    private boolean selectionMode;
    /**
     * Rows for the adapter: a String section title followed by the ChatGroupMember rows of that
     * section.
     */
    private ArrayList<Object> items = com.google.common.collect.Lists.newArrayList();


    /**
     * The popup is anchored to the action_switch view. Each choice sets the title, saves the
     * filter and rebuilds the list.
     */
    void showSwitchDialog(MenuItem menuItem) {
        View view = findViewById(R.id.action_switch);
        //创建弹出式菜单对象
        PopupMenu popup = new PopupMenu(this, view);//第二个参数是绑定的那个view
        //填充菜单
        popup.inflate(R.menu.group_members_switch_overflow);
        //绑定菜单项的点击事件
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.member_filter_passengers:
                        showPassengersOnly();
                        break;
                    case R.id.member_filter_all:
                        showAllMembers();
                        break;
                    case R.id.member_filter_drivers:
                        showDriversOnly();
                        break;
                }
                return true;
            }
        });
        popup.show();//PopupMenu的show方法
    }

    private void saveFilter(int filter) {
        // The key is per group. For example, group 42 uses "chatgroup_42".
        Preferences.putInt("chatgroup_" + chatGroup.getGroup_id(), filter);
    }

    /**
     * Results under this code are handled by refreshAfterResult.
     */
    static final int REQUEST_CODE_MANAGE_MENBER = 1;

    private void showManagerDialog() {

        // Passes the group id and whether chatGroup reports the current user as owner.
        ManagerGroupMemberDialog.show(this, chatGroup.getGroup_id(), chatGroup.isGroupOwner());
    }

    /**
     * Does nothing until the menu exists. The manager item follows the user's role from chatGroup,
     * and the switch title follows filterType.
     */
    private void updateMenuVisibility() {
        if (managerMenuItem != null) {

            if (type == 1) {
                managerMenuItem.setVisible(false);
                switchMenuItem.setVisible(false);
            } else {

                int chatGroupType = chatGroup.getGroup_member_type();

                // owner (0) and managers (1) may manage the group
                boolean visibility = chatGroupType == ChatGroup.MEMBER_OWNER ||
                        chatGroupType == ChatGroup.MEMBER_MANAGER;

                managerMenuItem.setVisible(visibility);

                updateMenuTitle(filterType);
            }
        }
    }

    void refreshAfterResult(int resultCode, Intent intent) {
        // Result code and data are ignored, and any return causes a full rebuild.
        cancelHideTimer();
    }

    void initTipView() {
        // Without a group the screen finishes. Called from init before the layout is set.
        if (chatGroup == null) {
            finish();
            return;
        }
    }


    /**
     * Holds one of the FILTER_ values. cancelHideTimer reloads it from Preferences on every
     * rebuild, so the saved value wins over this field.
     */
    private int filterType;

    private static final int FILTER_ALL = 0;
    private static final int FILTER_DRIVER = 1;
    private static final int FILTER_PASSENGER = 2;


    void getPageName() {
        showLoading();
        // Sends the member count as well as the group id, and shows a loading indicator first.
        addRequest(GroupRequests.getGroupMembers(
                chatGroup.getGroup_id(),
                chatGroup.getGroup_member_count(),
                new MembersLoadListener(this),
                new MembersErrorListener(this))
                , this);
    }

    /**
     * Splits members into owners, managers and ordinary members under the current filter. Managers
     * and ordinary members are sorted with sortComparator and owners are kept in list order. Each
     * non-empty group is added to items after its title, so with no owners the "群主" title is left
     * out.
     */
    final void buildMemberList() {
        List<ChatGroupMember> filterdMembers = members;


        // Cleared first so that repeated rebuilds do not duplicate rows.
        items.clear();
        if (filterdMembers != null) {


            List<ChatGroupMember> sortedOwnerMembers = com.google.common.collect.Lists.newArrayList();
            List<ChatGroupMember> sortedManagerMembers = com.google.common.collect.Lists.newArrayList();
            List<ChatGroupMember> sortedNormalMembers = com.google.common.collect.Lists.newArrayList();
            // currentUserId and currentUserType are read later by canSelect in the adapter.
            currentUserId = SharedPrefs.OwnUserConfig.getId();

            for (ChatGroupMember member : filterdMembers) {
                if (currentUserId == member.getUser_id()) {
                    // Checked before the filter, so the user's own role is known even when their
                    // row is filtered out.
                    currentUserType = member.getGroup_member_type();
                }

                // A member whose type matches none of the three cases appears in no section.
                if (isVisibleMember(member)) {
                    // 0: owner, 1: manager, 2: normal member
                    switch (member.getGroup_member_type()) {
                        case ChatGroup.MEMBER_OWNER:
                            sortedOwnerMembers.add(member);
                            break;
                        case ChatGroup.MEMBER_MANAGER:
                            sortedManagerMembers.add(member);
                            break;
                        case ChatGroup.MEMBER_NORMAL:
                            sortedNormalMembers.add(member);
                            break;
                    }
                }
            }

            if (!sortedOwnerMembers.isEmpty()) {
                items.add("群主");
                items.addAll(sortedOwnerMembers);
            }

            if (!sortedManagerMembers.isEmpty()) {
                items.add("群管理员");
                Collections.sort(sortedManagerMembers, sortComparator);
                items.addAll(sortedManagerMembers);
            }

            if (!sortedNormalMembers.isEmpty()) {
                items.add("群成员");
                Collections.sort(sortedNormalMembers, sortComparator);
                items.addAll(sortedNormalMembers);
            }

        }
    }


    /**
     * FILTER_DRIVER passes only user_driver_verify 1, and FILTER_PASSENGER passes only 0. A member
     * with any other value shows only under FILTER_ALL, and an unknown filterType hides everyone.
     */
    private boolean isVisibleMember(ChatGroupMember member) {
        return filterType == FILTER_ALL
                ||
                (filterType == FILTER_DRIVER && member.getUser_driver_verify() == 1)
                ||
                (filterType == FILTER_PASSENGER && member.getUser_driver_verify() == 0);
    }

    /**
     * The title is set at once. cancelHideTimer then reloads filterType from Preferences, so
     * saveFilter must come before it.
     */
    final void showAllMembers() {
        switchMenuItem.setTitle(allTitle);
        filterType = FILTER_ALL;
        saveFilter(filterType);

        cancelHideTimer();
    }

    /**
     * An unknown filterType leaves the title unchanged.
     */
    private void updateMenuTitle(int filterType) {
        switch (filterType) {
            case FILTER_ALL:
                switchMenuItem.setTitle(allTitle);
                break;
            case FILTER_DRIVER:
                switchMenuItem.setTitle(driverTitle);
                break;
            case FILTER_PASSENGER:
                switchMenuItem.setTitle(passengerTitle);
                break;
        }
    }

    final void showDriversOnly() {
        switchMenuItem.setTitle(driverTitle);
        filterType = FILTER_DRIVER;
        saveFilter(filterType);

        cancelHideTimer();
    }

    final void showPassengersOnly() {
        switchMenuItem.setTitle(passengerTitle);
        filterType = FILTER_PASSENGER;
        saveFilter(filterType);

        cancelHideTimer();
    }

    /**
     * On success the first member with userId is removed and the list rebuilt. The loop breaks
     * right after the remove, so iteration does not go on over the changed list. On error only the
     * loading dialog closes.
     */
    final void deleteMember(final int userId) {
        LoadingDialogUtils.showLoading(this);
        addRequest(GroupRequests.deleteGroupMember(chatGroup.getGroup_id(), Integer.valueOf(userId), new Response.Listener<DefaultResponse>() {

            @Override
            public void onResponse(DefaultResponse o) {
                LoadingDialogUtils.dismissLoading(GroupMembersActivity.this);
                for (ChatGroupMember member : members) {
                    if (member.getUser_id() == userId) {
                        members.remove(member);
                        break;
                    }
                }
                cancelHideTimer();
            }
        }, new BaseRequest.ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.dismissLoading(GroupMembersActivity.this);
            }
        }), this);
    }

    /*
      rebuild the list with the saved filter
   */
    final void cancelHideTimer() {

        // A new comparator is made for every rebuild.
        sortComparator = new MemberTimestampComparator(this);

        // Reads the value saveFilter stored, which defaults to FILTER_ALL for a group without a
        // saved choice.
        filterType = loadFilter();

        buildMemberList();
        // A new adapter over items on each rebuild. onCreateActionMode and onDestroyActionMode
        // cast whatever adapter is current.
        memberList.setAdapter(new GroupMemberAdapter(getApplicationContext(), items));

        updateMenuVisibility();
    }

    private int loadFilter() {
        return Preferences.getInt("chatgroup_" + chatGroup.getGroup_id(), FILTER_ALL);
    }


    @Override
    protected boolean shouldBlockBack() {

        // With members, the result carries at most the first 20 under "haha_extra_data" and the
        // full count under "haha_extra_data2". For example, 35 members give 20 entries and the
        // count 35. With no members the result is RESULT_CANCELED.
        if (!members.isEmpty()) {
            Intent data = new Intent();
            ArrayList<ChatGroupMember> avatars = com.google.common.collect.Lists.newArrayList();
            if (members.size() > 20) {
                avatars.addAll(members.subList(0, 20));
            } else {
                avatars.addAll(members);
            }
            data.putParcelableArrayListExtra("haha_extra_data", avatars);
            data.putExtra("haha_extra_data2", members.size());

            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        return super.shouldBlockBack();
    }

    public void startSelectionMode() {
        startSupportActionMode(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list is emptied when this screen is destroyed, which GroupManagersActivity
        // also reads.
        members.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The return value of super is ignored and this method returns true in every case. While
        // members is empty, neither menu action runs.
        super.onOptionsItemSelected(item);

        if (members == null || members.isEmpty()) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.action_switch:
                showSwitchDialog(item);
                break;
            case R.id.action_manager:
                showManagerDialog();
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        updateMenuVisibility();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.group_members, menu);
        managerMenuItem = menu.findItem(R.id.action_manager);
        switchMenuItem = menu.findItem(R.id.action_switch);
        updateMenuVisibility();

        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // canSelect reads this flag, and the redraw makes the check controls appear on eligible
        // rows.
        selectionMode = true;
        getMenuInflater().inflate(R.menu.context_menu_group_members, menu);
        ((ArrayAdapter) memberList.getAdapter()).notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The redraw hides the check controls again.
        selectionMode = false;
        ((ArrayAdapter) memberList.getAdapter()).notifyDataSetChanged();
    }


    class GroupMemberAdapter extends TitledListAdapter {

        final GroupMembersActivity activity = GroupMembersActivity.this;


        public GroupMemberAdapter(Context context, List<Object> items) {
            super(context, items);
        }


        @Override
        protected View getItemView(View convertView, int position) {
            final ChatGroupMember member = (ChatGroupMember) getItem(position);

            MemberItemView itemView;
            if (convertView == null) {
                itemView = MemberItemViewImpl.create(getContext());
            } else {
                itemView = (MemberItemView) convertView;
            }

            itemView.setMember(member);


            // The check control acts as a delete button: a click asks to confirm removal of this
            // member instead of toggling a selection.
            if (canSelect(member)) {
                itemView.getCheckState().setVisibility(View.VISIBLE);
                itemView.getCheckState().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmRemoveMember(member);
                    }
                });

            } else {
                itemView.getCheckState().setVisibility(View.GONE);
            }

            // One shared listener serves every row and reads the member from the clicked row.
            itemView.setOnClickListener(itemClickListener);

            return itemView;
        }

        // the owner, the current user and, for a manager, other managers cannot be selected
        private boolean canSelect(ChatGroupMember member) {
            return selectionMode &&
                    member.getGroup_member_type() != ChatGroup.MEMBER_OWNER
                    && member.getUser_id() != currentUserId
                    && !(currentUserType == ChatGroup.MEMBER_MANAGER &&
                    member.getGroup_member_type() == ChatGroup.MEMBER_MANAGER);
        }


        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatGroupMember t = ((MemberItemView) v).getMember();
                // Opens the profile of the tapped member by user id.
                UserInfoActivity_.createBuilder(GroupMembersActivity.this).userId(t.getUser_id()).start();

            }
        };

    }

    /**
     * Only the OK button of the "deleteConfirm" dialog calls deleteMember with this member's user
     * id.
     */
    private void confirmRemoveMember(final ChatGroupMember t) {

        HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                .setTitle("提示")
                .setContent("确认删除群成员 " + t.getUser_nick() + " 吗？")
                .setOkButtonText("删除")
                .build();

        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMember(t.getUser_id());
            }
        });

        DialogUtils.showDialog(this, dialog, "deleteConfirm");
    }


}
