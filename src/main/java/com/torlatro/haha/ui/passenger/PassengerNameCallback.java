/*
 * Success callback for the passenger list: it stores the full result on the fragment, and when
 * users are present it copies them into the fragment's list, refreshes it and reports them; an
 * empty list instead calls the optional empty listener.
 */
package com.torlatro.haha.ui.passenger;

import com.android.volley.Response;
import com.app.model.UserListResult;

class PassengerNameCallback implements Response.Listener<UserListResult> {
    final TabPassengerNameFragment fragment;

    PassengerNameCallback(TabPassengerNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserListResult userListResult) {
        fragment.hideLoading();

        // The result is stored before the size check, so even an empty response replaces the
        // previous one.
        fragment.result = userListResult;

        // 设置乘客名单列表
        if (userListResult.users.size() > 0) {

            fragment.setPassengers(userListResult.users);

            // Clearing before addAll replaces the old passengers rather than appending to them.
            fragment.passengers.clear();
            fragment.passengers.addAll(userListResult.users);
            fragment.refreshList();

            fragment.onPassengersLoaded(userListResult.users);
        } else {
            if (fragment.emptyListener != null) {
                fragment.emptyListener.onEmpty();
            }
        }
    }
}
