package com.torlatro.haha.ui.user.login;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.torlatro.haha.api.InsurantApi;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.util.ActivityStack;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * 注册最后一步：设置上下班路线（家、公司和上下班出发时间，可不填）。
 * 完成时提交上一步填写的乘车人和上下班路线，取回并保存自己的资料后结束注册。
 */
public class RegisterSetDailyRouteActivity extends BaseActionBarActivity {

    /**
     * 注册后续页面（乘车人、上下班路线）所在的组（ActivityStack），注册完成时一起关闭
     */
    public static final String FLOW_GROUP = "register";

    static final int REQUEST_HOME = 1;

    static final int REQUEST_WORK = 2;

    TextView homeLocation;

    TextView orgLocation;

    TextView startTimeView;

    TextView endTimeView;

    /**
     * 注册的用户，带着上一步填写的乘车人姓名和身份证号
     */
    User user;

    Geo homeGeo;

    Geo workGeo;

    /**
     * 上班、下班出发时间（HH:mm）
     */
    String onTime;

    String offTime;

    /**
     * 正在选择的时间：0 上班，1 下班
     */
    int editingTimeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup(FLOW_GROUP, this);
    }

    void initViews() {
        setTitle("设置上下班路线");
        showLocations();
        showTimes();
    }

    private void showLocations() {
        homeLocation.setText(homeGeo == null ? "请设置" : homeGeo.getTitle());
        orgLocation.setText(workGeo == null ? "请设置" : workGeo.getTitle());
    }

    private void showTimes() {
        startTimeView.setText(onTime == null ? "请设置" : onTime);
        endTimeView.setText(offTime == null ? "请设置" : offTime);
    }

    void pickHome() {
        pickLocation("设置家的位置", REQUEST_HOME);
    }

    void pickWork() {
        pickLocation("设置公司地点", REQUEST_WORK);
    }

    private void pickLocation(String hint, int requestCode) {
        Intent intent = new Intent(this, ChooseLocationActivity.class);
        intent.setAction("hahapinche_action_need_callback");
        intent.putExtra("extra_query_hint", hint);
        intent.putExtra("extra_type", 1);
        startActivityForResult(intent, requestCode);
    }

    void onLocationResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Geo geo = (Geo) data.getSerializableExtra("haha_extra_data");
        if (geo == null) {
            return;
        }
        geo.parentId = user.userId;
        // 与 GeoDao 一致：家 type 2，公司 type 1
        if (requestCode == REQUEST_HOME) {
            geo.type = 2;
            homeGeo = geo;
        } else {
            geo.type = 1;
            workGeo = geo;
        }
        showLocations();
    }

    void pickStartTime() {
        editingTimeIndex = 0;
        showTimePicker(onTime);
    }

    void pickEndTime() {
        editingTimeIndex = 1;
        showTimePicker(offTime);
    }

    private void showTimePicker(String timeText) {
        DateTime time;
        if (timeText != null && DateTime.isParseable(timeText)) {
            time = new DateTime(timeText);
        } else {
            time = DateTime.now(TimeZone.getDefault());
        }
        TimePickerDialog dialog = new TimePickerDialog(this,
                new RegisterDailyRouteTimeSetListener(this), time.getHour(), time.getMinute(),
                true);
        dialog.show();
    }

    final void onTimePicked(int hour, int minute) {
        String value = DateTime.forTimeOnly(hour, minute, 0, 0).format("hh:mm");
        if (editingTimeIndex == 0) {
            onTime = value;
        } else {
            offTime = value;
        }
        showTimes();
    }

    /**
     * 完成注册：依次提交乘车人、上下班路线，再取回自己的资料
     */
    void complete() {
        if ((homeGeo == null) != (workGeo == null)) {
            showLongToast("请同时设置家和公司的位置");
            return;
        }
        showLoading();
        submitInsurant();
    }

    private void submitInsurant() {
        if (!TextUtils.isEmpty(user.insurantName) && !TextUtils.isEmpty(user.insurantIdCard)) {
            addRequest(InsurantApi.addInsurant(user.insurantName, user.insurantIdCard,
                    new RegisterInsurantAddListener(this),
                    new RegisterDailyRouteErrorListener(this)));
        } else {
            submitDailyRoute();
        }
    }

    final void submitDailyRoute() {
        if (homeGeo != null && workGeo != null) {
            addRequest(UserApi.setDailyPoi(homeGeo, workGeo, onTime, offTime,
                    new RegisterDailyRouteSaveListener(this),
                    new RegisterDailyRouteErrorListener(this)));
        } else {
            loadUserDetail();
        }
    }

    final void loadUserDetail() {
        addRequest(UserApi.getSelfDetail(new RegisterUserDetailListener(this),
                new RegisterDailyRouteErrorListener(this)));
    }

    /**
     * 自己的资料已存入本地（在界面线程调用）：注册完成
     */
    void onUserSaved() {
        hideLoading();
        ActivityStack.getInstance().finishGroupWithResult(FLOW_GROUP, RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup(FLOW_GROUP);
        super.onDestroy();
    }
}
