package com.torlatro.haha.ui.route.passenger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.MyReleasePassengerRouteListItem;
import com.torlatro.haha.ui.view.MyReleasePassengerRouteListItem_;

/**
 * 我发布的拼车请求：选一条发到当前聊天（某人、某群、附近或上下班拼车群），
 * 没有合适的可以发布新的请求。
 */
public class MyReleasePassengerRouteListActivity extends BaseActionBarActivity {

    /** 发到这个群 */
    ChatGroup group;

    /** 发给这个人 */
    int receiverId;

    boolean nearbyGroup;

    boolean commutingGroup;

    double userLat;

    double userLng;

    ListView listView;

    TextView releaseButton;

    RouteListAdapter adapter;

    void initViews() {
        getSupportActionBar().setTitle("我的拼车请求");
        releaseButton.setText("发布拼车请求");

        adapter = new RouteListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyReleaseRouteItemClickListener(this));

        loadMyRoutes();
    }

    private void loadMyRoutes() {
        LoadingDialogUtils.showLoading(this, "正在加载数据....");
        addRequest(PassengerRouteApi.getMyPassengerRoutes(
                new MyReleaseRouteListResponseListener(this),
                new MyReleaseRouteListErrorListener(this)));
    }

    /**
     * 发布新的拼车请求，发布范围同当前聊天
     */
    void onActionClick() {
        QuickReleasePassengerRouteActivity_.intentBuilder(this).setChatGroup(group)
                .setReceiverUserId(receiverId).setNearbyGroup(nearbyGroup)
                .setCommutingGroup(commutingGroup).setLat(userLat).setLng(userLng).start();
    }

    class RouteListAdapter extends BaseListAdapter<PassengerRoute> {

        RouteListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyReleasePassengerRouteListItem view;
            if (convertView == null) {
                view = MyReleasePassengerRouteListItem_.create(context);
            } else {
                view = (MyReleasePassengerRouteListItem) convertView;
            }
            view.bind(items.get(position));
            return view;
        }
    }
}
