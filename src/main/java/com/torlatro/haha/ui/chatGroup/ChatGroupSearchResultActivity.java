package com.torlatro.haha.ui.chatGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.listview.ListLoadCallback;
import com.torlatro.haha.ui.comm.listview.PagedLoader;
import com.torlatro.haha.ui.comm.listview.SimplePullToRefreshListFragment;

import java.util.List;

/**
 * 按关键字（群名、群号或拼车地点）搜索群的结果，分页加载
 */
public class ChatGroupSearchResultActivity extends BaseActionBarActivity {

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, ChatGroupSearchResultActivity.class);
        intent.putExtra("haha_extra_data", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setTitle(getIntent().getStringExtra("haha_extra_data"));
        if (savedInstanceState == null) {
            SearchResultFragment fragment = new SearchResultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    public static class SearchResultFragment extends SimplePullToRefreshListFragment<ChatGroup> {

        private String keyword;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            keyword = getArguments().getString("haha_extra_data");
        }

        @Override
        protected void initMessages() {
            super.initMessages();
            emptyMessage = "没有找到相关的群";
        }

        @Override
        protected void onListViewCreated(ListView listView) {
            listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        }

        @Override
        protected ArrayAdapter<ChatGroup> createAdapter() {
            return new ChatGroupAdapter(getActivity(), items);
        }

        @Override
        protected PagedLoader<ChatGroup> createLoader(ListLoadCallback<ChatGroup> callback) {
            return new SearchResultLoader(getActivity(), HahaApplication.getInstance(), callback, keyword);
        }
    }

    /**
     * 按页码翻页的搜索请求
     */
    static class SearchResultLoader extends PagedLoader<ChatGroup> {

        private final String keyword;

        SearchResultLoader(Context context, HahaApplication application, ListLoadCallback<ChatGroup> callback,
                String keyword) {
            super(context, application, callback);
            this.keyword = keyword;
        }

        @Override
        protected void loadPage(long pageNo, int size) {
            BaseRequest<List<ChatGroup>> request = GroupRequests.searchGroups(keyword, pageNo, size,
                    new ChatGroupSearchSuccessListener(this), new ChatGroupSearchErrorListener(this));
            request.setTag(context);
            requestQueue.add(request);
        }

        void onDataLoaded(List<ChatGroup> groups) {
            loadDone(new java.util.ArrayList<ChatGroup>(groups));
        }

        void handleError(int code, String msg) {
            onLoadError(code, msg);
        }
    }
}
