package com.torlatro.haha.ui.user.withdrawal;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.model.detail.Record;
import com.torlatro.haha.api.UserBindApi;
import com.torlatro.haha.dao.CashBindDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 提现账号（支付宝、银行卡）列表：设为默认、删除、添加。
 * 以 intent_action_selected_user_bind_list 打开时用于选择提现账号，选中的账号作为 cashBind 返回。
 */
public class UserBindListActivity extends BaseActionBarActivity {

    public static final String ACTION_SELECT = "intent_action_selected_user_bind_list";

    static final int REQUEST_ADD = 1;

    ListView listView;

    View emptyView;

    boolean selectMode;

    UserBindListAdapter adapter;

    void initViews() {
        selectMode = ACTION_SELECT.equals(getIntent().getAction());
        setTitle(selectMode ? "选择提现账号" : "提现账号");

        adapter = new UserBindListAdapter(this, selectMode);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new UserBindListItemClickListener(this));

        showLocalList();
        loadList();
    }

    final void showLocalList() {
        ArrayList<Record> list = CashBindDao.getList(getApplicationContext());
        adapter.setItems(list == null ? new ArrayList<Record>() : list);
    }

    private void loadList() {
        if (adapter.getCount() == 0) {
            showLoading();
        }
        addRequest(UserBindApi.getBindList(new UserBindListLoadListener(this),
                new UserBindListErrorListener(this)));
    }

    /**
     * 服务端的账号列表取回后保存并显示
     */
    final void onListLoaded(ArrayList<Record> list) {
        hideLoading();
        CashBindDao.refresh(getApplicationContext(), list);
        showLocalList();
    }

    void onItemClick(Record record) {
        if (selectMode) {
            Intent data = new Intent();
            data.putExtra("cashBind", record);
            setResult(RESULT_OK, data);
            finish();
        } else {
            new AlertDialog.Builder(this).setTitle(record.label)
                    .setItems(new String[] { "设为默认账号", "删除" },
                            new UserBindActionListener(this, record))
                    .show();
        }
    }

    void setDefault(Record record) {
        if (record.count == 1) {
            return;
        }
        showLoading();
        addRequest(UserBindApi.setDefaultBind(record.code, new UserBindDefaultListener(this, record),
                new UserBindListErrorListener(this)));
    }

    final void onDefaultChanged(int bindId) {
        hideLoading();
        CashBindDao.updateDefault(getApplicationContext(), bindId);
        showLocalList();
    }

    void delete(Record record) {
        showLoading();
        addRequest(UserBindApi.deleteBind(record.code, new UserBindDeleteListener(this, record),
                new UserBindListErrorListener(this)));
    }

    final void onDeleted(Record record) {
        hideLoading();
        CashBindDao.delete(getApplicationContext(), record);
        showLocalList();
    }

    /**
     * 添加账号：已设置提现密码时先验证密码
     */
    void addBind() {
        if (SharedPrefs.OwnUserConfig.getBindPassword() > 0) {
            UserBindVerificationPasswordActivity_.newBuilder(this).startForResult(REQUEST_ADD);
        } else {
            UserBindActivity_.newBuilder(this).isProfile(true).startForResult(REQUEST_ADD);
        }
    }

    void onAddResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            showLocalList();
        }
    }
}
