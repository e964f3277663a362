/*
 * Applies a balance response to MeFragment's current user. On code 0 it reads discount, balance
 * and score from the response params, refreshes the views and reloads credits. Any other code
 * shows the response message as a toast.
 */
package com.torlatro.haha.ui.user;

import android.os.Bundle;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class MeFragmentBalanceListener implements Response.Listener<DefaultResponse> {
    final MeFragment fragment;

    MeFragmentBalanceListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DefaultResponse response) {
        if (response.code == 0) {
            Bundle data = response.params;
            if (data != null) {
                int userId = data.getInt("userId");

                // The reply is dropped if no user is loaded or if it belongs to another user id,
                // for example a reply for user 7 that arrives after the fragment has switched to
                // user 9.
                if (fragment.currentUser == null
                        || userId != fragment.currentUser.userId) {
                    return;
                }
                // All three values arrive as strings. If one fails to parse, the later
                // assignments, refreshUserViews and loadCredits are skipped, while fields already
                // assigned keep their new values.
                try {
                    fragment.currentUser.discountAmount = Double
                            .valueOf(data.getString("discount_amt"));
                    fragment.currentUser.balance = Double.valueOf(data
                            .getString("bal"));
                    fragment.currentUser.score = Integer.valueOf(data
                            .getString("user_score"));

                    fragment.refreshUserViews();

                    fragment.loadCredits();
                } catch (Exception e) {
                }

            }
        } else {
            fragment.showToast(response.msg);
        }
    }
}
