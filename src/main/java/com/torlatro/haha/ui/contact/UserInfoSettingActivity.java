/*
 * Settings screen for one contact's relation, covering the remark name, the blacklist toggle and
 * deletion. The subclass injects the contact and views, then initTipView fills the rows from the
 * contact. Changes go to the server through UserRequests with success and error listeners, and
 * local storage is updated by runnables on BackgroundExecutor. On Back, the contact, with any
 * edits, is returned as the result.
 */
package com.torlatro.haha.ui.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.dao.UserRelationDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.InputOnlyActivity;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.DialogUtils;

public class UserInfoSettingActivity extends BaseActionBarActivity {

    /**
     * Set from the user extra by the subclass; initTipView finishes the screen when it is null.
     */
    User contact;

    TextView remarkName;

    CheckBox add_in_black_list;

    Button deleteContact;

    View goSetRemarkNamePage;

    private void updateContact(User user) {
        // Hands the save to UserInfoSettingSaveRunnable on BackgroundExecutor, off the calling
        // thread.
        BackgroundExecutor.execute(new UserInfoSettingSaveRunnable(this, user));
    }

    void onRemarkNameResult(int resultCode, Intent i) {
        // Only RESULT_OK applies: the alias is stored on the contact, upserted through
        // UserRelationDao keyed by userId, and the row is redrawn. A cancel changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            contact.alias = i.getStringExtra("haha_extra_data");
            ContentValues values = new ContentValues();
            values.put("alias", contact.alias);
            UserRelationDao.upsertRelation(this, values, contact.userId);
            updateRemarkRow();
        }
    }

    /**
     * 切换到黑名单
     * 
     * @param isChecked 是否加入黑名单
     */
    void onBlackListChanged(CompoundButton checkBox, boolean isChecked) {
        // A request is sent only when the new state differs from the contact's flag. If
        // initTipView's setChecked triggers this callback with the flag's own value, nothing is
        // sent.
        if (isChecked != contact.isRealNameVerified()) {
            // type is 1 for checked and 0 for unchecked; both listeners also receive isChecked.
            int type = isChecked ? 1 : 0;
            showLoading();
            addRequest(UserRequests.updateBlacklist(type,
                    contact.userId, new BlackToggleSuccessListener(this,type, isChecked), new BlackToggleErrorListener(
                            this, isChecked)), this);
        }

    }

    private void updateBlackListCheck() {
        add_in_black_list.setChecked(contact.isRealNameVerified());
    }

    private void updateDeleteButton() {
        // The delete button shows only for contacts whose isDriverVerified is true.
        deleteContact.setVisibility(contact.isDriverVerified() ? View.VISIBLE : View.GONE);
    }

    private void updateRemarkRow() {
        // The remark row uses the same isDriverVerified test as the delete button.
        if (contact.isDriverVerified()) {
            goSetRemarkNamePage.setVisibility(View.VISIBLE);
        } else {
            goSetRemarkNamePage.setVisibility(View.GONE);
        }

        // A null or empty alias shows a placeholder prompt instead of blank text.
        remarkName.setText(TextUtils.isEmpty(contact.alias) ? "请设置" : contact.alias);
    }

    final void syncContactInBackground() {
        BackgroundExecutor.execute(new ContactBlackNameSyncRunnable(this));
    }

    final void clearContactInBackground() {
        BackgroundExecutor.execute(new ContactRemoveRunnable(this));
    }

    void initTipView() {
        // Finishing here keeps the update methods below from running against a null contact.
        if (contact == null) {
            finish();
            return;
        }
        updateRemarkRow();
        updateBlackListCheck();
        updateDeleteButton();
    }

    void getPageName() {
        // Only shows the delete confirmation; nothing is sent until its OK listener runs.
        HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setTitle("提示").setContent("确定删除联系人 " + contact.nick)
                .setOkButtonText("删除").build();

        dialog.setOkListener(new UserInfoSettingMenuClickListener(this));
        DialogUtils.showDialog(this, dialog, "deleteContact");
    }

    void cancelHideTimer() {
        showLoading();
        // Shows loading, then sends deletePassenger with contact.creditScore as its first
        // argument.
        addRequest(UserRequests.deletePassenger(contact.creditScore, new DeleteContactSuccessListener(
                this), new UserInfoSettingErrorListener(this)), this);
    }

    @Override
    protected boolean shouldBlockBack() {
        // The contact is put into the result each time Back is checked, before the parent decides
        // whether to block, so the caller receives alias or flag changes.
        Intent intent = new Intent();
        intent.putExtra("haha_extra_data", contact);
        setResult(Activity.RESULT_OK, intent);
        return super.shouldBlockBack();
    }

    void removeTipView() {
        Bundle data = new Bundle();
        // creditScore goes under haha_extra_data2 and the current alias as the initial text.
        // Request code 1 routes the answer to onRemarkNameResult.
        data.putInt("haha_extra_data2", contact.creditScore);
        InputOnlyActivity.start(this, SetRemarkNameActivity.class, contact.alias, data, 1);
    }

    void openExposeDialog() {
        ExposeUserDialog.show(this, contact.userId);
    }
}
