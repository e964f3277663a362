package com.torlatro.haha.ui.chatGroup;

import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.Timer;

/**
 * 申请加群：填写验证信息后提交，等群主或管理员审核
 */
public class RequestJoinGroupActivity extends BaseActionBarActivity {

    static final int MAX_LENGTH = 50;

    EditText input;

    TextView leftWordsNotify;

    int groupId;

    void initTipView() {
        input.setHint("请输入验证信息，让群主知道你是谁");
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });
        updateLeftWords();
        new Timer().schedule(new RequestJoinGroupShowKeyboardTask(this), 400L);
    }

    void updateLeftWords() {
        int length = input.getText().toString().length();
        leftWordsNotify.setText("还可以输入 " + (MAX_LENGTH - length) + " 字");
    }

    void submitRequest() {
        String desc = input.getText().toString().trim();
        LoadingDialogUtils.showLoading(this);
        addRequest(GroupRequests.applyToGroup(groupId, desc, new RequestJoinGroupSuccessListener(this),
                new RequestJoinGroupErrorListener(this)), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.request_join_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            submitRequest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
