package com.torlatro.haha.ui.chatGroup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.common.collect.Lists;
import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.PageCache;

import java.util.List;

/**
 * 热门拼车群（群组页“更多”）：按当前位置分页加载，滑到底加载下一页；先显示缓存的热门群
 */
public class HotChatGroupListFragment extends BaseFragment {

    static final int PAGE_SIZE = 16;

    View rootView;

    ListView listView;

    final List<ChatGroup> items = Lists.newArrayList();

    Handler handler;

    private HotChatGroupAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new HotChatGroupHandler(this, Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hot_chat_group_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.groupList);
        rootView.findViewById(R.id.createGroup).setOnClickListener(new CreateChatGroupClickListener(this));

        adapter = new HotChatGroupAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotChatGroupItemClickListener(this));
        listView.setOnScrollListener(new HotChatGroupScrollListener(this));

        rootView.getViewTreeObserver().addOnPreDrawListener(new HotChatGroupPreDrawListener(this));
        BackgroundExecutor.execute(new HotChatGroupCacheLoader(this));
        adapter.loadPage(0);
        return rootView;
    }

    void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /** 滑到底：加载下一页 */
    void loadMore() {
        adapter.loadNextPage();
    }

    /**
     * 热门群列表；请求的回调也在这里（按最后一个群的id翻页）
     */
    class HotChatGroupAdapter extends ChatGroupAdapter {

        private boolean loading;

        private boolean hasMore = true;

        private long lastGroupId;

        HotChatGroupAdapter() {
            super(getActivity(), items);
        }

        void loadNextPage() {
            if (!loading && hasMore && !items.isEmpty()) {
                loadPage(items.get(items.size() - 1).getGroup_id());
            }
        }

        void loadPage(long fromGroupId) {
            loading = true;
            lastGroupId = fromGroupId;
            CurrentLocation location = LocationManager.getInstance().getCurrentLocation();
            boolean located = location != null && location.getLastUpdateTime() > 0;
            String lng = located ? String.valueOf(location.getLng()) : "";
            String lat = located ? String.valueOf(location.getLat()) : "";
            addRequest(GroupRequests.getHotGroupsByLocation(lng, lat, fromGroupId, PAGE_SIZE,
                    new HotChatGroupListResponseListener(this), new HotChatGroupErrorListener(this)));
        }

        void onDataLoaded(List<ChatGroup> groups) {
            loading = false;
            LoadingDialogUtils.dismissLoading(getActivity());
            if (lastGroupId == 0) {
                items.clear();
                PageCache.getInstance().putPage(HotChatGroupListFragment.class, Lists.newArrayList(groups));
            }
            items.addAll(groups);
            hasMore = groups.size() >= PAGE_SIZE;
            notifyDataSetChanged();
        }

        void onLoadError(int code, String msg) {
            loading = false;
            LoadingDialogUtils.dismissLoading(getActivity());
            handleError(code, msg);
        }
    }
}
