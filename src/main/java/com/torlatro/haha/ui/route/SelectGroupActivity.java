package com.torlatro.haha.ui.route;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.SelectGroupItemView;
import com.torlatro.haha.ui.view.SelectGroupItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布线路或拼车请求时选择发到哪些群：上下班拼车群、附近拼车群、路线临时群和我加入的群。
 * 确定后交回 checked_groups、commutingGroupSelected 与 nearbyGroupSelected。
 */
public class SelectGroupActivity extends BaseActionBarActivity {

    LinearLayout groupContainer;

    ArrayList<ChatGroup> checkedGroups;

    /** 调用方带来的群（如路线临时群），排在我加入的群前面 */
    ArrayList<ChatGroup> groupList;

    boolean commutingGroupSelected;

    boolean nearbyGroupSelected;

    private final ArrayList<ChatGroup> groups = new ArrayList<ChatGroup>();

    void initViews() {
        getSupportActionBar().setTitle("选择群");
        if (checkedGroups == null) {
            checkedGroups = new ArrayList<ChatGroup>();
        }
        if (groupList != null) {
            groups.addAll(groupList);
        }
        showGroups();
        loadMyGroups();
    }

    private void loadMyGroups() {
        LoadingDialogUtils.showLoading(this, "正在加载群...");
        addRequest(GroupRequests.getMyGroups(true, new SelectGroupLoadListener(this),
                new SelectGroupErrorListener(this)));
    }

    void onGroupsLoaded(List<ChatGroup> myGroups) {
        if (myGroups != null) {
            for (ChatGroup group : myGroups) {
                if (!groups.contains(group)) {
                    groups.add(group);
                }
            }
        }
        showGroups();
    }

    private void showGroups() {
        groupContainer.removeAllViews();

        SelectGroupItemView commuting = createItem("上下班拼车群", false, commutingGroupSelected);
        commuting.setOnClickListener(new CommutingGroupClickListener(this));
        groupContainer.addView(commuting);

        SelectGroupItemView nearby = createItem("附近拼车群", false, nearbyGroupSelected);
        nearby.setOnClickListener(new NearbyGroupClickListener(this));
        groupContainer.addView(nearby);

        for (ChatGroup group : groups) {
            SelectGroupItemView item = SelectGroupItemView_.create(this);
            item.bindGroup(group, checkedGroups);
            item.setOnClickListener(new GroupItemClickListener(this, group));
            groupContainer.addView(item);
        }
    }

    private SelectGroupItemView createItem(String name, boolean verified, boolean checked) {
        SelectGroupItemView item = SelectGroupItemView_.create(this);
        item.setGroupName(name);
        item.setVerified(verified);
        if (checked) {
            item.showChecked();
        } else {
            item.showUnchecked();
        }
        return item;
    }

    void toggleGroup(ChatGroup group, SelectGroupItemView view) {
        if (checkedGroups.contains(group)) {
            checkedGroups.remove(group);
            view.showUnchecked();
        } else {
            checkedGroups.add(group);
            view.showChecked();
        }
    }

    void toggleCommuting(SelectGroupItemView view) {
        commutingGroupSelected = !commutingGroupSelected;
        if (commutingGroupSelected) {
            view.showChecked();
        } else {
            view.showUnchecked();
        }
    }

    void toggleNearby(SelectGroupItemView view) {
        nearbyGroupSelected = !nearbyGroupSelected;
        if (nearbyGroupSelected) {
            view.showChecked();
        } else {
            view.showUnchecked();
        }
    }

    private void submitGroups() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("checked_groups", checkedGroups);
        data.putExtra("commutingGroupSelected", commutingGroupSelected);
        data.putExtra("nearbyGroupSelected", nearbyGroupSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.action_save).setTitle("确定");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            submitGroups();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static SelectGroupItemView asItem(View view) {
        return (SelectGroupItemView) view;
    }
}
