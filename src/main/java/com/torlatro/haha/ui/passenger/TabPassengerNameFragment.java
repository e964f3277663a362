package com.torlatro.haha.ui.passenger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.model.UserListResult;
import com.app.model.detail.User;
import com.google.common.collect.Lists;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.ResultCallback;
import com.torlatro.haha.ui.contact.ContactItemView;
import com.torlatro.haha.ui.contact.ContactItemViewInjected;
import com.torlatro.haha.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 预留座位：从我的乘客名单（我的联系人）里选。名单为空时换成空白提示页。
 */
public class TabPassengerNameFragment extends BaseFragment {

    /** 乘客名单为空 */
    interface OnEmptyListener {
        void onEmpty();
    }

    int maxSeats;

    UserListResult result;

    final List<User> passengers = Lists.newArrayList();

    OnEmptyListener emptyListener = new PassengerEmptyListener(this);

    ListView listView;

    private PassengerAdapter adapter;

    private ResultCallback selectionListener;

    public static BaseFragment newInstance(int maxSeats) {
        return SeatTabs.withMaxSeats(new TabPassengerNameFragment(), maxSeats);
    }

    public void setSelectionListener(ResultCallback listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSeats = SeatTabs.maxSeats(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tab_passenger_name, container, false);
        listView = (ListView) root.findViewById(R.id.passengerList);
        adapter = new PassengerAdapter(getActivity(), passengers);
        listView.setAdapter(adapter);
        loadPassengers();
        return root;
    }

    private void loadPassengers() {
        LoadingDialogUtils.showLoading(getActivity());
        addRequest(UserRequests.getPassengerList(new PassengerNameCallback(this), new PassengerNameErrorListener(this)));
    }

    /** 名单里的人都可以作为预留座位的乘客，按手机号记下 */
    void setPassengers(ArrayList<User> users) {
        for (User user : users) {
            user.key = user.mobile;
            seatsActivity().putContact(user.key, user);
        }
    }

    /** 后台把名单存为联系人 */
    void onPassengersLoaded(ArrayList<User> users) {
        BackgroundExecutor.execute(new PassengerNameSyncRunnable(this, users));
    }

    void refreshList() {
        adapter.notifyDataSetChanged();
    }

    void toggleSeat(User seat) {
        AddReservedSeatsActivity activity = seatsActivity();
        if (activity.isSelected(seat.key)) {
            activity.deselectContact(seat.key);
        } else if (activity.getSelectedCount() >= maxSeats) {
            showToast("最多可以选" + maxSeats + "人");
            return;
        } else {
            activity.selectContact(seat.key);
        }
        refreshList();
        SeatTabs.seatToggled(this, seat, selectionListener);
    }

    /** 名单为空：换成空白提示页 */
    void showEmptyPage() {
        getFragmentManager().beginTransaction()
                .replace(getId(), PassengerEmptyFragment_.builder().build()).commit();
    }

    AddReservedSeatsActivity seatsActivity() {
        return (AddReservedSeatsActivity) getActivity();
    }

    private class PassengerAdapter extends ArrayAdapter<User> {

        PassengerAdapter(Context context, List<User> users) {
            super(context, 0, 0, users);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactItemView itemView;
            if (convertView instanceof ContactItemView) {
                itemView = (ContactItemView) convertView;
            } else {
                itemView = ContactItemViewInjected.create(getContext());
            }
            User user = getItem(position);
            itemView.bindWithMode(user, 2);
            itemView.setCheck(seatsActivity().isSelected(user.key));
            itemView.setOnClickListener(new PassengerSeatClickListener(TabPassengerNameFragment.this, user));
            return itemView;
        }
    }
}
