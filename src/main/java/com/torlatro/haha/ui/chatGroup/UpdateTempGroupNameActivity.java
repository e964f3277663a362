/*
 * Renames a group from a save menu action. The name is trimmed and checked, and only a changed,
 * non-empty name is sent with the group id. When the user goes back, resultPending decides whether
 * the screen returns RESULT_OK with the name or RESULT_CANCELED.
 */
package com.torlatro.haha.ui.chatGroup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

public class UpdateTempGroupNameActivity extends BaseActionBarActivity {

    EditText nameInput;

    int groupId;

    String groupName;

    /**
     * Read on back to choose between returning the name and cancelling; it starts false, so
     * leaving without it set cancels.
     */
    boolean resultPending = false;

    void initTipView() {

        // An empty groupName leaves the input as the layout created it.
        if (!TextUtils.isEmpty(groupName)) {
            nameInput.setText(groupName);
        }
    }

    private void saveGroupName() {
        String newName = nameInput.getText().toString().trim();

        // An empty or all-space entry gets an inline error and focus. An unchanged name only shows
        // a toast. Neither case sends a request.
        if (TextUtils.isEmpty(newName)) {
            nameInput.setError("群组名称不能为空");
            nameInput.requestFocus();
        } else if (newName.equals(groupName)) {
            showLongToast("群组名称没有变化");
        } else {
            LoadingDialogUtils.showLoading(this);

            addRequest(GroupRequests
                    .updateGroupType(groupId, newName, new UpdateGroupNameSuccessListener(this, newName), new UpdateGroupNameErrorListener(this)), this);
        }
    }

    @Override
    protected boolean shouldBlockBack() {
        // The result is set before the base class decides whether to block, so it is in place
        // whatever the back press leads to.
        if (resultPending) {
            setNameResult();
        } else {
            setResult(RESULT_CANCELED);
        }
        return super.shouldBlockBack();
    }

    void setNameResult() {

        Intent intent = new Intent();
        // Returns the groupName field rather than the current input text, under the
        // haha_extra_data key.
        intent.putExtra("haha_extra_data", groupName);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_save) {
            saveGroupName();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
