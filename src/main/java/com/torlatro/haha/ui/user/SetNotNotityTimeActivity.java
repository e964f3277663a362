package com.torlatro.haha.ui.user;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torlatro.haha.R;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.SharedPrefs;

/**
 * 设置夜间免打扰的时段（开始、结束时间），保存后以 RESULT_OK 返回
 */
public class SetNotNotityTimeActivity extends BaseActionBarActivity {

    static final String DEFAULT_TIME = "22:30-07:30";

    TextView startTimeView;

    TextView endTimeView;

    TimePicker timePicker;

    String startTime;

    String endTime;

    /**
     * 正在修改的时间：0 开始，1 结束
     */
    int editingIndex;

    void initViews() {
        setTitle("免打扰时段");
        String time = SharedPrefs.OwnUserConfig.getNightSilentTime();
        if (TextUtils.isEmpty(time) || !time.contains("-")) {
            time = DEFAULT_TIME;
        }
        String[] parts = time.split("-");
        startTime = parts[0];
        endTime = parts[1];
        startTimeView.setText("从 " + startTime);
        endTimeView.setText("至 " + endTime);

        timePicker.setIs24HourView(true);
        showInPicker(startTime);
        timePicker.setOnTimeChangedListener(new SetNotNotityTimeChangedListener(this));
    }

    private void showInPicker(String time) {
        String[] hm = time.split(":");
        timePicker.setCurrentHour(Integer.valueOf(hm[0]));
        timePicker.setCurrentMinute(Integer.valueOf(hm[1]));
    }

    /**
     * 修改开始时间
     */
    void cancelHideTimer() {
        editingIndex = 0;
        showInPicker(startTime);
    }

    /**
     * 修改结束时间
     */
    void removeTipView() {
        editingIndex = 1;
        showInPicker(endTime);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String value = startTime + "-" + endTime;
        showLoading();
        addRequest(UserApi.setNightSilent(1, value, new SetNotNotityTimeSaveListener(this, value),
                new SetNotNotityTimeErrorListener(this)));
    }
}
