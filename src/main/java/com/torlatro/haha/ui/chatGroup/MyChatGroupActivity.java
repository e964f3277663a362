package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.SingleFragmentActivity;

import java.util.List;

/**
 * 我的群组：我创建的和加入的群（创建的群显示审核状态）。
 * action 为 1 时是转发消息选群：点群后确认发送。
 */
public class MyChatGroupActivity extends SingleFragmentActivity {

    private int action;

    @Override
    protected void removeTipView() {
        action = getIntent().getIntExtra("action", 0);
    }

    @Override
    protected Fragment cancelHideTimer() {
        MyGroupsFragment fragment = new MyGroupsFragment();
        Bundle args = new Bundle();
        args.putInt("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    public static class MyGroupsFragment extends BaseFragment {

        int action;

        ListView listView;

        TextView emptyView;

        final List<ChatGroup> groups = Lists.newArrayList();

        private ChatGroupListAdapter adapter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            action = getArguments() == null ? 0 : getArguments().getInt("action", 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_my_groups, container, false);
            listView = (ListView) root.findViewById(R.id.groupList);
            emptyView = (TextView) root.findViewById(R.id.emptyView);
            adapter = new ChatGroupListAdapter(getActivity(), this);
            adapter.setShowAuthenState(action != 1);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MyGroupsItemClickListener(this));
            adapter.load();
            return root;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                adapter.load();
            }
        }
    }

    /**
     * 我的群列表；加载我的群的请求回调也在这里
     */
    static class ChatGroupListAdapter extends ChatGroupAdapter {

        final MyGroupsFragment fragment;

        ChatGroupListAdapter(Activity activity, MyGroupsFragment fragment) {
            super(activity, fragment.groups);
            this.fragment = fragment;
        }

        void load() {
            LoadingDialogUtils.showLoading(fragment.getActivity());
            fragment.addRequest(GroupRequests.getMyGroups(true, new MyChatGroupResponseListener(this),
                    new MyChatGroupErrorListener(this)));
        }

        void onDataLoaded(List<ChatGroup> result) {
            fragment.hideLoading();
            fragment.groups.clear();
            fragment.groups.addAll(result);
            fragment.emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        void onLoadError(int code, String msg) {
            fragment.hideLoading();
            fragment.handleError(code, msg);
        }
    }
}
