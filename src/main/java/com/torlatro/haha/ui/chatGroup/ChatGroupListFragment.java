package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.listview.ListLoadCallback;
import com.torlatro.haha.ui.comm.listview.LocatedListLoader;
import com.torlatro.haha.ui.comm.listview.PagedLoader;
import com.torlatro.haha.ui.comm.listview.SimplePullToRefreshListFragment;
import com.torlatro.haha.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“群组”页：上面是热门群（可看更多），下面是附近的群，按定位分页加载；
 * 顶部可搜索群、看我的群、创建群。上次的列表先从缓存显示。
 */
public class ChatGroupListFragment extends SimplePullToRefreshListFragment<ChatGroup> {

    android.os.Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ChatGroupListHandler(this, Looper.getMainLooper());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_group_list, container, false);
        view.findViewById(R.id.searchGroup).setOnClickListener(new SearchGroupClickListener(this));
        view.findViewById(R.id.myGroups).setOnClickListener(new MyGroupsClickListener(this));
        view.findViewById(R.id.createGroup).setOnClickListener(new CreateGroupClickListener(this));
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        BackgroundExecutor.execute(new ChatGroupCacheLoader(this));
        return view;
    }

    @Override
    protected void initMessages() {
        super.initMessages();
        emptyMessage = "附近还没有拼车群";
    }

    @Override
    protected void onListViewCreated(ListView listView) {
        listView.setOnItemClickListener(new ChatGroupItemClickListener(this));
    }

    @Override
    protected ArrayAdapter<ChatGroup> createAdapter() {
        ChatGroupAdapter groupAdapter = new ChatGroupAdapter(getActivity(), items);
        groupAdapter.setShowDistance(true);
        return groupAdapter;
    }

    @Override
    protected PagedLoader<ChatGroup> createLoader(ListLoadCallback<ChatGroup> callback) {
        return new ChatGroupListLoader(getActivity(), HahaApplication.getInstance(), callback);
    }

    void updateAdapter() {
        notifyDataChanged();
    }

    /**
     * 附近的群按最后一个群的id翻页；第一页里还带着热门群和两个分组标题（id 为 -101、-102）
     */
    class ChatGroupListLoader extends LocatedListLoader<ChatGroup> {

        ChatGroupListLoader(Context context, HahaApplication application, ListLoadCallback<ChatGroup> callback) {
            super(context, application, callback);
        }

        @Override
        protected void resetPaging() {
            pageNo = 0;
            pageSize = getPageSize();
        }

        @Override
        public boolean isFirstPage(long lastGroupId) {
            return lastGroupId == 0;
        }

        @Override
        protected void loadPageAtLocation(long lastGroupId, int size) {
            BaseRequest<List<ChatGroup>> request = GroupRequests.getNearGroups(longitude, latitude, lastGroupId, size,
                    new ChatGroupListSuccessListener(this), new ChatGroupListErrorListener(this));
            request.setTag(context);
            requestQueue.add(request);
        }

        /** 只数附近的群，热门群和标题不算 */
        @Override
        protected boolean hasMorePage(long lastGroupId, List<ChatGroup> groups) {
            int nearCount = 0;
            boolean inHot = false;
            for (ChatGroup group : groups) {
                if (group.getGroup_id() == -101) {
                    inHot = true;
                } else if (group.getGroup_id() == -102) {
                    inHot = false;
                } else if (!inHot) {
                    nearCount++;
                }
            }
            return nearCount > getPageSize();
        }

        @Override
        protected void onPageLoaded(List<ChatGroup> groups) {
            if (!groups.isEmpty()) {
                pageNo = groups.get(groups.size() - 1).getGroup_id();
            }
        }

        void onDataLoaded(List<ChatGroup> groups) {
            ArrayList<ChatGroup> page = new ArrayList<ChatGroup>(groups);
            if (isFirstPage(pageNo)) {
                BackgroundExecutor.execute(new CacheChatGroupsRunnable(ChatGroupListFragment.this,
                        new ArrayList<ChatGroup>(page)));
            }
            loadDone(page);
        }

        void handleError(int code, String msg) {
            onLoadError(code, msg);
        }
    }
}
