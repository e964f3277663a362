/*
 * Shows the user's notification and privacy switches and saves each change to the server. Every
 * check handler turns the box state into 1 or 0 and sends a request only when that value differs
 * from the stored SharedPrefs.OwnUserConfig value. This keeps programmatic setChecked calls, which
 * fire the same listeners, from triggering saves. Logged-in users get the switches filled straight
 * from prefs; otherwise the profile is first fetched with getSelfDetail. The night-silent time
 * range is edited in a separate activity opened with request code 1, and views refresh on
 * RESULT_OK.
 */
package com.torlatro.haha.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.api.UserSettingApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.SharedPrefs;

public class PersonalizedSettingActivity extends BaseActionBarActivity {

    CheckBox open_mobile;

    CheckBox open_voice;

    CheckBox bind_bank;

    CheckBox route_visible;

    View night_not_notify_divider;

    View goSetNotNotifyTimePage;

    CheckBox night_not_notify;

    TextView notNotifyTimeInfo;

    /**
     * Reached through onActivityResult for request code 1; a cancelled result leaves the views as
     * they were.
     */
    void handleResult(int result, Intent data) {
        if (result == RESULT_OK) {
            updateViews();
        }
    }

    void onNightNotifyChanged(CompoundButton button, final boolean isChecked) {
        // Example: checking the box gives 1, and if prefs already hold 1 nothing is sent.
        int newVal = (isChecked ? 1 : 0);
        if (newVal != SharedPrefs.OwnUserConfig.getNightSilent()) {
            int silent = newVal;
            String time = SharedPrefs.OwnUserConfig.getNightSilentTime();
            // When no range is stored, the request sends the default 22:30-07:30, so the server
            // always receives a time.
            time = TextUtils.isEmpty(time) ? "22:30-07:30" : time;

            // showLoading comes before addRequest so the indicator is up before any response
            // arrives; the listeners get the requested state.
            showLoading();
            addRequest(UserApi.setNightSilent(silent, time,
                    new SettingSaveResponseListener(this, silent, isChecked),
                    new NightSilentErrorCallback(this, isChecked)));
        }
    }

    void onBindBankChanged(CompoundButton button, final boolean isChecked) {
        int newVal = (isChecked ? 1 : 0);
        // Same compare-then-send pattern as the other switches; the success listener receives
        // newVal as well as the box state.
        if (newVal != SharedPrefs.OwnUserConfig.getBankBind()) {

            showLoading();
            addRequest(UserApi.setBankBind(newVal,
                    new PersonalizedSettingSwitchListener(this, newVal, isChecked),
                    new BindBankErrorCallback(this, isChecked)));
        }
    }


    void onRouteVisibleChanged(CompoundButton button, final boolean isChecked) {
        int newVal = (isChecked ? 1 : 0);
        if (newVal != SharedPrefs.OwnUserConfig.getRouteVisible()) {

            showLoading();
            // The user id is read from prefs when the request is built, so it must already be set
            // there.
            addRequest(UserSettingApi.setRouteVisible(SharedPrefs.OwnUserConfig.getId(), newVal,
                    new PersonalizedSettingResponseListener(this, newVal),
                    new PersonalizedSettingErrorListener(this, isChecked)));
        }
    }

    void onOpenVoiceChanged(CompoundButton button, final boolean isChecked) {
        int newVal = (isChecked ? 1 : 0);
        if (newVal != SharedPrefs.OwnUserConfig.getSpeak()) {

            showLoading();
            addRequest(UserSettingApi.setSpeak(SharedPrefs.OwnUserConfig.getId(), newVal,
                    new SpeakResponseListener(this, newVal),
                    new OpenVoiceErrorCallback(this, isChecked)));
        }
    }

    void onOpenMobileChanged(CompoundButton button, final boolean isChecked) {
        int newVal = (isChecked ? 1 : 0);
        // No request is sent when the value is unchanged, so calling setChecked with the stored
        // value is a no-op.
        if (newVal != SharedPrefs.OwnUserConfig.getOpenMobile()) {
            showLoading();
            addRequest(UserApi.setMobileOpen(
                    SharedPrefs.OwnUserConfig.getId(),
                    newVal,
                    new OpenMobileResponseListener(this, newVal),
                    new OpenMobileErrorCallback(this, isChecked)));

        }
    }

    @Override
    protected boolean shouldBlockBack() {
        // Marks the result OK before deferring to the base class, so the caller always sees
        // RESULT_OK when this screen is left this way.
        setResult(RESULT_OK);
        return super.shouldBlockBack();
    }

    void initTipView() {
        // Logged-in users are filled from prefs with no network call; other users first fetch
        // their profile.
        if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
            getPageName();
        } else {
            loadSettings();
        }
    }

    private void loadSettings() {
        showLoading();
        // The extra this argument is passed to addRequest along with the two callbacks.
        addRequest(UserApi.getSelfDetail(new SettingDataResponseListener(this),
                new PersonalizedSettingErrorCallback(this)), this);
    }

    final void updateViews() {
        // Night silent is on only when the stored flag is exactly 1; any other value hides the
        // divider and the time row.
        boolean notNight = SharedPrefs.OwnUserConfig.getNightSilent() == 1;
        night_not_notify.setChecked(notNight);

        night_not_notify_divider.setVisibility(notNight ? View.VISIBLE : View.GONE);
        goSetNotNotifyTimePage.setVisibility(notNight ? View.VISIBLE : View.GONE);

        String timeStr = SharedPrefs.OwnUserConfig.getNightSilentTime();
        // An empty stored time leaves the text the layout already shows, without overwriting it.
        if (!TextUtils.isEmpty(timeStr)) {
            notNotifyTimeInfo.setText(timeStr);
        }
    }

    void getPageName() {
        // Each box is checked only for a stored value of 1; the change listeners fire, but since
        // the values match the prefs, no requests go out.
        open_mobile.setChecked(SharedPrefs.OwnUserConfig.getOpenMobile() == 1);
        open_voice.setChecked(SharedPrefs.OwnUserConfig.getSpeak() == 1);
        route_visible.setChecked(SharedPrefs.OwnUserConfig.getRouteVisible() == 1);
        bind_bank.setChecked(SharedPrefs.OwnUserConfig.getBankBind() == 1);
        // Ends with updateViews, so the night-silent box and its rows follow the same prefs.
        updateViews();
    }

    void cancelHideTimer() {
        // Request code 1 matches the case that onActivityResult routes to handleResult.
        SetNotNotityTimeActivity_.builder(this).startForResult(1);
    }
}
