/*
 * Shows a pull-to-refresh list of group members in one fragment, with the mode chosen by an intent
 * extra. Mode 1 loads from getDutyGroupMembers. Any other mode loads location-based pages from
 * getNearGroupMembers and, when paging ends, appends a row with the number of members not logged
 * in. Both loaders start their pageNo cursor at groupId, then move it to the end_timestamp of the
 * last member loaded. The intent extras become the fragment's arguments, which is how the mode and
 * counts reach it.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.listview.ListLoadCallback;
import com.torlatro.haha.ui.comm.listview.LocatedListLoader;
import com.torlatro.haha.ui.comm.listview.PagedLoader;
import com.torlatro.haha.ui.comm.listview.SimplePullToRefreshListFragment;
import com.torlatro.haha.HahaApplication;

import java.util.List;

public class VirtualGroupMembersActivity extends BaseActionBarActivity {

    /**
     * Starts mode 1 with no counts, so the fragment uses the single loader and never adds the
     * placeholder row.
     */
    public static void startSimple(Context context) {

        Intent intent = new Intent(context, VirtualGroupMembersActivity.class);

        intent.putExtra("haha_extra_data", 1);

        context.startActivity(intent);
    }


    /**
     * Starts mode 2. count is the total number of members and notLoginCount the number not logged
     * in, and paging stops once count minus notLoginCount members are loaded. For example, count
     * 40 with notLoginCount 10 stops at 30.
     */
    public static void startWithCount(Context context, int count, int notLoginCount) {
        Intent intent = new Intent(context, VirtualGroupMembersActivity.class);

        intent.putExtra("haha_extra_data", 2);
        intent.putExtra("haha_extra_data2", count);
        intent.putExtra("not_login_count", notLoginCount);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        GroupMembersFragment membersFragment = new GroupMembersFragment();

        // The fragment reads its mode and counts from these arguments, so the activity must be
        // started with extras such as those the two start methods put in.
        membersFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, membersFragment).commit();
    }

    public static class GroupMembersFragment extends
        SimplePullToRefreshListFragment<ChatGroupMember> {

        /**
         * Pixel height of the placeholder row, read once in onCreate from the default line height
         * dimension.
         */
        private int lineHeight;

        // 1: plain member list, 2: member list followed by the count of members not logged in
        private int mode;
        private int notLoginCount;
        /**
         * Set only in mode 2; in mode 1 it stays 0, and the loader that reads it is not created.
         */
        private int totalCount;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            lineHeight = getResources().getDimensionPixelOffset(R.dimen.default_line_height);

            // Defaults to 1 when the argument is absent, which selects the single loader.
            mode = getArguments().getInt("haha_extra_data", 1);

            if (mode == 2) {
                totalCount = getArguments().getInt("haha_extra_data2", 0);
                notLoginCount = getArguments().getInt("not_login_count", 0);
            }
        }

        @Override
        protected PagedLoader<ChatGroupMember> createLoader(ListLoadCallback<ChatGroupMember> callback) {

            HahaApplication application2 = (HahaApplication) getActivity().getApplication();

            // Any mode other than 1 gets the location-based page loader; both loaders are given a
            // groupId of 0.
            if (mode == 1) {
                return new MembersSingleLoader(getActivity(), application2, callback, 0);
            } else {
                return new MembersPageLoader(getActivity(), application2, callback, 0);
            }

        }

        @Override
        protected void onListViewCreated(ListView listView) {


            listView.setOnItemClickListener(new VirtualMemberItemClickListener(this));
        }

        @Override
        protected void updateRefreshMode(boolean hasMorePage) {
            super.updateRefreshMode(hasMorePage);

            // Adds the placeholder only when no page remains, in mode 2 and with at least one
            // member not logged in. Its user id of -1000 is the marker the adapter checks to draw
            // the count row.
            if (!hasMorePage && mode == 2 && notLoginCount>0) {

                // placeholder row showing how many members have not logged in
                ChatGroupMember member = new ChatGroupMember();
                member.setUser_id(-1000);
                items.add(member);
            }
        }

        @Override
        protected ArrayAdapter<ChatGroupMember> createAdapter() {
            return new MembersAdapter(getActivity(), items);
        }


        /**
         * Location-based loader that pages by timestamp. The base class supplies longitude and
         * latitude, and hasMorePage stops at the number of logged-in members.
         */
        class MembersPageLoader extends LocatedListLoader<ChatGroupMember> {

            private final long groupId;

            protected MembersPageLoader(Context context, HahaApplication application,
                ListLoadCallback<ChatGroupMember> listener, long groupId) {
                super(context, application, listener);
                this.groupId = groupId;
            }

            @Override
            protected void resetPaging() {
                // pageNo holds a cursor rather than a page number; resetting puts it back to
                // groupId, which is the value isFirstPage compares against.
                pageNo = groupId;
                pageSize = 16;

            }

            @Override
            protected void onPageLoaded(List<ChatGroupMember> data) {
                // An empty page leaves the cursor where it was.
                if (data.size() > 0) {

                    pageNo = data.get(data.size() - 1).getEnd_timestamp();
                }
            }

            @Override
            public boolean isFirstPage(long index) {
                return index == groupId;
            }

            @Override
            protected boolean hasMorePage(long index, List<ChatGroupMember> list) {

                // On the first page the current items are being replaced, so they are not counted.
                // Example with total 40 and 10 not logged in: 16 items already loaded plus a page
                // of 14 gives 30, which is not below 30, so paging stops.
                int currentSize = items.size();

                if (isFirstPage(index)) {
                    currentSize = 0;
                }


                int loadedSize = currentSize +list.size();
                return loadedSize < totalCount - notLoginCount;

            }

            @Override
            protected void loadPageAtLocation(long index, int size) {
                BaseRequest<List<ChatGroupMember>> request = GroupRequests.getNearGroupMembers(
                    longitude, latitude, index,
                    size,
                    new GroupMembersRefreshSuccessListener(this),
                    new GroupMembersRefreshErrorListener(this));

                // Tagged with the context, which lets Volley cancel all of this screen's requests
                // by that tag.
                request.setTag(context);

                requestQueue.add(request);
            }

            @Override
            protected void removeLastItem(List<ChatGroupMember> list) {
            }

        }

        /**
         * Mode 1 loader without location. It uses the same timestamp cursor as the page loader but
         * keeps the base class's hasMorePage rule.
         */
        class MembersSingleLoader extends PagedLoader<ChatGroupMember> {

            private final long groupId;

            protected MembersSingleLoader(Context context, HahaApplication application,
                ListLoadCallback<ChatGroupMember> listener, long groupId) {
                super(context, application, listener);
                this.groupId = groupId;
            }

            @Override
            protected void resetPaging() {
                pageNo = groupId;
                pageSize = 16;

            }

            @Override
            protected void loadPage(long index, int pageSize) {
                BaseRequest<List<ChatGroupMember>> request = GroupRequests.getDutyGroupMembers(index, pageSize,
                    new GroupMembersSuccessListener(this), new GroupMembersErrorListener(this));

                // Tagged with the context like the page loader's requests, so both kinds can be
                // cancelled by the same tag.
                request.setTag(context);

                requestQueue.add(request);
            }

            @Override
            protected void onPageLoaded(List<ChatGroupMember> data) {
                pageNo = data.get(data.size() - 1).getEnd_timestamp();
            }

            @Override
            public boolean isFirstPage(long index) {
                return index == groupId;
            }

        }


        private class MembersAdapter extends ArrayAdapter<ChatGroupMember> {

            public MembersAdapter(Context context, List<ChatGroupMember> datas) {
                super(context, 0, 0, datas);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ChatGroupMember member = getItem(position);

                View ret = null;
                // The -1000 marker row is built fresh as a plain TextView on every call and never
                // reuses convertView.
                if (member.getUser_id() == -1000) {
                    //特殊处理
                    TextView textView = new TextView(getContext());

                    ret = textView;

                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);

                    textView.setLayoutParams(params);
                    textView.setBackgroundColor(Color.WHITE);
                    textView.setTextColor(getResources().getColor(R.color.text_color_grey2));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setGravity(Gravity.CENTER);
                    // Shows the stored not-logged-in count; with notLoginCount 10 the line says
                    // that 10 more people have not logged in.
                    textView.setText("还有" + notLoginCount + "人未登录");

                } else {
                    MemberItemView view = null;

                    // A recycled view is reused only if it is a MemberItemView, so a recycled
                    // placeholder TextView is never passed to setMember.
                    if (convertView != null && convertView instanceof MemberItemView) {
                        view = (MemberItemView) convertView;
                    } else {
                        view = MemberItemViewImpl.create(getContext());
                    }

                    ret = view;
                    view.setMember(member);

                }

                return ret;
            }

            @Override
            public int getViewTypeCount() {
                return super.getViewTypeCount();
            }
        }

    }


}
