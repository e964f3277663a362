/*
 * Lists the routes returned by getMyRoutes and starts the creation of new routes. initViews
 * attaches the adapter and the row click listener, then loads the routes behind a loading dialog.
 * createRoute builds a Route from whichever optional group, receiver, work flag and location are
 * set, and hands it to SetRouteAddressActivity. onCreate registers the activity with
 * ActivityStack. The fields chatGroup, receiverUserId, the location fields and isWork are read
 * here but never assigned in this class.
 */
package com.torlatro.haha.ui.route;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.DriverRouteListRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.MyReleaseRouteListItem;
import com.torlatro.haha.ui.view.MyReleaseRouteListItem_;
import com.torlatro.haha.util.ActivityStack;

import java.util.ArrayList;

/**
 * 我发布的拼车
 *
 */
public class MyReleaseRouteListActivity extends BaseActionBarActivity {
    ChatGroup chatGroup;

    //如果有，则发送给具体人
    int receiverUserId;

    double userLat;

    double userLng;

    boolean hasLocation = false;

    boolean isWork = false;

    ListView listView;

    RouteListAdapter adapter;

    /**
     * Shows the loading dialog, then queues the request with separate success and error listener
     * classes; this method does not dismiss the dialog.
     */
    private void loadMyRoutes() {

        LoadingDialogUtils.showLoading(this, "正在加载数据....");

        addRequest(DriverRouteListRequests.getMyRoutes(new MyReleaseRouteLoadListener(this),
                new MyReleaseRouteErrorListener(this)));
    }

    void createRoute() {
        Route route = new Route();

        // A non-null chatGroup becomes a visible-group list with one element.
        if (chatGroup != null) {
            ArrayList<ChatGroup> groups = new ArrayList<>();
            groups.add(chatGroup);
            route.setVisible_group(groups);
        }

        // Only a positive receiverUserId is attached, so 0 leaves the route without a specific
        // receiver.
        if (receiverUserId > 0) {
            route.setReceiverUserId(receiverUserId);
        }

        // When isWork is true, setWork(1) is called; when it is false, the route keeps its own
        // default.
        if (isWork) {
            route.setWork(1);
        }

        // Coordinates are copied only when hasLocation is true, so the unset 0.0 values never
        // reach the route.
        if (hasLocation) {
            route.setUser_lat(userLat);
            route.setUser_lng(userLng);
        }

        // hasLocation and isWork are passed again next to the route, which already carries their
        // effect.
        SetRouteAddressActivity.launchWithGroups(this, route, hasLocation, isWork);
    }

    void initViews() {
        adapter = new RouteListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new MyReleaseRouteItemClickListener(this));

        loadMyRoutes();

    }

    /**
     * Adapter that reuses MyReleaseRouteListItem views and binds each one to the route at its
     * position.
     */
    class RouteListAdapter extends BaseListAdapter<Route> {

        private RouteListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyReleaseRouteListItem view;
            if (convertView == null) {
                view = MyReleaseRouteListItem_.create(context);
            } else {
                // The cast holds because this adapter only ever creates MyReleaseRouteListItem
                // views.
                view = (MyReleaseRouteListItem) convertView;
            }

            view.bind(items.get(position));
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is pushed onto ActivityStack's default stack after super.onCreate has run.
        ActivityStack.getInstance().pushDefault(this);
    }
}
