package com.torlatro.haha.ui.passenger;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.app.model.detail.Option;
import com.app.model.detail.User;
import com.google.common.collect.Maps;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.BaseSystemContactsFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.ResultCallback;
import com.torlatro.haha.ui.view.BaseSystemContactView;
import com.torlatro.haha.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预留座位：从手机通讯录里选乘客。
 * 还不知道是否注册的联系人点一下先向服务器查询；已注册的可勾选，未注册的提示发短信邀请。
 */
public class TabContactListFragment extends BaseSystemContactsFragment {

    int maxSeats;

    List<Option> contacts = new ArrayList<Option>();

    /** 已查到的哈哈用户，按手机号 */
    final HashMap<String, User> users = Maps.newHashMap();

    private ResultCallback selectionListener;

    public static BaseFragment newInstance(int maxSeats) {
        return SeatTabs.withMaxSeats(new TabContactListFragment(), maxSeats);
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
    protected void onContactsLoaded(ArrayList<Option> loaded) {
        if (!isAdded()) {
            // 通讯录读完前已换到另一种添加方式
            return;
        }
        super.onContactsLoaded(loaded);
        contacts = allContacts;
    }

    @Override
    protected TitledListAdapter createAdapter(List<Object> objects) {
        return new ContactAdapter(getActivity(), objects);
    }

    AddReservedSeatsActivity seatsActivity() {
        return (AddReservedSeatsActivity) getActivity();
    }

    /** 按手机号向服务器查询是否已注册哈哈拼车 */
    void queryContact(String mobile) {
        LoadingDialogUtils.showLoading(getActivity());
        addRequest(UserRequests.checkUser(mobile, new ContactSelectCallback(this, mobile),
                new ContactErrorListener(this)));
    }

    void markRegistered(Option contact, User user) {
        contact.status = 1;
        user.key = contact.code;
        user.alias = contact.name;
        users.put(contact.code, user);
        BackgroundExecutor.execute(new ContactSyncAndSeatRunnable(this, contact, user));
        onSearchChanged();
    }

    void markUnregistered(Option contact) {
        contact.status = 0;
        BackgroundExecutor.execute(new ContactSyncRunnable(this, contact));
        onSearchChanged();
        ContactsHelper.showInviteDialog(getActivity(), contact.code, contact.name, null);
    }

    /** 勾选或取消了一个乘客：更新已选列表 */
    void onSeatToggled(User seat) {
        SeatTabs.seatToggled(this, seat, selectionListener);
    }

    void removeSelection(Option contact) {
        User seat = users.get(contact.code);
        if (seat != null) {
            seatsActivity().deselectContact(seat.key);
            onSeatToggled(seat);
            onSearchChanged();
        }
    }

    /** 一行的勾选状态 */
    interface SeatSelectionListener {
        void onSelectionChanged(boolean selected);
    }

    class ContactAdapter extends TitledListAdapter {

        final TabContactListFragment fragment = TabContactListFragment.this;

        ContactAdapter(Context context, List<Object> objects) {
            super(context, objects);
        }

        @Override
        protected View getItemView(View convertView, int position) {
            SeatContactView row;
            if (convertView instanceof SeatContactView) {
                row = (SeatContactView) convertView;
            } else {
                row = new SeatContactView(getContext(), this);
            }
            row.setContact((Option) getItem(position));
            return row;
        }

        User findUser(String mobile) {
            return users.get(mobile);
        }

        boolean isSelected(Option contact) {
            User seat = findUser(contact.code);
            return seat != null && seatsActivity().isSelected(seat.key);
        }

        boolean hasFreeSlot() {
            return seatsActivity().getSelectedCount() < maxSeats;
        }

        void addSelection(User seat) {
            seatsActivity().putContact(seat.key, seat);
            seatsActivity().selectContact(seat.key);
        }

        void deselect(Option contact) {
            User seat = findUser(contact.code);
            if (seat != null) {
                seatsActivity().deselectContact(seat.key);
            }
        }

        void updateItem(Option contact, SeatSelectionListener listener) {
            listener.onSelectionChanged(isSelected(contact));
        }
    }

    /**
     * 通讯录里的一行：已注册的可勾选，其它的显示状态
     */
    static class SeatContactView extends BaseSystemContactView implements SeatSelectionListener {

        final ContactAdapter adapter;

        SeatContactView(Context context, ContactAdapter adapter) {
            super(context);
            this.adapter = adapter;
            onFinishInflate();
        }

        @Override
        protected void bindContact() {
            super.bindContact();
            inviteView.setVisibility(View.GONE);
            if (contact.isConfirmed()) {
                statusView.setVisibility(View.GONE);
                checkStateView.setVisibility(View.VISIBLE);
                onSelectionChanged(adapter.isSelected(contact));
                setOnClickListener(new SeatSelectClickListener(adapter, contact, this));
            } else {
                checkStateView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(contact.isActive() ? "未加入哈哈拼车" : "点击查询");
                setOnClickListener(new ContactClickListener(adapter.fragment, contact));
            }
        }

        @Override
        public void onSelectionChanged(boolean selected) {
            checkStateView.setImageResource(selected ? R.drawable.ic_checked_r : R.drawable.ic_unchecked_r);
        }
    }
}
