package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.model.Quoted;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.PassengerRouteDetailHeadView;
import com.torlatro.haha.ui.view.PassengerRouteDetailHeadView_;
import com.torlatro.haha.ui.view.QuotedListItemView;
import com.torlatro.haha.ui.view.QuotedListItemView_;

import java.util.ArrayList;

/**
 * 自己发布的一条拼车请求（Passengerroute/detail）：请求本身、成交的订单和收到的报价，
 * 点击报价的车主可以和他聊天。收到报价相关的通知时刷新。
 */
public class PassengerRouteDetailActivity extends BaseActionBarActivity {

    PassengerRouteItem routeItem;

    ListView listView;

    TextView emptyView;

    PassengerRouteDetailHeadView headView;

    QuotedListAdapter adapter;

    void initViews() {
        getSupportActionBar().setTitle("拼车请求详情");
        if (routeItem == null) {
            finish();
            return;
        }
        headView = PassengerRouteDetailHeadView_.create(this);
        listView.addHeaderView(headView, null, false);
        adapter = new QuotedListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PassengerRouteQuotedUserClickListener(this));

        bindRouteItem();
        refreshDetail();
    }

    void refreshDetail() {
        LoadingDialogUtils.showLoading(this);
        addRequest(PassengerRouteApi.getPassengerRouteItem(
                routeItem.getPassengerRoute().getPassenger_route_id(),
                new PassengerRouteDetailResponseListener(this),
                new PassengerRouteDetailErrorListener(this)));
    }

    void bindRouteItem() {
        headView.setItem(routeItem);
        ArrayList<Quoted> quotes = routeItem.getQuotes();
        adapter.setItems(quotes == null ? new ArrayList<Quoted>() : quotes);
        emptyView.setVisibility(quotes == null || quotes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class QuotedListAdapter extends BaseListAdapter<Quoted> {

        QuotedListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuotedListItemView view;
            if (convertView == null) {
                view = QuotedListItemView_.create(context);
            } else {
                view = (QuotedListItemView) convertView;
            }
            view.setQuoted(items.get(position));
            return view;
        }
    }

    /**
     * 收到报价、取消报价或订单的通知：刷新详情
     */
    @Override
    public void onEventMainThread(PendingMessage event) {
        if (event.getMsg() != null && event.getMsg().getSystem_type() > 0) {
            new Handler().post(new PassengerRouteDetailRefreshTask(this));
        }
    }

    /**
     * 从编辑页或聊天回来时取最新的状态
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (routeItem != null && adapter != null) {
            refreshDetail();
        }
    }
}
