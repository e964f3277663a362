/*
 * Lets the user set a home location, a work location and on/off times, then submit them with
 * UserApi.setDailyPoi. The state is one User object, dailyPoi, loaded from UserDao in initTipView.
 * The two location pickers write into its geos, the time picker writes into onTime or offTime
 * based on editingTimeIndex, and the show methods copy each value to its TextView. actionMode 0
 * shows the time rows and requires both times; mode 1 hides them and validates only the locations.
 * syncPoiChanges compares the edited geos with the stored copy and asks DataSyncManager for a
 * message sync when they differ.
 */
package com.torlatro.haha.ui.user;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.app.exception.RequestException;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.net.DataSyncManager;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.location.ChooseLocationActivity;

import java.util.TimeZone;

public class SetDailyPoiActivity extends BaseActionBarActivity {

    TextView start_time;

    TextView end_time;

    TextView orgLocation;

    TextView homeLocation;

    View startTimeBlock;

    View endTimeBlock;

    /**
     * Filled from the launch intent extra "action" by the generated subclass; 0 means full editing
     * and 1 means locations only.
     */
    int actionMode = 0;

    int extraX;
    int extraY;

    /**
     * Shared state that every show, save and validate method reads or writes.
     */
    User dailyPoi;

    // Lets the separate listener classes reach the private sync method.
    static void callSyncPoiChanges(SetDailyPoiActivity activity) {
        activity.syncPoiChanges();
    }

    /**
     * Result of request code 1. The picked Geo becomes homeGeo with type 2 and inherits the id of
     * the homeGeo it replaces; for example, an old id of 7 carries over to the new record.
     */
    void onWorkLocationResult(int result, Intent data) {
        if (result == RESULT_OK) {
            Geo geo = (Geo) data.getSerializableExtra("haha_extra_data");
            if (geo != null) {
                geo.type = 2;
                geo.parentId = dailyPoi.userId;
                if (dailyPoi.homeGeo != null) {
                    geo.id = dailyPoi.homeGeo.id;
                }
                dailyPoi.homeGeo = geo;
                showWorkLocation();
            }
        }
    }

    /**
     * Result of request code 2. The picked Geo becomes workGeo with type 1 and keeps the replaced
     * workGeo's id.
     */
    void onHomeLocationResult(int result, Intent data) {
        if (result == RESULT_OK) {
            Geo geo = (Geo) data.getSerializableExtra("haha_extra_data");
            if (geo != null) {
                geo.type = 1;
                geo.parentId = dailyPoi.userId;
                if (dailyPoi.workGeo != null) {
                    geo.id = dailyPoi.workGeo.id;
                }
                dailyPoi.workGeo = geo;
                showHomeLocation();
            }
        }
    }

    /**
     * 0 means the picker edits onTime and 1 means offTime; each picker-opening method sets it
     * before showing the dialog.
     */
    int editingTimeIndex = 0;

    void initTipView() {
        // Only mode 0 shows the two time rows, which matches validateInput skipping the time
        // checks in mode 1.
        boolean showTimeBlocks = actionMode == 0;
        startTimeBlock.setVisibility(showTimeBlocks ? View.VISIBLE : View.GONE);
        endTimeBlock.setVisibility(showTimeBlocks ? View.VISIBLE : View.GONE);

        try {
            // Loads the stored daily geo info; on RequestException only a log line is written and
            // dailyPoi keeps its earlier value.
            dailyPoi = UserDao.getUserOnlyDailyGeoInfo(HahaApplication.getInstance());
        } catch (RequestException e) {
            Log.e("nightowl", e.getMessage());
        }

        showWorkLocation();
        showHomeLocation();
        showStartTime();
        showEndTime();
    }

    private void showWorkLocation() {
        // Writes homeGeo's title into the homeLocation view; nothing changes when homeGeo is null.
        if (dailyPoi.homeGeo != null) {
            homeLocation.setText(dailyPoi.homeGeo.getTitle());
        }
    }

    void getPageName() {
        // The location picker opened with request code 1; its result is handled by
        // onWorkLocationResult and stored in homeGeo.
        Intent intent = new Intent(this, ChooseLocationActivity.class);
        intent.setAction("hahapinche_action_need_callback");
        intent.putExtra("extra_query_hint", "设置上班地点");
        intent.putExtra("extra_type", 1);
        startActivityForResult(intent, 1);
    }

    private void showHomeLocation() {
        // Writes workGeo's title into the orgLocation view.
        if (dailyPoi.workGeo != null) {
            orgLocation.setText(dailyPoi.workGeo.getTitle());
        }
    }

    void cancelHideTimer() {
        // Same picker as getPageName but with request code 2, whose result fills workGeo.
        Intent intent = new Intent(this, ChooseLocationActivity.class);
        intent.setAction("hahapinche_action_need_callback");
        intent.putExtra("extra_query_hint", "设置公司地点");
        intent.putExtra("extra_type", 1);

        startActivityForResult(intent, 2);
    }

