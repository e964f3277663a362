/*
 * Contact list screen with three modes chosen by the "action" extra: 1 (default) browses contacts,
 * 2 picks a contact and carries a message, and 3 selects several contacts to invite into a group.
 * The activity copies its intent extras into fields and passes them as arguments to its single
 * MyContactsFragment. The fragment loads a local contact summary, builds pinyin sort keys keyed by
 * mobile number and adds title rows for groups and blacklist. It fetches from the server only when
 * a stored flag says the local copy is stale. The activity registers itself in the
 * "task_invite_members" group so the invite action can close the whole group with a result.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.model.UserListResult;
import com.app.model.detail.User;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.config.RouteTag;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.comm.BaseSeperateFilterListFragment;
import com.torlatro.haha.ui.comm.SingleFragmentActivity;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.ChatTabState;
import com.torlatro.haha.util.PinyinConverter;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MyContactsActivity extends SingleFragmentActivity {

    /**
     * Searchable, sectioned contact list; the parent list fragment calls the getSortKey,
     * getContactName, getDisplayName and filterContacts hooks with raw objects, which are always
     * cast to User here.
     */
    public static class MyContactsFragment extends BaseSeperateFilterListFragment {
        /**
         * Mode copied from the activity: 1 browse, 2 pick, 3 multi-select invite.
         */
        int action;
        int maxCount;
        /**
         * Local summary; its users list feeds allContacts, and its valid and hasMore flags decide
         * the title rows.
         */
        UserListResult contactData;

        private String[] filterMobiles;

        /**
         * User ids currently checked; the adapter reads it to set each row's check state.
         */
        Set<Integer> selectedIds = new HashSet<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the one openAddContact uses, so the list reloads after returning
            // from the add screen.
            if (requestCode == 1) {
                loadData();
            }
        }

        /**
         * Guava joins ids with commas, e.g. {3, 7} gives "3,7" in HashSet iteration order; an
         * empty set gives "".
         */
        public String joinSelectedIds() {
            return com.google.common.base.Joiner.on(",").join(selectedIds);
        }

        /**
         * Lower-cased pinyin of each contact's display name, keyed by mobile; contacts sharing a
         * mobile share one entry.
         */
        private HashMap<String, String> pinyinCache = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Arguments are read before super.onCreate, so the fields are already set while the
            // base class's onCreate runs.
            action = getArguments().getInt("action");
            maxCount = getArguments().getInt("maxCount");
            filterMobiles = getArguments().getStringArray("filterMobiles");
            super.onCreate(savedInstanceState);
            selectedIds.clear();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.action_add) {
                openAddContact();
            } else if (item.getItemId() == R.id.action_invite) {
                //select contacts to group
                String selectedMemberIds = joinSelectedIds();
                // An empty id string means nothing is selected, so only a toast is shown and the
                // screen stays open.
                if (!TextUtils.isEmpty(selectedMemberIds)) {
                    Intent data = new Intent();
                    data.putExtra("haha_extra_data", selectedMemberIds);
                    // Finishes every activity in the invite group with RESULT_OK and the joined
                    // ids under "haha_extra_data".
                    ActivityStack.getInstance().finishGroupWithResultIntent("task_invite_members",
                            Activity.RESULT_OK, data);
                } else {
                    Toast.makeText(getActivity(), "请选择联系人", Toast.LENGTH_SHORT).show();
                }
            } else {
                return super.onOptionsItemSelected(item);
            }
            return true;
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            // Mode 2 makes none of these items visible, so the menu keeps its default visibility.
            if (action == 1) {
                menu.findItem(R.id.action_add).setVisible(true);
                menu.findItem(R.id.refresh_button).setVisible(true);
            } else if (action == 3) {
                menu.findItem(R.id.action_invite).setVisible(true);
            }
        }

        @Override
        protected void onBeforeFilter(List all) {
            super.onBeforeFilter(all);
            // Title rows are fake users with negative ids; getItemView switches on those ids to
            // attach their own click listeners.
            if (action != 3) {
                if (hasGroups()) {
                    User groupTitle = new User();
                    groupTitle.userId = -1;
                    groupTitle.nick = "我的群组";
                    all.add(groupTitle);
                }

                // Blacklist row only in browse mode: mode 2 skips it and mode 3 adds no title
                // rows.
                if (hasBlacklist() && action != 2) {
                    User blackListTitle = new User();
                    blackListTitle.userId = -2;
                    blackListTitle.nick = "黑名单";
                    all.add(blackListTitle);
                }
            }

        }

        @Override
        protected com.torlatro.haha.adapter.TitledListAdapter createAdapter(List all) {
            return new ContactAdapter(getActivity(), all);
        }

        @Override
        protected int getMenuRes() {
            return R.menu.menu_my_contacts;
        }

        @Override
        protected String getSortKey(Object arg0) {
            // Sorting uses the display name (alias or nick), while name lookups use the cached
            // pinyin key.
            return sortName((User) arg0);
        }

        @Override
        protected String getContactName(Object arg0) {
            // Returns null for any user whose mobile has no cache entry.
            return pinyinKey((User) arg0);
        }

        @Override
        protected String getDisplayName(Object arg0) {
            return displayName((User) arg0);
        }

        @Override
        protected List<User> filterContacts(String query) {
            List<User> filtered = null;
            // Returns null, not an empty list, when there are no contacts; otherwise a new list
            // filtered by ContactFilter for the query.
            if (!allContacts.isEmpty()) {
                filtered = com.google.common.collect.Lists.newArrayList();
                filtered.addAll(com.google.common.collect.Collections2.filter(allContacts, new ContactFilter(this, query)));
            }
            return filtered;
        }

        @Override
        protected void loadData() {
            // Local data is shown first; the network reload runs only when the stale flag is set.
            contactData = UserDao.getContactSummary(getActivity());
            reloadContacts();
            onSearchChanged();
            if (SharedPrefs.OwnUserConfig.isMyContactsInitStale()) {
                loadContacts();
            }
        }

        /**
         * Row adapter; rows are ContactItemView instances, reused when the list passes one back.
         */
        private class ContactAdapter extends com.torlatro.haha.adapter.TitledListAdapter {
            public ContactAdapter(Context context, List<Object> contacts) {
                super(context, contacts);
            }

            @Override
            protected View getItemView(View convertView, int position) {
                User user = (User) getItem(position);
                ContactItemView itemView;
                if (convertView == null) {
                    itemView = ContactItemViewInjected.create(getContext());
                } else {
                    itemView = (ContactItemView) convertView;
                }
                // Mode 3 binds rows in mode 2, and every other action binds in mode 1.
                if (action == 3) {
                    itemView.bindWithMode(user, 2);
                } else {
                    itemView.bindWithMode(user, 1);
                }

                // -1 and -2 are the title rows added in onBeforeFilter; they get no long-click so
                // delete actions apply only to real contacts.
                switch (user.userId) {
                    case -1:
                        itemView.setOnClickListener(myGroupClickListener);
                        itemView.setOnLongClickListener(null);
                        break;

                    case -2:
                        itemView.setOnClickListener(blacklistClickListener);
                        itemView.setOnLongClickListener(null);
                        break;

                    default:
                        itemView.setOnClickListener(contactClickListener);
                        itemView.setOnLongClickListener(itemLongClickListener);
                        break;
                }
                itemView.setCheck(selectedIds.contains(user.userId));
                return itemView;
            }

        }

        /**
         * Alias wins unless empty, e.g. alias "" and nick "Tom" gives "Tom".
         */
        protected String displayName(User user) {
            return TextUtils.isEmpty(user.alias) ? user.nick : user.alias;
        }

        protected String sortName(User user) {
            return displayName(user);
        }

        protected String pinyinKey(User user) {
            return pinyinCache.get(user.mobile);
        }

        private void cacheSortKeys(ArrayList<User> contacts) {
            // The cache is rebuilt from scratch, so keys of removed contacts do not linger.
            pinyinCache.clear();
            if (contacts != null) {
                for (User contact : contacts) {
                    // Locale.US keeps lower-casing independent of the device locale, such as the
                    // Turkish dotted i.
                    pinyinCache.put(contact.mobile,
                            PinyinConverter.toPinyin(displayName(contact)).toLowerCase(Locale.US));
                }
            }
        }

        /**
         * contactData must be non-null here; sort keys are cached before the list is refilled.
         */
        final void reloadContacts() {
            cacheSortKeys(contactData.users);
            allContacts.clear();
            if (contactData.users != null) {
                allContacts.addAll(contactData.users);
            }
        }

        /**
         * The list update runs on BackgroundExecutor through ContactListUpdater.
         */
        void updateContacts(final ArrayList<User> contacts) {

            BackgroundExecutor.execute(new ContactListUpdater(this, contacts));
        }

        /**
         * Linear scan over the excluded mobiles; a null array means nothing is excluded.
         */
        boolean containsFilter(User user) {
            if (filterMobiles != null) {
                for (String mobile : filterMobiles) {
                    if (mobile.equals(user.mobile)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Removes the contact from both the stored summary and the displayed list so they stay in
         * step; contactData.users must be non-null.
         */
        void removeContact(User contact) {
            contactData.users.remove(contact);
            allContacts.remove(contact);
        }

        final void deleteContact(User contact) {
            BackgroundExecutor.execute(new ResetContactRunnable(this, contact));
        }

        private boolean hasGroups() {
            return contactData != null && contactData.valid;
        }

        private boolean hasBlacklist() {
            return contactData != null && contactData.hasMore;
        }

        /**
         * Shows the loading state, then queues the contact request tagged with this fragment.
         */
        private void loadContacts() {
            showLoading();
            addRequest(UserRequests.getPassengerList(new ContactsResponseListener(this),
                    new ContactsErrorListener(this)), this);
        }

        private void openAddContact() {
            AddContactActivity_.intentBuilder(this).startForResult(1);
        }

        /**
         * One listener instance is shared by every real contact row.
         */
        private View.OnLongClickListener itemLongClickListener = new ContactLongClickListener(this);

        View.OnClickListener groupClickListener = new ContactDeleteClickListener(this);

        @Override
        public void onRefreshButtonClick(RefreshActionItem refreshActionItem) {
            loadContacts();
        }

        private View.OnClickListener myGroupClickListener = new ChatGroupClickListener(this);

        private View.OnClickListener blacklistClickListener = new BlackListClickListener(this);

        private View.OnClickListener contactClickListener = new ContactItemClickListener(this);
    }

    /**
     * Defaults used when the intent carries no extras: browse mode and no filter.
     */
    private int action = 1;
    private String[] filterMobiles;
    private int maxCount;

    /**
     * Builds an intent for multi-select invite mode (action 3).
     */
    public static Intent createIntent(Activity activity, String[] filterMobiles, int maxCount) {
        Intent data = new Intent(activity, MyContactsActivity.class);
        data.putExtra("action", 3);
        // Extras are added only when meaningful; otherwise removeTipView falls back to its
        // defaults, e.g. maxCount 0 is not stored and is read back as -1.
        if (filterMobiles != null) {
            data.putExtra("filterMobiles", filterMobiles);
        }
        if (maxCount > 0) {
            data.putExtra("maxCount", maxCount);
        }
        return data;
    }

    /**
     * Builds the fragment's arguments from the current field values, so they match the intent only
     * if removeTipView has already run.
     */
    @Override
    protected Fragment cancelHideTimer() {
        MyContactsFragment fragment = new MyContactsFragment();
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putInt("maxCount", maxCount);
        args.putStringArray("filterMobiles", filterMobiles);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void removeTipView() {
        action = getIntent().getIntExtra("action", 1);
        filterMobiles = getIntent().getStringArrayExtra("filterMobiles");
        // -1 when no limit was passed.
        maxCount = getIntent().getIntExtra("maxCount", -1);
    }

    /**
     * Opens pick mode (action 2) for a result and carries the message under "haha_extra_data2".
     */
    public static void start(Activity activity, int requestCode, MsgV3 message) {
        Intent intent = new Intent(activity, MyContactsActivity.class);
        intent.putExtra("action", 2);
        intent.putExtra("haha_extra_data2", message);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatTabState.selectSecondTab();
        HahaApplication.getInstance().setRouteSource(RouteTag.SEARCH_CONTACT);
        // The title changes only in pick mode, i.e. when the action field holds 2.
        if (2 == action) {
            setTitle("选择联系人");
        }
        // Registers this screen in the invite group that the fragment's invite action finishes;
        // onDestroy pops the group again.
        ActivityStack.getInstance().pushGroup("task_invite_members", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popGroup("task_invite_members");
    }
}
