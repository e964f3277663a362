/*
 * Screen for editing a nickname in a group, limited to 32 characters. initTipView fills in the
 * current nickname with the cursor at its end, installs the length filter, shows the remaining
 * count and schedules ShowKeyboardTask. The submit menu item sends the trimmed text and groupId
 * through GroupRequests.updateMemberNick while a loading dialog is shown.
 */
package com.torlatro.haha.ui.chatGroup;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.Timer;

public class EditeGroupNickNameActivity extends BaseActionBarActivity {

	EditText	input;

	TextView	leftWordsNotify;

	String		nickName;

	int			groupId;

	void initTipView() {
		input.setHint(R.string.hint_edite_group_nick);
		if (!TextUtils.isEmpty(nickName)) {
			input.setText(nickName);
			if (!TextUtils.isEmpty(nickName)) {
				// Puts the cursor after the pre-filled text.
				input.setSelection(nickName.length());
			}
		}
		// The 32-character filter matches the limit used in getPageName's count.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });
		getPageName();
		cancelHideTimer();
	}

	/**
	 * Runs ShowKeyboardTask once, 400 ms later, on a Timer background thread.
	 */
	private void cancelHideTimer() {
		(new Timer())
				.schedule(new ShowKeyboardTask(this), 400L);
	}

	void getPageName() {
		int length = input.getText().toString().length();
		// Remaining count is 32 minus the current length, e.g. a 5-character nickname shows 27.
		leftWordsNotify.setText("还可以输入 "
				+ String.valueOf(32 - length) + " 字");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater()
				.inflate(R.menu.request_join_group, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == R.id.action_submit) {
			removeTipView();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void removeTipView() {
		// Trimmed text is sent as is, even when empty.
		String nickName = input.getText().toString().trim();
		LoadingDialogUtils.showLoading(this);
		addRequest(GroupRequests.updateMemberNick(groupId,
				nickName,
				new NickNameSaveCallback(this, nickName),
				new NickNameErrorHandler(this)), this);
	}
}
