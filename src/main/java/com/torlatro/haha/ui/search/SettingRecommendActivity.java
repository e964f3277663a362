/*
 * Shows and changes one recommendation-notice switch and clears recommendation messages. type
 * selects the switch: 1 uses the stored route notice value, 2 the stored request notice value. The
 * checkbox starts from the stored value, and a toggle sends a request only when it differs. Back
 * returns RESULT_OK only if changed is set.
 */
package com.torlatro.haha.ui.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torlatro.haha.api.MessageApi;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.SharedPrefs;

/**
 *需求推荐设置
 */
public class SettingRecommendActivity extends BaseActionBarActivity {

	int type;

	int lastMsgId;

	CheckBox notifyCheckBox;

	View clearView;

	boolean changed;
	private int type1Value;
	private int type2Value;

	void initTipView() {
		type2Value = SharedPrefs.OwnUserConfig.getRecommandRequestNotice();
		type1Value = SharedPrefs.OwnUserConfig.getRecommandRouteNotice();

		// Any other type leaves the checkbox in its layout state.
		switch (type) {
		case 1:
			notifyCheckBox.setChecked(type1Value > 0);
			break;
		case 2:
			notifyCheckBox.setChecked(type2Value > 0);
			break;
		}

		// Clearing is offered only for a positive lastMsgId; 0 is also what a missing extra
		// leaves.
		clearView.setEnabled(lastMsgId > 0);
	}

	void getPageName() {

		LoadingDialogUtils.showLoading(this, "正在清空数据...");

		addRequest(MessageApi.clearRecommendMessage(lastMsgId,
				new RecommendSettingResponseListener(this),
				new RecommendSettingErrorHandler(this)));
	}

	void onSwitchChanged(CompoundButton view, boolean isChecked) {
		boolean checked = isChecked;
		switch (type) {
		case 1:
			// Stored values are compared as exactly 1 or 0, so setting the switch back to its
			// stored state sends nothing. For example, type1Value 1 with checked true skips the
			// request.
			if (type1Value != (checked ? 1 : 0)) {
				updateType1Setting(checked);
			}
			break;

		case 2:
			if (type2Value != (checked ? 1 : 0)) {
				updateType2Setting(checked);
			}
			break;

		}
	}

	private void updateType1Setting(boolean checked) {
		LoadingDialogUtils.showLoading(this, "正在设置...");
		addRequest(MessageApi.setRouteNotice(checked,
				new RecommendSettingEnableListener(this, checked),
				new RecommendSettingFailListener(this)));
	}

	private void updateType2Setting(boolean checked) {
		LoadingDialogUtils.showLoading(this, "正在设置...");
		addRequest(MessageApi.setPassengerNotice(checked,
				new RecommendSettingDisableListener(this, checked),
				new RecommendSettingErrorCallback(this)));
	}

	@Override
	public void onBackPressed() {
		if (changed) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
