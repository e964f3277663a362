/*
 * Shows recommended passenger routes as a paged pull-up list, with a long-press menu for deleting
 * entries. reload clears items, replaces the adapter, sets page to 1 and requests the first page.
 * Each pull-up asks for the next page, and resultCallback appends the rows and lets updateLoadMode
 * decide whether more pulls are allowed. Choosing the delete entry sends a request whose
 * callbacks, DeleteSuccessCallback and DeleteErrorCallback, update this fragment's adapter and
 * empty view. A PendingMessage event of one business type schedules a FirstPageLoader.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.content.Context;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.BaseViewHelper;
import com.torlatro.haha.util.Logger;

import java.util.ArrayList;

public class RecommendPassengerRouteFragment extends BaseFragment {

    ProgressBar loadingView;

    PullToRefreshListView listView;

    TextView noResultView;

    private BaseViewHelper switchRoleListener;
    /**
     * DeleteSuccessCallback reads this adapter and edits its item list directly.
     */
    RouteAdapter adapter;
    ArrayList<SearchRouteItem> items;

    int page = 1;

    /**
     * 列表第一项的消息id，无数据时为0
     */
    public int getPageName() {
        if (items != null && !items.isEmpty()) {
            return items.get(0).getMsg_id();
        }
        return 0;
    }

    public void reload() {
        // Dropping the old list makes the next response start a fresh list instead of appending to
        // earlier rows.
        items = null;

        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        setupListView();
        adapter = new RouteAdapter(getActivity());
        listView.setAdapter(adapter);
        page = 1;
        loadPage(page);
    }

    public void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置上拉加载更多
     */
    private void setupListView() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadPage(page);
            }
        });
        // Registers this fragment to build the context menus for the rows of the inner ListView.
        listView.getRefreshableView().setOnCreateContextMenuListener(this);
    }

    /**
     * 显示空视图
     */
    final void showEmpty() {
        listView.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
        noResultView.setText("暂无推荐");
    }

    /**
     * 添加底部完成标记
     */
    private void addNoMoreFooter() {
        TextView footerView = new TextView(getActivity());
        footerView.setText("没有更多拼车请求啦~");
        footerView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(
                R.dimen.padding_default);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setTextAppearance(getActivity(), R.style.HahaText_Grey2Lv2);
        ListView list = listView.getRefreshableView();
        list.addFooterView(footerView);
    }

    SearchRouteResultV3 result;

    public Response.Listener<SearchRouteResultV3> resultCallback = new Response.Listener<SearchRouteResultV3>() {

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(SearchRouteResultV3 response) {
            // The spinner and pull animation are cleared first so they end even for a null
            // response. A null response shows the empty view and keeps the previous result.
            showList();
            listView.onRefreshComplete();
            if (response == null) {
                showEmpty();
                return;
            } else {
                result = response;
            }
            // 判断还有没有下一页
            if (items == null) {
                // The list is created on the first response after reload, and later pages are
                // appended to it: two pages of 10 rows give 20 rows passed to the adapter.
                items = new ArrayList<SearchRouteItem>();
            }

            if (result.getList() != null) {
                items.addAll(result.getList());
            }

            // This is updated before the emptiness check so that pulling is switched off even when
            // the last page is empty.
            updateLoadMode(result);
            //再判断是否有数据
            if (items.isEmpty()) {
                showEmpty();
            } else {
                adapter.setItems(items);
            }
        }
    };

    void updateLoadMode(SearchRouteResultV3 result) {
        // Pulling stops once next_page reaches next_count, for example 4 and 4, and the end footer
        // appears only when more than 15 rows are shown. Otherwise pull-up stays enabled.
        if (result.getNext_page() >= result.getNext_count()) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            if (adapter.getCount() > 15)
                addNoMoreFooter();
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    public BaseRequest.ErrorCallback errorCallback = new BaseRequest.ErrorCallback() {

        @Override
        public void onError(int statusCode, String message) {
            listView.onRefreshComplete();
            // This undoes the pull-up increment so the next pull asks for the same page again;
            // page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            // If showToastForCode returns false, the error message replaces the list in the
            // no-result text.
            if (!BaseRequest.showToastForCode(getActivity(), statusCode,
                    message)) {
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                noResultView.setText(message);
            }
            showList();
        }
    };

    public void loadPage(int page) {
        noResultView.setVisibility(View.GONE);
        // Sends the fixed string "next" together with the page number.
        addRequest(PassengerRouteApi.recommendPassengerRoutes("next",page, resultCallback, errorCallback));
    }

    public void setSwitchRoleListener(BaseViewHelper switchRoleListener) {
        this.switchRoleListener = switchRoleListener;
    }

    class RouteAdapter extends BaseListAdapter<SearchRouteItem> {

        private RouteAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewTypeCount() {
            // Declaring two view types makes the ListView hand back a recycled row only of the
            // same type, which keeps the casts in getView matching.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            SearchRouteItem item = items.get(position);
            // Returns type 1 for rows whose route has route_is_long equal to 1, and type 0 for any
            // other value.
            if (item.getRoute().getRoute_is_long() == 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchRouteItem item = items.get(position);

            // 先判断长短途，不同类型不能复用
            int type = getItemViewType(position);

            SearchLongPassengerItemView longPassengerItemView = null;
            SearchPassengerItemView passengerItemView = null;
            // With no recycled view, a fresh one is built through the matching wrapper; otherwise
            // the recycled view already has the class for this type.
            if (convertView == null) {
                if (type == 1) {
                    longPassengerItemView = LongPassengerItemViewWrapper
                            .create(context);
                    convertView = longPassengerItemView;
                } else {
                    passengerItemView = PassengerItemViewWrapper.create(context);
                    convertView = passengerItemView;
                }
            } else if (type == 1) {
                longPassengerItemView = (SearchLongPassengerItemView) convertView;
            } else {
                passengerItemView = (SearchPassengerItemView) convertView;
            }

            if (type == 1) {
                if (longPassengerItemView != null) {
                    longPassengerItemView
                            .setOnSwitchRoleListener(switchRoleListener);
                    longPassengerItemView.setItem(item);
                }
            } else {
                if (passengerItemView != null) {
                    passengerItemView
                            .setOnSwitchRoleListener(switchRoleListener);
                    passengerItemView.setItem(item);
                }
            }

            // The listener is set on every bind because a recycled view would otherwise keep the
            // listener for its earlier position.
            convertView
                    .setOnLongClickListener(new LogLongClickListener(this, position));

            return convertView;
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Id 1 is the only entry that onCreateContextMenu adds; any other id goes to the default
        // handling.
        if (item.getItemId() == 1) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            // info.position counts rows of the ListView's own adapter, so deleteItem looks the row
            // up there rather than in RouteAdapter.
            deleteItem(info.position);
            return true;
        } else
            return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, 1, 1, "删除");
    }

    private void deleteItem(int index) {
        ListView list = listView.getRefreshableView();
        // The ListView's adapter can include header or footer rows. The instanceof check skips any
        // row that is not a SearchRouteItem, so no request is sent for it.
        Object item = list.getAdapter().getItem(index);
        if (item instanceof SearchRouteItem) {
            // Whichever of the two delete callbacks runs dismisses the loading dialog shown here.
            LoadingDialogUtils.showLoading(getActivity(), "正在删除...", false);
            SearchRouteItem si = (SearchRouteItem) item;
            addRequest(MessageApi.deleteRecommendMessage(si.getMsg_id(),
                    new DeleteSuccessCallback(this, item),
                    new DeleteErrorCallback(this)));
        }

    }

    /**
     * Reacts only to non-null messages whose getMsg_biz_type is 7 and ignores all others.
     */
    public void onEventMainThread(PendingMessage event) {
        Logger.logDebug("RecommendPassengerRouteFragment", "====onEventMainThread===");

        MsgV3 msg = event.getMsg();
        if (msg != null) {
            if (msg.getMsg_biz_type() == 7) {
                // Posting defers FirstPageLoader until the current message on this thread's looper
                // has finished.
                new Handler().post(new FirstPageLoader(this));
            }
        }
    }
}