    private void setUnsetHint(TextView view) {
        view.setText("请设置");
    }

    void removeTipView() {
        // The index must be set before the dialog appears, because saveTime reads it later to pick
        // the field.
        editingTimeIndex = 0;
        showTimePicker(dailyPoi.onTime);
    }

    void pickEndTime() {
        editingTimeIndex = 1;
        showTimePicker(dailyPoi.offTime);
    }

    private void showTimePicker(String timeText) {
        int hour, minute;
        // A null or unparseable stored time makes the dialog start at the current local hour and
        // minute.
        if (timeText == null || !hirondelle.date4j.DateTime.isParseable(timeText)) {
            hirondelle.date4j.DateTime formatter = hirondelle.date4j.DateTime.now(TimeZone
                    .getDefault());
            hour = formatter.getHour();
            minute = formatter.getMinute();
        } else {
            hirondelle.date4j.DateTime formatter = new hirondelle.date4j.DateTime(timeText);
            hour = formatter.getHour();
            minute = formatter.getMinute();

        }
        TimePickerDialog dialog;

        // The final true requests 24-hour display.
        dialog = new TimePickerDialog(this, new SetDailyPoiTimeSetListener(this), hour, minute, true);


        // Touching outside the dialog can dismiss it without a time being set.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new SetDailyPoiDismissListener(this));

        dialog.show();
    }

    final void saveTime(String timeStr) {

        // With no dailyPoi the time is dropped; otherwise index 0 writes onTime and any other
        // value writes offTime.
        if (dailyPoi != null) {
            if (editingTimeIndex == 0) {
                dailyPoi.onTime = timeStr;
            } else {
                dailyPoi.offTime = timeStr;
            }
        }
    }

    final void showStartTime() {
        // A null time shows the unset hint rather than an empty view.
        if (dailyPoi.onTime != null) {
            start_time.setText(dailyPoi.onTime);
        } else {
            setUnsetHint(start_time);
        }
    }

    final void showEndTime() {
        if (dailyPoi.offTime != null) {
            end_time.setText(dailyPoi.offTime);
        } else {
            setUnsetHint(end_time);
        }
    }

    void submit() {
        // No request is sent and no loading indicator is shown unless validation passes.
        if (validateInput()) {
            showLoading();
            addRequest(
                    UserApi.setDailyPoi(dailyPoi.homeGeo, dailyPoi.workGeo, dailyPoi.onTime,
                            dailyPoi.offTime, new SetDailyPoiSaveListener(this), new SetDailyPoiErrorListener(
                                    this)), this
            );
        }
    }

    final void saveDailyPoi() {
        if (dailyPoi != null) {
            UserDao.updateDailyGeoInfo(HahaApplication.getInstance(),
                    dailyPoi);
        }
    }

    boolean validateInput() {
        // Checks run in a fixed order and only the first missing item is reported with a toast.
        if (dailyPoi.homeGeo == null) {
            showLongToast("请设置上班地点");
            return false;
        }
        if (dailyPoi.workGeo == null) {
            showLongToast("请设置公司地点");
            return false;
        }

        // In mode 1 the locations are enough, so missing times do not block submission.
        if (actionMode == 1) {
            return true;
        }

        if (dailyPoi.onTime == null) {
            showLongToast("请设置上班时间");
            return false;
        }

        if (dailyPoi.offTime == null) {
            showLongToast("请设置下班时间");
            return false;
        }

        return true;
    }

    private void syncPoiChanges() {
        try {
            // The stored copy is read before comparing, so the result depends on what UserDao
            // holds at the time of the call.
            User oldPoi = UserDao.getUserOnlyDailyGeoInfo(HahaApplication.getInstance());

            if (dailyPoi != null && dailyPoi.homeGeo != null && dailyPoi.workGeo != null) {

                boolean containsEmptyPoi = false;
                // A stored copy lacking either geo counts as a change, so a sync is always
                // requested in that case.
                if (oldPoi == null || oldPoi.homeGeo == null || oldPoi.workGeo == null) {
                    containsEmptyPoi = true;
                }

                if (containsEmptyPoi) {
                    DataSyncManager syncManager = new DataSyncManager(HahaApplication.getInstance());
                    syncManager.requestMsgSync();
                } else {
                    // Both geos are set on each side here, so a difference in either one, judged
                    // by Geo.equals, triggers the sync.
                    if (!oldPoi.homeGeo.equals(dailyPoi.homeGeo)
                            || !oldPoi.workGeo.equals(dailyPoi.workGeo)) {
                        DataSyncManager syncManager = new DataSyncManager(HahaApplication.getInstance());
                        syncManager.requestMsgSync();
                    }
                }

            }
        } catch (RequestException e) {
            e.printStackTrace();
        }

        // Runs even when the DAO threw or no sync was needed.
        ChatUtils.clearDutyDesc();
    }

}
